/*
 * Carries a product's editable details: bin, description, part numbers, manufacturer name, notes,
 * quantity, an active value, the location and product GUIDs and a mapping ID. Gson maps each field
 * to the capitalised JSON key in its annotation. Callers either fill all eleven fields through the
 * long constructor or start from the no-arg constructor and use setters, and nothing here
 * validates or defaults any value, so unset Strings stay null and unset ints stay 0.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

public class UpdatedProductDetailsBody {

    /**
     * Stored as an int rather than a boolean, so Gson writes a number under Active, and nothing
     * here limits it to 0 or 1.
     */
    @SerializedName("Active")
    private int active;

    @SerializedName("Bin")
    private String bin;

    @SerializedName("Description")
    private String description;

    @SerializedName("DistPartNumber")
    private String distPartNumber;

    @SerializedName("LocationGuid")
    private String locationGuid;

    /**
     * The Java names mapId, manufacturerName and manufacturerPartNumber differ from the keys
     * MapID, MfrName and MfrPartNumber; renaming a field leaves the JSON unchanged, while editing
     * an annotation string changes the key that is sent and read.
     */
    @SerializedName("MapID")
    private int mapId;

    @SerializedName("MfrName")
    private String manufacturerName;

    @SerializedName("MfrPartNumber")
    private String manufacturerPartNumber;

    @SerializedName("Notes")
    private String notes;

    @SerializedName("ProductGuid")
    private String productGuid;

    @SerializedName("Quantity")
    private int quantity;

    public UpdatedProductDetailsBody() {
    }

    /**
     * Active is the last argument although it is the first field, with quantity just before it;
     * because these two ints are adjacent and several Strings are adjacent too, an argument
     * swapped at a call site still compiles and silently sets the wrong field.
     */
    public UpdatedProductDetailsBody(String bin, String description, String distPartNumber, String locationGuid, int mapId, String manufacturerName, String manufacturerPartNumber, String notes, String productGuid, int quantity, int active) {
        this.bin = bin;
        this.description = description;
        this.distPartNumber = distPartNumber;
        this.locationGuid = locationGuid;
        this.mapId = mapId;
        this.manufacturerName = manufacturerName;
        this.manufacturerPartNumber = manufacturerPartNumber;
        this.notes = notes;
        this.productGuid = productGuid;
        this.quantity = quantity;
        this.active = active;
    }

    public int getActive() {
        return active;
    }

    public String getBin() {
        return bin;
    }

    public String getDescription() {
        return description;
    }

    public String getDistPartNumber() {
        return distPartNumber;
    }

    public String getLocationGuid() {
        return locationGuid;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getManufacturerPartNumber() {
        return manufacturerPartNumber;
    }

    public int getMapId() {
        return mapId;
    }

    public String getNotes() {
        return notes;
    }

    public String getProductGuid() {
        return productGuid;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistPartNumber(String distPartNumber) {
        this.distPartNumber = distPartNumber;
    }

    public void setLocationGuid(String locationGuid) {
        this.locationGuid = locationGuid;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setManufacturerPartNumber(String manufacturerPartNumber) {
        this.manufacturerPartNumber = manufacturerPartNumber;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setProductGuid(String productGuid) {
        this.productGuid = productGuid;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
