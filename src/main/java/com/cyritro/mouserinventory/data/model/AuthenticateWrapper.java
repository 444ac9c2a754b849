package com.cyritro.mouserinventory.data.model;

import a4.c_2;

public class AuthenticateWrapper {

    @c_2("AuthenticateResult")
    private Authenticate authenticateResult;

    /**
     * Stays null until set or filled in, so callers must handle null.
     */
    public Authenticate getAuthenticateResult() {
        return authenticateResult;
    }

    public void setAuthenticateResult(Authenticate authenticateResult) {
        this.authenticateResult = authenticateResult;
    }
}
