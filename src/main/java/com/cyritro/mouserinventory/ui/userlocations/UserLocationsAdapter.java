/*
 * RecyclerView adapter that lists locations and shows a tick next to the selected one. The owner
 * replaces the list and the selection through updateData, or only the selection through
 * setSelectedLocation, and each call redraws every row. Tapping a row sends that row's Location to
 * the LocationCallback. The tick is decided by comparing location GUIDs.
 */
package com.cyritro.mouserinventory.ui.userlocations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Location;
import com.cyritro.mouserinventory.ui.main.LocationCallback;

import base.BaseViewHolder;

import java.util.ArrayList;

public class UserLocationsAdapter extends RecyclerView.Adapter<UserLocationsAdapter.UserLocationsViewHolder> {

    /**
     * Class which implements LocationCallback.
     */
    private final LocationCallback listener;

    /**
     * Selected location.
     */
    private Location selectedLocation = new Location();

    /**
     * List of locations.
     */
    private ArrayList<Location> locations = new ArrayList<>();


    public UserLocationsAdapter(final LocationCallback listener) {
        this.listener = listener;
    }


    /**
     * Dispatches an event to the listener when an item is pressed.
     *
     * @param item Pressed location.
     * @param view Pressed view.
     */
    private void onItemClick(final Location item, View view) {
        listener.onLocationSelected(item);
    }


    @Override
    public UserLocationsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated against the parent with attachToRoot false, so the RecyclerView adds the row
        // itself and the parent supplies its layout params.
        return new UserLocationsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false));
    }


    /**
     * Update the adapter with the new status.
     *
     * @param selectedLocation Location to mark as selected.
     * @param data Locations to show.
     */
    public void updateData(final Location selectedLocation, final ArrayList<Location> data) {
        this.selectedLocation = selectedLocation;
        // The list is stored as given. UserLocationsDialogFragment passes a fresh ArrayList, so
        // the caller's list and the adapter's list are separate.
        this.locations = data;

        notifyDataSetChanged();
    }


    public void setSelectedLocation(final Location selectedLocation) {
        this.selectedLocation = selectedLocation;

        // Redraws every row so the old tick clears and the new one appears.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return locations.size();
    }


    @Override
    public void onBindViewHolder(final UserLocationsViewHolder holder, int position) {
        final Location location = locations.get(position);

        holder.mLocationNameTextView.setText(location.getName());

        // A new listener is set on each bind and captures this row's location, so a recycled view
        // reports the location it currently shows.
        holder.itemView.setOnClickListener(v -> onItemClick(location, v));

        // Compared by GUID rather than identity. Example: if the selected GUID equals this row's
        // GUID, the tick is VISIBLE; otherwise it is INVISIBLE, which still keeps the row's layout
        // space.
        boolean selected = selectedLocation.getLocationGuid().equals(location.getLocationGuid());

        holder.mTickImageView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * View holder.
     */
    public static class UserLocationsViewHolder extends BaseViewHolder {

        /**
         * Package-private so that the binding class in this package can assign these fields.
         */
        @BindView(R.id.image_location_tick)
        ImageView mTickImageView;

        @BindView(R.id.text_location_name)
        TextView mLocationNameTextView;

        public UserLocationsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
