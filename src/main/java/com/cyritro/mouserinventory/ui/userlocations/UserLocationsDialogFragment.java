/*
 * Dialog that lists the user's locations and lets them pick one. onCreateView binds the
 * RecyclerView, sets it up with the adapter and asks the presenter to load, and the presenter
 * answers through showLocations. A tap goes from the adapter to onLocationSelected and then to
 * presenter.changeLocation. When the save succeeds, onLocationUpdated moves the tick and closes
 * the dialog 200 ms later.
 */
package com.cyritro.mouserinventory.ui.userlocations;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Location;

import java.util.ArrayList;
import java.util.List;

import util.KeyboardUtils;
import util.SpacingItemDecoration;

public class UserLocationsDialogFragment extends HiltUserLocationsDialogFragment implements UserLocationsView {

    /**
     * Package-private so that UserLocationsPresenterInjector can set it. It must be set before
     * onCreateView, which calls loadLocations.
     */
    UserLocationsPresenter presenter;

    @BindView(R.id.recycler_locations)
    RecyclerView mLocationsRecyclerView;

    private UserLocationsAdapter adapter;


    private void setupViews() {
        setupRecyclerView();

        loadLocations();
    }


    private void onLocationSelected(final Location location) {
        presenter.changeLocation(location);
    }


    private void dismissDialog() {
        // getDialog() can be null, for example once the fragment is torn down before the delayed
        // dismiss runs.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }


    @Override
    public void showLocations(final List<Location> locations, final Location selectedLocation) {
        // Copies the list into a new ArrayList, so the adapter's list is separate from the
        // presenter's.
        adapter.updateData(selectedLocation, new ArrayList<>(locations));
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar and makes the window background transparent, so only the inflated
        // layout is drawn.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }


    @Override
    public void onLocationUpdated(final Location location) {
        adapter.setSelectedLocation(location);

        // The tick moves first and the dismiss follows 200 ms later, so the new selection is
        // visible briefly. Handler() uses the current thread's looper, which is the main thread
        // because the presenter observes results there.
        new Handler().postDelayed(this::dismissDialog, 200);
    }


    public UserLocationsAdapter getAdapter() {
        // Created on first use and reused afterwards, so every caller gets the same adapter the
        // RecyclerView holds.
        if (adapter == null) {
            adapter = new UserLocationsAdapter(this::onLocationSelected);
        }

        return adapter;
    }


    public void loadLocations() {
        // The view is attached before loading, so the presenter's isViewAttached check passes and
        // showLocations is delivered.
        presenter.attachView(this);

        presenter.loadLocations();
    }


    public void setupRecyclerView() {
        // One dp of spacing between rows, converted to pixels for this activity's display.
        mLocationsRecyclerView.addItemDecoration(new SpacingItemDecoration(KeyboardUtils.dpToPx(1f, requireActivity())));
        mLocationsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getAdapter() creates the adapter here if needed, so showLocations later finds the
        // adapter field set.
        mLocationsRecyclerView.setAdapter(getAdapter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_user_locations, container, false);

        // Binding must come before setupViews, because setupRecyclerView uses
        // mLocationsRecyclerView.
        ButterKnife.bind(this, view);

        setupViews();

        return view;
    }
}
