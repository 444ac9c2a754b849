/*
 * Supplies the consumer list rows: each row is inflated from item_consumer, shows the consumer's
 * name as last name then first name, and shows the email. A tap anywhere on a row is passed to the
 * ConsumerClickListener given at construction. GenericAdapter calls createItemViewHolder and
 * bindItemViewHolder, and getItem supplies the consumer at a position.
 */
package com.cyritro.mouserinventory.ui.consumerlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Consumer;
import com.cyritro.mouserinventory.ui.common.GenericAdapter;

/**
 * The type Consumer adapter.
 */
public class ConsumerAdapter extends GenericAdapter<Consumer> {

    /**
     * Must be non-null, because notifyConsumerClicked calls it without a check.
     */
    private final ConsumerClickListener listener;

    public ConsumerAdapter(ConsumerClickListener consumerClickListener) {
        listener = consumerClickListener;
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ConsumerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_consumer, parent, false));
    }


    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConsumerViewHolder vh = (ConsumerViewHolder) holder;
        Consumer consumer = getItem(position);

        // For example, last name X and first name Y display as "X, Y".
        vh.consumerNameTextView.setText(consumer.getLastName() + ", " + consumer.getFirstName());
        vh.consumerEmailTextView.setText(consumer.getEmail());

        // The click listener is set again on every bind, so a recycled row reports the consumer it
        // shows now and not one it showed earlier.
        vh.itemView.setOnClickListener(view -> notifyConsumerClicked(consumer, view));

    }

    private void notifyConsumerClicked(Consumer consumer, View view) {
        listener.onConsumerSelected(consumer);
    }

}
