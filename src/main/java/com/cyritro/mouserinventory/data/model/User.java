/*
 * Holds a user's profile: names, email address, country code, GUIDs, organisation IDs and the
 * admin and notification flags, which Gson fills from capitalised JSON keys. It implements
 * Parcelable, writing and reading its twelve fields in one fixed order so it can pass through
 * Android Parcels. It also implements Serializable so it can go through Java serialization.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class User implements Parcelable, Serializable {
    @SerializedName("ContactCountryCode")
    private String contactCountryCode;
    /**
     * The JSON key is CustomID, while the Java field and its accessors use the name customerId.
     */
    @SerializedName("CustomID")
    private int customerId;
    @SerializedName("EmailAddress")
    private String emailAddress;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("FullName")
    private String fullName;
    /**
     * The field is named isAdmin, so its accessors are isAdmin() and setAdmin(boolean) rather than
     * the get and set pairs the other fields use.
     */
    @SerializedName("IsAdmin")
    private boolean isAdmin;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("MyMouserGUID")
    private String myMouserGuid;
    @SerializedName("OrgGUID")
    private String orgGuid;
    @SerializedName("OrgID")
    private int orgID;
    @SerializedName("OrgMapID")
    private int orgMapId;
    @SerializedName("SendNotification")
    private boolean sendNotification;

    public User() {}

    public String getContactCountryCode() {
        return contactCountryCode;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMyMouserGuid() {
        return myMouserGuid;
    }

    public String getOrgGuid() {
        return orgGuid;
    }

    public int getOrgID() {
        return orgID;
    }

    public int getOrgMapId() {
        return orgMapId;
    }

    public void setContactCountryCode(String contactCountryCode) {
        this.contactCountryCode = contactCountryCode;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMyMouserGuid(String myMouserGuid) {
        this.myMouserGuid = myMouserGuid;
    }

    public void setOrgGuid(String orgGuid) {
        this.orgGuid = orgGuid;
    }

    public void setOrgID(int orgID) {
        this.orgID = orgID;
    }

    public void setOrgMapId(int orgMapId) {
        this.orgMapId = orgMapId;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public boolean isSendNotification() {
        return sendNotification;
    }

    public void setSendNotification(boolean sendNotification) {
        this.sendNotification = sendNotification;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method without the other shifts every later read onto the wrong
     * value. Booleans come back from a single byte, where any non-zero byte counts as true.
     */
    protected User(Parcel in) {
        contactCountryCode = in.readString();
        customerId = in.readInt();
        emailAddress = in.readString();
        firstName = in.readString();
        fullName = in.readString();
        isAdmin = in.readByte() != 0;
        lastName = in.readString();
        myMouserGuid = in.readString();
        orgGuid = in.readString();
        orgID = in.readInt();
        orgMapId = in.readInt();
        sendNotification = in.readByte() != 0;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactCountryCode);
        dest.writeInt(customerId);
        dest.writeString(emailAddress);
        dest.writeString(firstName);
        dest.writeString(fullName);
        // Writes true as byte 1 and false as byte 0, which the != 0 test in the Parcel constructor
        // turns back into the same boolean.
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        dest.writeString(lastName);
        dest.writeString(myMouserGuid);
        dest.writeString(orgGuid);
        dest.writeInt(orgID);
        dest.writeInt(orgMapId);
        dest.writeByte((byte) (sendNotification ? 1 : 0));
    }

    /**
     * Android uses this static CREATOR to rebuild a User from a Parcel through the protected
     * Parcel constructor and to allocate typed User arrays.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
