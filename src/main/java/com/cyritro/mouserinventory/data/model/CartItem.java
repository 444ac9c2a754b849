/*
 * Models one cart line read from JSON by Gson through the @SerializedName keys, and lets it move
 * between Android components as a Parcelable. writeToParcel flattens the eleven fields in a fixed
 * order. CREATOR rebuilds an item through the Parcel constructor, which reads them back in that
 * same order. Getters and setters expose every field with no checks, so quantities may be zero or
 * negative as given.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class CartItem implements Parcelable {

    /**
     * The JSON key names live in these annotation strings, so a field can be renamed freely, but
     * editing an annotation changes which JSON key is read.
     */
    @SerializedName("CartItemID")
    private int cartItemId;

    @SerializedName("Description")
    private String description;

    @SerializedName("DistPartNumber")
    private String distPartNumber;

    /**
     * Kept as a String, unlike the int ids, so the parcel code writes and reads it with the String
     * methods.
     */
    @SerializedName("LocationID")
    private String locationId;

    @SerializedName("MfrName")
    private String manufacturerName;

    @SerializedName("MfrPartNumber")
    private String manufacturerPartNumber;

    @SerializedName("OnHandQuantity")
    private int onHandQuantity;

    @SerializedName("ProductGuid")
    private String productGuid;

    @SerializedName("ProductID")
    private int productId;

    @SerializedName("Quantity")
    private int quantity;

    @SerializedName("ReorderPointQty")
    private int reorderPointQty;

    /**
     * Lets Gson and callers create an item whose ints are 0 and strings null, then fill it through
     * the setters.
     */
    public CartItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: one int, five strings, one int, one string,
     * three ints. A Parcel carries no field names, so reordering or adding a field on only one
     * side shifts every later value into the wrong field.
     */
    protected CartItem(Parcel in) {
        cartItemId = in.readInt();
        description = in.readString();
        distPartNumber = in.readString();
        locationId = in.readString();
        manufacturerName = in.readString();
        manufacturerPartNumber = in.readString();
        onHandQuantity = in.readInt();
        productGuid = in.readString();
        productId = in.readInt();
        quantity = in.readInt();
        reorderPointQty = in.readInt();
    }

    /**
     * flags is not used because every field is a primitive or a String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cartItemId);
        dest.writeString(description);
        dest.writeString(distPartNumber);
        dest.writeString(locationId);
        dest.writeString(manufacturerName);
        dest.writeString(manufacturerPartNumber);
        dest.writeInt(onHandQuantity);
        dest.writeString(productGuid);
        dest.writeInt(productId);
        dest.writeInt(quantity);
        dest.writeInt(reorderPointQty);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this up by the exact name CREATOR when unmarshalling, so it must stay public
     * static final under this name.
     */
    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        // Parcel uses this when reading typed arrays; it returns an array of the requested size
        // filled with nulls.
        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    public int getCartItemId() {
        return cartItemId;
    }

    public String getDescription() {
        return description;
    }

    public String getDistPartNumber() {
        return distPartNumber;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getManufacturerPartNumber() {
        return manufacturerPartNumber;
    }

    public int getOnHandQuantity() {
        return onHandQuantity;
    }

    public String getProductGuid() {
        return productGuid;
    }

    public int getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getReorderPointQty() {
        return reorderPointQty;
    }

    public void setCartItemId(int cartItemId) {
        this.cartItemId = cartItemId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistPartNumber(String distPartNumber) {
        this.distPartNumber = distPartNumber;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setManufacturerPartNumber(String manufacturerPartNumber) {
        this.manufacturerPartNumber = manufacturerPartNumber;
    }

    public void setOnHandQuantity(int onHandQuantity) {
        this.onHandQuantity = onHandQuantity;
    }

    public void setProductGuid(String productGuid) {
        this.productGuid = productGuid;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReorderPointQty(int reorderPointQty) {
        this.reorderPointQty = reorderPointQty;
    }
}
