/*
 * Wires CycleCountFragment's five view fields to their views in the inflated layout by id, and
 * routes clicks on the search view to searchViewClicked.
 */
package com.cyritro.mouserinventory.ui.cyclecount;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.ui.common.PlaceHolderView;

public class CycleCountFragment_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }

    /**
     * Each required lookup throws if the id is missing, and each typed lookup also throws if the
     * view has another type, so the fragment's layout must hold all five.
     */
    public CycleCountFragment_ViewBinding(final CycleCountFragment target, View view) {
        target.mProductsProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_products, "field 'mProductsProgressBar'", ProgressBar.class);
        target.mProductsSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swiperefresh_products, "field 'mProductsSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProductsRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_products, "field 'mProductsRecyclerView'", RecyclerView.class);
        View view2 = Utils.findRequiredView(view, R.id.view_products_search, "field 'mProductsSearchView' and method 'searchViewClicked'");
        target.mProductsSearchView = view2;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so searchViewClicked runs
        // once per burst.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.searchViewClicked();
            }
        });
        target.mProductsPlaceHolderView = Utils.findRequiredViewAsType(view, R.id.layout_cyclecount_placeholder, "field 'mProductsPlaceHolderView'", PlaceHolderView.class);
    }
}
