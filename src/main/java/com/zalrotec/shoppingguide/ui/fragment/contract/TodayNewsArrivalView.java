/*
 * Contract for a today's-new-arrivals child page, exposing its grid list and layout manager, the
 * pull-to-refresh layout, the floating counter and back-to-top views, a divider, the error-reload
 * layout and the host activity.
 */
package com.zalrotec.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 首页-今日上新子页面 View 接口
 */
public interface TodayNewsArrivalView {

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    // 悬浮按钮布局
    RelativeLayout getFloatButtonLayout();

    // 悬浮计数布局
    LinearLayout getFloatNumLayout();

    // 当前位置
    TextView getFloatNumCurrentText();

    // 总数
    TextView getFloatNumTotalText();

    // 回到顶部
    LinearLayout getFloatToTopLayout();

    View getDividerView();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    GridLayoutManager getLayoutManager();

    /**
     * The only action in this contract rather than a getter; what it refreshes is decided by the
     * implementing page.
     */
    void refreshParentTab();
}
