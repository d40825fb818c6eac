/*
 * Holds the image of one new-today banner page as a settable string.
 */
package com.zalrotec.shoppingguide.model;

/**
 * 今日上新 banner page.
 */
public class TodayNewBannerBean {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
