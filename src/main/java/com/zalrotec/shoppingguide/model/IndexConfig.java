/*
 * Read-only holder for the home-page configuration: several strings such as the title logo and the
 * hot-search text, plus the floating ad as a nested Ad_Popularize_Data with its own image and
 * target URLs.
 */
package com.zalrotec.shoppingguide.model;

import com.zalrotec.shoppingguide.model.db.Ad_Popularize_Data;

/**
 * 首页配置 (index/config).
 */
public class IndexConfig {
    private String title_logo;
    private String hot_search;
    private Ad_Popularize_Data float_ad;
    private String effects_url;
    private String every_rush_banner;

    public String getTitle_logo() {
        return title_logo;
    }

    public String getHot_search() {
        return hot_search;
    }

    public Ad_Popularize_Data getFloat_ad() {
        return float_ad;
    }

    public String getEffects_url() {
        return effects_url;
    }

    public String getEvery_rush_banner() {
        return every_rush_banner;
    }
}
