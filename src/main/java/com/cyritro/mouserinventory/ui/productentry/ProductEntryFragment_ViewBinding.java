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

/**
 * Binds the screen's views into ProductEntryFragment by id and wires its two buttons.
 */
public class ProductEntryFragment_ViewBinding implements Unbinder {
  public ProductEntryFragment_ViewBinding(final ProductEntryFragment target, View source) {
    target.mProductVendorNumberEditText = Utils.c(source, R.id.edittext_productentry_vendornumber, "field 'mProductVendorNumberEditText'", EditText.class);
    target.mProductManufacturerNameEditText = Utils.c(source, R.id.edittext_productentry_manufacturername, "field 'mProductManufacturerNameEditText'", EditText.class);
    target.mProductManufacturerNumberEditText = Utils.c(source, R.id.edittext_productentry_manufacturernumber, "field 'mProductManufacturerNumberEditText'", EditText.class);
    target.mProductBinEditText = Utils.c(source, R.id.edittext_productentry_bin, "field 'mProductBinEditText'", EditText.class);
    target.mProductDescriptionEditText = Utils.c(source, R.id.edittext_productentry_description, "field 'mProductDescriptionEditText'", EditText.class);
    target.mProductImageImageView = Utils.c(source, R.id.image_productentry_image, "field 'mProductImageImageView'", ImageView.class);
    target.mProductQuantityEditText = Utils.c(source, R.id.edittext_productentry_quantity, "field 'mProductQuantityEditText'", EditText.class);
    View view;
    // findRequiredView fails with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.button_productentry_choose, "field 'mProductChooseButton' and method 'openCameraPicker'");
    target.mProductChooseButton = Utils.castView(view, R.id.button_productentry_choose, "field 'mProductChooseButton'", Button.class);
    // The debouncing listener ignores a quick repeat tap, so the picker is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openCameraPicker();
      }
    });
    target.mProductProgressBar = Utils.c(source, R.id.progress_productentry, "field 'mProductProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_savechanges, "field 'mProductSaveChanges' and method 'saveChanges'");
    target.mProductSaveChanges = Utils.castView(view, R.id.button_savechanges, "field 'mProductSaveChanges'", Button.class);
    // Same debouncing for save, so one tap starts only one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveChanges();
      }
    });
  }


}
