/*
 * Row holder exposing a button, a subtitle text and a loading spinner. AddViewHolder_ViewBinding
 * fills these public fields from the row view and clears them on unbind.
 */
package com.cyritro.mouserinventory.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.cyritro.mouserinventory.R;

import base.BaseViewHolder;

public class AddViewHolder extends BaseViewHolder {

    @BindView(R.id.button_pullproduct)
    public Button pullProductButton;

    @BindView(R.id.text_subtext)
    public TextView pullProductSubText;

    @BindView(R.id.progress_loading)
    public ProgressBar pullProductProgressBar;

    public AddViewHolder(View v) { super(v); }
}
