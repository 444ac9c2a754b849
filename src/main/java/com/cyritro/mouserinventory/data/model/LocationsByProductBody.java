/*
 * Groups an organization guid with a manufacturer, a part number and a mouserPartNumber as one
 * body object. It can only be built through the four-argument constructor, because none without
 * arguments exists.
 */
package com.cyritro.mouserinventory.data.model;

public class LocationsByProductBody {

    private String orgGuid;
    private String manufacturer;
    private String partnumber;
    private String mouserPartNumber;

    /**
     * Parameter mfr fills manufacturer and partNumber fills partnumber, so the field names a
     * serializer sees differ from these parameter names. The argument order is org guid,
     * manufacturer, part number, then mouserPartNumber.
     */
    public LocationsByProductBody(String orgGuid, String mfr, String partNumber, String mouserPartNumber) {
        this.orgGuid = orgGuid;
        this.manufacturer = mfr;
        this.partnumber = partNumber;
        this.mouserPartNumber = mouserPartNumber;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMouserPartNumber() {
        return mouserPartNumber;
    }

    public String getOrgGuid() {
        return orgGuid;
    }

    public String getPartnumber() {
        return partnumber;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMouserPartNumber(String mouserPartNumber) {
        this.mouserPartNumber = mouserPartNumber;
    }

    public void setOrgGuid(String orgGuid) {
        this.orgGuid = orgGuid;
    }

    public void setPartnumber(String partnumber) {
        this.partnumber = partnumber;
    }
}
