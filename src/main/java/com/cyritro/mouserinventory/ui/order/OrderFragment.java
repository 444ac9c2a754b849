/*
 * Shows an order's cart as a swipe-to-delete list with a save button, acting as the OrderView that
 * OrderPresenter drives. onCreateView binds the views, attaches the presenter and builds the list,
 * and the presenter then loads items and calls back into the show and set methods. cartItems is
 * shared state: the adapter shows it, quantity edits change its entries in place, save hands it to
 * the presenter, and the saved-state bundle carries it across recreation. Back presses reach
 * onBack only while this fragment is the registered back handler.
 */
package com.cyritro.mouserinventory.ui.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.CartItem;
import com.cyritro.mouserinventory.ui.common.PlaceHolderView;
import com.cyritro.mouserinventory.ui.common.SuccessDialog;
import com.cyritro.mouserinventory.ui.cyclecount.CycleCountFragment;
import com.cyritro.mouserinventory.ui.main.MainActivity;

import util.DialogHelper;
import util.KeyboardUtils;
import util.SpacingItemDecoration;

import java.util.ArrayList;

public class OrderFragment extends HiltFragmentBase implements OrderView, MainActivity.OnBackHandler {

    /**
     * Assigned through OrderPresenterInjector.injectPresenter; onDestroy still checks it for null.
     */
    OrderPresenter presenter;

