/*
 * Lists products for one of several screens, picked by the "ARG_TITLE" argument, with paging,
 * pull-to-refresh, search and a sort toggle, as the view half of CycleCountPresenter. User actions
 * reach the presenter through fetchProducts, toggleSort, onScan and onProductSelected. The
 * presenter calls back through the CycleCountView methods to show rows, placeholders and progress,
 * or to open another fragment. The fragment keeps the page, the query and the rows shown, while
 * the presenter keeps the plain listing and the sort field. Both are saved in the instance state
 * and restored before the presenter and list are set up.
 */
package com.cyritro.mouserinventory.ui.cyclecount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.ui.common.PlaceHolderView;
import com.cyritro.mouserinventory.ui.common.SuccessDialog;
import com.cyritro.mouserinventory.ui.lend.ProductLendFragment;
import com.cyritro.mouserinventory.ui.orderdetail.OrderDetailFragment;
import com.cyritro.mouserinventory.ui.productdetails.ProductDetailsFragment;
import com.cyritro.mouserinventory.ui.scan.ScannerFragment;

import java.util.ArrayList;
import java.util.List;

import util.EndlessScrollListener;
import util.KeyboardUtils;
import util.SpacingItemDecoration;
import util.StringUtils;

public class CycleCountFragment extends CycleCountFragmentBase implements CycleCountView {

    /**
     * Set by CycleCountPresenterBinder; it must be in place before onCreateView, which attaches
     * this view to it.
     */
    CycleCountPresenter presenter;

    @BindView(R.id.progress_products)
    ProgressBar mProductsProgressBar;

    @BindView(R.id.swiperefresh_products)
    SwipeRefreshLayout mProductsSwipeRefreshLayout;

    @BindView(R.id.recycler_products)
    RecyclerView mProductsRecyclerView;

    @BindView(R.id.view_products_search)
    View mProductsSearchView;

    @BindView(R.id.layout_cyclecount_placeholder)
    PlaceHolderView mProductsPlaceHolderView;

    private String title = "";
    private SearchView searchView;
    private boolean isCycleCount;
    /**
     * Only filled from saved state, where it holds the presenter's sort field; initSort uses it
     * when the presenter has no sort yet.
     */
    private String orderType;
    /**
     * Rows the adapter currently shows, search results included; saved under BUNDLE_PRODUCTS.
     */
    private ArrayList<Product> products = new ArrayList<>();
    /**
     * The presenter's kept listing, handed to it by setProductList; onStop refreshes this
     * reference and a saved bundle restores it.
     */
    private ArrayList<Product> presenterProducts = new ArrayList<>();
    private CycleCountAdapter adapter;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    /**
     * Zero-based page of the current listing or search. The scroll listener increments it;
     * refresh, a new search, a re-sort and the reload after a count reset it to 0, and closing a
     * search sets it to the kept listing's last page.
     */
    private int page = 0;
    /**
     * Empty means the plain listing; any other value routes fetches to the presenter's search.
     */
    private String query = "";

    /**
     * Built once, using the screen title as the adapter's source tag. The first page is fetched
     * only when no rows were restored. The adapter is always refilled from products, so a
     * re-created view shows the restored rows without a request.
     */
    private CycleCountAdapter getOrCreateAdapter() {
        if (adapter == null) {
            adapter = new CycleCountAdapter(this::onProductAction, title);
            adapter.setLoadMoreListener(this::onLoadMore);
            if(products.size() == 0) {
                presenter.fetchProducts(query, page, false);
            }
        }
        adapter.replaceItems(products);
        return adapter;
    }

    private void readArguments() {
        if (getArguments() != null) {
            title = getArguments().getString("ARG_TITLE");
            // Only the "Cycle" screen counts as a cycle count; it picks the default sort in
            // initSort.
            isCycleCount = title.equals("Cycle");
        }
    }

    private void onProductAction(int position, Product product) {
        presenter.onProductSelected(title, position, product);
    }

    private void onLoadMore() {
        presenter.fetchProducts(query, page, false);
    }

    private void onRefresh() {
        page = 0;
        // The scroll listener is reset to page 0 together with the page field, and the forced
        // fetch dims the list rather than hiding it.
        scrollListener.resetState(0, true);
        presenter.fetchProducts(query, page, true);
    }

    @OnClick(R.id.view_products_search)
    public void searchViewClicked() {
    }

    private void onSearchClick(View view) {
        // Reopening the search shows the last submitted query again.
        searchView.setQuery(query, false);
        mProductsSearchView.setVisibility(View.VISIBLE);
    }

