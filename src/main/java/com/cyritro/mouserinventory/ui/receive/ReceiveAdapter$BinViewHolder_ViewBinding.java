/*
 * Butter Knife binder that finds the new bin name and quantity inputs in a BinViewHolder's row
 * view and assigns them to the holder, then clears them on unbind.
 */
package com.cyritro.mouserinventory.ui.receive;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class ReceiveAdapter$BinViewHolder_ViewBinding implements Unbinder {
  private ReceiveAdapter.BinViewHolder target;

  public ReceiveAdapter$BinViewHolder_ViewBinding(ReceiveAdapter.BinViewHolder target, View source) {
    this.target = target;
    target.mBinNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_newbin_name, "field 'mBinNameEditText'", EditText.class);

    target.mBinQuantityEditText = Utils.findRequiredViewAsType(source, R.id.edit_newbin_quantity, "field 'mBinQuantityEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    ReceiveAdapter.BinViewHolder target = this.target;
    // Clearing target on the first call makes a second unbind throw, so each binder can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mBinNameEditText = null;
    target.mBinQuantityEditText = null;
  }
}
