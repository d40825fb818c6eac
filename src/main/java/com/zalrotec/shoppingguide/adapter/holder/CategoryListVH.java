/*
 * Holds six views of a category goods row: picture, coupon text, new flag, name, price and sales
 * count. CategoryListVH$$ViewBinder assigns them from the listed ids and clears them on unbind.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app408727.R;

public class CategoryListVH extends RecyclerView.ViewHolder {


    @Bind(R.id.item_normal_recycler_image_goods_pic)
    ImageView item_normal_recycler_image_goods_pic;
    @Bind(R.id.item_normal_recycler_tv_goods_coupon)
    TextView item_normal_recycler_tv_goods_coupon;
    /**
     * Declared as LinearLayout to match the cast in CategoryListVH$$ViewBinder; changing one type
     * requires changing the other.
     */
    @Bind(R.id.item_normal_recycler_linear_new_flag)
    LinearLayout item_normal_recycler_linear_new_flag;
    @Bind(R.id.item_normal_recycler_tv_goods_name)
    TextView item_normal_recycler_tv_goods_name;
    @Bind(R.id.item_normal_recycler_tv_goods_price)
    TextView item_normal_recycler_tv_goods_price;
    @Bind(R.id.item_normal_recycler_tv_sale_num)
    TextView item_normal_recycler_tv_sale_num;


    protected CategoryListVH() {
        super(null);
    }
}
