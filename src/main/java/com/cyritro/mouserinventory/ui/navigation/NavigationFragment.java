package com.cyritro.mouserinventory.ui.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.ui.common.SuccessDialog;
import com.cyritro.mouserinventory.ui.cyclecount.CycleCountFragment;
import com.cyritro.mouserinventory.ui.main.UserDialogFragment;
import com.cyritro.mouserinventory.ui.order.OrderFragment;
import com.cyritro.mouserinventory.ui.productentry.ProductEntryFragment;
import com.cyritro.mouserinventory.ui.pull.PullProductFragment;
import com.cyritro.mouserinventory.ui.receiveintro.ReceiveIntroFragment;
import com.cyritro.mouserinventory.ui.userlocations.UserLocationsDialogFragment;

import navigation.NavigationView;

public class NavigationFragment extends NavigationFragmentBase implements NavigationView {
  NavigationPresenter presenter;

  /**
   * Inflates the layout and binds the click handlers before the presenter is attached, because
   * attaching can already ask this view to show the success dialog.
   */
  @Override public View o2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_navigation, container, false);
    ButterKnife.b(this, view);
    s3(true);
    initPresenter();
    return view;
  }

  public void initPresenter() {
    bindPresenter();
  }

  private void bindPresenter() {
    presenter.attach(this);
    // Runs on every view creation, so a pending product-added dialog is checked each time this
    // screen is rebuilt.
    presenter.onProductAdded();
  }

  @OnClick public void addProductClicked() {
    presenter.navigateTo(R.string.page_add_product);
  }

  @OnClick public void findProductClicked() {
    presenter.navigateTo(R.string.page_find_product);
  }

  @OnClick public void cycleCountClicked() {
    presenter.navigateTo(R.string.page_cycle_count);
  }

  @OnClick public void receiveClicked() {
    presenter.navigateTo(R.string.page_receive_product);
  }

  @OnClick public void orderClicked() {
    presenter.navigateTo(R.string.page_order);
  }

  @OnClick public void pullInventoryClicked() {
    presenter.navigateTo(R.string.page_pull_inventory);
  }

  @Override public void I2() {
    super.I2();
    presenter.registerBus();
  }

  @Override public void F2() {
    super.F2();
    // Guarded against a null presenter, unlike the other callbacks here.
    if (presenter != null) {
      presenter.loadLocations();
    }
  }

  @Override public void showLocation(String buildingName) {
    setToolbarTitle(buildingName);
  }

  @Override public void showPullInventory() {
    showFragment(new PullProductFragment());
  }

  @Override public void showAddProduct() {
    showFragment(ProductEntryFragment.newInstance(N1(R.string.page_add_product), null));
  }

  @Override public void showCycleCount() {
    // Cycle count and find product open the same fragment; only the mode string, "Cycle" or
    // "Find", tells them apart.
    showFragment(CycleCountFragment.newInstance("Cycle"));
  }

  @Override public void showReceive() {
    showFragment(new ReceiveIntroFragment());
  }

  @Override public void showOrder() {
    showFragment(new OrderFragment());
  }

  @Override public void showFindProduct() {
    showFragment(CycleCountFragment.newInstance("Find"));
  }

  @Override public void showProductAdded() {
    SuccessDialog.newInstance(N1(R.string.success_productadded)).R3(v1(), "");
  }

  /**
   * The dialog tags "locations" and "user" keep the two dialogs distinct in the same fragment
   * manager.
   */
  @Override public void showLocations() {
    new UserLocationsDialogFragment().R3(j3().u1(), "locations");
  }

  @Override public void showUserDialog() {
    new UserDialogFragment().R3(j3().u1(), "user");
  }

  /**
   * Every destination goes into R.id.fragment_container under the name "home".
   */
  private void showFragment(Fragment fragment) {
    j3().u1().l().n(R.id.fragment_container, fragment).f("home").g();
  }

  @Override public void n2(Menu menu, MenuInflater inflater) {
    super.n2(menu, inflater);
    inflater.inflate(R.menu.menu_user, menu);
  }

  @Override public boolean y2(MenuItem item) {
    // Only menu_item_user opens the user dialog; every other item, including the ones added by
    // super.n2, opens the location picker.
    if (item.getItemId() == R.id.menu_item_user) {
      presenter.openUserDialog();
    } else {
      presenter.openLocations();
    }
    return super.y2(item);
  }
}
