/*
 * Read-only holder for one goods item of a list. BrowseHelper.addGoods copies its id, image,
 * title, url, sell_num, coupon_value and price into the footprint table, where image becomes the
 * pic column. sell_num stays a string, while price and coupon_value are doubles.
 */
package com.zalrotec.shoppingguide.model;

/**
 * 商品 (goods/list, xbtj): one goods of a list.
 */
public class GoodsNormalBean {
    private String id;
    private String title;
    private String image;
    private String url;
    private String cid;
    private String tag;
    private String add_time;
    private double price;
    private double coupon_value;
    private String sell_num;
    private int is_tmall;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getCid() {
        return cid;
    }

    public String getTag() {
        return tag;
    }

    public String getAdd_time() {
        return add_time;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public int getIs_tmall() {
        return is_tmall;
    }
}
