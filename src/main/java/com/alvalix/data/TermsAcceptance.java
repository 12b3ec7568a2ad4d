/*
 * A plain Gson payload, not a Realm object, carrying a product name, a term version and an
 * acceptance flag. It has only setters, and with Gson's default settings any field left null is
 * omitted from the JSON.
 */
package com.alvalix.data;

import com.google.gson.annotations.SerializedName;

public class TermsAcceptance {

    @SerializedName("product_name")
    private String productName;

    @SerializedName("product_term_version")
    private String productTermVersion;

    @SerializedName("accepted")
    private Boolean accepted;

    public TermsAcceptance() {

    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductTermVersion(String productTermVersion) {
        this.productTermVersion = productTermVersion;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }
}
