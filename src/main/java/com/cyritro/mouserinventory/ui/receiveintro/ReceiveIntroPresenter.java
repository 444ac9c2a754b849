/*
 * Presenter for the receive intro screen. It validates the typed identifier, looks it up through
 * InventoryRepository and reports the result to the view, logging the screen and each outcome to
 * AnalyticsTracker. Only the latest lookup is held in subscription, which detachView unsubscribes.
 * The callbacks also check isViewAttached before touching the view. The info and scanner actions
 * pass straight through to the view.
 */
package com.cyritro.mouserinventory.ui.receiveintro;

import analytics.AnalyticsTracker;

import base.BasePresenter;

import com.cyritro.mouserinventory.data.model.events.ReceiveResponse;

import app.data.InventoryRepository;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.StringUtils;

public class ReceiveIntroPresenter extends BasePresenter<ReceiveIntroView> {
    private final InventoryRepository repository;
    private final AnalyticsTracker analytics;
    /**
     * Holds only the most recent lookup; starting another search replaces the reference. It is
     * null before the first search.
     */
    private rx.Subscription subscription;

    public ReceiveIntroPresenter(AnalyticsTracker analytics, InventoryRepository repository) {
        this.analytics = analytics;
        this.repository = repository;
    }

    @Override
    public void detachView() {
        super.detachView();

        // Unsubscribing stops a pending result from being delivered after the screen goes away.
        if (subscription != null) subscription.unsubscribe();
    }

    public void attachView(ReceiveIntroView view) {
        super.attachView(view);
        analytics.trackScreen("Receive Intro");
    }

    public void searchProduct(final String ibn) {
        // Input that StringUtils reports as empty goes straight to the field error. The repository
        // is not called and no progress is shown.
        if (!StringUtils.isEmpty(ibn)) {
            getView().showProgress(true);
            subscription = repository.scanBarcode(ibn)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<ReceiveResponse>() {
                        @Override
                        public void onNext(ReceiveResponse receiveResponse) {
                            // The view may have been detached while the request ran; the result is
                            // then dropped without any view call or analytics event.
                            if (isViewAttached()) {
                                getView().showProgress(false);
                                getView().showReceive(receiveResponse);
                                analytics.trackEvent("Barcode Scan", "Receive Manual", ibn + " | Results");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                getView().showProgress(false);
                                getView().showNoProductError();
                                // On failure two events are logged: the error message, and a scan
                                // outcome made of the typed value plus " | No Results".
                                analytics.trackEvent("Error", "Get IBN", e.getMessage());
                                analytics.trackEvent("Barcode Scan", "Receive Manual", ibn + " | No Results");
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

        } else {
            getView().showIbmError();
        }
    }

    public void showInfo() {
        getView().showScannerInfo();
    }

    public void openScanner() {
        getView().showScanner();
    }
}
