/*
 * Holds the image data nested inside a product: an image string, its mime type, and a service url
 * that Product.getCorrectProductImageUrl appends to its service base. It is Parcelable so it can
 * travel inside a parceled Product, and Serializable so a serialized Product can carry it.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProductImage implements Parcelable, Serializable {
    @SerializedName("Image")
    private String image;

    @SerializedName("MimeType")
    private String mimeType;

    @SerializedName("ServiceUrl")
    private String serviceUrl;

    public ProductImage() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them: image, mimeType, serviceUrl.
     */
    protected ProductImage(Parcel in) {
        image = in.readString();
        mimeType = in.readString();
        serviceUrl = in.readString();
    }

    /**
     * Android finds this field by name when Product's readParcelable unmarshals a nested image.
     */
    public static final Creator<ProductImage> CREATOR = new Creator<ProductImage>() {
        @Override
        public ProductImage createFromParcel(Parcel in) {
            return new ProductImage(in);
        }

        @Override
        public ProductImage[] newArray(int size) {
            return new ProductImage[size];
        }
    };

    public String getImage() {
        return image;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(mimeType);
        dest.writeString(serviceUrl);
    }
}
