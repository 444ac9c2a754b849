/*
 * Finds each bound view by id in the fragment's root view and assigns it to the matching fragment
 * field. It also wires the add loan button so that clicks call addLoan. unbind reverses this: it
 * nulls the fields, removes the click listener and drops the fragment reference. A second unbind
 * throws.
 */
package com.cyritro.mouserinventory.ui.lend;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class ProductLendFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. Null after unbind, which is how a repeated unbind is detected.
     */
    private ProductLendFragment target;
    /**
     * Kept only so that unbind can remove the click listener it set.
     */
    private View viewAddLoan;

    public ProductLendFragment_ViewBinding(final ProductLendFragment target, View source) {
        this.target = target;
        target.mProductVendorNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_lendproduct_vendornumber, "field 'mProductVendorNumberTextView'", TextView.class);
        target.mProductManufacturerNameTextView = Utils.findRequiredViewAsType(source, R.id.text_lendproduct_manufacturername, "field 'mProductManufacturerNameTextView'", TextView.class);
        target.mProductManufacturerNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_lendproduct_manufacturernumber, "field 'mProductManufacturerNumberTextView'", TextView.class);
        target.mProductCurrentStockTextView = Utils.findRequiredViewAsType(source, R.id.text_lendproduct_currentstock, "field 'mProductCurrentStockTextView'", TextView.class);
        target.mProductQuantityEditText = Utils.findRequiredViewAsType(source, R.id.edittext_lendproduct_quantity, "field 'mProductQuantityEditText'", EditText.class);
        target.mProductDateEditText = Utils.findRequiredViewAsType(source, R.id.edittext_lendproduct_date, "field 'mProductDateEditText'", EditText.class);
        target.mProductReturnableSwitch = Utils.findRequiredViewAsType(source, R.id.switch_lendproduct_returnable, "field 'mProductReturnableSwitch'", SwitchCompat.class);
        View view;
        // A single lookup serves both the button field and the click handler. The description
        // names both for the error that a missing view produces.
        view = Utils.findRequiredView(source, R.id.button_addloan, "field 'mProductAddLoanButton' and method 'addLoan'");
        viewAddLoan = view;
        target.mProductAddLoanButton = Utils.castView(view, R.id.button_addloan, "field 'mProductAddLoanButton'", Button.class);
        // ButterKnife's debouncing listener drops repeated clicks that arrive together, so one tap
        // does not call addLoan twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addLoan();
            }
        });
    }

    @Override
    public void unbind() {
        ProductLendFragment target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mProductVendorNumberTextView = null;
        target.mProductManufacturerNameTextView = null;
        target.mProductManufacturerNumberTextView = null;
        target.mProductCurrentStockTextView = null;
        target.mProductQuantityEditText = null;
        target.mProductDateEditText = null;
        target.mProductReturnableSwitch = null;
        target.mProductAddLoanButton = null;
        // Removes the listener, so the button no longer holds a reference to the fragment.
        viewAddLoan.setOnClickListener(null);
        viewAddLoan = null;
    }
}
