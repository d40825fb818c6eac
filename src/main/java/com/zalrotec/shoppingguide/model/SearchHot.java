/*
 * Read-only holder for two lists of the same Goods_Search_Hot_New item type, one of hot words and
 * one of search categories.
 */
package com.zalrotec.shoppingguide.model;

import com.zalrotec.shoppingguide.model.db.Goods_Search_Hot_New;
import java.util.List;

/**
 * 热搜 (search/hot): hot words and search categories.
 */
public class SearchHot {
    private List<Goods_Search_Hot_New> hot;
    private List<Goods_Search_Hot_New> category;

    public List<Goods_Search_Hot_New> getHot() {
        return hot;
    }

    public List<Goods_Search_Hot_New> getCategory() {
        return category;
    }
}
