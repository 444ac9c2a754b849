/*
 * Listener that receives the Location a user selected.
 */
package com.cyritro.mouserinventory.ui.main;

import com.cyritro.mouserinventory.data.model.Location;

public interface LocationCallback {
    void onLocationSelected(Location location);
}
