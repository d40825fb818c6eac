/*
 * Read-only holder for the single URL of a rush goods link.
 */
package com.zalrotec.shoppingguide.model;

/**
 * 疯抢商品链接 (ddq/goods-url).
 */
public class EveryRushIntentData {
    private String url;

    public String getUrl() {
        return url;
    }
}
