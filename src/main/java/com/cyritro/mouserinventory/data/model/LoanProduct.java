/*
 * Models a loaned product record read from JSON via annotated keys, together with a nested
 * Product. It implements both Parcelable and Serializable. The Parcel constructor and
 * writeToParcel must agree on field order: the boolean travels as a byte and the Product as a
 * nested Parcelable. Getters and setters expose each field without checks.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LoanProduct implements Parcelable, Serializable {

    @SerializedName("CheckOutQuantity")
    private int checkOutQuantity;

    @SerializedName("DueDate")
    private String dueDate;

    @SerializedName("IsGiveaway")
    private boolean isGiveaway;

    @SerializedName("LoanProductID")
    private int loanProductId;

    @SerializedName("NonreturnableQuantity")
    private int nonReturnableQuantity;

    @SerializedName("ProductToLocationMappingID")
    private int productToLocationMappingId;

    @Expose
    private Product product;

    public LoanProduct() {
    }

    /**
     * Takes all seven fields in declaration order, with product last.
     */
    public LoanProduct(int checkOutQuantity, String dueDate, boolean isGiveaway, int loanProductId, int nonReturnableQuantity, int productToLocationMappingId, Product product) {
        this.checkOutQuantity = checkOutQuantity;
        this.dueDate = dueDate;
        this.isGiveaway = isGiveaway;
        this.loanProductId = loanProductId;
        this.nonReturnableQuantity = nonReturnableQuantity;
        this.productToLocationMappingId = productToLocationMappingId;
        this.product = product;
    }

    /**
     * Reads one int, one string, one byte, three ints and then the Product, mirroring
     * writeToParcel. Any nonzero byte becomes true. Product's class loader is passed so the nested
     * parcel's class can be resolved.
     */
    protected LoanProduct(Parcel in) {
        checkOutQuantity = in.readInt();
        dueDate = in.readString();
        isGiveaway = in.readByte() != 0;
        loanProductId = in.readInt();
        nonReturnableQuantity = in.readInt();
        productToLocationMappingId = in.readInt();
        product = in.readParcelable(Product.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCheckOutQuantity() {
        return checkOutQuantity;
    }

    public String getDueDate() {
        return dueDate;
    }

    public int getLoanProductId() {
        return loanProductId;
    }

    public int getNonReturnableQuantity() {
        return nonReturnableQuantity;
    }

    public Product getProduct() {
        return product;
    }

    public int getProductToLocationMappingId() {
        return productToLocationMappingId;
    }

    public boolean isGiveaway() {
        return isGiveaway;
    }

    public void setCheckOutQuantity(int checkOutQuantity) {
        this.checkOutQuantity = checkOutQuantity;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setGiveaway(boolean giveaway) {
        isGiveaway = giveaway;
    }

    public void setLoanProductId(int loanProductId) {
        this.loanProductId = loanProductId;
    }

    public void setNonReturnableQuantity(int nonReturnableQuantity) {
        this.nonReturnableQuantity = nonReturnableQuantity;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setProductToLocationMappingId(int productToLocationMappingId) {
        this.productToLocationMappingId = productToLocationMappingId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(checkOutQuantity);
        dest.writeString(dueDate);
        // The boolean is written as a single byte, 1 or 0, which the Parcel constructor reads back
        // with != 0.
        dest.writeByte((byte) (isGiveaway ? 1 : 0));
        dest.writeInt(loanProductId);
        dest.writeInt(nonReturnableQuantity);
        dest.writeInt(productToLocationMappingId);
        // Writes the Product's class name and contents and passes flags on; a null product is
        // written as null and comes back null from readParcelable.
        dest.writeParcelable(product, flags);
    }

    /**
     * Found by the name CREATOR when a LoanProduct is unmarshalled, including when it is nested in
     * another parcel.
     */
    public static final Creator<LoanProduct> CREATOR = new Creator<LoanProduct>() {
        @Override
        public LoanProduct createFromParcel(Parcel in) {
            return new LoanProduct(in);
        }

        @Override
        public LoanProduct[] newArray(int size) {
            return new LoanProduct[size];
        }
    };
}
