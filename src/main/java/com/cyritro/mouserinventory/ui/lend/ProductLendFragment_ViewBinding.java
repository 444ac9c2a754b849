package com.cyritro.mouserinventory.ui.lend;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.cyritro.mouserinventory.R;

import t1.b_2;
import t1.c_2;

/**
 * Binds the lend form's views to the fragment's fields and routes clicks on the add-loan button to
 * addLoan.
 */
public class ProductLendFragment_ViewBinding implements Unbinder {
    public ProductLendFragment_ViewBinding(final ProductLendFragment target, View source) {
        target.mProductVendorNumberTextView = c_2.c(source, R.id.text_lendproduct_vendornumber, "field 'mProductVendorNumberTextView'", TextView.class);
        target.mProductManufacturerNameTextView = c_2.c(source, R.id.text_lendproduct_manufacturername, "field 'mProductManufacturerNameTextView'", TextView.class);
        target.mProductManufacturerNumberTextView = c_2.c(source, R.id.text_lendproduct_manufacturernumber, "field 'mProductManufacturerNumberTextView'", TextView.class);
        target.mProductCurrentStockTextView = c_2.c(source, R.id.text_lendproduct_currentstock, "field 'mProductCurrentStockTextView'", TextView.class);
        target.mProductQuantityEditText = c_2.c(source, R.id.edittext_lendproduct_quantity, "field 'mProductQuantityEditText'", EditText.class);
        target.mProductDateEditText = c_2.c(source, R.id.edittext_lendproduct_date, "field 'mProductDateEditText'", EditText.class);
        target.mProductReturnableSwitch = c_2.c(source, R.id.switch_lendproduct_returnable, "field 'mProductReturnableSwitch'", SwitchCompat.class);
        // One lookup serves both the button field and its click handler, so both bind to the same
        // view.
        View view;
        view = c_2.b(source, R.id.button_addloan, "field 'mProductAddLoanButton' and method 'addLoan'");
        target.mProductAddLoanButton = c_2.a(view, R.id.button_addloan, "field 'mProductAddLoanButton'", Button.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.addLoan();
            }
        });
    }
}
