/*
 * Connects the six navigation buttons in the fragment's view to their click methods on
 * NavigationFragment. The constructor finds each button by id and keeps a reference to it. unbind
 * later clears every button's listener and drops the fragment reference. unbind may run only once.
 */
package com.cyritro.mouserinventory.ui.navigation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  private View view_pull_inventory_button;

  private View view_cycle_count_button;

  private View view_find_product_button;

  private View view_add_product_button;

  private View view_receive_button;

  private View view_order_button;

  public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names the method if the id is absent,
    // so a layout missing any of the six buttons fails at bind time.
    view = Utils.findRequiredView(source, R.id.pull_inventory_button, "method 'pullInventoryClicked'");
    view_pull_inventory_button = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap does not normally push two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pullInventoryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cycle_count_button, "method 'cycleCountClicked'");
    view_cycle_count_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cycleCountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_product_button, "method 'findProductClicked'");
    view_find_product_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.findProductClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_product_button, "method 'addProductClicked'");
    view_add_product_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addProductClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_button, "method 'receiveClicked'");
    view_receive_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.receiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_button, "method 'orderClicked'");
    view_order_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.orderClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the fragment through target, so clearing them stops the buttons from
    // keeping the fragment reachable.
    view_pull_inventory_button.setOnClickListener(null);
    view_pull_inventory_button = null;
    view_cycle_count_button.setOnClickListener(null);
    view_cycle_count_button = null;
    view_find_product_button.setOnClickListener(null);
    view_find_product_button = null;
    view_add_product_button.setOnClickListener(null);
    view_add_product_button = null;
    view_receive_button.setOnClickListener(null);
    view_receive_button = null;
    view_order_button.setOnClickListener(null);
    view_order_button = null;
  }
}
