/*
 * Connects ConsumerListFragment's five view fields and two click handlers to the fragment layout,
 * and undoes both on unbind. The search view and the add button are kept in their own fields so
 * unbind can remove the listeners set on them.
 */
package com.cyritro.mouserinventory.ui.consumerlist;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.ui.common.PlaceHolderView;

public class ConsumerListFragment_ViewBinding implements Unbinder {
  private ConsumerListFragment target;
  private View viewSearchClicked;
  private View viewAddConsumer;

  public ConsumerListFragment_ViewBinding(final ConsumerListFragment target, View source) {
    this.target = target;
    View view;
    target.mConsumerProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_consumers, "field 'mConsumerProgressBar'", ProgressBar.class);
    target.mConsumerSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_consumers, "field 'mConsumerSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mConsumerRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_consumers, "field 'mConsumerRecyclerView'", RecyclerView.class);
    // One view serves both as the mConsumerSearchView field and as the click source for
    // searchClicked, so it is looked up untyped as a plain View.
    view = Utils.findRequiredView(source, R.id.view_consumers_search, "field 'mConsumerSearchView' and method 'searchClicked'");
    target.mConsumerSearchView = view;
    viewSearchClicked = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a double tap calls searchClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchClicked();
      }
    });
    target.mConsumerEmptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mConsumerEmptyLayout'", PlaceHolderView.class);
    // The add button has no field; only its click is bound, to addConsumer.
    view = Utils.findRequiredView(source, R.id.button_addconsumer, "method 'addConsumer'");
    viewAddConsumer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addConsumer();
      }
    });
  }

  @Override
  public void unbind() {
    ConsumerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mConsumerProgressBar = null;
    target.mConsumerSwipeRefreshLayout = null;
    target.mConsumerRecyclerView = null;
    target.mConsumerSearchView = null;
    target.mConsumerEmptyLayout = null;
    // Removing the listeners drops their references to the fragment, which is why the two views
    // are held until here.
    viewSearchClicked.setOnClickListener(null);
    viewSearchClicked = null;
    viewAddConsumer.setOnClickListener(null);
    viewAddConsumer = null;
  }
}
