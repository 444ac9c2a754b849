/*
 * Butter Knife binder that finds the fragment's recycler view by id, failing if it is absent, and
 * clears it on unbind.
 */
package com.cyritro.mouserinventory.ui.receive;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class RecieveFragment_ViewBinding implements Unbinder {
  private RecieveFragment target;

  public RecieveFragment_ViewBinding(RecieveFragment target, View source) {
    this.target = target;
    target.mReceiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_recieve, "field 'mReceiveRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecieveFragment target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mReceiveRecyclerView = null;
  }
}
