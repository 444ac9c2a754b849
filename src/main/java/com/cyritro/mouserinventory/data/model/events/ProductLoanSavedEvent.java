package com.cyritro.mouserinventory.data.model.events;

import com.cyritro.mouserinventory.data.model.LoanProduct;

/**
 * This is an event that lets us know that the user has saved a product loan
 */
public class ProductLoanSavedEvent {
    /**
     * Set only in the constructor and never replaced; a null loan is kept as passed.
     */
    private LoanProduct productLoan;

    public ProductLoanSavedEvent(LoanProduct productLoan) {
        this.productLoan = productLoan;
    }

    public LoanProduct getProductLoan() {
        return productLoan;
    }
}
