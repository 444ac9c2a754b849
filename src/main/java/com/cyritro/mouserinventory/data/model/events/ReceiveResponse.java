/*
 * Pairs a ScanProduct with a list of ProductLocation entries and makes the pair Parcelable. Inside
 * the Parcel, the product goes through Java serialization and the list goes through Parcel's list
 * methods, always in that order.
 */
package com.cyritro.mouserinventory.data.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyritro.mouserinventory.data.model.ProductLocation;
import com.cyritro.mouserinventory.data.model.ScanProduct;

import java.util.ArrayList;

/**
 * Holds a scanned product together with its product locations.
 */
public class ReceiveResponse implements Parcelable {
    private ScanProduct scanProduct;
    private ArrayList<ProductLocation> productLocations;

    public ReceiveResponse() {}

    public ReceiveResponse(ScanProduct scanProduct, ArrayList<ProductLocation> productLocations) {
        this.scanProduct = scanProduct;
        this.productLocations = productLocations;
    }

    /**
     * Reads the product first and then the list, mirroring writeToParcel. The list is created
     * empty and filled by readList, which resolves its elements with ProductLocation's class
     * loader, so a null list that was written comes back as an empty list rather than null.
     */
    protected ReceiveResponse(Parcel in) {
        scanProduct = (ScanProduct) in.readSerializable();
        productLocations = new ArrayList<>();
        in.readList(productLocations, ProductLocation.class.getClassLoader());
    }

    public static final Creator<ReceiveResponse> CREATOR = new Creator<ReceiveResponse>() {
        @Override
        public ReceiveResponse createFromParcel(Parcel in) {
            return new ReceiveResponse(in);
        }

        @Override
        public ReceiveResponse[] newArray(int size) {
            return new ReceiveResponse[size];
        }
    };

    public ArrayList<ProductLocation> getProductLocations() {
        return productLocations;
    }

    public ScanProduct getScanProduct() {
        return scanProduct;
    }

    public void setProductLocations(ArrayList<ProductLocation> productLocations) {
        this.productLocations = productLocations;
    }

    public void setScanProduct(ScanProduct scanProduct) {
        this.scanProduct = scanProduct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable requires ScanProduct to be Serializable, and the cast in the Parcel
        // constructor relies on the same type being read back.
        dest.writeSerializable(scanProduct);
        dest.writeList(productLocations);
    }
}
