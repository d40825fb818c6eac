/*
 * Holds the image of a double-eleven banner page as one settable string.
 */
package com.zalrotec.shoppingguide.model;

/**
 * Double-eleven banner page.
 */
public class CommonDoubleElevenBean {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
