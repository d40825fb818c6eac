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
    RelativeLayout getTopLayout();

    // 悬浮计数布局
    LinearLayout getTabLayout();

    // 当前位置
    TextView getTitleView();

    // 总数
    TextView getSubtitleView();

    // 回到顶部
    LinearLayout getBannerLayout();

    View getDividerView();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    GridLayoutManager getLayoutManager();

    void refreshParentTab();
}
