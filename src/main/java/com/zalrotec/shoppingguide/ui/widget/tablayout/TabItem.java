/*
 * Plain holder for a tab's title, which CustomTabLayout reads to label each tab.
 */
package com.zalrotec.shoppingguide.ui.widget.tablayout;

/**
 * 标签项
 */
public class TabItem {
    private String title;

    public TabItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
