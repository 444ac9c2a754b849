/*
 * Loads the location list together with the current selection, and saves a new selection.
 * loadLocations reads the selected location, then the full list, pairs them and sends both to the
 * view. On a successful save, changeLocation tracks the change, clears the repository cache, posts
 * an UpdateRoomEvent with the location's name on the default EventBus and notifies the view. Work
 * runs on the io scheduler and results arrive on the main thread.
 */
package com.cyritro.mouserinventory.ui.userlocations;

import com.cyritro.mouserinventory.data.model.Location;
import com.cyritro.mouserinventory.data.model.events.UpdateRoomEvent;

import analytics.AnalyticsTracker;

import base.BasePresenter;

import androidx.core.util.Pair;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.data.InventoryRepository;

import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UserLocationsPresenter extends BasePresenter<UserLocationsView> {

    private final AnalyticsTracker analytics;

    private final InventoryRepository repository;

    /**
     * Holds each subscription started by loadLocations and changeLocation.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();


    public UserLocationsPresenter(final AnalyticsTracker analytics, final InventoryRepository repository) {
        this.analytics = analytics;
        this.repository = repository;
    }


    /**
     * Uses raw types. first is the selected location and second is the full list, matching the
     * Pair<Location, List<Location>> that loadLocations' subscriber expects.
     */
    private static Pair createLocationPair(final Location selectedLocation, final List locations) {
        return new Pair<>(selectedLocation, locations);
    }


    private Single loadLocationPair(final Location location) {
        // Runs once the selected location is known, and builds one pair for each emitted list.
        return repository.getLocations().map((locations) -> createLocationPair(location, locations));
    }


    private void onLocationChangeSucceeded(final Location location) {
        analytics.trackEvent("Change Location", "N/A", "");

        // Runs only after the save succeeds. A failed save leaves the cache untouched.
        repository.clearCache();

        EventBus.getDefault().post(new UpdateRoomEvent(location.getName()));

        getView().onLocationUpdated(location);
    }

    /**
     * The error callback for changeLocation. A failed save gets no analytics, no cache clear and
     * no view call, so the dialog stays open.
     */
    private static void ignoreError(final Throwable e) {}


    public void attachView(final UserLocationsView view) {
        super.attachView(view);

        // Each attach is tracked as one screen view, so attaching again tracks again.
        analytics.trackScreen("Location Popup");
    }

    public void loadLocations() {
        // Example: if the selection is A and the list is [A, B], this emits Pair(A, [A, B]).
        // onNext then calls showLocations([A, B], A), with the arguments in the opposite order to
        // the pair.
        subscriptions.add(repository.getSelectedLocation()
                                .flatMap(this::loadLocationPair)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Pair<Location, List<Location>>>() {
                                    @Override
                                    public void onCompleted() {}

                                    @Override
                                    public void onNext(final Pair<Location, List<Location>> pair) {
                                        // Drops the result if the view detached while loading was
                                        // in progress.
                                        if (UserLocationsPresenter.this.isViewAttached()) {
                                            UserLocationsPresenter.this.getView().showLocations(pair.second, pair.first);
                                        }
                                    }

                                    // Load errors are ignored, so the list stays as it was.
                                    @Override
                                    public void onError(final Throwable e) {}
                                }));
    }


    public void changeLocation(final Location location) {
        // The save reports only completion or failure. The first lambda runs on success and the
        // second on error.
        subscriptions.add(repository.saveSelectedLocation(location)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> onLocationChangeSucceeded(location), UserLocationsPresenter::ignoreError));
    }
}
