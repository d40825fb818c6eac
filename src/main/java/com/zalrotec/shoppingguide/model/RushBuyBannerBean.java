/*
 * Carries the URL of one rush banner page as a settable string.
 */
package com.zalrotec.shoppingguide.model;

/**
 * 疯抢 banner page.
 */
public class RushBuyBannerBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
