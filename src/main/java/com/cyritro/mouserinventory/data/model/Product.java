/*
 * Holds one inventory product as Gson reads it from JSON, with each field bound to a capitalised
 * key through @SerializedName. The product can pass between Android components as a Parcelable, or
 * be written with Java serialization. The Parcel constructor and writeToParcel read and write the
 * same fields in the same order, so the two must always change together. The nested ProductImage
 * travels inside the same parcel. Equality and hashing rest on the distributor part number alone.
 * getCorrectProductImageUrl is the one accessor that computes its result instead of returning a
 * field.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

import app.di.ServerAddress;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements Serializable as well as Parcelable. Java serialization needs every non-transient
 * field type to be serializable, which holds here: ProductImage implements Serializable and so
 * does ArrayList.
 */
public class Product implements Parcelable, Serializable {
    /**
     * Parceled as a single byte, 1 for true and 0 for false, like isLoanable.
     */
    @SerializedName("Active")
    private boolean active;

    @SerializedName("Bin")
    private String bin;

    @SerializedName("Bins")
    private String bins;

    /**
     * Gson fills this from JSON, and the Parcel constructor fills it from createStringArrayList.
     * It stays null when the JSON has no CartItems key.
     */
    @SerializedName("CartItems")
    private ArrayList<String> cartItems;

    @SerializedName("CurrencyID")
    private int currencyID;

    @SerializedName("CurrencyName")
    private String currencyName;

    @SerializedName("CustRefNumber")
    private String customerReferenceNumber;

    @SerializedName("DataSheet")
    private String dataSheet;

    @SerializedName("Description")
    private String description;

    @SerializedName("DetailPage")
    private String detailPage;

    @SerializedName("DistPartNumber")
    private String distributorPartNumber;

    @SerializedName("DistributorID")
    private int distributorId;

    @SerializedName("Image")
    private String image;

    @SerializedName("IsLoanable")
    private boolean isLoanable;

    /**
     * Kept as the raw string from JSON; nothing in this class parses it as a date.
     */
    @SerializedName("LastCycleCountDate")
    private String lastCycleCountDate;

    @SerializedName("LifeCycle")
    private String lifeCycle;

    @SerializedName("LifeCycleImgUrl")
    private String lifeCycleImageUrl;

    @SerializedName("Location")
    private String location;

    @SerializedName("LocationGuid")
    private String locationGuid;

    @SerializedName("MapID")
    private int mapId;

    @SerializedName("MfrName")
    private String manufacturerName;

    @SerializedName("MfrPartNumber")
    private String manufacturerPartNumber;

    @SerializedName("MimeType")
    private String mimeType;

    @SerializedName("Notes")
    private String notes;

    @SerializedName("OnHandQuantity")
    private int onHandQuantity;

    @SerializedName("OrganizationGuid")
    private String organizationGuid;

    /**
     * Parceled with writeFloat and readFloat, so both sides must use the float calls at this
     * position.
     */
    @SerializedName("Price")
    private float price;

    /**
     * Unlike its neighbours, this field name is capitalised. The JSON key comes from the
     * annotation, so renaming the field would not change the wire key, but toString prints this
     * spelling.
     */
    @SerializedName("ProductGuid")
    private String ProductGuid;

    @SerializedName("ProductID")
    private int productId;

    /**
     * Path suffix used by getCorrectProductImageUrl only when productImage is null.
     */
    @SerializedName("ProductImageUrl")
    private String productImageUrl;

    /**
     * Nested image object. When it is non-null, getCorrectProductImageUrl takes its service url in
     * preference to productImageUrl.
     */
    @SerializedName("ProductImage")
    private ProductImage productImage;

    @SerializedName("Quantity")
    private int quantity;

    @SerializedName("QuantityOnLoan")
    private int quantityOnLoan;

    @SerializedName("ReorderPoint")
    private int reorderPoint;

    @SerializedName("ReorderPointQuantity")
    private int reorderPointQuantity;

