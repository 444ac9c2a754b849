/*
 * Presenter for the profile dialog: tracks the screen on attach and reads the saved user off the
 * main thread, passing it to the view. On logout it tracks the event, calls the repository's
 * logout and sends the view to the login screen.
 */
package com.cyritro.mouserinventory.ui.main;

import analytics.AnalyticsTracker;

import base.BasePresenter;

import com.cyritro.mouserinventory.data.model.User;

import app.data.InventoryRepository;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserProfilePresenter extends BasePresenter<UserProfileView> {
    private final AnalyticsTracker analytics;
    private final InventoryRepository repository;
    private Subscription subscription;

    public UserProfilePresenter(AnalyticsTracker analytics, InventoryRepository repository) {
        this.analytics = analytics;
        this.repository = repository;
    }

    public void attachView(UserProfileView view) {
        super.attachView(view);
        // Runs on each attach, and the dialog attaches every time its view is created.
        analytics.trackScreen("Profile Popup");
    }

    public void loadUser() {
        subscription = repository.getSavedUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onError(Throwable error) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(User user) {
                        // The user may arrive after the dialog is gone, so the view is only
                        // updated while attached.
                        if (isViewAttached()) {
                            getView().showUser(user);
                        }
                    }
                });
    }

    public void logout() {
        analytics.trackEvent("Logout", "N/A", "");
        repository.logout();
        getView().navigateToLogin();
    }
}
