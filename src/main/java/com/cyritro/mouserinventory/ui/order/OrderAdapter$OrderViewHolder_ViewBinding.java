/*
 * Finds the three views of an order row by id and stores them in the holder's fields. unbind nulls
 * those fields. A second unbind throws.
 */
package com.cyritro.mouserinventory.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class OrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.OrderViewHolder target;

  public OrderAdapter$OrderViewHolder_ViewBinding(OrderAdapter.OrderViewHolder target,
      View source) {
    this.target = target;
    target.orderProductNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_order_productnumber, "field 'orderProductNumberTextView'", TextView.class);
    target.orderProductManufacturerTextView = Utils.findRequiredViewAsType(source, R.id.text_order_manufacturer, "field 'orderProductManufacturerTextView'", TextView.class);
    target.orderProductQuantityEditText = Utils.findRequiredViewAsType(source, R.id.edit_order_quantity, "field 'orderProductQuantityEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be nulled after this.target is
    // cleared.
    OrderAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.orderProductNumberTextView = null;
    target.orderProductManufacturerTextView = null;
    target.orderProductQuantityEditText = null;
  }
}
