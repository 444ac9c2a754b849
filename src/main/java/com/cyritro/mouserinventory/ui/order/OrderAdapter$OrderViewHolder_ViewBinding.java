package com.cyritro.mouserinventory.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyritro.mouserinventory.R;

public class OrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  public OrderAdapter$OrderViewHolder_ViewBinding(OrderAdapter.OrderViewHolder target,
      View source) {
    // The ids must match R.layout.item_order, and the field names must match OrderViewHolder.
    target.orderProductNumberTextView = t1.c_2.c(source, R.id.text_order_productnumber, "field 'orderProductNumberTextView'", TextView.class);
    target.orderProductManufacturerTextView = t1.c_2.c(source, R.id.text_order_manufacturer, "field 'orderProductManufacturerTextView'", TextView.class);
    // OrderViewHolder's constructor attaches a watcher to this field right after super(), so it
    // must already be bound by then.
    target.orderProductQuantityEditText = t1.c_2.c(source, R.id.edit_order_quantity, "field 'orderProductQuantityEditText'", EditText.class);
  }
}
