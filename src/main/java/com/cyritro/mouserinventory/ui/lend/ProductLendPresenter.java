/*
 * Checks and routes the lend screen's input. The fragment forwards its input here. The presenter
 * enables the add button for positive quantities and asks before leaving with unsaved changes. It
 * checks the quantity against stock and checks that the returnable flag and the date agree. After
 * a valid save it returns to the inventory page and posts a sticky ProductLoanSavedEvent. Screen
 * views, returnable toggles and saves are tracked through AnalyticsTracker.
 */
package com.cyritro.mouserinventory.ui.lend;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.LoanProduct;
import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.data.model.events.ProductLoanSavedEvent;

import analytics.AnalyticsTracker;
import base.BasePresenter;
import util.DateUtils;
import util.StringUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ProductLendPresenter extends BasePresenter<ProductLendView> {
    private final AnalyticsTracker analytics;

    @Inject
    public ProductLendPresenter(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public void attachView(ProductLendView view) {
        super.attachView(view);
        analytics.trackScreen("Product Lend");
    }

    // Leaves without asking when neither the date nor the quantity changed.
    public void handleBackPress(String returnDate, int checkOutQuantity, String loanQuantity, String loanDate) {
        // A null date is treated as no date.
        if (returnDate == null) returnDate = "";
        if (!returnDate.equals("")) returnDate = DateUtils.toDisplayDate(returnDate);
        // The stored date is converted to display format so it compares equal to the field text.
        // If the dates match and the quantity is unchanged, the screen leaves without asking.
        if (returnDate.equals(loanDate) && StringUtils.toInt(loanQuantity) == checkOutQuantity)
            getView().navigateBack();
        else getView().showUnsavedChangesDialog();
    }

    public void onQuantityChanged(String quantity) {
        // Only a parsed value greater than zero enables the button.
        boolean isValid = StringUtils.toInt(quantity) > 0;
        getView().setAddButtonEnabled(isValid);
    }

    public void onDateClicked() {
        getView().showDatePicker();
    }

    public void onReturnableChanged(boolean isReturnable) {
        String returnable = isReturnable ? "Yes" : "No";
        analytics.trackEvent("Returnable", returnable, "");
    }

    public void saveLoan(Product product, boolean isReturnable, String loanQuantity, String loanReturnDate, boolean isNewLoan) {
        String method = isNewLoan ? "Add Loan" : "Edit Loan";
        // isQuantityValid shows its own error, so a false result just ends the save here.
        if (isQuantityValid(product.getOnHandQuantity(), StringUtils.toInt(loanQuantity))) {
            // A returnable loan needs a date and a non-returnable loan must have none. For
            // example, the switch turned on with no date picked reaches the return error below.
            if (isReturnable && !StringUtils.isEmpty(loanReturnDate)) {
                analytics.trackEvent(method, "N/A", "");
                // The sticky post lets a subscriber that registers after this navigation still
                // receive the saved loan.
                getView().showInventoryPage();
                EventBus.getDefault().postSticky(new ProductLoanSavedEvent(new LoanProduct(Integer.parseInt(loanQuantity), loanReturnDate, true, product.getProductId(), Integer.parseInt(loanQuantity), product.getMapId(), product)));
            } else if (!isReturnable && StringUtils.isEmpty(loanReturnDate)) {
                analytics.trackEvent(method, "N/A", "");
                getView().showInventoryPage();
                // Unlike the returnable branch, this one passes a null date, false and 0 where
                // that branch passes the date, true and the quantity again.
                EventBus.getDefault().postSticky(new ProductLoanSavedEvent(new LoanProduct(Integer.parseInt(loanQuantity), null, false, product.getProductId(), 0, product.getMapId(), product)));
            } else {
                getView().showQuantityError(R.string.product_lend_return_error);
            }
        }
    }

    /**
     * With 10 on hand, a request of 5 passes, 12 shows the quantity error, and 0 or any negative
     * number shows the zero error.
     */
    private boolean isQuantityValid(int current, int requested) {
        if (requested > 0 && requested <= current) {
            return true;
        } else if (requested > 0) {
            getView().showQuantityError(R.string.product_lend_quantity_error);
        } else {
            getView().showQuantityError(R.string.product_lend_zero_error);
        }
        return false;
    }
}
