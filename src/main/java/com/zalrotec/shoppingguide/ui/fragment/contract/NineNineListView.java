/*
 * Contract for the 9.9 goods list page. It hands out the recycler view with its GridLayoutManager,
 * the sort bar, the SwipeToLoadLayout and the floating position counter and back-to-top views. It
 * also exposes the error, loading and reload views, the category tag string and the host activity.
 */
package com.zalrotec.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalrotec.shoppingguide.ui.widget.BetterRecyclerView;
import com.zalrotec.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 九块九商品列表 View
 */
public interface NineNineListView {

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    // 悬浮按钮布局
    RelativeLayout getFloatButtonLayout();

    // 悬浮计数布局
    LinearLayout getFloatNumLayout();

    // 当前位置
    TextView getFloatNumCurrentText();

    // 商品总数
    TextView getFloatNumTotalText();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();

    // 返回顶部
    LinearLayout getFloatToTopLayout();

    Activity getHostActivity();
}
