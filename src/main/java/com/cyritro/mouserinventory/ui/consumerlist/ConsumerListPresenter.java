/*
 * Loads consumers page by page for the consumer list screen, from the saved consumers or from a
 * search, and drives the view's loading, refreshing, load-more, error and empty states.
 * loadConsumers picks the path by whether the search term is blank. Each request runs on the io
 * scheduler, delivers its results on the main thread, and is held in subscriptions until
 * detachView. Only unfiltered results are cached; showConsumers redisplays that cache and
 * replaceConsumers swaps it. Selecting a consumer posts a sticky event and leaves the screen, and
 * a sticky ConsumerAdded event triggers a reload.
 */
package com.cyritro.mouserinventory.ui.consumerlist;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Consumer;
import com.cyritro.mouserinventory.data.model.events.ConsumerAdded;
import com.cyritro.mouserinventory.data.model.events.ConsumerSelectedEvent;

import app.data.InventoryRepository;

import analytics.AnalyticsTracker;

import base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

import rx.Subscriber;

import rx.subscriptions.CompositeSubscription;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The type Consumer list presenter.
 */
public class ConsumerListPresenter extends BasePresenter<ConsumerListView> {


    /**
     * Both request subscriptions are added here, and detachView() works on the same object.
     */
    private final CompositeSubscription subscriptions;
    private final AnalyticsTracker analytics;
    private final InventoryRepository repository;

    /**
     * The cached unfiltered list. A first page replaces it, later pages extend it, and a forced
     * first-page fetch clears it. Search results are never stored here.
     */
    private ArrayList<Consumer> consumers;


    /**
     * Instantiates a new Consumer list presenter.
     *
     * @param tracker             the analytics tracker
     * @param inventoryRepository the inventory repository
     */
    public ConsumerListPresenter(AnalyticsTracker tracker, InventoryRepository inventoryRepository) {
        this.subscriptions = new CompositeSubscription();
        this.consumers = new ArrayList<>();
        this.analytics = tracker;
        this.repository = inventoryRepository;
    }


    /**
     * Detach.
     */
    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing cancels requests still in flight, so their callbacks do not run after
        // detach. In RxJava 1, anything added to an unsubscribed CompositeSubscription is
        // unsubscribed at once, so requests started afterwards never deliver.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Open add consumer.
     */
    public void openAddConsumer() {
        getView().openAddConsumer();
    }


    /**
     * Attaches the view and tracks the screen.
     */
    public void attachConsumerListView(ConsumerListView consumerListView) {
        super.attachView(consumerListView);

        // Reported on every attach, so each return to the screen counts as another view.
        analytics.trackScreen("Select Consumer");
    }

    /**
     * Show consumers.
     */
    public void showConsumers() {
        // Paging is reset to the cached count, for example 40 for 40 cached consumers, and then
        // those same items are shown again without a request.
        getView().resetPaging(this.consumers.size());
        getView().showConsumers(this.consumers);
    }


    /**
     * Gets consumers.
     *
     * @return the consumers
     */
    public ArrayList<Consumer> getConsumers() {
        // Returns the cache list itself, so changes made by the caller change the cache.
        return consumers;
    }

    public void loadConsumers(String searchTerm, int offset, boolean isForceRefresh) {

        // A blank term lists all saved consumers; any other term runs a search.
        if (StringUtils.isBlank(searchTerm)) {
            fetchAllConsumers(offset, isForceRefresh);
        } else {
            searchConsumers(searchTerm, offset, isForceRefresh);
        }
    }

    /**
     * Handle consumer added event.
     */
    public void handleConsumerAddedEvent() {
        // Because the event is sticky, it may have been posted while this screen was not
        // listening. Removing it before reloading means one added consumer causes only one reload.
        if (EventBus.getDefault().getStickyEvent(ConsumerAdded.class) != null) {
            EventBus.getDefault().removeStickyEvent(ConsumerAdded.class);
            getView().reloadConsumers();
        }
    }

