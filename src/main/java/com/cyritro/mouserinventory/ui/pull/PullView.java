/*
 * Operations the pull presenter performs on its screen: showing the consumer and lines, opening
 * other screens, dialogs, the loading state and the save button.
 */
package com.cyritro.mouserinventory.ui.pull;

import com.cyritro.mouserinventory.data.model.Consumer;
import com.cyritro.mouserinventory.data.model.LoanProduct;

import base.BaseView;

import java.util.ArrayList;

public interface PullView extends BaseView {

    void showLoanProducts(ArrayList<LoanProduct> array);

    void showSaveDialog();

    void showConsumerSelection();

    void showProductPicker();

    void showSuccessDialog();

    void showPullError();

    void clearForm();

    void showConsumer(Consumer consumer);

    void setLoading(boolean progress);

    void showLendProduct(LoanProduct loanProduct);

    void updateSaveButton();


}
