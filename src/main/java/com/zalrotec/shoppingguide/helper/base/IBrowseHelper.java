package com.zalrotec.shoppingguide.helper.base;

import android.content.Context;

import com.zalrotec.shoppingguide.model.GoodsNormalBean;
import com.zalrotec.shoppingguide.model.db.Foot_Goods_Local;

import java.util.List;

/**
 * 描述：浏览足迹
 */
public interface IBrowseHelper {

    // 记录浏览的商品，浏览时间为当前时间
    void addGoods(Context context, GoodsNormalBean goods);

    // 浏览足迹，最近浏览的在前
    List<Foot_Goods_Local> getBrowseList(Context context);

    // 不在 listedIds 中的商品记为失效
    void markListed(Context context, List<String> listedIds);

    // 删除失效的商品
    void clearOverdue(Context context);
}
