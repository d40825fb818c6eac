/*
 * Hosts two list pages of EveryRushReadyListFragmentTest, types "1" and "2", in a ViewPager below
 * a banner image and two custom tab headers. Tapping a header and swiping a page both end in
 * selectRushingTab or selectReadyTab, which restyle the headers so the chosen one looks selected.
 * The pager, cut-line view and swipe layout are kept in static fields set by inflateLayout, so
 * other classes can reach them. EveryRushReadyListFragmentTest reads cutLineView while scrolling.
 * onRefresh reloads whichever page is showing.
 */
package com.zalrotec.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.zalrotec.shoppingguide.ui.fragment.NineNineListFragment;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalrotec.shoppingguide.util.tool.DensityUtil;
import com.zalrotec.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 疯狂抢购
 */

public class EveryRushingFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener {

    /**
     * Static, so the most recently inflated instance wins; switchPage fails if called before any
     * inflateLayout has run.
     */
    static ViewPager viewPager;
    private BaseChildFragmentAdapter pagerAdapter;
    private String[] tabNames;
    /**
     * Set true in onVisible and cleared in onInvisible only if the fragment had been visible.
     */
    public static boolean isRushTabShowing = false;
    /**
     * Index matches the pager position: 0 holds the type "1" list and 1 the type "2" list.
     */
    private List<BaseChildFragment> fragments = new ArrayList<>();
    /**
     * Read by EveryRushReadyListFragmentTest's scroll listener, which logs its on-screen position
     * in dp.
     */
    public static View cutLineView;
    public static SwipeToLoadLayout swipeLayout;


    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;

    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;

    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;


    private String bannerUrl;

    /**
     * Stores both arguments, though only "banner" is read back, in inflateLayout.
     */
    public static EveryRushingFragment newInstance(String whichPage, String bannerUrl) {
        Bundle args = new Bundle();
        args.putString("tag", whichPage);
        args.putString("banner", bannerUrl);
        EveryRushingFragment fragment = new EveryRushingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void switchPage(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        // The static views are looked up here, from the freshly inflated root, so initViews and
        // other classes can use them.
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        bannerUrl = getArguments().getString("banner");
    }

    /**
     * Pull-to-refresh is turned off on the swipe layout even though this fragment is set as its
     * refresh listener below.
     */
    @Override
    protected void initViews() {
        swipeLayout.setRefreshEnabled(false);

        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        fragments.add(EveryRushReadyListFragmentTest.newInstance("1"));
        // Creating the type "2" page also registers it as the static target of
        // EveryRushReadyListFragmentTest.refreshList.
        fragments.add(EveryRushReadyListFragmentTest.newInstance("2"));

        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        List<String> tabList = Arrays.asList(tabNames);
        pagerAdapter.setData(tabList, fragments);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both list pages alive, so the hidden page's
        // countdowns keep running.
        viewPager.setOffscreenPageLimit(2);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping reaches the same styling as tapping a header: page 0 is the rushing tab,
                // any other page the ready tab.
                if (position == 0) {
                    selectRushingTab();
                } else {
                    selectReadyTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabSelected(1);
            }
        });

        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabSelected(0);
            }
        });

        // 默认进入第0页
        onTabSelected(0);

        /**
         * @desc 图片加载
         */
        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Restyles directly as well as moving the pager. Setting the page that is already current
     * fires no page-selected callback, so the first call with 0 would otherwise leave the headers
     * unstyled.
     */
    private void onTabSelected(int position) {
        // 切换页面

        viewPager.setCurrentItem(position);

        if (position == 0) {
            selectRushingTab();
        } else {
            selectReadyTab();
        }
    }

    /**
     * Gives the rushing header 40 dp of height and the selected background, icon and text colour.
     * The other header drops to 35 dp with the normal styling. selectReadyTab is the exact mirror.
     */
    private void selectRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(activity.getApplicationContext(), 40);
        linear_rushing_base.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParamsWatch = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        layoutParamsWatch.height = DensityUtil.dpToPx(activity.getApplicationContext(), 35);
        linear_to_rush_base.setLayoutParams(layoutParamsWatch);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    private void selectReadyTab() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(activity.getApplicationContext(), 35);
        linear_rushing_base.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParamsWatch = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        layoutParamsWatch.height = DensityUtil.dpToPx(activity.getApplicationContext(), 40);
        linear_to_rush_base.setLayoutParams(layoutParamsWatch);
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Page 0 is relaid out and then gets onVisible, which makes that list fragment reload. Page 1
     * is reloaded through the static refreshList, which reaches the newest type "2" fragment. Any
     * other index does nothing.
     */
    @Override
    public void onRefresh() {
        int index = viewPager.getCurrentItem();
        switch (index) {
            case 0: {
                fragments.get(viewPager.getCurrentItem()).getView().requestLayout();

                fragments.get(viewPager.getCurrentItem()).onVisible();
                break;
            }
            case 1: {
                EveryRushReadyListFragmentTest.refreshList();
                break;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Marks this section as showing and logs the start marker before clearing
        // NineNineListFragment's state.
        isRushTabShowing = true;
        LogUtil.debug("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.clearState();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end marker is logged and the flag cleared only if the fragment had been visible
        // before, so an early invisible callback changes nothing.
        if (wasVisible) {
            LogUtil.debug("STAT_LOG_TAG-END->tab_nine");
            isRushTabShowing = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the seven header and banner fields, but the static pager, cut-line view
        // and swipe layout keep their references.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart, onResume and onPause only log lifecycle markers under the same tag as onVisible
        // and onInvisible.
        LogUtil.debug("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onClick(View v) {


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


}
