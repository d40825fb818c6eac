/*
 * Holds one hot word or search category: an int act that chooses how it is used, a name, a
 * description and a url. The url has only a getter, while the other three fields can be set.
 */
package com.zalrotec.shoppingguide.model.db;

/**
 * 热搜词/分类: act 1 keyword, act 2 link in url.
 */
public class Goods_Search_Hot_New {
    private int act;
    private String name;
    private String describe;
    private String url;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getUrl() {
        return url;
    }
}
