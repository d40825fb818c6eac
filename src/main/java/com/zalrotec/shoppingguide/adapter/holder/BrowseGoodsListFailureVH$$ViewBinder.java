/*
 * Connects a BrowseGoodsListFailureVH to the views of its item layout. ButterKnife.bind in the
 * holder's constructor calls bind. For each of nine fields, bind looks up a view by resource id,
 * casts it to the field's declared type and assigns it. unbind sets the same nine fields back to
 * null. The ids and fields listed here must match the holder's @Bind annotations, because any
 * field left out of this list is never assigned and stays null.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;

public class BrowseGoodsListFailureVH$$ViewBinder<T extends BrowseGoodsListFailureVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error if the id is absent from source. castView fails if
        // the view is not of the cast type. In either case the quoted string names the field in
        // the error message.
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
        view = (View) finder.findRequiredView(source, R.id.item_linear_status_failure, "field 'item_linear_status_failure'");
        target.item_linear_status_failure = (LinearLayout) finder.castView(view, R.id.item_linear_status_failure, "field 'item_linear_status_failure'");
        view = (View) finder.findRequiredView(source, R.id.item_browse_recycler_linear_video_tag, "field 'item_browse_recycler_linear_video_tag'");
        target.item_browse_recycler_linear_video_tag = (LinearLayout) finder.castView(view, R.id.item_browse_recycler_linear_video_tag, "field 'item_browse_recycler_linear_video_tag'");
        // This LinearLayout, item_relative_name_price, is the one field that
        // BrowseGoodsListVH$$ViewBinder does not bind; the other eight ids and fields are the same
        // in both binders.
        view = (View) finder.findRequiredView(source, R.id.item_relative_name_price, "field 'item_relative_name_price'");
        target.item_relative_name_price = (LinearLayout) finder.castView(view, R.id.item_relative_name_price, "field 'item_relative_name_price'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each reference lets the views be collected while the holder object stays
        // reachable. Any field read after unbind is null.
        target.item_recycler_goods_pic = null;
        target.item_recycler_goods_name = null;
        target.item_recycler_goods_price_coupon = null;
        target.item_recycler_goods_volume = null;
        target.item_recycler_goods_price1 = null;
        target.item_recycler_browse_time = null;
        target.item_linear_status_failure = null;
        target.item_browse_recycler_linear_video_tag = null;
        target.item_relative_name_price = null;
    }
}
