/*
 * Fills one row of the linear snap-up goods list from a GoodsNormalBean. The constructor binds the
 * annotated views through ButterKnife and keeps the application context. bind is then called for
 * each row. It loads the picture and chooses how the title and flag layout appear from is_tmall.
 * It also sets the coupon, sales-count and price text.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.model.GoodsNormalBean;
import com.zalrotec.shoppingguide.util.format.PriceFormatter;
import com.zalrotec.shoppingguide.util.picload.ImageLoader;

public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder {
    @Bind(R.id.item_snap_recycler_image_goods_pic)
    ImageView item_snap_recycler_image_goods_pic;
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
    TextView item_snap_recycler_tv_goods_coupon;
    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag;
    @Bind(R.id.item_snap_recycler_tv_goods_name)
    TextView item_snap_recycler_tv_goods_name;
    @Bind(R.id.item_snap_recycler_tv_goods_price)
    TextView item_snap_recycler_tv_goods_price;
    @Bind(R.id.item_snap_recycler_tv_sale_num)
    TextView item_snap_recycler_tv_sale_num;
    private Context context;

    public SnapUpGoodsListLinearVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Only the application context is kept, and it is used for image loading. The holder
        // therefore holds no reference to the Activity after construction.
        context = activity.getApplicationContext();
    }

    public void bind(GoodsNormalBean normalBean, int position) {
        ImageLoader.load(context, normalBean.getImage(), item_snap_recycler_image_goods_pic);
        // When is_tmall is 0, the flag layout is shown and the title starts with two ideographic
        // spaces (U+3000) and a tab. Any other value shows the plain title and hides the flag with
        // GONE, so the flag takes no space.
        if (normalBean.getIs_tmall() == 0) {
            item_snap_recycler_tv_goods_name.setText("\u3000\u3000\t" + normalBean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        } else {
            item_snap_recycler_tv_goods_name.setText(normalBean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
        }
        // The coupon value and the price both pass through PriceFormatter.format before they are
        // shown. The sales count is passed to setText as the bean returns it.
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatter.format(normalBean.getCoupon_value()));
        item_snap_recycler_tv_sale_num.setText(normalBean.getSell_num());
        item_snap_recycler_tv_goods_price.setText(PriceFormatter.format(normalBean.getPrice()));
    }
}
