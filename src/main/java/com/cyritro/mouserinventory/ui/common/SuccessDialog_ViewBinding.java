/*
 * Assigns the message text view of a SuccessDialog by id and clears it again on unbind. A layout
 * without text_success_message makes binding throw, and so does a second unbind.
 */
package com.cyritro.mouserinventory.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class SuccessDialog_ViewBinding implements Unbinder {
  private SuccessDialog target;

  public SuccessDialog_ViewBinding(SuccessDialog target, View source) {
    this.target = target;

    target.mSuccessTextView = Utils.findRequiredViewAsType(source, R.id.text_success_message, "field 'mSuccessTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuccessTextView = null;
  }
}
