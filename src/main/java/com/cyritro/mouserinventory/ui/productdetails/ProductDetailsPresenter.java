/*
 * Drives the product details screen. It keeps the last saved quantity and the screen type, and
 * compares typed text with that quantity to show the update button or to guard back and edit with
 * an unsaved dialog. It sends quantity updates to InventoryRepository. Repository calls run on the
 * io scheduler and report on the main thread; each is added to one CompositeSubscription, which
 * detachView unsubscribes. Successful saves and outside changes travel through the default
 * EventBus as sticky events.
 */
package com.cyritro.mouserinventory.ui.productdetails;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.data.model.events.ProductSaved;
import com.cyritro.mouserinventory.data.model.events.ProductUpdatedEvent;

import analytics.AnalyticsTracker;

import base.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.data.InventoryRepository;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import util.StringUtils;

public class ProductDetailsPresenter extends BasePresenter<ProductDetailsView> {
    private final AnalyticsTracker analytics;
    private String fragmentType;
    /**
     * Kept as a string so typed text compares directly; "12" and "012" therefore count as
     * different. setOriginalQuantity must run before any comparison.
     */
    private String originalQuantity;
    private final InventoryRepository productRepository;
    /**
     * Once unsubscribed in detachView, this CompositeSubscription unsubscribes anything added
     * later straight away, so the presenter cannot start new work after detaching.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * True from the start of a save until onNext or onError runs for an attached view.
     */
    private boolean updating = false;

    public ProductDetailsPresenter(AnalyticsTracker analyticsTracker, InventoryRepository inventoryRepository) {
        this.analytics = analyticsTracker;
        this.productRepository = inventoryRepository;
    }

    private boolean isCycleCountChanged(String quantity) {
        // True only on a Cycle screen whose typed text differs, as a string, from the saved
        // quantity; saved "5" with typed "6" gives true.
        return this.fragmentType.equals("Cycle") && !this.originalQuantity.equals(quantity);
    }

    @Override
    public void detachView() {
        super.detachView();
        if (!this.subscriptions.isUnsubscribed()) {
            this.subscriptions.unsubscribe();
        }
    }

    public void initView(ProductDetailsView productDetailsView) {
        super.attachView(productDetailsView);
        // attachView must come first, because getView is used straight after it.
        getView().showProductDetails();
        this.analytics.trackScreen("Product Details");
    }

    public void onBackRequested(String quantity) {
        // While a save is running, the back request is dropped rather than queued.
        if (!this.updating) {
            if (isCycleCountChanged(quantity)) {
                getView().showUnsavedDialog(true);
            } else {
                getView().navigateBack();
            }
        }
    }

    public void checkProductUpdated() {
        // The sticky event is read, applied and then removed, so it is handled once; it is fetched
        // a first time only to check that it exists.
        if (EventBus.getDefault().getStickyEvent(ProductUpdatedEvent.class) != null) {
            Product product = EventBus.getDefault().getStickyEvent(ProductUpdatedEvent.class).getProduct();
            // The saved quantity is updated before the button check, so the new value counts as
            // unchanged and the button hides.
            setOriginalQuantity(product.getOnHandQuantity());
            updateSaveButtonState(String.valueOf(product.getOnHandQuantity()));
            getView().onProductSaved(product);
            EventBus.getDefault().removeStickyEvent(ProductUpdatedEvent.class);
        }
    }

    public void loadCycleCountDate(Product product, boolean scan) {
        if (scan) {
            this.subscriptions.add(this.productRepository.searchProducts(product.getManufacturerPartNumber())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<Product>>() {

                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(List<Product> list) {
                            // Only the first search result's date is used. An empty list or a
                            // detached view changes nothing. The product passed in is changed in
                            // place.
                            if (ProductDetailsPresenter.this.isViewAttached() && list.size() > 0) {
                                product.setLastCycleCountDate(list.get(0).getLastCycleCountDate());
                                // Asks for the date row again now that the product may have a
                                // date; the view still skips it if the date is null.
                                getView().setCycleCountVisible(fragmentType.equals("Cycle"));
                            }
                        }
                    }));
        }
    }

    public void openEntry(Product product) {
        getView().openProductEntry(product);
    }

    public void onEditMenuSelected(Product product, String quantity) {
        if (isCycleCountChanged(quantity)) {
            getView().showUnsavedDialog(false);
        } else {
            getView().openProductEntry(product);
        }
    }

    public void updateSaveButtonState(String quantity) {
        // Saved "10" with typed "10" hides the button, while typed "11" or "" shows it.
        getView().setUpdateButtonVisible(!this.originalQuantity.equals(quantity));
    }

    public void setFragmentType(String type) {
        this.fragmentType = type;
        // A Cycle screen gets the editable quantity and the date row; every other type gets
        // manufacturer details instead.
        getView().setQuantityEditMode(this.fragmentType.equals("Cycle"));
        getView().setCycleCountVisible(this.fragmentType.equals("Cycle"));
        getView().setManufacturerDetailsVisible(!this.fragmentType.equals("Cycle"));
    }

    public void setOriginalQuantity(int quantity) {
        this.originalQuantity = String.valueOf(quantity);
    }

    public void updateQuantity(final String quantity, int mapId, boolean isCycleCount) {
        // Rejects any text containing a minus sign, or any value that StringUtils.parseInt reads
        // as negative, before anything is marked as updating.
        if (quantity.contains("-") || StringUtils.parseInt(quantity) < 0) {
            getView().showError(R.string.edit_product_quantity_error);
            return;
        }
        // The flag and the progress view are set before the request and cleared in onNext or
        // onError.
        this.updating = true;
        getView().setUpdateInProgress(true);
        this.subscriptions.add(this.productRepository.updateProductQuantity(StringUtils.parseInt(quantity), mapId, isCycleCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onError(Throwable throwable) {
                        // Nothing is reset or reported once the view has detached.
                        if (ProductDetailsPresenter.this.isViewAttached()) {
                            ProductDetailsPresenter.this.getView().showError(R.string.product_details_error_text);
                            ProductDetailsPresenter.this.getView().setUpdateInProgress(false);
                            ProductDetailsPresenter.this.updating = false;
                            ProductDetailsPresenter.this.analytics.trackEvent("Error", "Update Product Quantity", throwable.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String result) {
                        if (ProductDetailsPresenter.this.isViewAttached()) {
                            ProductDetailsPresenter.this.updating = false;
                            // The repository reports success as the exact string "true"; any other
                            // string is treated as a failure.
                            if (result.equals("true")) {
                                // The saved quantity becomes the new baseline before
                                // updateSaveButtonState, which then hides the update button.
                                ProductDetailsPresenter.this.setOriginalQuantity(Integer.parseInt(quantity));
                                ProductDetailsPresenter.this.updateSaveButtonState(quantity);
                                ProductDetailsPresenter.this.getView().onQuantityUpdated(Integer.parseInt(quantity));
                                ProductDetailsPresenter.this.analytics.trackEvent("Product Detail", "Update Quantity", "");
                                // Sticky, so a subscriber that registers later still receives the
                                // ProductSaved event.
                                EventBus.getDefault().postSticky(new ProductSaved());
                            } else {
                                ProductDetailsPresenter.this.getView().showError(R.string.product_details_error_text);
                            }
                            ProductDetailsPresenter.this.getView().setUpdateInProgress(false);
                        }
                    }
                }));
    }
}
