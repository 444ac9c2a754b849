/*
 * Assigns the header text view of a HeaderViewHolder by id and clears it on unbind. The required
 * lookup throws if the layout lacks text_header, and a repeated unbind throws
 * IllegalStateException.
 */
package com.cyritro.mouserinventory.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
