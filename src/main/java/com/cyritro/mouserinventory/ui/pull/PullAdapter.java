/*
 * Lays out the pull screen as one list. It has a consumer header, then a select-consumer button or
 * the chosen consumer's card, then a products header once there are products or a consumer, then
 * an add-product button once a consumer is chosen, then one row per loan line. Row kinds depend on
 * position and on whether a consumer is set, so getItemCount, getItemViewType, getProductIndex and
 * onBindViewHolder must all use the same offsets. Clicks go to the PullItemListener passed in.
 */
package com.cyritro.mouserinventory.ui.pull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Consumer;
import com.cyritro.mouserinventory.data.model.LoanProduct;
import com.cyritro.mouserinventory.ui.common.AddViewHolder;
import com.cyritro.mouserinventory.ui.common.HeaderViewHolder;
import com.cyritro.mouserinventory.ui.consumerlist.ConsumerViewHolder;
import com.cyritro.mouserinventory.ui.cyclecount.CycleCountViewHolder;
import com.squareup.picasso.Picasso;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import util.DateFormatter;

public class PullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final PullItemListener listener;
    /**
     * Filled by copying in setProducts, so removing from it never changes the caller's list.
     */
    private final ArrayList<LoanProduct> products = new ArrayList<LoanProduct>();
    /**
     * Null until a consumer is set; decides whether product rows start at position 3 or 4.
     */
    private Consumer consumer = null;

    public PullAdapter(PullItemListener listener) {
        this.listener = listener;
    }

    private void onConsumerClick(View view) {
        this.listener.onSelectConsumerClicked();
    }

    private void onProductClick(LoanProduct product, View view) {
        this.listener.onProductClicked(product);
    }

    private void onSelectConsumerClick(View view) {
        this.listener.onSelectConsumerClicked();
    }

    private void onAddProductClick(View view) {
        this.listener.onAddProductClicked();
    }

    public void setProducts(ArrayList<LoanProduct> array) {
        products.clear();
        products.addAll(array);
        notifyDataSetChanged();
    }


    public void reset() {

        consumer = null;
        products.clear();
        notifyDataSetChanged();
    }

    /**
     * Subtracts the rows above the products: 3 with no consumer (two headers and the select
     * button), and 4 with a consumer (adding the add-product button). Example: with a consumer,
     * position 5 gives index 1. With no consumer and no products there are no product rows, and
     * the position comes back unchanged.
     */
    public int getProductIndex(int adapterIndex) {

        if (consumer == null && products.size() > 0) {
            return adapterIndex - 3;
        }

        if (consumer != null) {
            return adapterIndex - 4;
        }

        return adapterIndex;
    }

    /**
     * Takes an adapter position. The full refresh matters because the count can drop by more than
     * one row. With no consumer and one product the count is 4; removing position 3 leaves 2,
     * because the products header goes with the last product.
     */
    public void removeProductAt(int position) {
        int productIndex = getProductIndex(position);
        products.remove(productIndex);
        notifyItemRemoved(productIndex);
        notifyDataSetChanged();
    }

    /**
     * A consumer turns the select button into a card and adds the add-product row, which shifts
     * every product down, so the whole list is refreshed.
     */
    public void setConsumer(Consumer consumer) {

        this.consumer = null;
        this.consumer = consumer;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // No consumer and no products gives 2 rows (header, select button). No consumer with n
        // products gives n + 3. With a consumer it is n + 4, even when n is 0.
        if (consumer == null && products.size() > 0) {
            return products.size() + 3;
        } else if (consumer == null) {
            return products.size() + 2;
        } else {
            return products.size() + 4;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Types: 0 is a header (positions 0 and 2); 1 is the consumer card (position 1 with a
        // consumer); 3 is a button (position 1 without a consumer, or position 3 with one); 2 is a
        // product (any other position). onCreateViewHolder uses the same numbers.
        if (position == 0 || position == 2) {
            return 0;
        } else if (position == 1 && consumer != null) {
            return 1;
        } else if (position == 1 || (position == 3 && consumer != null)) {
            return 3;
        } else {
            return 2;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switching on the holder's own type keeps each cast below matched to the holder
        // onCreateViewHolder built.
        int type = holder.getItemViewType();

        switch (type) {

            //Header
            case 0:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Position 0 is the consumer header; the other header is at position 2.
                if (position == 0) {
                    headerViewHolder.headerTextView.setText(headerViewHolder.itemView.getContext().
                            getText(R.string.pull_consumerheader_text));
                } else {
                    headerViewHolder.headerTextView.setText(headerViewHolder.itemView.getContext().
                            getText(R.string.pull_productsheader_text));
                }
                break;

            //Consumer Card
            case 1:

                ConsumerViewHolder consumerViewHolder = (ConsumerViewHolder) holder;
                consumerViewHolder.consumerNameTextView.setText(consumer.getFirstName() + " " + consumer.getLastName());
                consumerViewHolder.consumerEmailTextView.setText(consumer.getEmail());
                // Listeners are set on every bind because recycled holders move between rows.
                consumerViewHolder.itemView.setOnClickListener(view -> {
                    PullAdapter.this.onConsumerClick(view);
                });
                break;

            //Product
            case 2:
                // Same offsets as getProductIndex: 3 without a consumer, 4 with one.
                LoanProduct product = (consumer == null) ? this.products.get(position - 3) : this.products.get(position - 4);
                CycleCountViewHolder cycleCountViewHolder = (CycleCountViewHolder) holder;

                Picasso.get().load(product.getProduct().getCorrectProductImageUrl())
                        .placeholder(R.drawable.ic_placeholder)
                        .fit()
                        .into(cycleCountViewHolder.productImageView);

                cycleCountViewHolder.productManufacturerNumberTextView.setText(product.getProduct().getBin());
                cycleCountViewHolder.productNameTextView.setText(product.getProduct().getManufacturerPartNumber());
                cycleCountViewHolder.productManufacturerTextView.setText(product.getProduct().getManufacturerName());
                cycleCountViewHolder.productQuantityTextView.setText(String.valueOf(product.getCheckOutQuantity()));

                // Visibility is set in both branches because a recycled holder may still show the
                // due date of its previous row.
                if (product.getDueDate() != null) {
                    cycleCountViewHolder.productDescriptionTextView.setVisibility(View.VISIBLE);
                    cycleCountViewHolder.productDescriptionTextView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(cycleCountViewHolder.itemView.getContext(), R.drawable.ic_return), null, null, null);
                    cycleCountViewHolder.productDescriptionTextView.setText(DateFormatter.format(product.getDueDate()));
                } else {
                    cycleCountViewHolder.productDescriptionTextView.setVisibility(View.GONE);
                }

                cycleCountViewHolder.itemView.setOnClickListener(view -> {
                    PullAdapter.this.onProductClick(product, view);
                });

                break;

            //Add Product
            case 3:
                AddViewHolder addViewHolder = (AddViewHolder) holder;
                // Position 1 holds a button only when no consumer is set; otherwise the button is
                // the add-product one at position 3.
                if (position == 1) {
                    addViewHolder.pullProductButton.setText(addViewHolder.itemView.getContext().getText(R.string.pull_selectconsumer_text));
                    addViewHolder.pullProductSubText.setVisibility(View.VISIBLE);
                    addViewHolder.pullProductSubText.setText(addViewHolder.itemView.getContext().getText(R.string.pull_selectconsumerinfo_text));
                    addViewHolder.pullProductButton.setOnClickListener(view -> {
                        PullAdapter.this.onSelectConsumerClick(view);
                    });
                } else {
                    addViewHolder.pullProductButton.setText(addViewHolder.itemView.getContext().getText(R.string.product_lend_add_text));
                    // Hiding the sub-text undoes what a recycled select-consumer button may have
                    // shown.
                    addViewHolder.pullProductSubText.setVisibility(View.GONE);
                    addViewHolder.pullProductButton.setOnClickListener(view -> {
                        PullAdapter.this.onAddProductClick(view);
                    });
                }

                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            //Header
            case 0:
                View headerView = inflater.inflate(R.layout.item_header, parent, false);
                return new HeaderViewHolder(headerView);
            //Consumer
            case 1:
                View consumerView = inflater.inflate(R.layout.item_consumer, parent, false);
                return new ConsumerViewHolder(consumerView);
            case 3:
                View addView = inflater.inflate(R.layout.item_add_product, parent, false);
                return new AddViewHolder(addView);
            // Type 2, the product rows, falls to this branch.
            default:
                View productView = inflater.inflate(R.layout.item_product, parent, false);
                return new CycleCountViewHolder(productView);
        }

    }
}
