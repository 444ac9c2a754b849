/*
 * Wraps an array of cart item ids as one body object; no field carries @SerializedName, so Gson
 * would use the key cartItemIds.
 */
package com.cyritro.mouserinventory.data.model;

public class DeleteCartItemBody {

    public DeleteCartItemBody() {
    }

    public DeleteCartItemBody(Integer[] cartItemIds) {
        this.cartItemIds = cartItemIds;
    }

    private Integer[] cartItemIds;

    public Integer[] getCartItemIds() {
        return cartItemIds;
    }

    public void setCartItemIds(Integer[] cartItemIds) {
        this.cartItemIds = cartItemIds;
    }
}
