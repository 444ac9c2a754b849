/*
 * Holds the one object found under the "AuthenticateResult" key of a JSON response, which Gson
 * maps onto an Authenticate through the annotated field.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

public class AuthenticateWrapper {

    @SerializedName("AuthenticateResult")
    private Authenticate authenticateResult;

    public Authenticate getAuthenticateResult() {
        return authenticateResult;
    }

    public void setAuthenticateResult(Authenticate authenticateResult) {
        this.authenticateResult = authenticateResult;
    }
}
