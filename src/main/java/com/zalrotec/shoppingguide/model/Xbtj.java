package com.zalrotec.shoppingguide.model;

import java.util.List;

/**
 * 小编推荐 (xbtj): banner images and goods of one day.
 */
public class Xbtj {
    private List<String> images;
    private List<GoodsNormalBean> goods;

    public List<String> getImages() {
        return images;
    }

    public List<GoodsNormalBean> getGoods() {
        return goods;
    }
}
