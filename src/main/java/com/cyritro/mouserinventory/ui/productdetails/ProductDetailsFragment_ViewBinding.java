/*
 * Connects the fields of ProductDetailsFragment to views in an inflated layout; ButterKnife.bind
 * in the fragment constructs it. The constructor looks up each view by ID under source, checks its
 * type and assigns it to the matching field. It then wires a click on the background layout to
 * layoutClicked. The Utils lookups fail with the quoted field or method description when a view is
 * missing or has the wrong type, so a layout that drops one of these IDs breaks binding at once.
 */
package com.cyritro.mouserinventory.ui.productdetails;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class ProductDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Runs the lookups in order; the first one that fails throws, so no later field is assigned.
     */
    public ProductDetailsFragment_ViewBinding(final ProductDetailsFragment target, View source) {
        target.mProductImageImageView = Utils.findRequiredViewAsType(source, R.id.image_productdetails_image, "field 'mProductImageImageView'", ImageView.class);
        target.mProductVendorNumberTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_productdetails_vendornumbertitle, "field 'mProductVendorNumberTitleTextView'", TextView.class);
        target.mProductVendorNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_productdetails_vendornumber, "field 'mProductVendorNumberTextView'", TextView.class);
        target.mProductBinTextView = Utils.findRequiredViewAsType(source, R.id.text_productdetails_bin, "field 'mProductBinTextView'", TextView.class);
        target.mProductManufacturerNameTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_productdetails_manufacturernametitle, "field 'mProductManufacturerNameTitleTextView'", TextView.class);
        target.mProductManufacturerNameTextView = Utils.findRequiredViewAsType(source, R.id.text_productdetails_manufacturername, "field 'mProductManufacturerNameTextView'", TextView.class);
        target.mProductManufacturerNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_productdetails_manufacturernumber, "field 'mProductManufacturerNumberTextView'", TextView.class);
        target.mProductDescriptionTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_productdetails_descriptiontitle, "field 'mProductDescriptionTitleTextView'", TextView.class);
        target.mProductDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.text_productdetails_description, "field 'mProductDescriptionTextView'", TextView.class);
        target.mProductQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_productdetails_quantity, "field 'mProductQuantityTextView'", TextView.class);
        target.mProductCycleDateTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_productdetails_cycledatetitle, "field 'mProductCycleDateTitleTextView'", TextView.class);
        target.mProductCyceDateTextView = Utils.findRequiredViewAsType(source, R.id.text_productdetails_cycledate, "field 'mProductCyceDateTextView'", TextView.class);
        target.mProductQuantityUpdateLayout = Utils.findRequiredViewAsType(source, R.id.layout_productdetails_quantityupdate, "field 'mProductQuantityUpdateLayout'", LinearLayout.class);
        // Uses the untyped lookup because this field is a plain View and needs no type check.
        target.mProductSpacingView = Utils.findRequiredView(source, R.id.view_productdetails_spacing, "field 'mProductSpacingView'");
        target.mProductQuantityEditText = Utils.findRequiredViewAsType(source, R.id.edit_productdetails_quantity, "field 'mProductQuantityEditText'", EditText.class);
        target.mUpdateProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_productdetails_update, "field 'mUpdateProgressBar'", ProgressBar.class);
        target.mUpdateProductButton = Utils.findRequiredViewAsType(source, R.id.imagebutton_productdetails_update, "field 'mUpdateProductButton'", ImageView.class);
        // Here the description names the method, so a missing layout ID reports layoutClicked
        // rather than a field.
        View view = Utils.findRequiredView(source, R.id.layout_productdetails, "method 'layoutClicked'");
        // DebouncingOnClickListener ignores repeat clicks that come in before the main thread has
        // handled the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.layoutClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
