/*
 * Fills one browsing-history row from a locally stored Foot_Goods_Local record. ButterKnife.bind
 * in the constructor assigns the eight @Bind fields through BrowseGoodsListVH$$ViewBinder, so
 * bindItem may only run after construction. It loads the picture, writes the title, both prices,
 * sales and browse time, then sets the status layout and the video tag.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.model.db.Foot_Goods_Local;
import com.zalrotec.shoppingguide.util.format.DateUtil;
import com.zalrotec.shoppingguide.util.format.PriceFormatter;
import com.zalrotec.shoppingguide.util.picload.ImageLoader;

/**
 * 描述：浏览足迹列表有效的商品 ViewHolder
 */
public class BrowseGoodsListVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_recycler_goods_pic)
    ImageView item_recycler_goods_pic;
    @Bind(R.id.item_recycler_goods_name)
    TextView item_recycler_goods_name;
    @Bind(R.id.item_recycler_goods_price_coupon)
    TextView item_recycler_goods_price_coupon;
    @Bind(R.id.item_recycler_goods_volume)
    TextView item_recycler_goods_volume;
    @Bind(R.id.item_recycler_goods_price1)
    TextView item_recycler_goods_price1;
    @Bind(R.id.item_recycler_browse_time)
    TextView item_recycler_browse_time;
    @Bind(R.id.item_linear_status_failure)
    LinearLayout item_linear_status_failure;
    @Bind(R.id.item_browse_recycler_linear_video_tag)
    LinearLayout item_browse_recycler_linear_video_tag;

    /**
     * Context handed to ImageLoader.load, kept from the constructor for each bind.
     */
    private Context context;

    public BrowseGoodsListVH(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    /**
     * Every visibility is set in both branches because RecyclerView reuses holders. A view hidden
     * for an earlier record would otherwise remain hidden for this one.
     */
    public void bindItem(Foot_Goods_Local localDBData) {
        // 商品图片加载
        ImageLoader.load(context, localDBData.getPic(), item_recycler_goods_pic);
        // 商品信息
        item_recycler_goods_name.setText(localDBData.getTitle());

        // 劵后价
        item_recycler_goods_price_coupon.setText(PriceFormatter.format(localDBData.getCoupon_value()));
        // 原价
        item_recycler_goods_price1.setText(PriceFormatter.format(localDBData.getPrice()));
        // 销量
        item_recycler_goods_volume.setText(localDBData.getSell_num());

        // 浏览时间
        item_recycler_browse_time.setText(DateUtil.formatTime(localDBData.getBrowsing_time()));
        // 失效＆有效状态显示
        if (localDBData.getOverdue() == 0) {
            // A getOverdue() value of 0 shows the status layout; any other value, such as 1, hides
            // it.
            item_linear_status_failure.setVisibility(View.VISIBLE);
        } else {
            item_linear_status_failure.setVisibility(View.GONE);
        }

        // 视频标签
        if (localDBData.getIs_video() == 1) {
            // Only an is_video value of 1 shows the video tag; 0 or any other value hides it.
            item_browse_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_browse_recycler_linear_video_tag.setVisibility(View.GONE);
        }

    }
}
