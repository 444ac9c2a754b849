/*
 * Finds the dialog's RecyclerView in its inflated layout, assigns it to the fragment's
 * package-private field and clears it on unbind. Unbind may run only once.
 */
package com.cyritro.mouserinventory.ui.userlocations;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class UserLocationsDialogFragment_ViewBinding implements Unbinder {
  private UserLocationsDialogFragment target;

  public UserLocationsDialogFragment_ViewBinding(UserLocationsDialogFragment target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or its view is not a RecyclerView.
    target.mLocationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_locations, "field 'mLocationsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserLocationsDialogFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationsRecyclerView = null;
  }
}
