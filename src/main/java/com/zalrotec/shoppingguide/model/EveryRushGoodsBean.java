/*
 * Holds one rush-list goods item. Most fields have only getters, so they are filled from outside
 * this class. rushRoundTag, countTime and countTag are the only fields with setters and can change
 * after loading. The sale price is a double, the sold count an int, server_time and countTime
 * longs, and start_time an unparsed string.
 */
package com.zalrotec.shoppingguide.model;

/**
 * 疯抢商品 (ddq/every); countTime, countTag and rushRoundTag are set by the list.
 */
public class EveryRushGoodsBean {
    private String id;
    private String start_time;
    private String pic_url;
    private String activity_type;
    private String name;
    private String yijuhua;
    private String hd_leixing;
    private String substract;
    private String rushRoundTag;
    private long server_time;
    /**
     * Set after loading through setCountTime; nothing in this class derives it from server_time or
     * start_time.
     */
    private long countTime;
    private int countTag;
    private double sale_price;
    private int item_sold_num;

    public String getId() {
        return id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getName() {
        return name;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getSubstract() {
        return substract;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }

    public double getSale_price() {
        return sale_price;
    }

    public int getItem_sold_num() {
        return item_sold_num;
    }
}
