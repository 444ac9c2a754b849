/*
 * Butter Knife binder for a stock-location row: the constructor looks up the room, bin and current
 * quantity labels and the quantity input by id and stores them on the holder, and unbind drops
 * them again.
 */
package com.cyritro.mouserinventory.ui.receive;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class ReceiveAdapter$CurrentStockViewHolder_ViewBinding implements Unbinder {
  private ReceiveAdapter.CurrentStockViewHolder target;

  public ReceiveAdapter$CurrentStockViewHolder_ViewBinding(ReceiveAdapter.CurrentStockViewHolder target,
      View source) {
    this.target = target;
    // findRequiredViewAsType fails at once if the layout lacks the id or the view is of another
    // type, so the row layout must hold all four views.
    target.mStockRoomTextView = Utils.findRequiredViewAsType(source, R.id.text_stockitem_room, "field 'mStockRoomTextView'", TextView.class);

    target.mStockBinTextView = Utils.findRequiredViewAsType(source, R.id.text_stockitem_bin, "field 'mStockBinTextView'", TextView.class);

    target.mStockQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_stockitem_quantity, "field 'mStockQuantityTextView'", TextView.class);

    target.mStockQuantityEditText = Utils.findRequiredViewAsType(source, R.id.edit_stockitem_quantity, "field 'mStockQuantityEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    ReceiveAdapter.CurrentStockViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mStockRoomTextView = null;
    target.mStockBinTextView = null;
    target.mStockQuantityTextView = null;
    target.mStockQuantityEditText = null;
  }
}
