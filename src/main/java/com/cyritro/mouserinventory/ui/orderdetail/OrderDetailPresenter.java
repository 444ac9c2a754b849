/*
 * Checks a quantity and adds the product to the cart through the repository, then reports loading,
 * success or errors back to the attached view. The request runs on the io scheduler and its result
 * comes back on the main thread. On success the presenter navigates to the order page, posts a
 * sticky OrderAddedEvent and tracks the add. The submitting flag blocks back-press handling while
 * a request is pending. detachView cancels the request and resets the flag. setOriginalQuantity
 * sets the baseline that handleBackPress compares against.
 */
package com.cyritro.mouserinventory.ui.orderdetail;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.events.OrderAddedEvent;

import app.data.InventoryRepository;

import analytics.AnalyticsTracker;

import base.BasePresenter;

import util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    private final InventoryRepository cartRepository;
    private final AnalyticsTracker tracker;
    /**
     * Parsed baseline that handleBackPress compares against. It is set by setOriginalQuantity.
     */
    private int originalQuantity;
    /**
     * True from the start of a request until a result reaches an attached view or the view
     * detaches. While it is true, handleBackPress does nothing.
     */
    private boolean submitting = false;
    /**
     * Replaced on each add, and kept so that detachView can cancel the request in flight.
     */
    private rx.Subscription subscription;

    public OrderDetailPresenter(AnalyticsTracker tracker, InventoryRepository cartRepository) {
        this.tracker = tracker;
        this.cartRepository = cartRepository;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops both callbacks from running after detach; resetting submitting lets
        // a view attached later handle back presses again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        submitting = false;
    }

    public void addProductToCart(int productId, String quantity) {

        // Only text that parses above zero starts a request: "5" sends 5, while "0" shows
        // edit_product_quantity_error.
        if(StringUtils.parseInt(quantity) > 0) {
            submitting = true;
            getView().setLoading(true);
            // subscribeOn runs the repository work on the io scheduler; observeOn delivers onNext
            // and onError on the main thread, where the view can be touched.
            subscription = this.cartRepository.addToCart(productId, Integer.parseInt(quantity))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onNext(String response) {
                            // With no view attached, the result is dropped.
                            if(OrderDetailPresenter.this.isViewAttached()) {
                                submitting = false;

                                // Only the exact string "true" counts as success; any other
                                // response brings the button back and shows error_updatecart_text.
                                if (response.equals("true"))
                                {
                                    OrderDetailPresenter.this.getView().showOrderPage();
                                    // Sticky, so EventBus keeps the event for subscribers that
                                    // register after it is posted.
                                    EventBus.getDefault().postSticky(new OrderAddedEvent());
                                    tracker.trackEvent("Order", "Add To Order", "");
                                }
                                else
                                {
                                    OrderDetailPresenter.this.getView().setLoading(false);
                                    OrderDetailPresenter.this.getView().showError(R.string.error_updatecart_text);
                                }
                            }
                        }

                        // Nothing to do here; success and failure are both handled in onNext and
                        // onError.
                        @Override
                        public void onCompleted() {   }

                        @Override
                        public void onError(Throwable e) {
                            if(OrderDetailPresenter.this.isViewAttached()) {
                                submitting = false;
                                // Logs the failure with the exception message, then shows
                                // error_internet_text whatever the cause.
                                tracker.trackEvent("Error", "Add Cart Item", e.getMessage());
                                OrderDetailPresenter.this.getView().setLoading(false);
                                OrderDetailPresenter.this.getView().showError(R.string.error_internet_text);
                            }
                        }
                    });

        } else {
            getView().showError(R.string.edit_product_quantity_error);
        }
    }

    public void attachView(OrderDetailView view)
    {
        super.attachView(view);
        // The screen is tracked each time a view attaches.
        tracker.trackScreen("Order | Add Product");
    }

    public void handleBackPress(String quantity) {
        // While a request is pending, back presses are ignored until the result arrives or the
        // view detaches.
        if(!submitting) {
            // With the baseline 0, text "2" shows the discard dialog and "0" navigates back.
            if (originalQuantity != StringUtils.parseInt(quantity)) {
                getView().showUnsavedChangesDialog();
            } else {
                getView().navigateBack();
            }
        }
    }

    public void setOriginalQuantity(String quantity) {
        originalQuantity = StringUtils.parseInt(quantity);
    }

    public void updateAddButton(String quantity) {
        // Valid means parsed above zero: "3" is valid, "0" is not.
        boolean isValid = StringUtils.parseInt(quantity) > 0;
        getView().setAddButtonEnabled(isValid);
    }
}
