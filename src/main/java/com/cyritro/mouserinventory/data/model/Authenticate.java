/*
 * Gson model of the login reply: Success says whether the login worked, ErrorMessage carries the
 * server's text, and User holds the account only on success.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

public class Authenticate {

    @SerializedName("ErrorMessage")
    private String errorMessage;

    @SerializedName("Success")
    private boolean success;

    /**
     * Null when the login failed.
     */
    @SerializedName("User")
    private User user;

    public String getErrorMessage() {
        return errorMessage;
    }

    public User getUser() {
        return user;
    }

    public boolean isSuccess() {
        return success;
    }
}
