/*
 * Read-only holder for a floating ad's image URL and the URL it links to.
 */
package com.zalrotec.shoppingguide.model.db;

/**
 * 悬浮广告.
 */
public class Ad_Popularize_Data {
    private String img_url;
    private String url;

    public String getImg_url() {
        return img_url;
    }

    public String getUrl() {
        return url;
    }
}
