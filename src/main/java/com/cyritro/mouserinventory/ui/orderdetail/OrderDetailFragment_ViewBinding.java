/*
 * Finds each annotated field's view by id in the inflated layout, casts it and assigns it to the
 * fragment. It also wires the add button's click to addProductToOrder. unbind clears every field
 * and the listener, and it can run only once per binding.
 */
package com.cyritro.mouserinventory.ui.orderdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;
  /**
   * Kept so that unbind can remove the click listener.
   */
  private View viewAddProductToOrder;

  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;
    // If the id is missing or the view has another type, an exception is thrown; the quoted field
    // description goes into its message.
    target.mManufacturerNameTextView = Utils.findRequiredViewAsType(source, R.id.text_orderdetail_manufacturername, "field 'mManufacturerNameTextView'", TextView.class);
    target.mManufacturerNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_orderdetail_manufacturernumber, "field 'mManufacturerNumberTextView'", TextView.class);
    target.mVendorNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_orderdetail_vendornumber, "field 'mVendorNumberTextView'", TextView.class);
    target.mQuantityEditText = Utils.findRequiredViewAsType(source, R.id.edittext_orderdetail_quantity, "field 'mQuantityEditText'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_orderdetail, "field 'mProgressBar'", ProgressBar.class);
    View view;
    // The button is looked up once as a plain View and used both for the field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.button_orderdetail_addorder, "field 'mAddOrderButton' and method 'addProductToOrder'");
    viewAddProductToOrder = view;
    target.mAddOrderButton = Utils.castView(view, R.id.button_orderdetail_addorder, "field 'mAddOrderButton'", Button.class);
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // calls addProductToOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addProductToOrder();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    // The first unbind clears the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mManufacturerNameTextView = null;
    target.mManufacturerNumberTextView = null;
    target.mVendorNumberTextView = null;
    target.mQuantityEditText = null;
    target.mProgressBar = null;
    target.mAddOrderButton = null;
    // The button no longer calls back into the fragment after unbinding.
    viewAddProductToOrder.setOnClickListener(null);
    viewAddProductToOrder = null;
  }
}
