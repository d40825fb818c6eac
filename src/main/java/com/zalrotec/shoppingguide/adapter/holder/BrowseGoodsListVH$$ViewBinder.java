/*
 * Connects a BrowseGoodsListVH to the views of its item layout. ButterKnife.bind in the holder's
 * constructor calls bind. For each of eight fields, bind looks up a view by resource id, casts it
 * to the field's declared type and stores it. unbind nulls the same eight fields. The list must
 * stay in step with the holder's @Bind annotations, because a field missing here is never assigned
 * and stays null.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;

public class BrowseGoodsListVH$$ViewBinder<T extends BrowseGoodsListVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error if the id is not found under source. castView fails
        // if the view has another class. The quoted string names the field in either message.
        view = (View) finder.findRequiredView(source, R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'");
        target.item_recycler_goods_pic = (ImageView) finder.castView(view, R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'");
        view = (View) finder.findRequiredView(source, R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'");
        target.item_recycler_goods_name = (TextView) finder.castView(view, R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'");
        view = (View) finder.findRequiredView(source, R.id.item_recycler_goods_price_coupon, "field 'item_recycler_goods_price_coupon'");
        target.item_recycler_goods_price_coupon = (TextView) finder.castView(view, R.id.item_recycler_goods_price_coupon, "field 'item_recycler_goods_price_coupon'");
        view = (View) finder.findRequiredView(source, R.id.item_recycler_goods_volume, "field 'item_recycler_goods_volume'");
        target.item_recycler_goods_volume = (TextView) finder.castView(view, R.id.item_recycler_goods_volume, "field 'item_recycler_goods_volume'");
        view = (View) finder.findRequiredView(source, R.id.item_recycler_goods_price1, "field 'item_recycler_goods_price1'");
        target.item_recycler_goods_price1 = (TextView) finder.castView(view, R.id.item_recycler_goods_price1, "field 'item_recycler_goods_price1'");
        view = (View) finder.findRequiredView(source, R.id.item_recycler_browse_time, "field 'item_recycler_browse_time'");
        target.item_recycler_browse_time = (TextView) finder.castView(view, R.id.item_recycler_browse_time, "field 'item_recycler_browse_time'");
        // Both status views are cast to LinearLayout. The holder's field types and the layout's
        // view classes must agree with these casts, or bind fails.
        view = (View) finder.findRequiredView(source, R.id.item_linear_status_failure, "field 'item_linear_status_failure'");
        target.item_linear_status_failure = (LinearLayout) finder.castView(view, R.id.item_linear_status_failure, "field 'item_linear_status_failure'");
        view = (View) finder.findRequiredView(source, R.id.item_browse_recycler_linear_video_tag, "field 'item_browse_recycler_linear_video_tag'");
        target.item_browse_recycler_linear_video_tag = (LinearLayout) finder.castView(view, R.id.item_browse_recycler_linear_video_tag, "field 'item_browse_recycler_linear_video_tag'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference lets the item's views be collected while the holder lives on.
        // The fields are null from here until the next bind.
        target.item_recycler_goods_pic = null;
        target.item_recycler_goods_name = null;
        target.item_recycler_goods_price_coupon = null;
        target.item_recycler_goods_volume = null;
        target.item_recycler_goods_price1 = null;
        target.item_recycler_browse_time = null;
        target.item_linear_status_failure = null;
        target.item_browse_recycler_linear_video_tag = null;
    }
}
