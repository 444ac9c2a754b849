package com.cyritro.mouserinventory.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Binding fails with a message naming headerTextView if the row has no text_header TextView.
   */
  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'headerTextView'", TextView.class);
  }
}
