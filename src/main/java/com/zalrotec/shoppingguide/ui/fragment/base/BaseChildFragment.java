/*
 * Base for ViewPager child pages that keeps BaseFragment's visibility handling and adds an empty
 * onRefresh hook.
 */
package com.zalrotec.shoppingguide.ui.fragment.base;

/**
 * ViewPager 子页面Fragment基类
 */
public abstract class BaseChildFragment extends BaseFragment {

    @Override
    public void onVisible() {
        super.onVisible();
    }

    public void onRefresh() {
    }
}
