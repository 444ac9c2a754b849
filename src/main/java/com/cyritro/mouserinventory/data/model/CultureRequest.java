/*
 * Request body carrying only a language value, set after construction.
 */
package com.cyritro.mouserinventory.data.model;

public class CultureRequest {

    private String language;

    public CultureRequest() {
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
