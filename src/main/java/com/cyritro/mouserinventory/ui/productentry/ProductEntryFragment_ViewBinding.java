/*
 * Binds ProductEntryFragment's annotated view fields by id from the inflated layout, and routes
 * the choose and save buttons to chooseImage and saveChanges; ButterKnife.bind in the fragment's
 * onCreateView constructs it. unbind reverses every step, nulling the fields and removing both
 * click listeners, and it may run only once.
 */
package com.cyritro.mouserinventory.ui.productentry;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class ProductEntryFragment_ViewBinding implements Unbinder {
  private ProductEntryFragment target;
  private View viewChoose;
  private View viewSave;

  public ProductEntryFragment_ViewBinding(final ProductEntryFragment target, View source) {
    this.target = target;
    // Each lookup fails with a message naming the field when the id is missing from the layout or
    // the view has another type, so a layout change shows up at bind time rather than as a later
    // null.
    target.mProductVendorNumberEditText = Utils.findRequiredViewAsType(source, R.id.edittext_productentry_vendornumber, "field 'mProductVendorNumberEditText'", EditText.class);
    target.mProductManufacturerNameEditText = Utils.findRequiredViewAsType(source, R.id.edittext_productentry_manufacturername, "field 'mProductManufacturerNameEditText'", EditText.class);
    target.mProductManufacturerNumberEditText = Utils.findRequiredViewAsType(source, R.id.edittext_productentry_manufacturernumber, "field 'mProductManufacturerNumberEditText'", EditText.class);
    target.mProductBinEditText = Utils.findRequiredViewAsType(source, R.id.edittext_productentry_bin, "field 'mProductBinEditText'", EditText.class);
    target.mProductDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.edittext_productentry_description, "field 'mProductDescriptionEditText'", EditText.class);
    target.mProductImageImageView = Utils.findRequiredViewAsType(source, R.id.image_productentry_image, "field 'mProductImageImageView'", ImageView.class);
    target.mProductQuantityEditText = Utils.findRequiredViewAsType(source, R.id.edittext_productentry_quantity, "field 'mProductQuantityEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_productentry_choose, "field 'mProductChooseButton' and method 'chooseImage'");
    // Kept so unbind can detach the listener from this button.
    viewChoose = view;
    target.mProductChooseButton = Utils.castView(view, R.id.button_productentry_choose, "field 'mProductChooseButton'", Button.class);
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not start two permission requests or two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.chooseImage();
      }
    });
    target.mProductProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_productentry, "field 'mProductProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_savechanges, "field 'mProductSaveChanges' and method 'saveChanges'");
    viewSave = view;
    target.mProductSaveChanges = Utils.castView(view, R.id.button_savechanges, "field 'mProductSaveChanges'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveChanges();
      }
    });
  }

  @Override
  public void unbind() {
    ProductEntryFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductVendorNumberEditText = null;
    target.mProductManufacturerNameEditText = null;
    target.mProductManufacturerNumberEditText = null;
    target.mProductBinEditText = null;
    target.mProductDescriptionEditText = null;
    target.mProductImageImageView = null;
    target.mProductQuantityEditText = null;
    target.mProductChooseButton = null;
    target.mProductProgressBar = null;
    target.mProductSaveChanges = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment alive.
    viewChoose.setOnClickListener(null);
    viewChoose = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