    /**
     * Switches back from search to the kept listing. With 60 kept rows the page becomes (60 - 1) /
     * 25 = 2; with none it is -1 / 25, which Java truncates to 0. Returning false lets the
     * SearchView go on with its own close handling.
     */
    private boolean onSearchClose() {
        // The kept listing goes on after its last page (pages of 25).
        page = (presenter.getProductList().size() - 1) / 25;
        // Search results never enter the presenter's kept list, so this brings back the plain
        // listing, or the empty placeholder if it has no rows.
        presenter.restoreProducts();
        searchView.setQuery("", false);
        query = "";
        KeyboardUtils.hideKeyboard(requireActivity());
        mProductsSearchView.setVisibility(View.GONE);
        return false;
    }

    /**
     * Added to the back stack, so Back returns to this list.
     */
    private void replaceFragment(Fragment fragment) {
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /***********************************************************************************************
     * Public API
     **********************************************************************************************/
    public static CycleCountFragment newInstance(String title) {
        CycleCountFragment fragment = new CycleCountFragment();
        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openProductLend(Product product) {
        replaceFragment(ProductLendFragment.newInstance(product, null));

    }

    /**
     * Reached only when a page after the first fails; a failed first page shows the placeholder
     * instead.
     */
    @Override
    public void showLoadMoreError() {
        adapter.setLoadMoreFailed(true);

    }

    @Override
    public void openProductDetails(Product product) {
        replaceFragment(ProductDetailsFragment.newInstance(product, title, false));
    }

    @Override
    public void openOrderDetail(Product product) {
        replaceFragment(OrderDetailFragment.newInstance(product));

    }

    @Override
    public void openScanner() {
        replaceFragment(ScannerFragment.newInstance(title));

    }

    @Override
    public void setLoadingMore(boolean loading) {
        adapter.setLoading(loading);
    }

    /**
     * attachView must come first, since checkProductSaved and setPageType call the view.
     * setProductList runs last and hands the presenter the restored list object itself, so both
     * refer to the same ArrayList.
     */
    private void setupPresenter() {
        presenter.attachView(this);
        presenter.checkProductSaved();
        presenter.initSort(isCycleCount, orderType);
        presenter.setPageType(title);
        presenter.setProductList(presenterProducts);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Every screen but "Cycle" hides the sort filter, so toggleSort is only reachable on that
        // screen. These screens also show the scan item in the bar when there is room.
        if(!title.equals("Cycle")) {
            menu.findItem(R.id.menu_item_scan).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            menu.findItem(R.id.menu_item_filter).setVisible(false);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The list is only hidden here; showProducts makes it visible again.
        if (refreshing) {
            mProductsRecyclerView.setVisibility(View.GONE);
        }
        mProductsProgressBar.setVisibility(refreshing ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setScreenTitle(@StringRes int titleRes) {
        setToolbarTitle(getString(titleRes));
    }

    @Override
    public void appendProducts(final List<Product> products) {
        // The fragment's copy grows with the adapter, so a saved state includes every loaded page.
        this.products.addAll(products);
        adapter.appendItems(products);

    }

    @Override
    public void dimList() {
        mProductsRecyclerView.setAlpha(0.5f);
    }

    @Override
    public void showPlaceholder(@StringRes int titleRes, @StringRes int bodyRes) {
        adapter.setLoadMoreFailed(false);
        mProductsPlaceHolderView.setVisibility(View.VISIBLE);
        mProductsRecyclerView.setVisibility(View.GONE);
        mProductsPlaceHolderView.setPlaceHolderTitleText(titleRes);
        mProductsPlaceHolderView.setPlaceHolderDescriptionText(bodyRes);
    }

    @Override
    public void showProducts(List<Product> products) {
        // The list is copied, so later changes to the presenter's list don't alter the shown rows.
        // The scroll listener is then reset to the current page, so after closing a search, paging
        // carries on from the page computed in onSearchClose.
        this.products = new ArrayList<>(products);
        scrollListener.resetState(page, false);
        adapter.setLoadMoreFailed(false);
        mProductsPlaceHolderView.setVisibility(View.GONE);
        mProductsRecyclerView.setVisibility(View.VISIBLE);
        adapter.replaceItems(this.products);
    }

    /**
     * Called by the presenter before every search request, so query always holds the last
     * submitted search; the list is scrolled to the top.
     */
    @Override
    public void setSearchQuery(String query) {
        searchView.clearFocus();
        this.query = query;
        layoutManager.scrollToPosition(0);
    }

    @Override
    public void reloadAfterSave() {
        // Reached when a saved-product event was pending. It force-reloads the list from page 0
        // (the rows it had are dropped), then confirms the save in a dialog.
        page = 0;
        products.clear();
        presenter.fetchProducts(query, page, true);
        SuccessDialog.newInstance(getString(R.string.success_productsaved)).show(requireActivity().getSupportFragmentManager(), "");

    }

    @Override
    public void undimList() {
        // Every finished request, successful or not, ends here, so this also stops the
        // swipe-refresh spinner.
        mProductsRecyclerView.setAlpha(1.0f);
        mProductsSwipeRefreshLayout.setRefreshing(false);
    }

    /***********************************************************************************************
     * Lifecycle
     **********************************************************************************************/

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The action view of action_search must be an androidx SearchView, or this cast fails.
        searchView = (SearchView) searchItem.getActionView();
        setupSearchView();
    }

    private void setupSearchView() {
        SearchView.OnQueryTextListener productsSearchViewListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Typing alone fetches nothing; a search starts only on submit.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // A new search always starts at page 0. The query field itself is set later,
                // through setSearchQuery.
                CycleCountFragment.this.page = 0;
                presenter.fetchProducts(query, CycleCountFragment.this.page, false);
                mProductsSearchView.setVisibility(View.GONE);
                return true;
            }
        };
        // With a query kept from before, the search view opens expanded and shows it without
        // taking focus.
        if(!StringUtils.isEmpty(query)) {
            searchView.setIconified(false);
            searchView.setQuery(query, false);
            searchView.clearFocus();
        }
        //Sets maximum width
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnSearchClickListener(this::onSearchClick);
        searchView.setOnQueryTextListener(productsSearchViewListener);
        searchView.setOnCloseListener(this::onSearchClose);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cycle_count, container, false);
        ButterKnife.bind(this, v);
        setHasOptionsMenu(true);
        // restoreState runs before initialize, so setupPresenter and the first adapter fetch see
        // the restored lists, query and page.
        restoreState(savedInstanceState);
        initialize();
        return v;
    }

    /**
     * A null bundle leaves every field at its current value.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            products = savedInstanceState.getParcelableArrayList("BUNDLE_PRODUCTS");
            presenterProducts = savedInstanceState.getParcelableArrayList("BUNDLE_PRESENTER_PRODUCTS");
            query = savedInstanceState.getString("BUNDLE_QUERY");
            page = savedInstanceState.getInt("BUNDLE_INDEX");
            orderType = savedInstanceState.getString("BUNDLE_ORDER_TYPE");
        }
    }

    public void initialize() {
        readArguments();
        setupPresenter();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // Setup refresh listener which triggers new data loading
        mProductsSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mProductsSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        // Assign the adapter and decoration to the recycler view
        mProductsRecyclerView.setAdapter(getOrCreateAdapter());
        mProductsRecyclerView.addItemDecoration(new SpacingItemDecoration(KeyboardUtils.dpToPx(1.0f, requireActivity())));
        mProductsRecyclerView.setLayoutManager(layoutManager);

        // Retain an instance so that its state can be reset on refresh and re-sort
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                CycleCountFragment.this.page += 1;
                presenter.fetchProducts(query, CycleCountFragment.this.page, false);
            }
        };
        // Adds the scroll listener to RecyclerView
        mProductsRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // When the view is re-created without a saved bundle, this reference is what
        // setupPresenter passes back.
        presenterProducts = presenter.getProductList();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("BUNDLE_PRODUCTS", products);
        outState.putParcelableArrayList("BUNDLE_PRESENTER_PRODUCTS", presenter.getProductList());
        outState.putString("BUNDLE_QUERY", query);
        outState.putInt("BUNDLE_INDEX", page);
        // The presenter's current sort is saved as the order type, so initSort can restore it on a
        // fresh presenter.
        outState.putString("BUNDLE_ORDER_TYPE", presenter.getSortField());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching also unsubscribes the presenter's pending requests.
        if (presenter != null) presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_scan) {
            presenter.onScan();
        } else if(item.getItemId() == R.id.menu_item_filter) {
            presenter.toggleSort();
            // The sort toggle reloads from page 0, so the page and endless-scroll tracking are reset as well.
            page = 0;
            scrollListener.resetState(0, true);
        }
        return super.onOptionsItemSelected(item);
    }
}
