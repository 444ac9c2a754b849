/*
 * Request body for adding a client: all five values are set once in the constructor and have no
 * getters, so the object exists only to be serialised.
 */
package com.cyritro.mouserinventory.data.model;

public class InsertClientBody {

    private String email;
    private String firstName;
    private String lastName;
    private String orgGuid;
    private String phone;

    public InsertClientBody(String email, String firstName, String lastName, String orgGuid, String phone) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.orgGuid = orgGuid;
        this.phone = phone;
    }
}
