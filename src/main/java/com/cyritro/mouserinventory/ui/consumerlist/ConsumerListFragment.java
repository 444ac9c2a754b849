/*
 * Screen listing consumers a page at a time, with pull-to-refresh, search and a button to add a
 * consumer. It forwards every load to ConsumerListPresenter with the current query and page index.
 * Results come back through the ConsumerListView callbacks, which update the fragment's own
 * consumers list and the ConsumerAdapter. EndlessScrollListener requests further pages as the list
 * scrolls, and the adapter's footer shows the page in progress or a retry after a failed page. The
 * search view exists only once the options menu is created.
 */
package com.cyritro.mouserinventory.ui.consumerlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Consumer;
import com.cyritro.mouserinventory.ui.addconsumer.AddConsumerFragment;
import com.cyritro.mouserinventory.ui.common.PlaceHolderView;
import com.cyritro.mouserinventory.ui.common.SuccessDialog;

import java.util.ArrayList;
import java.util.List;

import util.EndlessScrollListener;
import util.KeyboardUtils;
import util.SpacingItemDecoration;
import util.StringUtils;

/**
 * Paged, searchable consumer list. onSaveInstanceState writes the bundle keys that restoreState reads back, so the
 * list, query and page survive recreation.
 */
public class ConsumerListFragment extends ConsumerListFragmentBase implements ConsumerListView {

    @BindView(R.id.progress_consumers)
    ProgressBar mConsumerProgressBar;
    @BindView(R.id.swiperefresh_consumers)
    SwipeRefreshLayout mConsumerSwipeRefreshLayout;
    @BindView(R.id.recycler_consumers)
    RecyclerView mConsumerRecyclerView;
    @BindView(R.id.view_consumers_search)
    View mConsumerSearchView;
    @BindView(R.id.layout_empty)
    PlaceHolderView mConsumerEmptyLayout;

    ConsumerListPresenter presenter;

    private SearchView searchView;
    /**
     * Query sent with every page request. It is set on submit, cleared by resetPaging and kept
     * across recreation.
     */
    private String query = "";
    /**
     * Last page requested, counted from 0. The scroll listener, search submit, refresh and reload
     * each set it.
     */
    private int pageIndex;

    private ConsumerAdapter adapter;
    private EndlessScrollListener endlessScrollListener;
    /**
     * Rows currently handed to the adapter. They are saved in onSaveInstanceState, and when they
     * are non-empty after a restore, the first load is skipped.
     */
    private ArrayList<Consumer> consumers = new ArrayList<>();
    /**
     * The presenter's own list, captured in onStop, saved with the state and handed back to the
     * presenter by initPresenter.
     */
    private ArrayList<Consumer> presenterConsumers = new ArrayList<>();

    /**
     * Builds the adapter only on the first call, wiring row clicks to the presenter and the retry
     * row to loadNextPage. The first page is requested only when no consumers were restored. Every
     * call then reloads the adapter from consumers.
     */
    private ConsumerAdapter getOrCreateAdapter() {
        if(adapter == null) {
            adapter = new ConsumerAdapter((consumer) -> onConsumerClicked(consumer));
            adapter.setLoadMoreListener(() -> loadNextPage());
            if(consumers.size() == 0) {
                presenter.loadConsumers(query, 0, false);
            }
        }
        adapter.replaceItems(consumers);
        return adapter;
    }

    private void onConsumerClicked(Consumer consumer) {
        presenter.selectConsumer(consumer);
    }

    /**
     * A retry repeats the page index of the failed request rather than advancing it.
     */
    private void loadNextPage() {
        presenter.loadConsumers(query, pageIndex, false);
    }

    /**
     * Example: after scrolling to page 3, a refresh sets pageIndex to 0 and reloads page 0 with
     * true as the third argument.
     */
    private void onRefresh(EndlessScrollListener endlessScrollListener) {
        pageIndex = 0;
        presenter.loadConsumers(query, 0, true);
        endlessScrollListener.resetState(pageIndex,true);
    }

    /**
     * Prefills the search field with the active query and shows the search overlay view.
     */
    private void onSearchClicked(View view) {
        searchView.setQuery(query, false);
        mConsumerSearchView.setVisibility(View.VISIBLE);
    }

    /**
     * Returning false keeps SearchView's own close handling, which clears and collapses the field.
     */
    private boolean onSearchClosed() {
        presenter.showConsumers();
        KeyboardUtils.hideKeyboard(requireActivity());
        mConsumerSearchView.setVisibility(View.GONE);
        return false;
    }

