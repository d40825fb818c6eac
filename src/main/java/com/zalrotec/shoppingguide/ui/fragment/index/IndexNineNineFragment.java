/*
 * Shows the 9.9 free-shipping page of the home screen: a tab strip over a view pager holding two
 * NineNineListFragment pages, plus floating-button views shared through static getters.
 * inflateLayout builds the root and stores the floating views, and onCreateView binds the fields.
 * initViews builds the pages and tabs from a string array and links the tab layout to the pager.
 * Visibility callbacks set isTabStarted and write start and end log lines, and each showing clears
 * the list fragments' state.
 */
package com.zalrotec.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.zalrotec.shoppingguide.ui.fragment.NineNineListFragment;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalrotec.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zalrotec.shoppingguide.ui.widget.tablayout.TabItem;
import com.zalrotec.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 9.9包邮 Fragment -》首页
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private BaseChildFragmentAdapter pagerAdapter;
    private CustomTabLayout tabLayout;
    // Tab数据源；
    private String[] tabNames;
    /**
     * initViews refills this list and childFragments, so a view made again on the same instance
     * keeps one set of pages and tabs.
     */
    private List<TabItem> tabItems = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();

    // 悬浮按钮;
    private static LinearLayout floatToTopLayout, floatNumLayout;
    /**
     * These five views come from the root built by the most recent inflateLayout of any instance.
     * The static getters return null until one has run.
     */
    private static RelativeLayout floatButtonLayout;
    private static TextView floatNumCurrentText, floatNumTotalText;

    /**
     * Set on every onVisible, but cleared in onInvisible only when wasVisible is true.
     */
    public static boolean isTabStarted = false;// 进入9.9页面时为true，离开时为false;

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static TextView getFloatNumCurrentText() {
        return floatNumCurrentText;
    }

    public static TextView getFloatNumTotalText() {
        return floatNumTotalText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Fragment 生命周期回调 -> onShow;
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        isTabStarted = true;
        LogUtil.debug("STAT_LOG_TAG-START->tab_nine");
        // Runs on each showing of the page, not only the first.
        NineNineListFragment.clearState();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.debug("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("STAT_LOG_TAG-onPause->tab_nine");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only a page that was shown logs an end and clears isTabStarted, so hiding a page that
        // was never shown leaves the flag alone.
        if (wasVisible) {
            LogUtil.debug("STAT_LOG_TAG-END->tab_nine");
            isTabStarted = false;
        }
    }

    /**
     * 懒加载 -> lazyLoad;
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initViews() {
        // The indicator must be in tab before the tab layout is looked up inside it.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // 初始化数据源;
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        childFragments.clear();
        tabItems.clear();
        // Only the first two names get a page, each built from its tab name. The string array
        // therefore needs at least two entries, or this throws ArrayIndexOutOfBoundsException.
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        // The adapter receives all tab names and the two pages. It is set on the pager before
        // setViewPager links the tab layout to it.
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        pagerAdapter.setData(Arrays.asList(tabNames), childFragments);
        viewpager.setAdapter(pagerAdapter);
        // Makes one TabItem per name, titled with that name; with two names the tab strip shows
        // two tabs over the two pages.
        for (String name : Arrays.asList(tabNames)) {
            TabItem ti = new TabItem();
            ti.setTitle(name);
            tabItems.add(ti);
        }
        //Tab数据填充;
        tabLayout.setViewPager(viewpager, tabItems);
        // With a limit of 2, both pages stay alive while the other is shown instead of being
        // destroyed and rebuilt.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        floatNumCurrentText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotalText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view being returned. onDestroyView releases them again through
        // ButterKnife.unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fields bound in onCreateView; the static floating views are not cleared.
        ButterKnife.unbind(this);
    }
}
