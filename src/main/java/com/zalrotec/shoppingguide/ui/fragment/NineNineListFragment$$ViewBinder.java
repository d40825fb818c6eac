/*
 * Fills eight view fields of NineNineListFragment from its layout through ButterKnife's Finder,
 * and clears them again. bind resolves each id with findRequiredView, which throws if the view is
 * absent. It then calls castView, which throws on a wrong type, and the quoted field label names
 * the field in that message. The recycler is cast to BetterRecyclerView and the order bar to
 * GoodsListOrderByView, so the layout must use those classes under those ids. unbind sets all
 * eight fields to null, which pairs with ButterKnife.unbind in the fragment's onDestroyView.
 */
package com.zalrotec.shoppingguide.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.ui.widget.BetterRecyclerView;
import com.zalrotec.shoppingguide.ui.widget.GoodsListOrderByView;

public class NineNineListFragment$$ViewBinder<T extends NineNineListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.recyclerGoodsList = (BetterRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.imageErrorReminder = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        // Unlike the error-view ids above, which the other list binder also uses, the order bar
        // uses an id specific to this list layout.
        target.orderView = (GoodsListOrderByView) finder.castView((View) finder.findRequiredView(source, R.id.order_view_nine_nine_list, "field 'orderView'"), R.id.order_view_nine_nine_list, "field 'orderView'");
        // linear_loading is required too; a layout without it throws here, after the fields above
        // have already been set.
        target.linearLoading = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field makes any later getter on the fragment return null.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.orderView = null;
        target.linearLoading = null;
    }
}