    /**
     * Fetch all consumers.
     */
    public void fetchAllConsumers(int offset, boolean isForceRefresh) {

        // An offset above 0 asks for a further page. A forced first page drops the cache and
        // shows the full loading state. Any other first page shows the refresh indicator.
        if (offset > 0) {
            getView().setLoadingMore(true);
        } else if (isForceRefresh) {
            consumers.clear();
            getView().setLoading(true);
        } else {
            getView().setRefreshing(true);
        }

        // The request is added to subscriptions, the object that detachView() checks.
        subscriptions.add(repository.getSavedConsumers(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Consumer>>() {
                    // Every error clears all three indicators, since the request may have set any
                    // one of them. Here consumers is the cache field: when it is empty the full
                    // error screen shows, and otherwise the list stays and only a load-more error
                    // appears. A forced first page has already cleared the cache, so its failure
                    // always shows the full error.
                    @Override
                    public void onError(Throwable throwable) {
                        if (isViewAttached()) {
                            getView().setRefreshing(false);
                            getView().setLoadingMore(false);
                            getView().setLoading(false);
                            analytics.trackEvent("Error", "Get Consumers", throwable.getMessage());

                            if (consumers.size() == 0) {
                                getView().showError(R.string.error_consumer_title, R.string.error_internet_text);
                            } else {
                                getView().showLoadMoreError();
                            }
                        }

                    }

                    // Completion needs no handling, because all view updates happen in onNext and
                    // onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<Consumer> consumers) {

                        // Results that arrive after the view has detached are dropped, and the
                        // cache is not updated either.
                        if (isViewAttached()) {
                            // In this method the parameter consumers hides the field, so the cache
                            // is reached through ConsumerListPresenter.this. A later page is added
                            // to the cache even when it is empty, but the view is asked to append
                            // only a non-empty page.
                            if (offset > 0) {//load more

                                ConsumerListPresenter.this.consumers.addAll(consumers);

                                getView().setLoadingMore(false);
                                if (consumers.size() > 0) {
                                    getView().appendConsumers(consumers);
                                }
                            } else {//init list

                                getView().setRefreshing(false);
                                getView().setLoading(false);

                                if (consumers.size() > 0) {

                                    // The cache gets a copy, so later appends to the cache leave
                                    // the list passed to the view unchanged.
                                    ConsumerListPresenter.this.consumers = new ArrayList<>(consumers);

                                    getView().showConsumers(consumers);
                                } else {
                                    // An empty first page keeps the previous cache unless a forced
                                    // refresh has already cleared it, and shows the empty
                                    // placeholder.
                                    getView().showError(R.string.placeholder_empty_consumer_title, R.string.consumers_empty_text);
                                }
                            }
                        }
                    }
                }));
    }


    /**
     * Search consumers.
     *
     * @param searchTerm the search term
     * @param offset     the paging offset
     */
    public void searchConsumers(String searchTerm, int offset, boolean isForceRefresh) {
        // With a blank term the method does nothing and does not touch any indicator.
        if (!StringUtils.isBlank(searchTerm)) {

            if (offset > 0) {
                getView().setLoadingMore(true);
            } else if (isForceRefresh) {
                // Unlike fetchAllConsumers, a forced first page here does not clear the cache.
                getView().setLoading(true);
            } else {
                getView().setRefreshing(true);
            }

            subscriptions.add(repository.searchConsumers(searchTerm, offset)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<Consumer>>() {
                        // This callback has no list parameter, so consumers is the unfiltered
                        // cache. The full error therefore shows only when that cache is empty,
                        // whatever the search had shown.
                        @Override
                        public void onError(Throwable throwable) {
                            if (isViewAttached()) {
                                getView().setRefreshing(false);
                                getView().setLoadingMore(false);
                                getView().setLoading(false);
                                analytics.trackEvent("Error", "Search Consumers", throwable.getMessage());

                                if (consumers.size() == 0) {
                                    getView().showError(R.string.error_consumer_title, R.string.error_internet_text);
                                } else {
                                    getView().showLoadMoreError();
                                }
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(List<Consumer> consumers) {

                            if (isViewAttached()) {
                                // The full loading state is cleared for every page, while
                                // refreshing and load-more are cleared only in their own branches.
                                getView().setLoading(false);

                                // Search pages are never written to the cache, so a later
                                // showConsumers brings back the unfiltered list.
                                if (offset > 0) {
                                    getView().setLoadingMore(false);
                                    if (consumers.size() > 0) {
                                        getView().appendConsumers(consumers);
                                    }
                                } else {
                                    getView().setRefreshing(false);
                                    String searchAction;
                                    if (consumers.size() > 0) {
                                        // Analytics record the term only for a first page with
                                        // results, for example "abc" is reported as "abc |
                                        // Results". An empty first page is reported as "No
                                        // Results", and later pages report nothing.
                                        searchAction = searchTerm + " | Results";
                                        getView().showConsumers(consumers);
                                    } else {
                                        searchAction = "No Results";
                                        getView().showError(R.string.placeholder_empty_consumer_title, R.string.consumers_searchempty_text);
                                    }

                                    analytics.trackEvent("Search", "Consumers", searchAction);
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * Select consumer.
     *
     * @param consumer the selected consumer
     */
    public void selectConsumer(Consumer consumer) {
        // The selection travels in a ConsumerSelectedEvent, since navigateBack takes
        // no argument.
        EventBus.getDefault().postSticky(new ConsumerSelectedEvent(consumer));
        getView().navigateBack();
    }

    public void replaceConsumers(ArrayList<Consumer> consumers) {
        // The given list is stored itself and not copied, so a later forced fetch clears that same
        // list.
        this.consumers = consumers;
    }
}
