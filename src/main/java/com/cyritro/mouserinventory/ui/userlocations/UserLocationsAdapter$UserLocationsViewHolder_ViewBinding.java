package com.cyritro.mouserinventory.ui.userlocations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyritro.mouserinventory.R;

import t1.c_2;

public class UserLocationsAdapter$UserLocationsViewHolder_ViewBinding implements Unbinder {
  public UserLocationsAdapter$UserLocationsViewHolder_ViewBinding(UserLocationsAdapter.UserLocationsViewHolder target,
      View source) {
    target.mTickImageView = c_2.c(source, R.id.image_location_tick, "field 'mTickImageView'", ImageView.class);
    target.mLocationNameTextView = c_2.c(source, R.id.text_location_name, "field 'mLocationNameTextView'", TextView.class);
  }
}
