/*
 * Holds a location GUID, a product GUID and a new quantity, which Gson maps to and from the JSON
 * keys LocationGuid, ProductGuid and NewQuantity; it is built either empty and filled by setters
 * or all at once.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

public class ShortCartItem {

    @SerializedName("LocationGuid")
    private String locationGuid;

    @SerializedName("NewQuantity")
    private int newQuantity;

    @SerializedName("ProductGuid")
    private String productGuid;

    public ShortCartItem() {
    }

    /**
     * The quantity sits between the two GUIDs, so swapping the two String arguments at a call site
     * still compiles but stores each GUID in the wrong field.
     */
    public ShortCartItem(String locationGuid, int newQuantity, String productGuid) {
        this.locationGuid = locationGuid;
        this.newQuantity = newQuantity;
        this.productGuid = productGuid;
    }

    public String getLocationGuid() {
        return locationGuid;
    }

    public int getNewQuantity() {
        return newQuantity;
    }

    public String getProductGuid() {
        return productGuid;
    }

    public void setLocationGuid(String locationGuid) {
        this.locationGuid = locationGuid;
    }

    public void setNewQuantity(int newQuantity) {
        this.newQuantity = newQuantity;
    }

    public void setProductGuid(String productGuid) {
        this.productGuid = productGuid;
    }
}
