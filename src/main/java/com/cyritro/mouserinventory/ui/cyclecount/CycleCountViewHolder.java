/*
 * Holds the seven views of one product row, which CycleCountAdapter fills on every bind;
 * CycleCountViewHolder_ViewBinding assigns each public field from the row layout by id.
 */
package com.cyritro.mouserinventory.ui.cyclecount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseViewHolder;

import butterknife.BindView;

import com.cyritro.mouserinventory.R;

public class CycleCountViewHolder extends BaseViewHolder {

    @BindView(R.id.image_product)
    public ImageView productImageView;

    @BindView(R.id.text_product_manufacturer_number)
    public TextView productManufacturerNumberTextView;

    @BindView(R.id.text_product_name)
    public TextView productNameTextView;

    @BindView(R.id.text_product_manufacturer)
    public TextView productManufacturerTextView;

    @BindView(R.id.text_product_description)
    public TextView productDescriptionTextView;

    @BindView(R.id.text_product_quantity)
    public TextView productQuantityTextView;

    /**
     * Shown only for the "Cycle" source with a non-empty date; the adapter sets it GONE otherwise.
     */
    @BindView(R.id.text_product_cycledate)
    public TextView productCycleDateTextView;

    public CycleCountViewHolder(View itemView) {
        super(itemView);
    }
}
