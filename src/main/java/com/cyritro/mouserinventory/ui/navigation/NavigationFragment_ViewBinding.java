package com.cyritro.mouserinventory.ui.navigation;

import android.view.View;

import butterknife.Unbinder;

import com.cyritro.mouserinventory.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
    View view;
    // Each button id is tied to one click method of the target; the quoted string names that
    // method.
    view = t1.c_2.b(source, R.id.pull_inventory_button, "method 'pullInventoryClicked'");
    // Buttons that are pressed call straight into NavigationFragment, which forwards to the
    // presenter.
    view.setOnClickListener(new t1.b_2() {
      @Override
      public void b(View clicked) {
        target.pullInventoryClicked();
      }
    });
    view = t1.c_2.b(source, R.id.cycle_count_button, "method 'cycleCountClicked'");
    view.setOnClickListener(new t1.b_2() {
      @Override
      public void b(View clicked) {
        target.cycleCountClicked();
      }
    });
    // Find product and cycle count are separate buttons but end in the same fragment type.
    view = t1.c_2.b(source, R.id.find_product_button, "method 'findProductClicked'");
    view.setOnClickListener(new t1.b_2() {
      @Override
      public void b(View clicked) {
        target.findProductClicked();
      }
    });
    view = t1.c_2.b(source, R.id.add_product_button, "method 'addProductClicked'");
    view.setOnClickListener(new t1.b_2() {
      @Override
      public void b(View clicked) {
        target.addProductClicked();
      }
    });
    view = t1.c_2.b(source, R.id.receive_button, "method 'receiveClicked'");
    view.setOnClickListener(new t1.b_2() {
      @Override
      public void b(View clicked) {
        target.receiveClicked();
      }
    });
    view = t1.c_2.b(source, R.id.order_button, "method 'orderClicked'");
    view.setOnClickListener(new t1.b_2() {
      @Override
      public void b(View clicked) {
        target.orderClicked();
      }
    });
  }
}