    @SerializedName("ResourceLinkID")
    private String resourceLinkId;

    @SerializedName("SearchData")
    private String searchData;

    /**
     * Held as a String, unlike the int quantity fields, so it is parceled with writeString and not
     * writeInt.
     */
    @SerializedName("StandardReorderQuantity")
    private String standardReorderQuantity;

    /**
     * Leaves every field at its default (false, 0, 0f or null) until Gson or the setters fill it.
     */
    public Product() {
    }

    /**
     * Rebuilds a product from a parcel written by writeToParcel. A parcel stores no field names,
     * so each read must match the write at the same position in both type and order. One misplaced
     * read shifts every value after it.
     */
    protected Product(Parcel in) {
        // Any non-zero byte reads back as true, matching the 1 or 0 that writeToParcel writes.
        active = in.readByte() != 0;
        bin = in.readString();
        bins = in.readString();
        // Pairs with writeStringList; a null list written there reads back as null here.
        cartItems = in.createStringArrayList();
        currencyID = in.readInt();
        currencyName = in.readString();
        customerReferenceNumber = in.readString();
        dataSheet = in.readString();
        description = in.readString();
        detailPage = in.readString();
        distributorPartNumber = in.readString();
        distributorId = in.readInt();
        image = in.readString();
        isLoanable = in.readByte() != 0;
        lastCycleCountDate = in.readString();
        lifeCycle = in.readString();
        lifeCycleImageUrl = in.readString();
        location = in.readString();
        locationGuid = in.readString();
        mapId = in.readInt();
        manufacturerName = in.readString();
        manufacturerPartNumber = in.readString();
        mimeType = in.readString();
        notes = in.readString();
        onHandQuantity = in.readInt();
        organizationGuid = in.readString();
        // Price sits between organizationGuid and ProductGuid in both directions; moving it on one
        // side only would misread the following string as a float.
        price = in.readFloat();
        ProductGuid = in.readString();
        productId = in.readInt();
        productImageUrl = in.readString();
        // The ProductImage class loader resolves the class name that writeParcelable stored. A
        // null image written there reads back as null.
        productImage = in.readParcelable(ProductImage.class.getClassLoader());
        quantity = in.readInt();
        quantityOnLoan = in.readInt();
        reorderPoint = in.readInt();
        reorderPointQuantity = in.readInt();
        resourceLinkId = in.readString();
        searchData = in.readString();
        standardReorderQuantity = in.readString();
    }

