/*
 * Describes an organization's location as read from JSON through annotated keys: ids, a guid, a
 * name and description, the owning org, a product count, an active flag and date strings. It is
 * Serializable rather than Parcelable. With no constructor declared, a new instance starts with
 * false, 0 and null values.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or changing
 * fields alters it and makes older serialized instances unreadable.
 */
public class Location implements Serializable {

    @SerializedName("Active")
    private boolean active;

    /**
     * The JSON key is "CreateDate" while the field and its accessors say createdDate; the
     * annotation, not the name, decides which key is read. Dates stay raw strings and are never
     * parsed here.
     */
    @SerializedName("CreateDate")
    private String createdDate;

    @SerializedName("Description")
    private String description;

    @SerializedName("LocationGuid")
    private String locationGuid;

    @SerializedName("LocationID")
    private int locationId;

    @SerializedName("ModifiedDate")
    private String modifiedDate;

    @SerializedName("Name")
    private String name;

    @SerializedName("OrgID")
    private int orgId;

    /**
     * The field and its accessors keep the spelling origanization while reading the key
     * "Organization". It holds a String, while orgId holds the number.
     */
    @SerializedName("Organization")
    private String origanization;

    @SerializedName("ProductCount")
    private int productCount;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public String getLocationGuid() {
        return locationGuid;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getName() {
        return name;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getOriganization() {
        return origanization;
    }

    public int getProductCount() {
        return productCount;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocationGuid(String locationGuid) {
        this.locationGuid = locationGuid;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOriganization(String origanization) {
        this.origanization = origanization;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }
}
