/*
 * Loads product pages for the list screen from InventoryRepository and pushes them to a
 * CycleCountView. fetchProducts sends an empty query to loadProducts and any other query to
 * searchProducts. Both run the request on the io scheduler, deliver on the main thread, and update
 * the view on each result or error only while it is attached. The plain listing is kept in
 * products, so closing a search can restore it. sortField is set by initSort, flipped by
 * toggleSort and sent with every request. Screen titles, searches and errors are reported to the
 * analytics tracker.
 */
package com.cyritro.mouserinventory.ui.cyclecount;

import analytics.AnalyticsTracker;

import base.BasePresenter;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.data.model.events.ProductSaved;

import app.data.InventoryRepository;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import util.StringUtils;

public class CycleCountPresenter extends BasePresenter<CycleCountView> {

    private final AnalyticsTracker analytics;
    /**
     * Every request is added here so that detachView can cancel those still running.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final InventoryRepository productService;
    /**
     * The plain listing: loadProducts replaces or grows it, a forced reload clears it, and search
     * results never reach it. setProductList swaps in the fragment's list object.
     */
    private ArrayList<Product> products = new ArrayList<>();
    /**
     * Screen label used in search analytics; set by setPageType.
     */
    private String pageTitle;
    /**
     * Passed to the repository on every load and search.
     */
    private String sortField;

    public CycleCountPresenter(AnalyticsTracker analyticsTracker, InventoryRepository productRepo) {
        analytics = analyticsTracker;
        productService = productRepo;
    }

    public void attachView(CycleCountView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels requests still running when the view goes away.
        if(!subscriptions.isUnsubscribed())
            subscriptions.unsubscribe();
    }

    /**
     * Flips between ascending and descending cycle-date order: "LastCycleCountDate" becomes
     * "LastCycleCountDate|desc" and back. Any other sort field is left as is, and the list is
     * still force-reloaded from page 0.
     */
    public void toggleSort() {
        if(sortField.equals("LastCycleCountDate")) {
            sortField = "LastCycleCountDate|desc";
            analytics.trackEvent("Reorder Cycle Count", "Descending", "");
        }
        else if(sortField.equals("LastCycleCountDate|desc")) {
            analytics.trackEvent("Reorder Cycle Count", "Ascending", "");
            sortField = "LastCycleCountDate";
        }
        loadProducts(0, true);
    }

    /**
     * Uses the kept listing as is, without a request.
     */
    public void restoreProducts() {
        if(products.size() == 0)
            getView().showPlaceholder(R.string.placeholder_empty_search_title, R.string.product_empty_error_Text);
        else
            getView().showProducts(products);
    }

