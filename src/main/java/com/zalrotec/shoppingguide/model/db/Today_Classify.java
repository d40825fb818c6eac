/*
 * Read-only holder for one today category: its id, display name and image, all strings.
 */
package com.zalrotec.shoppingguide.model.db;

/**
 * 今日分类 (today/classify); image may be empty.
 */
public class Today_Classify {
    private String cid;
    private String name;
    private String image;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
