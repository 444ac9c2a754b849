/*
 * Decides at launch whether the user goes to the main screen or to login. autoLogin runs the
 * repository's auto-login on the io scheduler and delivers the result on the main thread. A null
 * location list opens login, and any non-null list opens main. detachView unsubscribes the stored
 * subscription.
 */
package com.cyritro.mouserinventory.ui.splash;

import com.cyritro.mouserinventory.data.model.Location;

import base.BasePresenter;

import app.data.InventoryRepository;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BasePresenter<SplashView> {

    private final InventoryRepository repository;

    /**
     * Kept so detach can act on it; only the most recent autoLogin call is stored.
     */
    private Subscription subscription;

    public SplashPresenter(final InventoryRepository repository) {
        this.repository = repository;
    }

    @Override
    public void detachView() {
        // Detaches the view before unsubscribing. onNext still checks isViewAttached, so a value
        // that reaches it after this point does nothing.
        super.detachView();

        if (subscription != null) {
            subscription.unsubscribe();
        }
    }


    public void autoLogin() {
        subscription = repository.autoLogin()
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new Subscriber<List<Location>>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onNext(final List<Location> locations) {
                                   if (SplashPresenter.this.isViewAttached()) {
                                       // Example: a null list leads to openLogin, while an empty
                                       // list, being non-null, leads to openMain.
                                       if (locations == null) {
                                           SplashPresenter.this.getView().openLogin();
                                       } else {
                                           SplashPresenter.this.getView().openMain();
                                       }
                                   }
                               }

                               // Any error from autoLogin sends the user to login.
                               @Override
                               public void onError(final Throwable e) {
                                   SplashPresenter.this.getView().openLogin();
                               }
                           });
    }
}