    /**
     * A first page that is not forced shows the full progress bar, and a later page sets the
     * loading flag. A forced refresh clears the kept list and dims the rows until undimList
     * restores them.
     */
    private void loadProducts(final int page, boolean isForceRefresh) {

        // Example: an unforced page 0 shows the progress bar, an unforced page 2 sets the loading
        // flag, and any forced call, whatever its page, clears and dims.
        if(page == 0 && !isForceRefresh)
            getView().setRefreshing(true);
        else if(page > 0 && !isForceRefresh)
            getView().setLoadingMore(true);
        else if(isForceRefresh) {
            products.clear();
            getView().dimList();
        }


        // The repository call runs on the io scheduler and its result comes back on the main
        // thread, where the view is touched.
        subscriptions.add(productService.getProductsSortedBy(sortField, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Product>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(final List<Product> productList) {
                        if (isViewAttached()) {
                            // A later page grows both the kept list and the shown rows.
                            if(page > 0) {
                                products.addAll(productList);
                                getView().appendProducts(productList);
                            }
                            else {
                                // A non-empty first page replaces the kept list with a copy. An
                                // empty one shows the placeholder and leaves the kept list
                                // unchanged, which after a forced reload means empty.
                                if (productList.size() > 0) {
                                    products = new ArrayList<>(productList);
                                    getView().showProducts(productList);
                                }
                                else {
                                    getView().showPlaceholder(R.string.placeholder_empty_search_title, R.string.product_empty_error_Text);
                                }
                            }
                            // All three indicators are cleared whichever branch ran.
                            getView().setLoadingMore(false);
                            getView().setRefreshing(false);
                            getView().undimList();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isViewAttached()) {
                            getView().setRefreshing(false);
                            getView().setLoadingMore(false);
                            getView().undimList();
                            analytics.trackEvent("Error", "Get Products", throwable.getMessage());
                            // A failed first page leaves nothing to show, so the error placeholder
                            // replaces the list; a failed later page keeps the loaded rows.
                            if(page == 0)
                                getView().showPlaceholder(R.string.error_products_title, R.string.error_internet_text);
                            else
                                getView().showLoadMoreError();
                        }
                    }
                }));
    }

    /**
     * Does nothing for an empty query. Unlike loadProducts, a forced search only dims the list,
     * and results go to the view alone, so the kept listing survives the search.
     */
    private void searchProducts(final String query, final int page, boolean isForceRefresh) {

            if(!StringUtils.isEmpty(query)) {
                // The fragment records the query before each request, later pages included.
                getView().setSearchQuery(query);
                if(page == 0 && !isForceRefresh)
                    getView().setRefreshing(true);
                else if(page > 0 && !isForceRefresh)
                    getView().setLoadingMore(true);
                else if(isForceRefresh)
                    getView().dimList();

                subscriptions.add(productService.searchProductsSorted(sortField, query, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<Product>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(final List<Product> productList) {
                                if (isViewAttached()) {
                                    getView().setRefreshing(false);
                                    getView().setLoadingMore(false);
                                    getView().undimList();
                                    if(isViewAttached()) {
                                            if(page > 0)
                                                getView().appendProducts(productList);
                                            else {
                                                if (productList.size() > 0) {
                                                    // The event label carries the query for hits and "No
                                                    // Results" otherwise.
                                                    analytics.trackEvent("Search", pageTitle, query + " | Results");
                                                    getView().showProducts(productList);
                                                }
                                                else {
                                                    analytics.trackEvent("Search", pageTitle, "No Results");
                                                    getView().showPlaceholder(R.string.placeholder_empty_search_title, R.string.placeholder_empty_search_text);
                                                }
                                            }
                                    }

                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                if (isViewAttached()) {
                                    getView().setRefreshing(false);
                                    getView().setLoadingMore(false);
                                    getView().undimList();
                                    analytics.trackEvent("Error", "Search Products", throwable.getMessage());
                                    if(page == 0)
                                        getView().showPlaceholder(R.string.error_products_title, R.string.error_internet_text);
                                    else
                                        getView().showLoadMoreError();
                                }
                            }
                        }));
            }


    }

    /**
     * The sticky event is removed before the reload, so one saved product triggers one reload even
     * if the view is set up again.
     */
    public void checkProductSaved() {
        if(EventBus.getDefault().getStickyEvent(ProductSaved.class) != null) {
            EventBus.getDefault().removeStickyEvent(ProductSaved.class);
            getView().reloadAfterSave();
        }
    }

    public String getSortField() {
        return sortField;
    }

    public ArrayList<Product> getProductList() {
        return products;
    }

    /**
     * Example: fetchProducts("", 1, false) loads the second plain page, while fetchProducts("abc",
     * 0, false) starts a search.
     */
    public void fetchProducts(String query, int page, boolean isForceRefresh) {
        if(StringUtils.isEmpty(query))
            loadProducts(page, isForceRefresh);
        else
            searchProducts(query, page, isForceRefresh);
    }

    public void onScan() {
        getView().openScanner();
    }

    /**
     * mode is the screen title: "Pull" opens the lend screen, "Order" opens order detail, and any
     * other title opens product details.
     */
    public void onProductSelected(String mode, int position, Product product) {
        switch(mode) {
            case "Pull":
                getView().openProductLend(product);
                break;
            case "Order":
                getView().openOrderDetail(product);
                break;
            default:
                 getView().openProductDetails(product);
                break;
        }

    }

    /**
     * Sets the sort only while none is set, so a surviving presenter keeps its choice. Example:
     * with no order type, the Cycle screen gets "LastCycleCountDate" and other screens get
     * "productid". A restored order type wins over both.
     */
    public void initSort(boolean isCycle, String orderType) {
        if(StringUtils.isEmpty(sortField)) {
            if(StringUtils.isEmpty(orderType)) {
                if (isCycle)
                    sortField = "LastCycleCountDate";
                else
                    sortField = "productid";
            }
            else
                sortField = orderType;
        }
    }

    /**
     * Keeps the given list object itself, not a copy, so clearing or appending here also changes
     * the caller's list until a first page replaces it.
     */
    public void setProductList(ArrayList<Product> presenterProducts) {
        products = presenterProducts;
    }

    /**
     * Maps the title to the screen name tracked in analytics, the search label and the toolbar
     * title resource.
     */
    public void setPageType(String title) {
        String screenName = "";
        int titleRes = 0;

        switch (title) {
            case "Cycle":
                screenName = "Cycle Count";
                this.pageTitle = "Cycle Count";
                titleRes = R.string.page_cycle_count;
                break;
            case "Find":
                screenName = "Find Product";
                this.pageTitle = "Find Product";
                titleRes = R.string.page_find_product;
                break;
            case "Pull":
                screenName = "Pull Inventory | Product Listing";
                this.pageTitle = "Pull Product";
                titleRes = R.string.page_pull_inventory;
                break;
            case "Order":
                screenName = "Order | Product Listing";
                this.pageTitle = "Order";
                titleRes = R.string.page_order;
                break;
            // An unknown title tracks an empty screen name and passes title resource 0 to the
            // view.
            default:
                break;
        }

        analytics.trackScreen(screenName);
        getView().setScreenTitle(titleRes);
    }
}
