/*
 * Shows the hourly rush-buy page of the home screen: a title, a tab strip above a view pager, and
 * loading and error-reload layouts, all handed to an IndexDdqPresenter through the IndexDdqView
 * getters. initPresenter creates the presenter around this fragment. inflateLayout builds the root
 * view and keeps its floating-button views in static fields. initViews fills the title, adds the
 * tab indicator and asks the presenter to load. Static fields hold the views of whichever instance
 * ran last, and onDestroyView releases the bound fields through ButterKnife.
 */
package com.zalrotec.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.presenter.fpresenter.IndexDdqPresenterImpl;
import com.zalrotec.shoppingguide.presenter.fpresenter.contract.IndexDdqPresenter;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalrotec.shoppingguide.ui.fragment.view.IndexDdqView;
import com.zalrotec.shoppingguide.ui.widget.HackyViewPager;
import com.zalrotec.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zalrotec.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 整点抢Fragment -> 首页
 */
public class IndexDdqFragment extends BaseFragment implements IndexDdqView {
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    /**
     * Static, so all instances share one tab layout. It holds the one found by whichever instance
     * last ran initViews. getTabLayout returns null until some instance has done so.
     */
    static CustomTabLayout tabLayout;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Placeholder value. initViews replaces it before it is shown.
     */
    private String title = "Title";
    /**
     * Public and static, so it is one list for every instance; nothing in this class adds to it.
     */
    public static List<TabItem> tabItems = new ArrayList<>();
    // 悬浮按钮;
    private static LinearLayout floatToTopLayout, floatNumLayout;
    /**
     * The floating-button views are static and private, and each inflateLayout overwrites all five
     * with the views of the newest root, so an older instance loses its references to them.
     */
    private static RelativeLayout floatButtonLayout;
    private static TextView floatNumCurrentText, floatNumTotalText;

    // Presenter;
    private IndexDdqPresenter presenter;

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        title = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);
        // The indicator is inflated with tab as parent only for layout params and is attached by
        // addView. The tab layout is then searched inside tab, so this must run before the
        // findViewById below.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout
                        .layout_indicator_custom_tab_rush_hour, tab,
                false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab_rush_hour);
        // presenter must already be set by initPresenter, or this throws a NullPointerException.
        // Loading starts only after the tab layout has been stored for getTabLayout.
        presenter.loadData();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        floatNumCurrentText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotalText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base class has torn the view down; the static fields
        // are left as they are.
        ButterKnife.unbind(this);
    }

    public static CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Ignores event and tests only the key code: KEYCODE_BACK (4) gives false, and any other code,
     * such as 24, gives true.
     */
    public static boolean isNotBackKey(int code, KeyEvent event) {
        if (code == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Puts the tag in the arguments under "tag"; nothing in this class reads it back.
     */
    public static IndexDdqFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * This and the other view getters return bound fields, which are null after onDestroyView has
     * unbound them.
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }
}
