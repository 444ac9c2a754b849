package com.cyritro.mouserinventory.ui.orderdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyritro.mouserinventory.R;

import t1.b_2;

/**
 * Binds the fragment's views by id and wires the add button's click to addProductToOrder.
 */
public class OrderDetailFragment_ViewBinding implements Unbinder {
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    target.mManufacturerNameTextView = t1.c_2.c(source, R.id.text_orderdetail_manufacturername, "field 'mManufacturerNameTextView'", TextView.class);
    target.mManufacturerNumberTextView = t1.c_2.c(source, R.id.text_orderdetail_manufacturernumber, "field 'mManufacturerNumberTextView'", TextView.class);
    target.mVendorNumberTextView = t1.c_2.c(source, R.id.text_orderdetail_vendornumber, "field 'mVendorNumberTextView'", TextView.class);
    target.mQuantityEditText = t1.c_2.c(source, R.id.edittext_orderdetail_quantity, "field 'mQuantityEditText'", EditText.class);
    target.mProgressBar = t1.c_2.c(source, R.id.progress_orderdetail, "field 'mProgressBar'", ProgressBar.class);
    View view;
    // The button is looked up once and that view serves both as the field and as the click target.
    view = t1.c_2.b(source, R.id.button_orderdetail_addorder, "field 'mAddOrderButton' and method 'addProductToOrder'");
    target.mAddOrderButton = t1.c_2.a(view, R.id.button_orderdetail_addorder, "field 'mAddOrderButton'", Button.class);
    // Clicks always reach addProductToOrder, whatever background setAddButtonEnabled has set.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.addProductToOrder();
      }
    });
  }
}
