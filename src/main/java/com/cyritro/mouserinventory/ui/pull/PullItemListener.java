/*
 * Callbacks the pull list fires for its add-product, select-consumer and product rows.
 */
package com.cyritro.mouserinventory.ui.pull;

import com.cyritro.mouserinventory.data.model.LoanProduct;

public interface PullItemListener {

    void onAddProductClicked();

    void onSelectConsumerClicked();

    void onProductClicked(LoanProduct loanProduct);
}
