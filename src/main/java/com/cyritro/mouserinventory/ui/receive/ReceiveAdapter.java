/*
 * Builds the receive screen as one RecyclerView: a product summary, a header with one row per
 * existing stock location when there are any, a header and row for a new bin, and an add button at
 * the end. getItemViewType maps positions to five view types from the size of the locations list,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Text watchers
 * write typed counts into the shared ProductLocation objects, and the new bin name and count into
 * adapter fields. The add button passes all of them to the ProductSubmitListener, and
 * setSubmitting swaps the button for a progress bar.
 */
package com.cyritro.mouserinventory.ui.receive;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.ProductLocation;
import com.cyritro.mouserinventory.data.model.ScanProduct;
import com.cyritro.mouserinventory.ui.common.AddViewHolder;
import com.cyritro.mouserinventory.ui.common.HeaderViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import base.BaseViewHolder;
import util.StringUtils;

public class ReceiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ProductSubmitListener listener;
    private final ScanProduct product;
    /**
     * Hold the latest text of the two new-bin inputs, kept current by the watchers added in
     * onBindViewHolder; empty until the user types.
     */
    private String binName = "";
    private String binQuantity = "";

    /**
     * The constructor replaces this with the caller's list, so quantities set by QuantityWatcher
     * are visible to whoever reads that list on submit.
     */
    private ArrayList<ProductLocation> locations = new ArrayList<>();
    private boolean submitting = false;

    public ReceiveAdapter(ScanProduct product, ArrayList<ProductLocation> locations, ProductSubmitListener listener) {
        this.listener = listener;
        this.locations = locations;
        this.product = product;
    }

    /**
     * Hides the button before handing off. Whoever handles the submit must call
     * setSubmitting(false) to bring the button back.
     */
    private void onAddProductClicked(View view) {
        setSubmitting(true);
        // add product to database (if needed), add to location, and quantity
        listener.onSubmit(binName, binQuantity, locations, product);
    }

    public void setSubmitting(boolean submitting) {
        this.submitting = submitting;
        // The add button is always the final row, so refreshing getItemCount() - 1 rebinds it with
        // the new flag; with two locations that is position 6.
        notifyItemChanged(getItemCount() - 1); // update button
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type numbers follow getItemViewType, and any other value falls back to a stock row. Each
        // stock holder gets its own QuantityWatcher, which the holder attaches once in its
        // constructor.
        return switch (viewType) {
            case 0 ->
                    new ReceivedProductViewHolder(inflater.inflate(R.layout.item_receiveproduct, parent, false));
            case 1 ->
                    new HeaderViewHolder(inflater.inflate(R.layout.item_header, parent, false));
            case 2 ->
                    new CurrentStockViewHolder(inflater.inflate(R.layout.item_stock, parent, false), new QuantityWatcher());
            case 3 ->
                    new BinViewHolder(inflater.inflate(R.layout.item_bin, parent, false));
            case 4 -> new AddViewHolder(inflater.inflate(R.layout.item_add_product, parent, false));
            default -> new CurrentStockViewHolder(inflater.inflate(R.layout.item_stock, parent, false), new QuantityWatcher());
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                ReceivedProductViewHolder receivedProductViewHolder = (ReceivedProductViewHolder) holder;
                // Picasso shows the placeholder until the image arrives, then scales it to fill
                // and crop the view.
                Picasso.get().load(product.getProductImageLink()).placeholder(R.drawable.ic_image_placeholder).fit().centerCrop().into(receivedProductViewHolder.mProductImageView);
                receivedProductViewHolder.mProductOrderNumberTextView.setText(product.getOrderNumber());
                receivedProductViewHolder.mProductManufacturerNameTextView.setText(product.getManufacturer());
                receivedProductViewHolder.mProductManufacturerNumberTextView.setText(product.getManufacturerPartnumber());
                receivedProductViewHolder.mProductVendorNumberTextView.setText(product.getMouserPartNumber());
                receivedProductViewHolder.mProductQuantityTextView.setText(String.valueOf(product.getQuantity()));
                break;
            case 1:
                int msg = R.string.receiveproduct_newbin_text;
                // Position 1 is the stock header only when locations exist; the header above the
                // new bin row, and position 1 when there are no locations, keep the new-bin text.
                if (position == 1 && locations.size() > 0) {
                    msg = R.string.receiveproduct_stock_text;
                }
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.headerTextView.setText(msg);
                break;
            case 2:
                CurrentStockViewHolder currentStockViewHolder = (CurrentStockViewHolder) holder;
                // Stock rows start at position 2, so with three locations, positions 2 to 4 map to
                // indexes 0 to 2.
                ProductLocation productLocation = locations.get(position - 2);
                currentStockViewHolder.mStockRoomTextView.setText(productLocation.getLocation());
                currentStockViewHolder.mStockBinTextView.setText(productLocation.getBin());
                // The index must be set before setText below, because setText fires the watcher,
                // and a recycled holder would otherwise write into the location it showed before.
                currentStockViewHolder.quantityWatcher.setPosition(position - 2);
                // The field shows this location's entered quantity, not one typed on the holder's
                // last row; the watcher writes the same value back.
                currentStockViewHolder.mStockQuantityEditText.setText(productLocation.getNewQuantity() != 0 ? String.valueOf(productLocation.getNewQuantity()) : "");
                String quantityTitle = currentStockViewHolder.itemView.getContext().getString(R.string.product_quantity_title);
                currentStockViewHolder.mStockQuantityTextView.setText(quantityTitle + " " + String.valueOf(productLocation.getQuantity()));
                // watching is still false during a holder's first setText, so that bind writes
                // nothing back; it stays true for every later bind.
                currentStockViewHolder.quantityWatcher.setWatching(true);
                break;
            case 3:
                BinViewHolder binViewHolder = (BinViewHolder) holder;
                // These watchers copy the whole field text on every edit without parsing it, so
                // the presenter receives raw text.
                binViewHolder.mBinNameEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        binName = editable.toString();
                    }
                });
                binViewHolder.mBinQuantityEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        binQuantity = editable.toString();
                    }
                });
                break;
            case 4:
                AddViewHolder addViewHolder = (AddViewHolder) holder;
                // The button and the progress bar are never visible together. submitting picks
                // which one shows.
                addViewHolder.pullProductButton.setVisibility(submitting ? View.GONE : View.VISIBLE);
                addViewHolder.pullProductProgressBar.setVisibility(submitting ? View.VISIBLE : View.GONE);
                addViewHolder.pullProductButton.setText(R.string.add_product_text);
                addViewHolder.pullProductButton.setOnClickListener(this::onAddProductClicked);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With no locations there are 4 rows; three locations give 5 + 3 = 8, the extra row being
        // the stock header.
        if (locations.size() == 0) {
            return 4; // product, header (new bin), bin, add button
        } else {
            return 5 + locations.size(); // product, header (stock), stock data, header (new bin), bin, add button
        }
    }

    // view types: 0 product, 1 header, 2 stock location, 3 new bin, 4 add button
    @Override
    public int getItemViewType(int position) {
        // The checks run in order, so the fixed rows match before the fallback. With two locations
        // (7 rows), position 4 is the second header, 5 the bin row and 6 the button, while 2 and 3
        // fall through to stock rows. With no locations the count is 4, the second-header check is
        // skipped, and position 2 is the bin row.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (locations.size() > 0 && position == getItemCount() - 3) {
            return 1;
        } else if (position == getItemCount() - 2) {
            return 3;
        } else if (position == getItemCount() - 1) {
            return 4;
        } else {
            return 2;
        }
    }

    static class ReceivedProductViewHolder extends BaseViewHolder {
        @BindView(R.id.image_receiveproduct_image)
        ImageView mProductImageView;
        @BindView(R.id.text_receiveproduct_order)
        TextView mProductOrderNumberTextView;
        @BindView(R.id.text_receiveproduct_manufacturername)
        TextView mProductManufacturerNameTextView;
        @BindView(R.id.text_receiveproduct_manufacturernumber)
        TextView mProductManufacturerNumberTextView;
        @BindView(R.id.text_receiveproduct_vendornumber)
        TextView mProductVendorNumberTextView;
        @BindView(R.id.text_receiveproduct_quantity)
        TextView mProductQuantityTextView;

        public ReceivedProductViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for one stock-location row; it keeps its QuantityWatcher so onBindViewHolder can
     * point it at a new location index.
     */
    static class CurrentStockViewHolder extends BaseViewHolder {
        @BindView(R.id.text_stockitem_room)
        TextView mStockRoomTextView;
        @BindView(R.id.text_stockitem_bin)
        TextView mStockBinTextView;
        @BindView(R.id.text_stockitem_quantity)
        TextView mStockQuantityTextView;
        @BindView(R.id.edit_stockitem_quantity)
        EditText mStockQuantityEditText;
        QuantityWatcher quantityWatcher;

        public CurrentStockViewHolder(View itemView, QuantityWatcher quantityWatcher) {
            super(itemView);
            this.quantityWatcher = quantityWatcher;
            // The watcher is attached once per holder here, so rebinding a recycled row adds no
            // further watchers to the quantity field.
            mStockQuantityEditText.addTextChangedListener(this.quantityWatcher);
        }
    }

    /**
     * Inner class so that it can reach the adapter's locations list. It stores the parsed field
     * text as the new quantity of the location at its index.
     */
    private class QuantityWatcher implements TextWatcher {
        private boolean watching = false;
        /**
         * An index into locations rather than an adapter position; set from position - 2 on each
         * bind.
         */
        private int position;

        public QuantityWatcher() {
        }

        public void setWatching(boolean watching) {
            this.watching = watching;
        }

        public void setPosition(int pos) {
            position = pos;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Writing on every change keeps the location's new quantity matched to the current
            // text, so there is no separate save step before submit.
            if (watching) {
                ProductLocation productLocation = locations.get(position);
                productLocation.setNewQuantity(StringUtils.toInt(charSequence.toString()));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    static class BinViewHolder extends BaseViewHolder {
        @BindView(R.id.edit_newbin_name)
        EditText mBinNameEditText;
        @BindView(R.id.edit_newbin_quantity)
        EditText mBinQuantityEditText;

        public BinViewHolder(View itemView) {
            super(itemView);
        }
    }

}
