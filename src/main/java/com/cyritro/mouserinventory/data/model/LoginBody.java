/*
 * Login request body with the username and password, set only in the constructor.
 */
package com.cyritro.mouserinventory.data.model;

public class LoginBody {

    private String username;
    private String password;

    public LoginBody(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
