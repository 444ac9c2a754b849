package com.cyritro.mouserinventory.ui.splash;

import com.cyritro.mouserinventory.data.model.Location;

import base.BasePresenter;

import d5.InventoryRepository;

import java.util.List;

import rx.schedulers.Schedulers;

import s7.f_2;

public class SplashPresenter extends BasePresenter<SplashView> {

    private final InventoryRepository repository;

    /**
     * Kept so detach can act on it; only the most recent loadLocations call is stored.
     */
    private f_2 subscription;

    public SplashPresenter(final InventoryRepository repository) {
        this.repository = repository;
    }

    @Override
    public void detach() {
        super.detach();

        if (subscription != null) {
            subscription.g();
        }
    }


    /**
     * Routes the app: a null list opens login, any non-null list opens main, even an empty one.
     */
    public void loadLocations() {
        subscription = repository.observeLocations()
                           .E(Schedulers.io())
                           .w(u7.a_2.b())
                           .B(new s7.e_2<List<Location>>() {
                               @Override
                               public void c() {

                               }

                               @Override
                               public void f(final List<Location> locations) {
                                   // Results that arrive after the view detaches are dropped.
                                   if (SplashPresenter.this.isViewAttached()) {
                                       if (locations == null) {
                                           SplashPresenter.this.getView().openLogin();
                                       } else {
                                           SplashPresenter.this.getView().openMain();
                                       }
                                   }
                               }

                               // Any error from observeLocations sends the user to login.
                               @Override
                               public void b(final Throwable e) {
                                   SplashPresenter.this.getView().openLogin();
                               }
                           });
    }
}
