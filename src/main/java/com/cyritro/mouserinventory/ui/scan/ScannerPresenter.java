/*
 * Turns scanned codes into lookups and navigation for the scanner screen. setScanType must run
 * before any scan: it stores the type and picks the analytics action. handleScan then either looks
 * up a receive response by barcode, or checks that the code belongs to the selected location and
 * then looks up the product. Product results are routed by scan type to the order, lend or detail
 * screens. Requests run on an IO thread, report on the main thread and are collected in one
 * CompositeSubscription, and the callbacks skip the view once it is detached.
 */
package com.cyritro.mouserinventory.ui.scan;

import analytics.AnalyticsTracker;

import base.BasePresenter;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Location;
import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.data.model.events.ReceiveResponse;

import app.data.InventoryRepository;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ScannerPresenter extends BasePresenter<ScannerView> {
    private final InventoryRepository repository;
    /**
     * One container collects all lookups so that detachView cancels them together. It is cleared,
     * not unsubscribed, so lookups started after a later attach still run.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final AnalyticsTracker analytics;
    /**
     * Must be set through setScanType before handleScan, routeProduct or trackScreen run, since
     * they switch on it or call equals on it.
     */
    private String scanType;
    /**
     * Set on each scan in handleScan, "Barcode Scan" for receive and "QR Code Scan" otherwise, and
     * used as the event category.
     */
    private String analyticsSource;
    /**
     * Set by trackScreen from the scan type. It stays null until a known type is seen.
     */
    private String analyticsAction;

    public ScannerPresenter(AnalyticsTracker analytics, InventoryRepository repository) {
        this.analytics = analytics;
        this.repository = repository;
    }

    private void routeProduct(Product product) {
        // Example: "Order" opens order detail and "Pull" opens the lend screen, while "Find",
        // "Cycle" or any other type shows product details.
        switch (scanType) {
            case "Order":
                getView().showOrderDetail(product);
                break;
            case "Pull":
                getView().showProductLend(product);
                break;
            default:
                getView().showProductDetails(product);
                break;
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        this.subscriptions.clear();
    }

    public void findReceiveResponse(final String ibn) {
        // Progress is shown before the request starts. Either callback hides it again, but only
        // while the view is still attached.
        getView().showProgress(true);
        subscriptions.add(repository.scanBarcode(ibn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReceiveResponse>() {
                    @Override
                    public void onNext(ReceiveResponse receiveResponse) {
                        if (isViewAttached()) {
                            getView().showProgress(false);
                            getView().showReceive(receiveResponse);
                            // The success event carries the scanned value plus a suffix; for
                            // example, value ABC logs "ABC | Results".
                            analytics.trackEvent(analyticsSource, analyticsAction, ibn + " | Results");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showProgress(false);
                            analytics.trackEvent("Error", "Get IBN", e.getMessage());
                            getView().showError(R.string.scanner_find_product_error_title, R.string.scanner_find_product_error);
                            analytics.trackEvent(analyticsSource, analyticsAction, ibn + " | No Results");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    public void findProduct(final String ibn) {
        getView().showProgress(true);
        subscriptions.add(repository.getProductDetails(ibn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Product>() {
                    @Override
                    public void onNext(Product product) {
                        if (isViewAttached()) {
                            getView().showProgress(false);
                            routeProduct(product);
                            analytics.trackEvent(analyticsSource, analyticsAction, ibn + " | Results");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showProgress(false);
                            analytics.trackEvent("Error", "Get IBN", e.getMessage());
                            getView().showError(R.string.scanner_find_product_error_title, R.string.scanner_find_product_error);
                            // Only the fixed label "No Results" is logged here, without the
                            // scanned value.
                            analytics.trackEvent(analyticsSource, analyticsAction, "No Results");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    public void showInfo() {
        getView().showScannerInfo();
    }

    public void handleScan(final String ibn) {
        // "Receive Product" treats the code as a barcode to receive. Every other type expects a
        // code whose first part is a location id.
        if (scanType.equals("Receive Product")) {
            analyticsSource = "Barcode Scan";
            findReceiveResponse(ibn);
        } else {
            analyticsSource = "QR Code Scan";
            // The selected location is loaded first, and only its callback decides whether the
            // product lookup runs.
            subscriptions.add(repository.getSelectedLocation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Location>() {
                        @Override
                        public void onNext(Location location) {
                            // The first part of the scanned code has to match the selected location
                            if (ibn.split("\\|")[0].equals(location.getLocationGuid())) {
                                // The split takes a regex, so the pipe is escaped. Example:
                                // "L1|P9" gives "L1"; if that equals the selected location's guid,
                                // the whole string "L1|P9" is passed on.
                                findProduct(ibn);
                            } else {
                                // A mismatch shows the wrong-room dialog. No progress was shown on
                                // this path, so none needs hiding.
                                getView().showError(R.string.scanner_wrong_room_error_title, R.string.scanner_wrong_room_error);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
        }
    }

    public void trackScreen() {
        // Example: "Cycle" sets the action to "Cycle Count" and logs the screen "Scan | Cycle
        // Count". An unknown type logs an empty screen name and leaves the action as it was.
        switch (scanType) {
            case "Find":
                analyticsAction = "Find Product";
                analytics.trackScreen("Scan | Find Product");
                break;

            case "Order":
                analyticsAction = "Order";
                analytics.trackScreen("Scan | Order Product");
                break;

            case "Pull":
                analyticsAction = "Pull Product";
                analytics.trackScreen("Scan | Pull Product");
                break;

            case "Receive Product":
                analyticsAction = "Receive";
                analytics.trackScreen("Scan | Receive Product");
                break;

            case "Cycle":
                analyticsAction = "Cycle Count";
                analytics.trackScreen("Scan | Cycle Count");
                break;

            default:
                analytics.trackScreen("");
                break;
        }
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
        // The tracked screen depends on the type, so it is logged each time the type is set.
        trackScreen();
    }
}
