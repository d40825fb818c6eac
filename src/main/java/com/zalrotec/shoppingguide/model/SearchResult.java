package com.zalrotec.shoppingguide.model;

/**
 * 搜索结果 (search): count and results page.
 */
public class SearchResult {
    private int total;
    private String url;

    public int getTotal() {
        return total;
    }

    public String getUrl() {
        return url;
    }
}
