/*
 * Row holder for a single header text; HeaderViewHolder_ViewBinding fills its public field.
 */
package com.cyritro.mouserinventory.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyritro.mouserinventory.R;

import base.BaseViewHolder;

public class HeaderViewHolder extends BaseViewHolder {

    @BindView(R.id.text_header)
    public TextView headerTextView;

    public HeaderViewHolder(View v) {
        super(v);
    }
}