    @BindView(R.id.progress_order)
    ProgressBar mOrderProgressBar;
    @BindView(R.id.swiperefresh_order)
    SwipeRefreshLayout mOrderSwipeRefreshLayout;
    @BindView(R.id.recycler_order)
    RecyclerView mOrderRecyclerView;
    @BindView(R.id.layout_error_order)
    PlaceHolderView mOrderErrorLayout;
    @BindView(R.id.button_saveorder)
    Button mOrderSaveButton;
    @BindView(R.id.progress_saveorder)
    ProgressBar mOrderSaveProgressBar;
    /**
     * Replaced by showCartItems and by restoreCartItems, so other code must not keep an old
     * reference to it.
     */
    private ArrayList<CartItem> cartItems = new ArrayList<>();
    private OrderAdapter adapter;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_order, viewGroup, false);
        // Binding must come before initialize, because setupRecyclerView uses the bound views.
        ButterKnife.bind(this, root);
        initialize();
        return root;
    }

    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so a restored list is already in place when
        // getOrCreateAdapter first fills the adapter.
        restoreCartItems(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in restoreCartItems.
        outState.putParcelableArrayList("BUNDLE_CARTITEMS", cartItems);
    }

    public void onStart() {
        super.onStart();
        // Registers again when the app comes back from the background, which stopped this screen.
        setBackHandler(this);
    }

    public void onStop() {
        super.onStop();
        // Clears the handler so back presses while the screen is stopped no longer reach this
        // fragment.
        setBackHandler(null);
    }

    public void onBack() {
        presenter.handleBack();
    }

    public void showLoading(boolean show) {
        // Hides both the list and the placeholder whichever way show goes, so showLoading(false)
        // alone leaves the list hidden until showCartItems or showErrorPlaceholder shows
        // something.
        mOrderErrorLayout.setVisibility(View.GONE);
        mOrderRecyclerView.setVisibility(View.GONE);
        mOrderProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showCartItems(ArrayList<CartItem> items) {
        mOrderErrorLayout.setVisibility(View.GONE);
        mOrderRecyclerView.setVisibility(View.VISIBLE);
        // Takes the presenter's list as its own, so later quantity edits and saves work on this
        // same object.
        cartItems = items;
        adapter.replaceItems(items);
    }

    public void showSuccessMessage(int messageRes) {
        SuccessDialog.newInstance(getString(messageRes)).show(requireActivity().getSupportFragmentManager(), "");
    }

    public void popBackStack() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * With unsaved edits the transaction is built but committed only from the confirm dialog's
     * callback; otherwise it is committed at once. The back stack entry is named after the order
     * page title.
     */
    public void navigateToCycleCount(boolean hasChanges) {
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, CycleCountFragment.newInstance("Order"))
                .addToBackStack(getString(R.string.page_order));
        if (hasChanges) {
            DialogHelper.createConfirmDialog(getActivity(), getString(R.string.dialog_unsaved_text), (dialog, which) -> commitTransaction(transaction, dialog, which)).show();
        } else {
            transaction.commit();
        }
    }

    public void clearCartItems() {
        // Skips the adapter call when the list is already empty.
        if (cartItems.size() > 0) {
            cartItems.clear();
            adapter.clearItems();
        }
    }

    public void showErrorPlaceholder(int titleRes, int descriptionRes) {
        mOrderErrorLayout.setVisibility(View.VISIBLE);
        mOrderErrorLayout.setPlaceHolderTitleText(titleRes);
        mOrderErrorLayout.setPlaceHolderDescriptionText(descriptionRes);
    }

    public void showUnsavedDialog() {
        DialogHelper.createConfirmDialog(getActivity(), getString(R.string.dialog_unsaved_text), (dialog, which) -> popBackStackAfterDialog(dialog, which)).show();
    }

    public void updateTitle() {
        // For example, 0 items gives the bare page title, 1 item adds " (1 " plus the singular
        // item text and ")", and 3 items adds " (3 " plus the plural text and ")".
        String title = cartItems.size() == 0 ? getString(R.string.page_order) :
                cartItems.size() == 1 ? getString(R.string.page_order) + " (" + cartItems.size() + " " + getString(R.string.order_item_text) + ")" : getString(R.string.page_order) + " (" + cartItems.size() + " " + getString(R.string.order_items_text) + ")";
        setToolbarTitle(title);
    }

    public void setCartLoading(boolean isLoading) {
        if (isLoading) {
            // A pull-to-refresh load dims the list to 30%; the false branch restores full opacity
            // and stops the refresh spinner.
            mOrderRecyclerView.setAlpha(0.3f);
        } else {
            mOrderRecyclerView.setAlpha(1f);
            mOrderSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void setSaving(boolean isSaving) {
        mOrderSaveButton.setVisibility(isSaving ? View.GONE : View.VISIBLE);
        mOrderSaveProgressBar.setVisibility(isSaving ? View.VISIBLE : View.GONE);
    }

    public void showErrorDialog(int titleRes, int message) {
        DialogHelper.createErrorDialog(getContext(), titleRes, message).show();
    }

    public void setSaveEnabled(boolean enabled) {
        // The disabled look comes from swapping the background drawable, as well as from
        // setEnabled.
        mOrderSaveButton.setBackgroundResource(enabled ? R.drawable.blue_rounded_button : R.drawable.lightgrey_rounded_button);
        mOrderSaveButton.setEnabled(enabled);
    }

    public void setListLocked(boolean locked) {
        mOrderRecyclerView.setAlpha(locked ? 0.5f : 1f);
        mOrderRecyclerView.setEnabled(!locked);
    }

    private void initialize() {
        // Registered here as well as in onStart, because the view is created before onStart when
        // the screen is first shown.
        setBackHandler(this);
        // attachPresenter must run before setupRecyclerView, because getOrCreateAdapter calls
        // presenter.loadCartItems, which needs an attached view.
        attachPresenter();
        setupRecyclerView();
    }

    private void refreshCart() {
        // Passing true keeps the list visible and dimmed instead of swapping it for the progress
        // bar.
        presenter.loadCartItems(true);
    }

    private static void commitTransaction(FragmentTransaction tran, DialogInterface dialog, int which) {
        tran.commit();
    }

    private void popBackStackAfterDialog(DialogInterface dialog, int which) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    private void setupRecyclerView() {
        // No drag directions; rows swipe left only.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // Adapter positions run one ahead of cartItems indices, so adapter position 3
                // deletes cartItems.get(2). The row is not removed here; the presenter locks the
                // list and reloads it after the delete.
                int position = viewHolder.getAdapterPosition();
                presenter.deleteCartItem(cartItems.get(position - 1).getCartItemId());
            }

            public int getSwipeDirs(RecyclerView rv, RecyclerView.ViewHolder vh) {
                // Only OrderViewHolder rows can be swiped; any other holder type reports no swipe
                // directions.
                return vh instanceof OrderAdapter.OrderViewHolder ? super.getSwipeDirs(rv, vh) : 0;
            }
        };

        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(mOrderRecyclerView);

        mOrderSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mOrderSwipeRefreshLayout.setOnRefreshListener(this::refreshCart);

        // Converts 1 dp of spacing between rows to pixels for this activity.
        mOrderRecyclerView.addItemDecoration(new SpacingItemDecoration(KeyboardUtils.dpToPx(1.0f, requireActivity())));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mOrderRecyclerView.setLayoutManager(layoutManager);

        mOrderRecyclerView.setAdapter(getOrCreateAdapter());
    }

    public void attachPresenter() {
        presenter.onViewAttached(this);
        // Runs once the presenter has its view, so a pending order-added event can show its
        // success dialog.
        presenter.checkOrderAdded();
    }

    @OnClick(R.id.button_addorder)
    public void addOrder() {
        presenter.onAddOrderClicked();
    }

    @OnClick(R.id.button_saveorder)
    public void saveOrder() {
        KeyboardUtils.hideKeyboard(requireActivity());
        presenter.saveCartItems(cartItems);
    }

    private OrderAdapter getOrCreateAdapter() {
        // The fragment keeps the adapter across view recreation, and fills it from cartItems only
        // when it is first created. Every call still starts a full, non-refresh load from the
        // repository.
        if (adapter == null) {
            adapter = new OrderAdapter((position, quantity) -> updateItemQuantity(position, quantity));
            adapter.replaceItems(cartItems);
        }
        presenter.loadCartItems(false);
        return adapter;
    }

    private void updateItemQuantity(int position, int quantity) {
        // Changes the entry in place and marks the presenter as editing, which enables the save
        // button.
        cartItems.get(position).setQuantity(quantity);
        presenter.setEditing(true);
    }

    public void restoreCartItems(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Replaces the list with the saved one; with no saved state the empty starting list
            // stays.
            cartItems = savedInstanceState.getParcelableArrayList("BUNDLE_CARTITEMS");
        }
    }
}
