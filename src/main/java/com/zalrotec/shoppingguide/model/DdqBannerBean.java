/*
 * Carries one ddq banner page URL as a settable string.
 */
package com.zalrotec.shoppingguide.model;

/**
 * 整点抢 banner page.
 */
public class DdqBannerBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
