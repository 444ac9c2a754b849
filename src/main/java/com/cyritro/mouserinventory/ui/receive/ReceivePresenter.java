/*
 * Validates a receive submission and writes it through InventoryRepository. submitReceive checks
 * the entered counts against the product quantity. updateLocations then sends one quantity update
 * for each stock location that received pieces, running on the io scheduler with results observed
 * on the main thread. pendingCount and completedCount track those requests; when an onNext brings
 * completedCount up to pendingCount, saveNewProduct creates the new bin record if a bin count was
 * given and sends the view home. All requests share one CompositeSubscription, which detachView
 * cancels.
 */
package com.cyritro.mouserinventory.ui.receive;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.ProductLocation;
import com.cyritro.mouserinventory.data.model.ScanProduct;
import com.cyritro.mouserinventory.data.model.UpdateProductResult;
import com.cyritro.mouserinventory.data.model.events.ProductAddedEvent;

import app.data.InventoryRepository;

import analytics.AnalyticsTracker;

import base.BasePresenter;

import java.util.ArrayList;

import util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReceivePresenter extends BasePresenter<ReceiveView> {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final AnalyticsTracker analytics;
    private final InventoryRepository apiService;
    /**
     * pendingCount is set by filterLocationsWithQuantity. completedCount is reset to 0 before each
     * submission and after the new bin request finishes.
     */
    private int pendingCount = 0;
    private int completedCount = 0;

    public ReceivePresenter(final AnalyticsTracker analytics, final InventoryRepository service) {
        super();
        this.analytics = analytics;
        this.apiService = service;
    }

    private ArrayList<ProductLocation> filterLocationsWithQuantity(ArrayList<ProductLocation> locations) {
        ArrayList<ProductLocation> filteredList = new ArrayList<>();
        if (locations.size() > 0) {
            for (ProductLocation location : locations) {
                if (location.getNewQuantity() > 0) {
                    filteredList.add(location);
                }
            }
        }

        // Recording the size here ties the finish check to the requests updateLocations will send:
        // new quantities 3, 0 and 2 give a list of 2, so pendingCount is 2.
        pendingCount = filteredList.size();
        return filteredList;
    }

    /*
        Increment the number of completed, return whether that's the end
     */
    private boolean incrementCompletedCheck() {
        this.completedCount++;
        // Equality rather than >= means only the call that brings the count exactly to
        // pendingCount returns true.
        return this.completedCount == this.pendingCount;
    }

    private void saveNewProduct(ScanProduct product, String binName, int newBinQuantity) {
        // A zero or negative bin count skips the create request and goes straight home.
        if (newBinQuantity > 0) {
            subscriptions.add(apiService.updateProductDetails(binName, product.getMouserDescription(), product.getMouserPartNumber(), 0,
                    product.getManufacturer(), product.getManufacturerPartnumber(), "", null, newBinQuantity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UpdateProductResult>() {
                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                getView().setProgressVisible(false);
                                getView().showError(R.string.receiveproduct_error_text);
                                // Resetting completedCount lets a retry start counting from zero.
                                completedCount = 0;
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(UpdateProductResult value) {
                            if (isViewAttached()) {
                                // On success the view leaves the screen and the event is tracked.
                                // A sticky ProductAddedEvent is also posted, so subscribers that
                                // register later still receive it.
                                getView().navigateHome();
                                analytics.trackEvent("Received Product", "N/A", "");
                                EventBus.getDefault().postSticky(new ProductAddedEvent());
                                completedCount = 0;
                            }
                        }
                    }));
        } else {
            getView().navigateHome();
        }
    }

    private void updateLocations(ArrayList<ProductLocation> locations, ScanProduct product, String binName, int newBinQuantity) {
        getView().setProgressVisible(true);
        if (locations.size() > 0) {
            for (ProductLocation location : locations) {
                // The request sends the resulting total, not the increment: 10 in stock plus 5
                // received sends 15.
                int newQuantity = location.getNewQuantity() + location.getQuantity();
                subscriptions.add(apiService.updateProductQuantity(newQuantity, location.getProdToLocMappingId(), false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onError(Throwable e) {
                                if (isViewAttached()) {
                                    getView().setProgressVisible(false);
                                    getView().showError(R.string.receiveproduct_error_text);
                                    // Errors also count toward completion, so later successes can
                                    // still reach pendingCount.
                                    incrementCompletedCheck();
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(String status) {
                                // Only the success that brings the count to pendingCount goes on
                                // to the new bin step.
                                if (incrementCompletedCheck()) {
                                    saveNewProduct(product, binName, newBinQuantity);
                                }
                            }
                        }));
            }
        } else {
            // With no stock updates to wait for, the new bin step runs directly.
            if (newBinQuantity > 0) {
                saveNewProduct(product, binName, newBinQuantity);
            } else {
                getView().navigateHome();
            }
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels any requests still in flight so their callbacks do not reach a detached view.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    public void attachView(ReceiveView view) {
        super.attachView(view);
        analytics.trackScreen("Receive Product");
    }

    public void submitReceive(ScanProduct product, String binName, String binQuantity, ArrayList<ProductLocation> locations) {
        // With 20 pieces on the truck, stock entries of 8 and 4 plus a bin count of 10 total 22,
        // so the quantity-max error shows; 8, 4 and 6 would pass.
        int pcsOnTruck = product.getQuantity();
        int binQuantityNumber = StringUtils.toInt(binQuantity);
        int stockQuantityNumber = 0;
        for (ProductLocation location : locations) {
            stockQuantityNumber += location.getNewQuantity();
        }
        if (stockQuantityNumber > pcsOnTruck || binQuantityNumber > pcsOnTruck || (stockQuantityNumber + binQuantityNumber) > pcsOnTruck) {
            getView().showError(R.string.receiveproduct_quantitymax_text);
        } else if (stockQuantityNumber + binQuantityNumber == 0 && StringUtils.isEmpty(binQuantity)) {
            // Reached when the entered counts total zero and StringUtils.isEmpty reports the bin
            // quantity text empty.
            getView().showError(R.string.receiveproduct_nobin_text);
        } else if (stockQuantityNumber > 0 || binQuantityNumber > 0) {
            // Reset so that counting for this submission starts at zero before any request is
            // sent.
            completedCount = 0;
            updateLocations(filterLocationsWithQuantity(locations), product, binName, binQuantityNumber);
        }
    }
}
