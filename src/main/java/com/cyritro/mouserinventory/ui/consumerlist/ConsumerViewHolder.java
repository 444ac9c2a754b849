/*
 * Row holder for one consumer, exposing name and email text views that
 * ConsumerViewHolder_ViewBinding fills and clears.
 */
package com.cyritro.mouserinventory.ui.consumerlist;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyritro.mouserinventory.R;

import base.BaseViewHolder;

public class ConsumerViewHolder extends BaseViewHolder {

    @BindView(R.id.text_consumer_name)
    public TextView consumerNameTextView;
    @BindView(R.id.text_consumer_email)
    public TextView consumerEmailTextView;

    public ConsumerViewHolder(View view) {
        super(view);
    }
}
