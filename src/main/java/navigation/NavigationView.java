/*
 * Callbacks from NavigationPresenter to the home screen; showLocation is the only one that takes
 * data, the selected building's name, and every other method takes no arguments.
 */
package navigation;

import base.BaseView;

/**
 * Contract that NavigationPresenter drives for the home screen.
 */
public interface NavigationView extends BaseView {
    void showLocation(String buildingName);
    void showPullInventory();
    void showAddProduct();
    void showCycleCount();
    void showReceive();
    void showOrder();
    void showFindProduct();
    void showProductAdded();
    void showLocations();
    void showUserDialog();
}
