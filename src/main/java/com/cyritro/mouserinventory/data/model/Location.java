package com.cyritro.mouserinventory.data.model;

import a4.c_2;

import java.io.Serializable;

/**
 * Only Serializable, not Parcelable, so it moves between components by serialization. With no
 * constructor, fields start as false, null or 0 until set.
 */
public class Location implements Serializable {

    @c_2("Active")
    private boolean active;

    /**
     * Dates are held as raw strings and never parsed here.
     */
    @c_2("CreateDate")
    private String createdDate;

    @c_2("Description")
    private String description;

    @c_2("LocationGuid")
    private String locationGuid;

    @c_2("LocationID")
    private int locationId;

    @c_2("ModifiedDate")
    private String modifiedDate;

    @c_2("Name")
    private String name;

    @c_2("OrgID")
    private int orgId;

    /**
     * A String here, while orgId is an int.
     */
    @c_2("Organization")
    private String origanization;

    @c_2("ProductCount")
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

    /**
     * Accessors keep the field's spelling origanization; callers must use that name.
     */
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
