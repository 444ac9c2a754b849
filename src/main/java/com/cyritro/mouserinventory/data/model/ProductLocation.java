/*
 * Holds one location of a product as returned in JSON: a bin, a location name and guid, a
 * product-to-location mapping id, and the quantity stored there. Gson fills the annotated fields.
 * The class is Serializable but not Parcelable, so it cannot ride in a parcel the way Product
 * does.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductLocation implements Serializable {
    @SerializedName("Bin")
    private String bin;

    @SerializedName("Location")
    private String location;

    @SerializedName("LocationGuid")
    private String locationGuid;

    @SerializedName("ProdToLocMappingId")
    private int prodToLocMappingId;

    @SerializedName("Quantity")
    private int quantity;

    private int newQuantity;

    public String getBin() {
        return bin;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationGuid() {
        return locationGuid;
    }

    public int getNewQuantity() {
        return newQuantity;
    }

    public int getProdToLocMappingId() {
        return prodToLocMappingId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationGuid(String locationGuid) {
        this.locationGuid = locationGuid;
    }

    public void setNewQuantity(int newQuantity) {
        this.newQuantity = newQuantity;
    }

    public void setProdToLocMappingId(int prodToLocMappingId) {
        this.prodToLocMappingId = prodToLocMappingId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Omits newQuantity, so the printed form shows only the quantity taken from JSON.
     */
    @Override
    public String toString() {
        return "ProductLocation{" +
                "bin='" + bin + '\'' +
                ", location='" + location + '\'' +
                ", locationGuid='" + locationGuid + '\'' +
                ", prodToLocMappingId=" + prodToLocMappingId +
                ", quantity=" + quantity +
                '}';
    }
}
