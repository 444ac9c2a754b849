/*
 * Drives the product entry form: it validates input, enables the save button, decides whether
 * leaving needs a discard prompt, and saves by chaining a details update with an optional image
 * upload. setEditMode must run first, because it sets the editing flag and the title that every
 * analytics event is filed under. saveProduct sets saving until its result arrives, and
 * handleBackNavigation does nothing while it is set. The subscription is kept so detachView can
 * cancel a pending save. Results reach the screen through ProductEntryView and reach other screens
 * through sticky EventBus events.
 */
package com.cyritro.mouserinventory.ui.productentry;

import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.data.model.UpdateProductResult;
import com.cyritro.mouserinventory.data.model.events.ProductAddedEvent;
import com.cyritro.mouserinventory.data.model.events.ProductUpdatedEvent;

import app.data.InventoryRepository;

import analytics.AnalyticsTracker;

import base.BasePresenter;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import util.StringUtils;

import rx.Single;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductEntryPresenter extends BasePresenter<ProductEntryView> {

    private final AnalyticsTracker analytics;
    private final InventoryRepository repository;
    private Subscription subscription;
    private boolean editing;
    private String title;
    private boolean saving = false;

    public ProductEntryPresenter(AnalyticsTracker analytics, InventoryRepository repository) {
        this.analytics = analytics;
        this.repository = repository;
    }

    /**
     * Compares each field with the product, after StringUtils.nullToEmpty on the product side and
     * StringUtils.toInt for quantity; any one difference marks the form modified. For example, bin
     * "A1" against a product bin of "A1" and quantity "5" against 5, with the other fields equal,
     * leaves it unmodified, so the view navigates straight back; changing quantity to "6" brings
     * up the discard dialog instead.
     */
    public void handleBackNavigation(String bin, String description, String distributorPartNumber,
        String manufacturerName,
        String manufacturerPartNumber, String quantity, Product product){
        boolean modified = false;
        if(!bin.equals(StringUtils.nullToEmpty(product.getBin()))){
            modified = true;
        }
        if(!description.equals(StringUtils.nullToEmpty(product.getDescription()))){
            modified = true;
        }
        if(!distributorPartNumber.equals(StringUtils.nullToEmpty(product.getDistributorPartNumber()))){
            modified = true;
        }
        if(!manufacturerName.equals(StringUtils.nullToEmpty(product.getManufacturerName()))){
            modified = true;
        }
        if(!manufacturerPartNumber.equals(StringUtils.nullToEmpty(product.getManufacturerPartNumber()))){
            modified = true;
        }
        if(StringUtils.toInt(quantity) != product.getOnHandQuantity()){
            modified = true;
        }
        // While a save is in flight the back press is swallowed, so neither the dialog nor
        // navigation happens.
        if(!saving) {
            if (modified) {
                getView().showUnsavedChangesDialog();
            } else {
                getView().navigateBack();
            }
        }
    }

    public void onImageChooseClicked() {
        analytics.trackEvent(title, editing ?  "Save Changes" : "Add Image", "");
        getView().openImagePicker();
    }

    public void setEditMode(boolean editing) {
        this.editing = editing;
        title = editing ? "Product Detail" : "Add Product";

        analytics.trackScreen(title);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels the save chain so its callbacks don't run against a screen that is gone.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    public void saveProduct(String bin, String description,
        String distributorPartNumber,
        String manufacturerName,
        String manufacturerPartNumber,
        String quantity,
        Product product,
        File imageFile){
        // All three checks always run, so every invalid field shows its error at once; on failure
        // nothing is sent.
        boolean validated = validateFields(manufacturerName, manufacturerPartNumber,quantity);
        if(validated) {
            getView().setLoading(true);
            // saving blocks handleBackNavigation until onNext or onError clears it.
            saving = true;

            // The details update runs on the io scheduler, and results are delivered on the main
            // thread; flatMap starts the image upload only after the update emits, using the
            // productGuid from its result.
            subscription = repository.updateProductDetails(bin,
                    description,
                    distributorPartNumber,
                    product.getMapId(),
                    manufacturerName,
                    manufacturerPartNumber,
                    product.getNotes(),
                    product.getProductGuid(),
                    Integer.parseInt(quantity))
                    .flatMap(result -> uploadImage(imageFile, result))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Subscriber<String>() {
                                @Override
                                public void onNext(String value) {
                                    // A detached view means the screen is gone, so the result is
                                    // dropped.
                                    if (!isViewAttached()) {
                                        return;
                                    }

                                    getView().setLoading(false);
                                    saving = false;

                                    // A null value is treated as a failed save.
                                    if (value != null) {
                                        // Only in edit mode is the passed product updated in place
                                        // before it is posted, so listeners of ProductUpdatedEvent
                                        // see the saved values.
                                        if(editing){
                                            product.setBin(bin);
                                            product.setDescription(description);
                                            product.setDistributorPartNumber(distributorPartNumber);
                                            product.setManufacturerName(manufacturerName);
                                            product.setManufacturerPartNumber(manufacturerPartNumber);
                                            product.setOnHandQuantity(StringUtils.toInt(quantity));

                                            EventBus.getDefault().postSticky(new ProductUpdatedEvent(product));
                                            analytics.trackEvent(title, "Save Changes", "");
                                        }
                                        else {
                                            EventBus.getDefault().postSticky(new ProductAddedEvent());
                                            analytics.trackEvent(title, "Product Added", "");
                                        }
                                        getView().navigateBackAfterSave();
                                    } else {
                                        getView().showSaveError();
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (!isViewAttached()) {
                                        return;
                                    }

                                    getView().setLoading(false);
                                    getView().showSaveError();
                                    analytics.trackEvent("Error", "Save Product Details", e.getMessage());
                                    saving = false;
                                }
                            }
                    );
        }
    }

    /**
     * Without a cropped file there is nothing to upload, so the chain still emits the non-null
     * value "true" and onNext reports success.
     */
    private Single uploadImage(File imageFile, UpdateProductResult result){
        if(imageFile != null){
            return repository.uploadProductImage(result.getProductGuid(), imageFile).toSingle();
        }
        else {
            return Single.just("true");
        }
    }

    private boolean validateFields(String name, String number, String quantity){
        boolean validated = true;
        if(StringUtils.isEmpty(name)){
            getView().showNameError();
            validated = false;
        }
        if(StringUtils.isEmpty(number)){
            getView().showManufacturerNumberError();
            validated = false;
        }
        // Quantity is rejected when it is empty or contains "-": "-3" and "" fail, while "12"
        // passes.
        if(quantity.contains("-") || quantity.isEmpty()){
            getView().showQuantityError();
            validated = false;
        }

        return validated;
    }

    /**
     * Only name and number gate the button; quantity is left to validateFields at save time. For
     * example, name "X" with number "" disables it.
     */
    public void updateSaveButtonState(String name, String number){
        boolean enabled = true;
        if(StringUtils.isEmpty(name)){
            enabled = false;
        }
        if(StringUtils.isEmpty(number)){
            enabled = false;
        }
        getView().setSaveEnabled(enabled);
    }
}
