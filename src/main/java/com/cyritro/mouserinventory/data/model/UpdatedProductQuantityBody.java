/*
 * Bundles a new quantity, a product-to-location mapping ID and a flag about the cycle count date
 * into one body.
 */
package com.cyritro.mouserinventory.data.model;

public class UpdatedProductQuantityBody {

    private int newQty;
    private int prodToLocMappingId;
    private boolean updateCycleCountDate;

    public UpdatedProductQuantityBody() {
    }

    public UpdatedProductQuantityBody(int newQty, int prodToLocMappingId, boolean updateCycleCountDate) {
        this.newQty = newQty;
        this.prodToLocMappingId = prodToLocMappingId;
        this.updateCycleCountDate = updateCycleCountDate;
    }

    public int getNewQty() {
        return newQty;
    }

    public int getProdToLocMappingId() {
        return prodToLocMappingId;
    }

    public boolean isUpdateCycleCountDate() {
        return updateCycleCountDate;
    }

    public void setNewQty(int newQty) {
        this.newQty = newQty;
    }

    public void setProdToLocMappingId(int prodToLocMappingId) {
        this.prodToLocMappingId = prodToLocMappingId;
    }

    public void setUpdateCycleCountDate(boolean updateCycleCountDate) {
        this.updateCycleCountDate = updateCycleCountDate;
    }
}
