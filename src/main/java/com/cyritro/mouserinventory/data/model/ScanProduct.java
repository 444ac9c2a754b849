/*
 * Holds one scanned line item read from JSON: order and line number, manufacturer and part
 * numbers, a description, a lifecycle and a quantity. Most fields are bound to capitalised keys by
 * @SerializedName. getProductImageLink alone transforms its field instead of returning it.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

import app.di.ServerAddress;

import java.io.Serializable;

public class ScanProduct implements Serializable {
    private String IBNCode;

    @SerializedName("LifeCycle")
    private String lifeCycle;

    @SerializedName("LineNumber")
    private int lineNumber;

    @SerializedName("Manufacturer")
    private String manufacturer;

    /**
     * The JSON key spells Partnumber with a lower-case n, unlike MouserPartNumber below; the
     * annotation must keep that spelling to match.
     */
    @SerializedName("ManufacturerPartnumber")
    private String manufacturerPartnumber;

    @SerializedName("MouserDescription")
    private String mouserDescription;

    @SerializedName("MouserPartNumber")
    private String mouserPartNumber;

    @SerializedName("OrderNumber")
    private String orderNumber;

    /**
     * Holds the relative link exactly as received or set; only the getter builds the full form.
     */
    @SerializedName("ProductImageLink")
    private String productImageLink;

    @SerializedName("Quantity")
    private int quantity;

    public String getIBNCode() {
        return IBNCode;
    }

    public String getLifeCycle() {
        return lifeCycle;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getManufacturerPartnumber() {
        return manufacturerPartnumber;
    }

    public String getMouserDescription() {
        return mouserDescription;
    }

    public String getMouserPartNumber() {
        return mouserPartNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Returns the stored link appended to a fixed image base and passed through
     * ServerAddress.apply, not the raw field. Feeding this result back into setProductImageLink
     * would prefix it a second time, so the setter expects only the relative part.
     */
    public String getProductImageLink() {
        return ServerAddress.apply("https://www.parts.example/images/" + productImageLink);
    }

    public int getQuantity() {
        return quantity;
    }

    public void setIBNCode(String IBNCode) {
        this.IBNCode = IBNCode;
    }

    public void setLifeCycle(String lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setManufacturerPartnumber(String manufacturerPartnumber) {
        this.manufacturerPartnumber = manufacturerPartnumber;
    }

    public void setMouserDescription(String mouserDescription) {
        this.mouserDescription = mouserDescription;
    }

    public void setMouserPartNumber(String mouserPartNumber) {
        this.mouserPartNumber = mouserPartNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setProductImageLink(String productImageLink) {
        this.productImageLink = productImageLink;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Prints the raw stored image link, not the getter's built form, and wraps the int quantity in
     * quotes like the string fields.
     */
    @Override
    public String toString() {
        return "ScanProduct{" +
                "IBNCode='" + IBNCode + '\'' +
                ", lifeCycle='" + lifeCycle + '\'' +
                ", lineNumber=" + lineNumber +
                ", manufacturer='" + manufacturer + '\'' +
                ", manufacturerPartnumber='" + manufacturerPartnumber + '\'' +
                ", mouserDescription='" + mouserDescription + '\'' +
                ", mouserPartNumber='" + mouserPartNumber + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", productImageLink='" + productImageLink + '\'' +
                ", quantity='" + quantity + '\'' +
                '}';
    }
}
