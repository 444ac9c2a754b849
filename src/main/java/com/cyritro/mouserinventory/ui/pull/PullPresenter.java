/*
 * Drives the pull screen. It restores the chosen consumer and loan lines from the repository
 * cache, writes consumer choices and edited line lists back to it, and submits the lines as a loan
 * request for the stored consumer. The consumer field must be set, by selectConsumer or
 * loadFromCache, before saveLoans runs; a successful save clears the cache and the form.
 */
package com.cyritro.mouserinventory.ui.pull;

import com.cyritro.mouserinventory.data.model.Consumer;
import com.cyritro.mouserinventory.data.model.LoanProduct;
import com.cyritro.mouserinventory.data.model.SaveLoanResponse;

import app.data.InventoryRepository;

import androidx.core.util.Pair;

import base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.Single;
import rx.schedulers.Schedulers;

import analytics.AnalyticsTracker;
import rx.functions.Func1;
import logging.AppLogger;
import rx.android.schedulers.AndroidSchedulers;
import subscribers.SingleCallback;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs repository work on io (cache work on CACHE) and delivers results on the main thread. Every
 * subscription goes into one composite, which detachView cancels.
 */
public class PullPresenter extends BasePresenter<PullView> {

    private final AnalyticsTracker analytics;
    private final InventoryRepository repository;
    /**
     * The last consumer chosen or restored; saveLoans sends its id and refuses to run while it is
     * null.
     */
    private Consumer consumer;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Cache writes and reads run in turn on one thread, so loadFromCache sees what was saved just
     * before it.
     */
    private static final Scheduler CACHE = Schedulers.from(Executors.newSingleThreadExecutor());

    public PullPresenter(AnalyticsTracker analytics, InventoryRepository repository) {
        this.analytics = analytics;
        this.repository = repository;
    }

    /**
     * Kept even when no view is attached, so a later save still has the consumer.
     */
    private void applyConsumer(Consumer consumer) {
        this.consumer = consumer;
        if (isViewAttached()) {
            getView().showConsumer(consumer);
        }
    }

    /**
     * Reads the cached loan lines and pairs them with the consumer, so loadFromCache gets both in
     * one result.
     */
    private Single<Pair<Consumer, List<LoanProduct>>> pairWithProducts(final Consumer consumer) {
        return this.repository.getLoanProducts().map(new Func1<List<LoanProduct>, Pair<Consumer, List<LoanProduct>>>() {
            @Override
            public Pair<Consumer, List<LoanProduct>> call(List<LoanProduct> loanProducts) {
                return new Pair<>(consumer, loanProducts);
            }
        });
    }

    public void updateSaveButton() {
        getView().updateSaveButton();
    }

    @Override
    public void detachView() {
        super.detachView();
        // clear, unlike unsubscribe, leaves the composite usable, so work added after the view is
        // attached again still runs.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.clear();
        }
    }

    /**
     * Writes the choice to the repository first, on the cache thread, and updates the field and
     * view only on success; a failed write is dropped and the previous consumer stays.
     */
    public void selectConsumer(Consumer consumer) {
        subscriptions.add(repository.selectConsumer(consumer)
                .subscribeOn(CACHE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> applyConsumer(consumer),
                        error -> ignoreError(error)));
    }

    private static void ignoreError(Throwable throwable) {
        // no-op
    }

    /**
     * Matches on loan product id (compared with ==) and replaces the match in place, or appends if
     * none. The loop does not stop at the first match: with ids 5, 7, 5, a new line with id 5
     * replaces index 2. The caller's list itself is changed, then saved and shown.
     */
    public void addOrReplaceProduct(LoanProduct loanProduct, ArrayList<LoanProduct> array) {

        int existingIndex = 0;
        boolean found = false;

        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getLoanProductId() == loanProduct.getLoanProductId()) {
                found = true;
                existingIndex = i;
            }
        }

        if (found) {
            array.set(existingIndex, loanProduct);
        } else {
            array.add(loanProduct);
        }

        persistProducts(array);
        getView().showLoanProducts(array);

    }

    /**
     * Each attach records a screen view, so coming back to the page counts again.
     */
    public void attachView(PullView view) {
        super.attachView(view);
        analytics.trackScreen("Pull Inventory");
    }

    public void loadFromCache() {

        AppLogger.log("Pull Check Cache");
        // The consumer read and then the product read both run on the cache thread, so they come
        // after any cache writes queued before this call.
        subscriptions.add(
                repository.getSelectedConsumer()
                        .flatMap(consumer -> pairWithProducts(consumer))
                        .subscribeOn(CACHE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new SingleCallback<Pair<Consumer, List<LoanProduct>>>() {
                                    @Override
                                    public void onSuccess(Pair<Consumer, List<LoanProduct>> consumerMapping) {
                                        if (isViewAttached()) {
                                            PullPresenter.this.consumer = consumerMapping.first;
                                            getView().showConsumer(consumerMapping.first);
                                            // Copied because the view keeps the list it is given
                                            // as its own working list.
                                            getView().showLoanProducts(new ArrayList<LoanProduct>(consumerMapping.second));
                                            // Runs after the consumer and the lines are shown,
                                            // because the button depends on both.
                                            updateSaveButton();
                                        }
                                    }

                                    // A failed cache read leaves the screen as it was.
                                    @Override
                                    public void onError(Throwable cause) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                }
                        ));
    }

    public void openConsumerSelection() {
        getView().showConsumerSelection();
    }

    public void openLendProduct(LoanProduct loanProduct) {
        getView().showLendProduct(loanProduct);
    }

    public void openProductPicker() {
        getView().showProductPicker();
    }

    public void saveLoans(ArrayList<LoanProduct> loans) {
        // Fails before the loading state is shown if no consumer has been set.
        Objects.requireNonNull(this.consumer, "You must set the consumer first");
        getView().setLoading(true);
        subscriptions.add(repository.saveLoanRequest(loans, this.consumer.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SingleCallback<ArrayList<SaveLoanResponse>>() {
                            @Override
                            public void onSuccess(ArrayList<SaveLoanResponse> saveLoanResponses) {
                                if (isViewAttached()) {
                                    // The cache is cleared first so a later loadFromCache does not
                                    // bring back the submitted lines. clearForm empties the list
                                    // before updateSaveButton, so the button is hidden.
                                    PullPresenter.this.repository.clearCache();
                                    getView().clearForm();
                                    getView().setLoading(false);
                                    getView().updateSaveButton();
                                    getView().showSuccessDialog();
                                    analytics.trackEvent("Save Transaction", "Success", "");
                                }
                            }

                            @Override
                            public void onError(Throwable cause) {
                                if (isViewAttached()) {
                                    getView().setLoading(false);
                                    getView().showPullError();
                                    analytics.trackEvent("Error", "Save Loan", cause.getMessage());
                                    analytics.trackEvent("Save Transaction", "Failure", "");
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        }
                ));
    }

    public void confirmSave() {
        getView().showSaveDialog();
    }

    private static void logSaveError(Throwable throwable) {
        AppLogger.log(" Error Thrown Saving Loans");
    }

    private void refreshSaveButton() {
        updateSaveButton();
    }

    /**
     * Saves the given list on the cache thread, then refreshes the save button on the main thread;
     * a failed write is only logged.
     */
    public void persistProducts(ArrayList<LoanProduct> products) {
        subscriptions.add(
                this.repository.saveLoanedProducts(products)
                .subscribeOn(CACHE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::refreshSaveButton,
                        error -> logSaveError(error)));
    }
}
