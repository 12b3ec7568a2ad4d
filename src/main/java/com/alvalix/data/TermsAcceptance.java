package com.alvalix.data;

/**
 * Plain class with setters only. accepted is a Boolean, so it stays null until set.
 */
public class TermsAcceptance {

    @b.b.b.a.c_2("product_name")
    private String productName;

    @b.b.b.a.c_2("product_term_version")
    private String productTermVersion;

    @b.b.b.a.c_2("accepted")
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
