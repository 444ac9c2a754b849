/*
 * Drives the login screen: on attach it checks the stored session and then shows the form; a login
 * validates both fields, shows the spinner and asks the repository to log in off the main thread.
 * A delivered location list moves the view to the main screen, while an error is tracked, shown
 * and ends the spinner. Each request callback first checks that a view is still attached, and
 * detachView cancels the request.
 */
package com.cyritro.mouserinventory.ui.login;

import analytics.AnalyticsTracker;

import base.BasePresenter;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Location;

import java.util.List;

import app.data.PreferencesHelper;

import app.data.InventoryRepository;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.StringUtils;

public class LoginPresenter extends BasePresenter<LoginView> {
    private final PreferencesHelper session;
    private final AnalyticsTracker analytics;
    private final InventoryRepository repository;
    /**
     * Holds the most recent login request so detachView can cancel it; null until a login passes
     * validation.
     */
    private Subscription subscription;

    public LoginPresenter(InventoryRepository repository, AnalyticsTracker analytics, PreferencesHelper session) {
        this.repository = repository;
        this.analytics = analytics;
        this.session = session;
    }

    public void attachView(LoginView view) {
        super.attachView(view);
        checkSession();
        getView().showLoginForm();
    }

    @Override
    public void detachView() {
        super.detachView();

        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void login(String username, String password) {
        if (validateCredentials(username, password)) {
            getView().setLoading(true);
            // Network work runs on the io scheduler and callbacks come back on the Android main
            // thread, where touching views is allowed.
            subscription = repository.login(username, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<Location>>() {
                        @Override
                        public void onError(Throwable error) {
                            if (isViewAttached()) {
                                analytics.trackEvent("Error", "Get Locations", error.getMessage());
                                getView().showLoginError();
                                getView().setLoading(false);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(List<Location> locations) {
                            if (isViewAttached()) {
                                // The list itself is not used; any delivered result counts as a
                                // successful login. setLoading(false) is not called because the
                                // view finishes.
                                getView().navigateToMain();
                            }
                        }
                    });
        }
    }

    public void openRegistration() {
        analytics.trackEvent("Register Account", "N/A", "");
        getView().openUrl("https://inventory.example");
    }

    private void checkSession() {
        // If No Session, Show Register Dialog
        if (!session.hasSession()) {
            getView().showRegisterDialog();
        } else {
            // Track the login screen
            analytics.trackScreen("Login");
        }
    }

    private boolean validateCredentials(String username, String password) {
        // Both checks always run, so with both fields empty both errors show at once; with
        // username "" and password "x" only the username error shows and false is returned, so no
        // request is made.
        boolean isValid = true;

        if (StringUtils.isEmpty(username)) {
            isValid = false;
            getView().showUsernameError(R.string.login_username_error);
        }

        if (StringUtils.isEmpty(password)) {
            isValid = false;
            getView().showPasswordError(R.string.login_password_error);
        }

        return isValid;
    }
}