    /**
     * Android finds this static field by name to unmarshal Product parcels. createFromParcel
     * delegates to the Parcel constructor, and newArray lets the framework allocate typed arrays
     * of the requested size.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public String getBin() {
        return bin;
    }

    public String getBins() {
        return bins;
    }

    public ArrayList<String> getCartItems() {
        return cartItems;
    }

    /**
     * Takes the path suffix from productImage's service url when the nested image is present, and
     * otherwise from productImageUrl. It appends that suffix to the same fixed service base and
     * returns whatever ServerAddress.apply makes of the joined string. For example, with
     * productImage null and productImageUrl set to img/5, the string handed to apply is the base
     * followed by img/5.
     */
    public String getCorrectProductImageUrl() {
        String url = productImage == null
                ? "https://inventory.parts.example/InventoryService.svc/" + productImageUrl
                : "https://inventory.parts.example/InventoryService.svc/" + productImage.getServiceUrl();

        return ServerAddress.apply(url);
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCustomerReferenceNumber() {
        return customerReferenceNumber;
    }

    public String getDataSheet() {
        return dataSheet;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailPage() {
        return detailPage;
    }

    public int getDistributorId() {
        return distributorId;
    }

    public String getDistributorPartNumber() {
        return distributorPartNumber;
    }

    public String getImage() {
        return image;
    }

    public String getLastCycleCountDate() {
        return lastCycleCountDate;
    }

    public String getLifeCycle() {
        return lifeCycle;
    }

    public String getLifeCycleImageUrl() {
        return lifeCycleImageUrl;
    }

    public String getLocation() {
        return location;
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

    public String getMimeType() {
        return mimeType;
    }

    public String getNotes() {
        return notes;
    }

    public int getOnHandQuantity() {
        return onHandQuantity;
    }

    public String getOrganizationGuid() {
        return organizationGuid;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Returns the capitalised ProductGuid field; setProductGuid assigns it without this because
     * the parameter name differs in case.
     */
    public String getProductGuid() {
        return ProductGuid;
    }

    public int getProductId() {
        return productId;
    }

    public ProductImage getProductImage() {
        return productImage;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getQuantityOnLoan() {
        return quantityOnLoan;
    }

    public int getReorderPoint() {
        return reorderPoint;
    }

    public int getReorderPointQuantity() {
        return reorderPointQuantity;
    }

    public String getResourceLinkId() {
        return resourceLinkId;
    }

    public String getSearchData() {
        return searchData;
    }

    public String getStandardReorderQuantity() {
        return standardReorderQuantity;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isLoanable() {
        return isLoanable;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setBins(String bins) {
        this.bins = bins;
    }

    public void setCartItems(ArrayList<String> cartItems) {
        this.cartItems = cartItems;
    }

    public void setCurrencyID(int currencyID) {
        this.currencyID = currencyID;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setCustomerReferenceNumber(String customerReferenceNumber) {
        this.customerReferenceNumber = customerReferenceNumber;
    }

    public void setDataSheet(String dataSheet) {
        this.dataSheet = dataSheet;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailPage(String detailPage) {
        this.detailPage = detailPage;
    }

    public void setDistributorId(int distributorId) {
        this.distributorId = distributorId;
    }

    public void setDistributorPartNumber(String distributorPartNumber) {
        this.distributorPartNumber = distributorPartNumber;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastCycleCountDate(String lastCycleCountDate) {
        this.lastCycleCountDate = lastCycleCountDate;
    }

    public void setLifeCycle(String lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public void setLifeCycleImageUrl(String lifeCycleImageUrl) {
        this.lifeCycleImageUrl = lifeCycleImageUrl;
    }

    /**
     * The setter drops the is prefix of the field; isLoanable() is the matching getter.
     */
    public void setLoanable(boolean loanable) {
        isLoanable = loanable;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOnHandQuantity(int onHandQuantity) {
        this.onHandQuantity = onHandQuantity;
    }

    public void setOrganizationGuid(String organizationGuid) {
        this.organizationGuid = organizationGuid;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductGuid(String productGuid) {
        ProductGuid = productGuid;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductImage(ProductImage productImage) {
        this.productImage = productImage;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setQuantityOnLoan(int quantityOnLoan) {
        this.quantityOnLoan = quantityOnLoan;
    }

    public void setReorderPoint(int reorderPoint) {
        this.reorderPoint = reorderPoint;
    }

    public void setReorderPointQuantity(int reorderPointQuantity) {
        this.reorderPointQuantity = reorderPointQuantity;
    }

    public void setResourceLinkId(String resourceLinkId) {
        this.resourceLinkId = resourceLinkId;
    }

    public void setSearchData(String searchData) {
        this.searchData = searchData;
    }

    public void setStandardReorderQuantity(String standardReorderQuantity) {
        this.standardReorderQuantity = standardReorderQuantity;
    }

    /**
     * Returns 0 because nothing written by writeToParcel is a file descriptor; only primitives,
     * strings, a string list and a nested parcelable go into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean write call used here, so the flag is stored as a byte, 1 or 0.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(bin);
        dest.writeString(bins);
        // Writes the list length followed by each string, which createStringArrayList reads back
        // into an ArrayList.
        dest.writeStringList(cartItems);
        dest.writeInt(currencyID);
        dest.writeString(currencyName);
        dest.writeString(customerReferenceNumber);
        dest.writeString(dataSheet);
        dest.writeString(description);
        dest.writeString(detailPage);
        dest.writeString(distributorPartNumber);
        dest.writeInt(distributorId);
        dest.writeString(image);
        dest.writeByte((byte) (isLoanable ? 1 : 0));
        dest.writeString(lastCycleCountDate);
        dest.writeString(lifeCycle);
        dest.writeString(lifeCycleImageUrl);
        dest.writeString(location);
        dest.writeString(locationGuid);
        dest.writeInt(mapId);
        dest.writeString(manufacturerName);
        dest.writeString(manufacturerPartNumber);
        dest.writeString(mimeType);
        dest.writeString(notes);
        dest.writeInt(onHandQuantity);
        dest.writeString(organizationGuid);
        dest.writeFloat(price);
        dest.writeString(ProductGuid);
        dest.writeInt(productId);
        dest.writeString(productImageUrl);
        // Stores the nested image's class name followed by its own writeToParcel output, passing
        // the flags through unchanged.
        dest.writeParcelable(productImage, flags);
        dest.writeInt(quantity);
        dest.writeInt(quantityOnLoan);
        dest.writeInt(reorderPoint);
        dest.writeInt(reorderPointQuantity);
        dest.writeString(resourceLinkId);
        dest.writeString(searchData);
        dest.writeString(standardReorderQuantity);
    }

    /**
     * Lists every field, including cartItems through ArrayList's toString. The nested image prints
     * in the default Object form, because ProductImage defines no toString.
     */
    @Override
    public String toString() {
        return "Product{" +
                "active=" + active +
                ", bin='" + bin + '\'' +
                ", bins='" + bins + '\'' +
                ", cartItems=" + cartItems +
                ", currencyID=" + currencyID +
                ", currencyName='" + currencyName + '\'' +
                ", customerReferenceNumber='" + customerReferenceNumber + '\'' +
                ", dataSheet='" + dataSheet + '\'' +
                ", description='" + description + '\'' +
                ", detailPage='" + detailPage + '\'' +
                ", distributorPartNumber='" + distributorPartNumber + '\'' +
                ", distributorId=" + distributorId +
                ", image='" + image + '\'' +
                ", isLoanable=" + isLoanable +
                ", lastCycleCountDate='" + lastCycleCountDate + '\'' +
                ", lifeCycle='" + lifeCycle + '\'' +
                ", lifeCycleImageUrl='" + lifeCycleImageUrl + '\'' +
                ", location='" + location + '\'' +
                ", locationGuid='" + locationGuid + '\'' +
                ", mapId=" + mapId +
                ", manufacturerName='" + manufacturerName + '\'' +
                ", manufacturerPartNumber='" + manufacturerPartNumber + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", notes='" + notes + '\'' +
                ", onHandQuantity=" + onHandQuantity +
                ", organizationGuid='" + organizationGuid + '\'' +
                ", price=" + price +
                ", ProductGuid='" + ProductGuid + '\'' +
                ", productId=" + productId +
                ", productImageUrl='" + productImageUrl + '\'' +
                ", productImage=" + productImage +
                ", quantity=" + quantity +
                ", quantityOnLoan=" + quantityOnLoan +
                ", reorderPoint=" + reorderPoint +
                ", reorderPointQuantity=" + reorderPointQuantity +
                ", resourceLinkId='" + resourceLinkId + '\'' +
                ", searchData='" + searchData + '\'' +
                ", standardReorderQuantity='" + standardReorderQuantity + '\'' +
                '}';
    }

    /**
     * Two products are equal when they have exactly the same runtime class and equal distributor
     * part numbers. Every other field is ignored, including productId and ProductGuid, so two
     * records that differ only in quantity compare as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is used rather than instanceof, so a subclass instance never equals a plain
        // Product.
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        return distributorPartNumber.equals(product.distributorPartNumber);
    }

    /**
     * Hashes the distributor part number alone, as equals compares it alone; a null one hashes
     * to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(distributorPartNumber);
    }
}
