/*
 * Assigns each of CycleCountViewHolder's seven view fields by looking up its id in the given row
 * view and checking its type, so the holder is ready before the adapter binds data to it.
 */
package com.cyritro.mouserinventory.ui.cyclecount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class CycleCountViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }

    /**
     * Any missing id or mismatched view type throws, naming the field in the message, so the row
     * layout must contain all seven views with these types.
     */
    public CycleCountViewHolder_ViewBinding(CycleCountViewHolder holder, View view) {
        holder.productImageView = Utils.findRequiredViewAsType(view, R.id.image_product, "field 'productImageView'", ImageView.class);
        holder.productManufacturerNumberTextView = Utils.findRequiredViewAsType(view, R.id.text_product_manufacturer_number, "field 'productManufacturerNumberTextView'", TextView.class);
        holder.productNameTextView = Utils.findRequiredViewAsType(view, R.id.text_product_name, "field 'productNameTextView'", TextView.class);
        holder.productManufacturerTextView = Utils.findRequiredViewAsType(view, R.id.text_product_manufacturer, "field 'productManufacturerTextView'", TextView.class);
        holder.productDescriptionTextView = Utils.findRequiredViewAsType(view, R.id.text_product_description, "field 'productDescriptionTextView'", TextView.class);
        holder.productQuantityTextView = Utils.findRequiredViewAsType(view, R.id.text_product_quantity, "field 'productQuantityTextView'", TextView.class);
        holder.productCycleDateTextView = Utils.findRequiredViewAsType(view, R.id.text_product_cycledate, "field 'productCycleDateTextView'", TextView.class);
    }
}
