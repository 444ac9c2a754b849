/*
 * Binds Product rows into a RecyclerView list on top of GenericAdapter. createItemViewHolder
 * inflates item_product into a CycleCountViewHolder, and bindItemViewHolder fills it from the
 * product at that position. The source tag is a screen name such as "Cycle" or "Order". It decides
 * whether the last cycle count date shows and whether rows are greyed out and unclickable. Clicks
 * on enabled rows go to the ProductChangeListener with the position and product.
 */
package com.cyritro.mouserinventory.ui.cyclecount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.ui.common.GenericAdapter;
import com.cyritro.mouserinventory.ui.productentry.ProductChangeListener;
import com.squareup.picasso.Picasso;

import util.DateUtils;

public class CycleCountAdapter extends GenericAdapter<Product> {

    private final String sourceTag;
    private final ProductChangeListener productListener;

    public CycleCountAdapter(ProductChangeListener productChangeListener, String cycleCountSourceTag){
        productListener = productChangeListener;
        sourceTag = cycleCountSourceTag;
    }

    /**
     * The clicked view is not used; only the position and product reach the listener.
     */
    private void onItemClick(int position, final Product product, View view) {
        productListener.onProductSelected(position, product);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
        // parent.
        View productView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new CycleCountViewHolder(productView);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Product product = this.getItem(position);

        final CycleCountViewHolder viewHolder = (CycleCountViewHolder) holder;
        Picasso.get().load(product.getCorrectProductImageUrl())
                .placeholder(R.drawable.ic_placeholder)
                .fit()
                .centerCrop()
                .into(viewHolder.productImageView);
        viewHolder.productManufacturerNumberTextView.setText(product.getBin());
        viewHolder.productNameTextView.setText(product.getManufacturerPartNumber());
        viewHolder.productManufacturerTextView.setText(product.getManufacturerName());
        viewHolder.productDescriptionTextView.setText(product.getDescription());
        viewHolder.productQuantityTextView.setText(String.valueOf(product.getOnHandQuantity()));

        // Rows are recycled, so every branch sets the date's visibility. The date shows only for
        // the "Cycle" tag with a non-null, non-empty value.
        if(product.getLastCycleCountDate() != null && sourceTag.equals("Cycle")) {
            if(!product.getLastCycleCountDate().equals("")) {
                viewHolder.productCycleDateTextView.setVisibility(View.VISIBLE);
                viewHolder.productCycleDateTextView.setText(DateUtils.formatDate(product.getLastCycleCountDate()));
            }
            else
                viewHolder.productCycleDateTextView.setVisibility(View.GONE);
        }
        else
            viewHolder.productCycleDateTextView.setVisibility(View.GONE);

        // On the "Order" tag, a product whose distributor id is not 1 is drawn at half opacity and
        // loses its click listener. The else branch restores full opacity and the listener on a
        // recycled row.
        if(product.getDistributorId() != 1 && sourceTag.equals("Order")) {
            viewHolder.itemView.setAlpha(0.5f);
            viewHolder.itemView.setOnClickListener(null);
        }
        else {
            viewHolder.itemView.setAlpha(1.0f);
            viewHolder.itemView.setOnClickListener(v -> onItemClick(position, product, v));
        }
    }
}
