package com.cyritro.mouserinventory.ui.userlocations;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyritro.mouserinventory.R;

import t1.c_2;

public class UserLocationsDialogFragment_ViewBinding implements Unbinder {
  public UserLocationsDialogFragment_ViewBinding(UserLocationsDialogFragment target, View source) {
    // The id and field name must match the @BindView on mLocationsRecyclerView.
    target.mLocationsRecyclerView = c_2.c(source, R.id.recycler_locations, "field 'mLocationsRecyclerView'", RecyclerView.class);
  }
}
