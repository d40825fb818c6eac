/*
 * Mutable row object for one footprint entry, with one field per column of the foot_goods table.
 * BrowseHelper.getBrowseList fills every field through the setters. RecBrowseGoodsListAdapter
 * lists entries with nonzero overdue as valid goods and zero as failed, and browsing_time sets the
 * newest-first order.
 */
package com.zalrotec.shoppingguide.model.db;

/**
 * 足迹: one browsed goods (browsing_time in ms, overdue 0 = no longer listed).
 */
public class Foot_Goods_Local {
    private String id;
    private String pic;
    private String title;
    private String url;
    private String sell_num;
    private double coupon_value;
    private double price;
    private long browsing_time;
    /**
     * BrowseHelper.addGoods writes 1 here; markListed writes 0 or 1.
     */
    private int overdue;
    /**
     * BrowseHelper.addGoods always stores 0 here.
     */
    private int is_video;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(double coupon_value) {
        this.coupon_value = coupon_value;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getBrowsing_time() {
        return browsing_time;
    }

    public void setBrowsing_time(long browsing_time) {
        this.browsing_time = browsing_time;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }
}
