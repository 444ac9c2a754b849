/*
 * Home screen fragment that shows the navigation buttons and the toolbar location title.
 * onCreateView wires the buttons and attaches the presenter, which must already be injected. Each
 * click sends a page string-resource id to NavigationPresenter.navigateTo, which calls back one
 * show* method here. Those methods put the chosen screen into fragment_container or open a dialog.
 * The menu and onResume also go through the presenter, and onDestroyView ends the EventBus
 * registration that attachView started.
 */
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
  /**
   * Package-private so NavigationFragmentInjector.injectPresenter can assign it; it must be set
   * before onCreateView runs.
   */
  NavigationPresenter presenter;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_navigation, container, false);
    // Hooks the six @OnClick methods below to their buttons through
    // NavigationFragment_ViewBinding, which throws if any button id is missing from the layout.
    ButterKnife.bind(this, view);
    // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for this
    // fragment.
    setHasOptionsMenu(true);
    initPresenter();
    return view;
  }

  public void initPresenter() {
    bindPresenter();
  }

  private void bindPresenter() {
    // attachView comes first because checkProductAdded may call getView().showProductAdded()
    // straight away.
    presenter.attachView(this);
    presenter.checkProductAdded();
  }

  /**
   * Each button passes its page string id; navigateTo maps the id back to the matching show*
   * method, and an id it does not list does nothing.
   */
  @OnClick(R.id.add_product_button) public void addProductClicked() {
    presenter.navigateTo(R.string.page_add_product);
  }

  @OnClick(R.id.find_product_button) public void findProductClicked() {
    presenter.navigateTo(R.string.page_find_product);
  }

  @OnClick(R.id.cycle_count_button) public void cycleCountClicked() {
    presenter.navigateTo(R.string.page_cycle_count);
  }

  @OnClick(R.id.receive_button) public void receiveClicked() {
    presenter.navigateTo(R.string.page_receive_product);
  }

  @OnClick(R.id.order_button) public void orderClicked() {
    presenter.navigateTo(R.string.page_order);
  }

  @OnClick(R.id.pull_inventory_button) public void pullInventoryClicked() {
    presenter.navigateTo(R.string.page_pull_inventory);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // onCreateView registers the presenter again for the next view, so this registration has to
    // end with the current view.
    presenter.unregisterBus();
  }

  @Override public void onResume() {
    super.onResume();
    if (presenter != null) {
      // Reloads the title from the repository's selected location on every resume, so the toolbar
      // is refreshed after returning from another screen.
      presenter.loadSelectedLocation();
    }
  }

  @Override public void showLocation(String buildingName) {
    setToolbarTitle(buildingName);
  }

  @Override public void showPullInventory() {
    showFragment(new PullProductFragment());
  }

  @Override public void showAddProduct() {
    // The product-entry screen receives the add-product page title as its first argument and null
    // as its second.
    showFragment(ProductEntryFragment.newInstance(getString(R.string.page_add_product), null));
  }

  @Override public void showCycleCount() {
    // The same CycleCountFragment serves both cycle count and find product; only the "Cycle" or
    // "Find" argument differs.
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
    // Uses getFragmentManager() with an empty tag, while the other dialogs use the activity's
    // support manager with named tags.
    SuccessDialog.newInstance(getString(R.string.success_productadded)).show(getFragmentManager(), "");
  }

  @Override public void showLocations() {
    new UserLocationsDialogFragment().show(requireActivity().getSupportFragmentManager(), "locations");
  }

  @Override public void showUserDialog() {
    new UserDialogFragment().show(requireActivity().getSupportFragmentManager(), "user");
  }

  private void showFragment(Fragment fragment) {
    // Every screen change goes through here: it replaces the container content and pushes a "home"
    // back-stack entry, so Back returns to this fragment.
    requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack("home").commit();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_user, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Only menu_item_user opens the user dialog; every other item, including the ones added by
    // super.onCreateOptionsMenu, opens the location picker.
    if (item.getItemId() == R.id.menu_item_user) {
      presenter.openUserDialog();
    } else {
      presenter.openLocations();
    }
    // The superclass result is returned, so this method does not itself report the item as
    // consumed.
    return super.onOptionsItemSelected(item);
  }
}
