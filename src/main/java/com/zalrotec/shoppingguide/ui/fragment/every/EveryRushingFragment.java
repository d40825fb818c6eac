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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.i;
import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.zalrotec.shoppingguide.ui.fragment.NineNineListFragment;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalrotec.shoppingguide.util.tool.DensityUtil;
import com.zalrotec.shoppingguide.util.tool.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 疯狂抢购
 */

public class EveryRushingFragment extends BaseFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.b_2 {

    static ViewPager viewPager;
    private BaseChildFragmentAdapter pagerAdapter;
    private String[] tabNames;
    public static boolean isRushTabShowing = false;
    private List<BaseChildFragment> fragments = new ArrayList<>();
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

    public static EveryRushingFragment newInstance(String whichPage, String bannerUrl) {
        Bundle args = new Bundle();
        args.putString("tag", whichPage);
        args.putString("banner", bannerUrl);
        EveryRushingFragment fragment = new EveryRushingFragment();
        fragment.g(args);
        return fragment;
    }

    public static void switchPage(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        bannerUrl = h().getString("banner");
    }

    @Override
    protected void initViews() {
        swipeLayout.setRefreshEnabled(false);

        tabNames = q_().getStringArray(R.array.nine_nine_tab_name);
        fragments.add(EveryRushingListFragment1120.newInstance("1"));
        fragments.add(EveryRushReadyListFragment1120.newInstance("2"));

        pagerAdapter = new BaseChildFragmentAdapter(l(), context);
        List<String> tabList = Arrays.asList(tabNames);
        pagerAdapter.setData(tabList, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);


        viewPager.a(new ViewPager.f() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int position) {
                if (position == 0) {
                    selectRushingTab();
                } else {
                    selectReadyTab();
                }
            }

            @Override
            public void a(int state) {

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
        i.a(i()).a(bannerUrl).a(iv_every_rushing_banner);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void onInitData() {

    }

    @Override
    protected void onLazyLoad() {

    }

    private void onTabSelected(int position) {
        // 切换页面

        viewPager.setCurrentItem(position);

        if (position == 0) {
            selectRushingTab();
        } else {
            selectReadyTab();
        }
    }

    private void selectRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(context.getApplicationContext(), 40);
        linear_rushing_base.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParamsWatch = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        layoutParamsWatch.height = DensityUtil.dpToPx(context.getApplicationContext(), 35);
        linear_to_rush_base.setLayoutParams(layoutParamsWatch);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        tv_rushing_title.setTextColor(q_().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(q_().getColor(R.color.color_tab_every_top_normal));
    }

    private void selectReadyTab() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(context.getApplicationContext(), 35);
        linear_rushing_base.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParamsWatch = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        layoutParamsWatch.height = DensityUtil.dpToPx(context.getApplicationContext(), 40);
        linear_to_rush_base.setLayoutParams(layoutParamsWatch);
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);
        tv_rushing_title.setTextColor(q_().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(q_().getColor(R.color.color_tab_every_top_selected));
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.a(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void c_() {
        int index = viewPager.getCurrentItem();
        switch (index) {
            case 0: {
                fragments.get(viewPager.getCurrentItem()).A_().requestLayout();

                fragments.get(viewPager.getCurrentItem()).onVisible();
                break;
            }
            case 1: {
                EveryRushReadyListFragment1120.refreshList();
                break;
            }
        }
    }

    @Override
    protected void onFragmentStart() {
        super.onFragmentStart();
        isRushTabShowing = true;
        LogUtil.debug("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.clearState();
    }

    @Override
    protected void onFragmentEnd() {
        super.onFragmentEnd();
        if (isStarted) {
            LogUtil.debug("STAT_LOG_TAG-END->tab_nine");
            isRushTabShowing = false;
        }
    }

    @Override
    public void f() {
        super.f();
        ButterKnife.unbind(this);
    }

    @Override
    public void f_() {
        super.f_();
        LogUtil.debug("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void q() {
        super.q();
        LogUtil.debug("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void r() {
        super.r();
        LogUtil.debug("STAT_LOG_TAG-onPause->tab_nine");
    }


}
