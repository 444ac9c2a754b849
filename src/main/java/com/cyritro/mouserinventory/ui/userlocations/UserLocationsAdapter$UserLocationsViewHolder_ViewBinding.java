/*
 * Finds a location row's tick image and name text in its item view and assigns them to the
 * holder's package-private fields, then clears them on unbind. Construction fails on a missing or
 * wrongly typed view, and unbind may run only once.
 */
package com.cyritro.mouserinventory.ui.userlocations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class UserLocationsAdapter$UserLocationsViewHolder_ViewBinding implements Unbinder {
  private UserLocationsAdapter.UserLocationsViewHolder target;

  public UserLocationsAdapter$UserLocationsViewHolder_ViewBinding(UserLocationsAdapter.UserLocationsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or its view is
    // not the given class.
    target.mTickImageView = Utils.findRequiredViewAsType(source, R.id.image_location_tick, "field 'mTickImageView'", ImageView.class);
    target.mLocationNameTextView = Utils.findRequiredViewAsType(source, R.id.text_location_name, "field 'mLocationNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserLocationsAdapter.UserLocationsViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTickImageView = null;
    target.mLocationNameTextView = null;
  }
}
