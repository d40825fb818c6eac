/*
 * Contract for the home today's-new screen. It exposes the HackyViewPager and CustomTabLayout, the
 * title logo views and hot-search text, a grid, a DragFloatView with its float ad image, and the
 * error-reload layout. It also exposes the host activity and the fragment itself as a
 * BaseFragment.
 */
package com.zalrotec.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotec.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalrotec.shoppingguide.ui.widget.DragFloatView;
import com.zalrotec.shoppingguide.ui.widget.HackyViewPager;
import com.zalrotec.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页-今日上新 View 接口
 */
public interface IIndexTodayNewsView {

    Activity getHostActivity();

    LinearLayout getLinearIndexTitleLogo();

    TextView getTvTitleTodayHotSearchDesc();

    HackyViewPager getViewPager();

    View getViewCutLineIndicator();

    BaseFragment getBaseFragment();

    GridView getGridTodayDeployPop();

    ImageView getImageTitleTodayLogo();

    CustomTabLayout getCustomTabLayout();

    DragFloatView getDragFloatView();

    LinearLayout getLinearErrorReload();

    ImageView getImageFloatIndexAd();
}
