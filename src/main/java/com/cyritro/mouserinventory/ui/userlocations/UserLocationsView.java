/*
 * Callbacks UserLocationsPresenter makes on the dialog. One shows the list with its selected
 * entry; the other reacts after a new selection has been saved.
 */
package com.cyritro.mouserinventory.ui.userlocations;

import com.cyritro.mouserinventory.data.model.Location;

import base.BaseView;

import java.util.List;

public interface UserLocationsView extends BaseView {

    void showLocations(final List<Location> locations, final Location selectedLocation);
    void onLocationUpdated(final Location location);
}
