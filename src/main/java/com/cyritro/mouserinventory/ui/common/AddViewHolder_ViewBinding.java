/*
 * Fills the three widget fields of an AddViewHolder from its row view and nulls them again on
 * unbind. Each lookup fails if the layout lacks that id or the view there is of another class.
 */
package com.cyritro.mouserinventory.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class AddViewHolder_ViewBinding implements Unbinder {
  private AddViewHolder target;

  public AddViewHolder_ViewBinding(AddViewHolder target, View source) {
    this.target = target;

    target.pullProductButton = Utils.findRequiredViewAsType(source, R.id.button_pullproduct, "field 'pullProductButton'", Button.class);
    target.pullProductSubText = Utils.findRequiredViewAsType(source, R.id.text_subtext, "field 'pullProductSubText'", TextView.class);
    target.pullProductProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'pullProductProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullProductButton = null;
    target.pullProductSubText = null;
    target.pullProductProgressBar = null;
  }
}
