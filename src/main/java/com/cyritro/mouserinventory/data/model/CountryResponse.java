/*
 * Carries a subdomain, a culture code and a language code read from JSON by the annotated keys.
 * The fields are public and are also reachable through getters and setters.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

public class CountryResponse {

    @SerializedName("CultureCode")
    public String cultureCode;

    @SerializedName("LanguageCode")
    public String languageCode;

    @SerializedName("Subdomain")
    public String subdomain;

    /**
     * The arguments come as subdomain, cultureCode, languageCode, which is not the field
     * declaration order, so positional calls must follow this signature.
     */
    public CountryResponse(String subdomain, String cultureCode, String languageCode) {
        this.subdomain = subdomain;
        this.cultureCode = cultureCode;
        this.languageCode = languageCode;
    }

    public String getCultureCode() {
        return cultureCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public void setCultureCode(String cultureCode) {
        this.cultureCode = cultureCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setSubdomain(String subdomain) {
        this.subdomain = subdomain;
    }

    /**
     * For ("www", "en-US", "en") this yields CountryResponse{subdomain='www', cultureCode='en-US',
     * languageCode='en'}, and a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "CountryResponse{" +
                "subdomain='" + subdomain + '\'' +
                ", cultureCode='" + cultureCode + '\'' +
                ", languageCode='" + languageCode + '\'' +
                '}';
    }
}
