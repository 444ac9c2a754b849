/*
 * Bundles a location guid, a product id and a quantity into one object for adding a cart item. No
 * field carries @SerializedName, so a serializer sees the Java names locGuid, productId and
 * quantity. No value is checked here.
 */
package com.cyritro.mouserinventory.data.model;

public class InsertCartItemBody {

    private String locGuid;
    private int productId;
    private int quantity;

    public InsertCartItemBody() {
    }

    public InsertCartItemBody(String locGuid, int productId, int quantity) {
        this.locGuid = locGuid;
        this.productId = productId;
        this.quantity = quantity;
    }

    public String getLocGuid() {
        return locGuid;
    }

    public int getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setLocGuid(String locGuid) {
        this.locGuid = locGuid;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