    /**
     * Attaching first makes presenter callbacks reach this fragment; the saved presenter list is
     * handed back afterwards.
     */
    private void initPresenter() {
        presenter.attachConsumerListView(this);
        presenter.handleConsumerAddedEvent();
        presenter.replaceConsumers(presenterConsumers);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // onLoadMore receives the next page number, stores it in pageIndex and loads that page
        // with the current query.
        endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                pageIndex = page;
                presenter.loadConsumers(query, pageIndex, false);
            }
        };

        mConsumerSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mConsumerSwipeRefreshLayout.setOnRefreshListener(() -> onRefresh(endlessScrollListener));
        mConsumerRecyclerView.setAdapter(getOrCreateAdapter());
        int spacing = KeyboardUtils.dpToPx(1.0F, requireActivity());
        mConsumerRecyclerView.addItemDecoration(new SpacingItemDecoration(spacing));
        mConsumerRecyclerView.setLayoutManager(linearLayoutManager);
        mConsumerRecyclerView.addOnScrollListener(endlessScrollListener);
        // A recreated view keeps its rows and pageIndex: paging goes on after that page, not from 0.
        endlessScrollListener.resetState(pageIndex, false);
    }

    /**
     * Runs from onCreateOptionsMenu, because searchView is assigned only there.
     */
    private void initSearchView() {
        // A restored non-empty query reopens the field with that text without submitting it, and
        // clearFocus leaves the field unfocused.
        if(!StringUtils.isEmpty(query)) {
            searchView.setIconified(false);
            searchView.setQuery(query, false);
            searchView.clearFocus();
        }

        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnSearchClickListener(view -> onSearchClicked(view));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Typing alone loads nothing. Only a submitted query resets paging to page 0 and
            // triggers a load.
            @Override
            public boolean onQueryTextChange(String s) { return false; }

            @Override
            public boolean onQueryTextSubmit(String s) {
                pageIndex = 0;
                query = s;
                KeyboardUtils.hideKeyboard(requireActivity());
                mConsumerSearchView.setVisibility(View.GONE);
                presenter.loadConsumers(s, pageIndex, false);
                return true;
            }
        });
        searchView.setOnCloseListener(() -> onSearchClosed());
    }

    @OnClick(R.id.view_consumers_search)
    public void searchClicked() { }

    @Override
    public void navigateBack() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void openAddConsumer() {
        requireActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new AddConsumerFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * While loading, the list is dimmed rather than hidden. Finishing also stops the
     * pull-to-refresh spinner.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if(isLoading) {
            mConsumerRecyclerView.setAlpha(0.3f);
        } else {
            mConsumerRecyclerView.setAlpha(1f);
            mConsumerSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void reloadConsumers() {
        // After the dialog, the current query is reloaded from page 0 with true as the third
        // argument, as refresh does.
        SuccessDialog.newInstance(getString(R.string.success_consumer)).show(requireActivity().getSupportFragmentManager(), "");
        pageIndex = 0;
        presenter.loadConsumers(query, pageIndex, true);
    }

    @Override
    public void setLoadingMore(boolean isLoading) {
        this.adapter.setLoading(isLoading);
    }

    /**
     * Hides the empty placeholder and swaps the list for the central progress bar. INVISIBLE keeps
     * the list's layout space.
     */
    @Override
    public void setRefreshing(boolean isLoading) {
        mConsumerEmptyLayout.setVisibility(View.GONE);
        mConsumerRecyclerView.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        mConsumerProgressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Replaces the list with a copy of the given one, so later appends leave the caller's list
     * alone, and clears any retry row.
     */
    @Override
    public void showConsumers(List<Consumer> consumers) {
        this.consumers = new ArrayList(consumers);
        endlessScrollListener.resetState(pageIndex, false);
        adapter.setLoadMoreFailed(false);
        mConsumerEmptyLayout.setVisibility(View.GONE);
        mConsumerRecyclerView.setVisibility(View.VISIBLE);
        adapter.replaceItems(this.consumers);
    }

    @Override
    public void appendConsumers(List<Consumer> consumers) {
        this.adapter.setLoadMoreFailed(false);
        this.consumers.addAll(consumers);
        adapter.appendItems(consumers);
    }

    @Override
    public void resetPaging(int consumerCount) {
        // Clears the search query and derives the last loaded page from the total. Example: 60
        // consumers end on page (60 - 1) / 25 = 2, 50 on page 1, using integer division.
        query = "";
        // Consumers are loaded in pages of 25
        pageIndex = (consumerCount - 1) / 25;
    }

    /**
     * Clears the saved list and shows the placeholder, with the given string resources, in place
     * of the list.
     */
    @Override
    public void showError(int errorTitleId, int errorDescriptionID) {
        this.consumers.clear();
        mConsumerEmptyLayout.setVisibility(View.VISIBLE);
        mConsumerEmptyLayout.setPlaceHolderTitleText(errorTitleId);
        mConsumerEmptyLayout.setPlaceHolderDescriptionText(errorDescriptionID);
        mConsumerRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadMoreError() {
        this.adapter.setLoadMoreFailed(true);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Without this, onCreateOptionsMenu is not called and searchView stays unset.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        bundle.putParcelableArrayList("BUNDLE_CONSUMERS", consumers);
        bundle.putString("BUNDLE_QUERY", query);
        bundle.putInt("BUNDLE_INDEX", pageIndex);
        bundle.putParcelableArrayList("BUNDLE_PRESENTER_CONSUMERS", presenter.getConsumers());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Snapshot of the presenter's list. initPresenter hands it back when the view is recreated
        // without a saved state bundle.
        presenterConsumers = presenter.getConsumers();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_consumer, menu);
        View actionSearchView = menu.findItem(R.id.action_consumer_search).getActionView();
        searchView = (SearchView) actionSearchView;
        initSearchView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_consumer_list, container, false);
        ButterKnife.bind(this, v);
        // Order matters here. Views are bound first, and state is restored before setupViews so
        // getOrCreateAdapter sees the restored consumers. The presenter is attached before the
        // list asks for data.
        restoreState(savedInstanceState);
        setupViews();
        return v;
    }

    @OnClick(R.id.button_addconsumer)
    public void addConsumer() {
        presenter.openAddConsumer();
    }

    /**
     * With a null bundle the fields keep their current values, which keeps data across a view
     * recreated from the back stack.
     */
    public void restoreState(Bundle savedInstance) {
        if (savedInstance != null) {
            consumers = savedInstance.getParcelableArrayList("BUNDLE_CONSUMERS");
            presenterConsumers = savedInstance.getParcelableArrayList("BUNDLE_PRESENTER_CONSUMERS");
            query = savedInstance.getString("BUNDLE_QUERY");
            pageIndex = savedInstance.getInt("BUNDLE_INDEX");
        }
    }

    public void setupViews() {
        setToolbarTitle(getString(R.string.page_consumer));
        initPresenter();
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.presenter != null) {
            presenter.detachView();
        }
    }
}
