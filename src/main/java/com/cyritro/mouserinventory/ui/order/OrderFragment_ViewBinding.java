/*
 * Binds OrderFragment's view fields and click handlers to views in an inflated layout, and undoes
 * that in unbind. The constructor looks up each required id in the source view and assigns the
 * result to the fragment's package-visible fields. The save button gets both a field and a click
 * listener, while add-order gets only a listener. unbind clears every field and listener, and it
 * throws if it is called a second time.
 */
package com.cyritro.mouserinventory.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.ui.common.PlaceHolderView;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;
    private View viewSaveOrder;
    private View viewAddOrder;

    public OrderFragment_ViewBinding(OrderFragment fragment, View source) {
        this.target = fragment;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that failure message.
        fragment.mOrderProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_order, "field 'mOrderProgressBar'", ProgressBar.class);
        fragment.mOrderSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_order, "field 'mOrderSwipeRefreshLayout'", SwipeRefreshLayout.class);
        fragment.mOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'mOrderRecyclerView'", RecyclerView.class);
        fragment.mOrderErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_error_order, "field 'mOrderErrorLayout'", PlaceHolderView.class);
        fragment.mOrderSaveProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_saveorder, "field 'mOrderSaveProgressBar'", ProgressBar.class);
        // Looked up once and then cast, because the same view feeds both the field and the
        // saveOrder listener.
        View saveOrder = Utils.findRequiredView(source, R.id.button_saveorder, "field 'mOrderSaveButton' and method 'saveOrder'");
        viewSaveOrder = saveOrder;
        fragment.mOrderSaveButton = Utils.castView(saveOrder, R.id.button_saveorder, "field 'mOrderSaveButton'", Button.class);
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap does not start two saves.
        saveOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.saveOrder();
            }
        });
        View addOrder = Utils.findRequiredView(source, R.id.button_addorder, "method 'addOrder'");
        viewAddOrder = addOrder;
        addOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.addOrder();
            }
        });
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // target also serves as the bound flag: it is null after the first unbind, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mOrderProgressBar = null;
        target.mOrderSwipeRefreshLayout = null;
        target.mOrderRecyclerView = null;
        target.mOrderErrorLayout = null;
        target.mOrderSaveProgressBar = null;
        target.mOrderSaveButton = null;
        // The views are kept in fields only so that their listeners can be removed here.
        viewSaveOrder.setOnClickListener(null);
        viewSaveOrder = null;
        viewAddOrder.setOnClickListener(null);
        viewAddOrder = null;
    }
}
