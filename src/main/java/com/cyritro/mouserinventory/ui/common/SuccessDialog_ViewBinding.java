package com.cyritro.mouserinventory.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class SuccessDialog_ViewBinding implements Unbinder {
  /**
   * Binding fails with a message naming mSuccessTextView if the layout lacks text_success_message.
   */
  public SuccessDialog_ViewBinding(SuccessDialog target, View source) {
    target.mSuccessTextView = Utils.findRequiredViewAsType(source, R.id.text_success_message, "field 'mSuccessTextView'", TextView.class);
  }
}
