package com.cyritro.mouserinventory.ui.userlocations;

import com.cyritro.mouserinventory.data.model.Location;
import com.cyritro.mouserinventory.data.model.events.UpdateRoomEvent;

import analytics.AnalyticsTracker;

import base.BasePresenter;

import g0.d_2;

import g8.b_2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import d5.InventoryRepository;

import rx.Single;
import rx.schedulers.Schedulers;

public class UserLocationsPresenter extends BasePresenter<UserLocationsView> {

    private final AnalyticsTracker analytics;

    private final InventoryRepository repository;

    /**
     * Both loadLocations and changeLocation add their subscriptions here.
     */
    private final b_2 subscriptions = new b_2();


    public UserLocationsPresenter(final AnalyticsTracker analytics, final InventoryRepository repository) {
        this.analytics = analytics;
        this.repository = repository;
    }


    private static d_2 createLocationPair(final Location selectedLocation, final List locations) {
        return new d_2<>(selectedLocation, locations);
    }


    /**
     * Fetches the list only after the selected location is known, so both values arrive together.
     */
    private Single loadLocationPair(final Location location) {
        return repository.getLocations().g((locations) -> createLocationPair(location, locations));
    }


    /**
     * Order: record analytics, notify the repository, post UpdateRoomEvent with the location's
     * name, then update the view.
     */
    private void onLocationChangeSucceeded(final Location location) {
        analytics.trackEvent("Change Location", "N/A", "");

        repository.onLocationChanged();

        EventBus.c().l(new UpdateRoomEvent(location.getName()));

        getView().onLocationUpdated(location);
    }

    /**
     * A failed change is dropped without a report; onLocationUpdated is not called, so the dialog
     * stays open.
     */
    private static void ignoreError(final Throwable e) {}


    /**
     * Every attach records a screen view, including a repeated one.
     */
    public void attachView(final UserLocationsView view) {
        super.attach(view);

        analytics.trackScreen("Location Popup");
    }

    /**
     * Errors are ignored, so a failed load leaves the list as it was.
     */
    public void loadLocations() {
        subscriptions.a(repository.getSelectedLocation()
                                .e(this::loadLocationPair)
                                .l(Schedulers.io())
                                .i(u7.a_2.b())
                                .k(new s7.e_2<d_2<Location, List<Location>>>() {
                                    @Override
                                    public void c() {}

                                    @Override
                                    public void f(final d_2<Location, List<Location>> pair) {
                                        // Results that arrive after the view detaches are dropped.
                                        if (UserLocationsPresenter.this.isViewAttached()) {
                                            UserLocationsPresenter.this.getView().showLocations(pair.b, pair.a);
                                        }
                                    }

                                    @Override
                                    public void b(final Throwable e) {}
                                }));
    }


    /**
     * The view only learns of the change on success, through onLocationChangeSucceeded.
     */
    public void changeLocation(final Location location) {
        subscriptions.a(repository.setSelectedLocation(location)
                                .n(Schedulers.io())
                                .j(u7.a_2.b())
                                .m(() -> onLocationChangeSucceeded(location), UserLocationsPresenter::ignoreError));
    }
}
