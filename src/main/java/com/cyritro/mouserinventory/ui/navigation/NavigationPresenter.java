/*
 * Drives the navigation screen through the NavigationView interface. attachView tracks the "Home"
 * screen and registers with the default EventBus, and unregisterBus ends that registration. While
 * registered, UpdateRoomEvent posts update the title. checkProductAdded consumes a sticky
 * ProductAddedEvent to show a success dialog once. loadSelectedLocation reads the repository on
 * the io scheduler and hands the name to the view on the main thread. Page ids and menu actions
 * map straight to view calls.
 */
package com.cyritro.mouserinventory.ui.navigation;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Location;
import com.cyritro.mouserinventory.data.model.events.ProductAddedEvent;
import com.cyritro.mouserinventory.data.model.events.UpdateRoomEvent;

import analytics.AnalyticsTracker;

import base.BasePresenter;

import navigation.NavigationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.data.InventoryRepository;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NavigationPresenter extends BasePresenter<NavigationView> {
  private final AnalyticsTracker analytics;
  private final InventoryRepository repository;
  /**
   * Each loadSelectedLocation call overwrites this with the newest subscription.
   */
  private Subscription subscription;

  public NavigationPresenter(AnalyticsTracker analytics, InventoryRepository repository) {
    this.analytics = analytics;
    this.repository = repository;
  }

  public void attachView(NavigationView view) {
    super.attachView(view);
    this.analytics.trackScreen("Home");
    // Registration needs at least one @Subscribe method on this class, which onRoomUpdated
    // supplies.
    EventBus.getDefault().register(this);
  }

  public void checkProductAdded() {
    if (EventBus.getDefault().getStickyEvent(ProductAddedEvent.class) != null) {
      // Removing the sticky event means the dialog appears once per posted event, even if the view
      // is created again later.
      EventBus.getDefault().removeStickyEvent(ProductAddedEvent.class);
      getView().showProductAdded();
    }
  }

  public void loadSelectedLocation() {
    // The repository is read off the main thread, and the result is delivered on the main thread
    // because showLocation changes the toolbar.
    this.subscription = this.repository.getSelectedLocation().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
        new Subscriber<Location>() {
          // A failed lookup leaves the current title as it is.
          @Override public void onError(Throwable throwable) {}

          @Override public void onNext(Location location) {
            // The view may have been detached while the io work ran, so the result is dropped in
            // that case.
            if (NavigationPresenter.this.isViewAttached()) {
              NavigationPresenter.this.getView().showLocation(location.getName());
            }
          }

          @Override public void onCompleted() {

          }
        });
  }

  void unregisterBus() {
    EventBus.getDefault().unregister(this);
  }

  public void openLocations() {
    getView().showLocations();
  }

  public void navigateTo(Integer page) {
    // page is unboxed for the switch, and an id not listed below falls through with no view call.
    switch (page) {
      case R.string.page_add_product:
        getView().showAddProduct();
        break;
      case R.string.page_cycle_count:
        getView().showCycleCount();
        break;
      case R.string.page_find_product:
        getView().showFindProduct();
        break;
      case R.string.page_order:
        getView().showOrder();
        break;
      case R.string.page_pull_inventory:
        getView().showPullInventory();
        break;
      case R.string.page_receive_product:
        getView().showReceive();
        break;
    }
  }

  public void openUserDialog() {
    getView().showUserDialog();
  }

  /**
   * With greenrobot's default thread mode, this runs on whichever thread posts the
   * UpdateRoomEvent.
   */
  @Subscribe
  public void onRoomUpdated(UpdateRoomEvent event) {
    // The selected room's name replaces whatever title loadSelectedLocation set.
    getView().showLocation(event.getSelectedRoom());
  }
}
