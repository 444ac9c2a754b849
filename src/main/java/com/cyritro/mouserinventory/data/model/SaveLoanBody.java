/*
 * Request body that bundles a client id, a list of loan products and a location guid. Without
 * @SerializedName annotations, Gson would use the field names clientId, loanProductList and
 * locGuid as keys.
 */
package com.cyritro.mouserinventory.data.model;

import java.util.List;

public class SaveLoanBody {
    private int clientId;

    private List<LoanProduct> loanProductList;

    private String locGuid;

    public SaveLoanBody() {
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show through this
     * body.
     */
    public SaveLoanBody(int clientId, List<LoanProduct> loanProductList, String locGuid) {
        this.clientId = clientId;
        this.loanProductList = loanProductList;
        this.locGuid = locGuid;
    }

    public int getClientId() {
        return clientId;
    }

    public List<LoanProduct> getLoanProductList() {
        return loanProductList;
    }

    public String getLocGuid() {
        return locGuid;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setLoanProductList(List<LoanProduct> loanProductList) {
        this.loanProductList = loanProductList;
    }

    public void setLocGuid(String locGuid) {
        this.locGuid = locGuid;
    }
}
