/*
 * Contract for the hourly-grab page, exposing the fragment and host activity, its HackyViewPager,
 * the loading and error-reload layouts with the reload button, and a tab background layout.
 */
package com.zalrotec.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrotec.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalrotec.shoppingguide.ui.widget.HackyViewPager;

/**
 * 整点抢 View
 */
public interface IndexDdqView {

    BaseFragment getFragment();

    Activity getHostActivity();

    HackyViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    RelativeLayout getTabBackLayout();
}
