/*
 * Drives the order cart screen: it loads cart items from InventoryRepository, deletes swiped items
 * and saves edited quantities, and reports results to an OrderView and the analytics tracker. Each
 * repository call works on the io scheduler, delivers on the main thread and is held in one
 * CompositeSubscription that detachView clears. Two flags control the UI: editing enables save and
 * makes back and add-order ask before leaving, while saving blocks back and add-order until a
 * result arrives. Callbacks check isViewAttached before they touch the view.
 */
package com.cyritro.mouserinventory.ui.order;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.CartItem;
import com.cyritro.mouserinventory.data.model.Location;
import com.cyritro.mouserinventory.data.model.ShortCartItem;
import com.cyritro.mouserinventory.data.model.events.OrderAddedEvent;

import app.data.InventoryRepository;

import analytics.AnalyticsTracker;
import base.BasePresenter;
import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter extends BasePresenter<OrderView> {
    private final AnalyticsTracker tracker;
    private final InventoryRepository cartRepository;
    /**
     * Collects every request in flight so detachView can cancel them together; clear() leaves it
     * usable for a later attach.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private boolean editing = false;
    private boolean saving = false;

    public OrderPresenter(AnalyticsTracker tracker, InventoryRepository repository) {
        this.tracker = tracker;
        this.cartRepository = repository;
    }

    public void detachView() {
        super.detachView();
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.clear();
        }
        // A cancelled save never answers, so it no longer blocks back and add-order.
        saving = false;
    }

    public void setEditing(boolean isEditing) {
        editing = isEditing;
        // The save button follows the editing flag directly.
        getView().setSaveEnabled(editing);
    }

    public void onViewAttached(OrderView view) {
        super.attachView(view);
        tracker.trackScreen("Order");
        view.updateTitle();
        // Each newly attached view starts with no pending edits and the save button disabled.
        setEditing(false);
    }

    public void handleBack() {
        // Back is ignored while a save is in flight.
        if (saving) return;
        if (editing) {
            getView().showUnsavedDialog();
        } else {
            getView().popBackStack();
        }
    }

    public void checkOrderAdded() {
        // The sticky event outlives the screen that posted it; removing it before the message is
        // shown means the success dialog appears once.
        if (EventBus.getDefault().getStickyEvent(OrderAddedEvent.class) != null) {
            EventBus.getDefault().removeStickyEvent(OrderAddedEvent.class);
            getView().showSuccessMessage(R.string.success_cart);
        }
    }

    public void loadCartItems(boolean pullToRefresh) {
        if (pullToRefresh) {
            getView().setCartLoading(true);
        } else {
            getView().showLoading(true);
        }

        // subscribeOn sends the repository work to io threads even though it comes after
        // observeOn, and results arrive on the main thread.
        subscriptions.add(cartRepository.getCartItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<CartItem>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onNext(List<CartItem> cartItems) {
                        if (isViewAttached()) {
                            getView().showLoading(false);
                            getView().setCartLoading(false);
                            if (cartItems.size() > 0) {
                                // Copies the list so the fragment owns a list separate from the
                                // one the repository returned.
                                getView().showCartItems(new ArrayList<>(cartItems));
                            } else {
                                // An empty result clears the shown list and shows the empty-cart
                                // placeholder instead of an empty list.
                                getView().clearCartItems();
                                getView().showErrorPlaceholder(R.string.error_emptycart_title, R.string.error_emptycart_text);
                            }
                            getView().updateTitle();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isViewAttached()) {
                            getView().showLoading(false);
                            getView().setCartLoading(false);
                            getView().showErrorPlaceholder(R.string.placeholder_error_title, R.string.error_internet_text);
                            tracker.trackEvent("Error", "Get Cart Items", throwable.getMessage());
                        }
                    }
                }));
    }

    public void onAddOrderClicked() {
        if (!saving) {
            getView().navigateToCycleCount(editing);
        }
    }

    public void saveCartItems(ArrayList<CartItem> items) {
        // With no edits, a save tap does nothing; the button is also disabled then.
        if (editing) {
            getView().setSaving(true);
            // saving is reset when a result arrives while a view is attached, or on detach.
            saving = true;
            // The selected location is fetched first, and flatMap then starts the save that needs
            // its GUID.
            subscriptions.add(cartRepository.getSelectedLocation()
                    .flatMap(location -> saveCartItems(items, location))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onNext(String result) {
                            if (isViewAttached()) {
                                saving = false;
                                // Only the exact string "true" counts as success; any other result
                                // shows an error, and the edits stay pending with save still
                                // enabled.
                                if (result.equals("true")) {
                                    tracker.trackEvent("Update Quantities", "N/A", "");
                                    getView().showSuccessMessage(R.string.success_cart_updated);
                                    getView().setSaving(false);
                                    // saveCartItems has already removed zero-quantity entries
                                    // from items, so the shown list matches what was saved.
                                    getView().showCartItems(items);
                                    getView().updateTitle();
                                    setEditing(false);
                                } else {
                                    getView().setSaving(false);
                                    getView().showErrorDialog(R.string.order_save_error_title, R.string.error_updatecart_text);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (isViewAttached()) {
                                saving = false;
                                tracker.trackEvent("Error", "Update Cart Item Quantity", throwable.getMessage());
                                getView().setSaving(false);
                                getView().showErrorDialog(R.string.order_save_error_title, R.string.order_save_error_text);
                            }
                        }
                    }));
        }
    }

    // Items with a quantity of zero are taken out of the list and deleted; the others are updated for the location.
    private Single<String> saveCartItems(ArrayList<CartItem> items, Location location) {
        ArrayList<ShortCartItem> listToUpdate = new ArrayList<>();
        ArrayList<Integer> itemsToDelete = new ArrayList<>();

        // The iterator's remove drops entries while walking the list, and this changes the
        // caller's list, which is the fragment's cartItems. For example, quantities [2, 0, 5] give
        // two updates and one delete id, and leave items holding the entries with 2 and 5.
        Iterator<CartItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            CartItem item = iterator.next();
            if (item.getQuantity() == 0) {
                iterator.remove();
                itemsToDelete.add(item.getCartItemId());
            } else {
                listToUpdate.add(new ShortCartItem(location.getLocationGuid(), item.getQuantity(), item.getProductGuid()));
            }
        }

        // The repository takes the delete ids as an Integer array; with no zero quantities the
        // array is empty.
        Integer[] idsArray = itemsToDelete.toArray(new Integer[0]);
        return cartRepository.updateCartItems(listToUpdate, idsArray);
    }

    public void deleteCartItem(int id) {
        // Locks the list while the delete runs. Only the error path calls setListLocked(false).
        getView().setListLocked(true);
        subscriptions.add(cartRepository.deleteCartItem(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onNext(String data) {
                        if (isViewAttached()) {
                            // Success refetches the whole cart with the full loading display
                            // instead of removing one row, so the list and title match the
                            // repository.
                            loadCartItems(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isViewAttached()) {
                            tracker.trackEvent("Error", "Delete Cart Item", throwable.getMessage());
                            getView().setListLocked(false);
                            getView().showErrorDialog(R.string.order_delete_error_title, R.string.order_delete_error_text);
                        }
                    }
                }));
    }
}
