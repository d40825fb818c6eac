/*
 * Shows one category's products as a two-column grid with an order bar, loading view and error
 * view. Fetching and list handling go to a presenter that reads those views back through the
 * getters here. newInstance stores the category tag and inflateLayout reads it back. initViews
 * builds the grid, sets isPrepared and calls lazyLoad, which starts the first load only when the
 * page is also visible and the activity is attached. Pull-to-refresh reloads, visibility starts
 * and ends page statistics keyed by the tag, and the floating buttons come from static getters on
 * IndexNineNineFragment.
 */
package com.zalrotec.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.zalrotec.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalrotec.shoppingguide.ui.fragment.contract.NineNineListView;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zalrotec.shoppingguide.ui.widget.BetterRecyclerView;
import com.zalrotec.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zalrotec.shoppingguide.util.SpaceItemDecoration;
import com.zalrotec.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.PageStatAgent;

/**
 * 九块九包邮-商品列表（子）
 */

public class NineNineListFragment extends BaseChildFragment implements
        OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        NineNineListView {

    /**
     * Prefix of the page-stat key built in onVisible; it holds the simple class name.
     */
    private static String TAG = NineNineListFragment.class.getSimpleName();
    // presenter
    private NineNineListPresenter presenter;
    // 商品列表
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    // 网格布局管理器
    private GridLayoutManager layoutManager;
    // 刷新布局
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 图标
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    // 提示语
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    // 重新加载按钮
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    // 重新加载布局
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    // 排序view
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    // 加载提示布局
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    // 商品类目tag
    private String categoryTag = "";

    /**
     * 新建一个实例
     */
    public static NineNineListFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        // The tag is stored under "category_tag", the same key inflateLayout reads back.
        args.putString("category_tag", category_tag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void clearState() {
    }

    /**
     * fragment创建
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // getArguments is dereferenced directly, so the fragment must be made through newInstance
        // or otherwise be given arguments.
        Bundle bundle = getArguments();
        String category_tag = bundle.getString("category_tag");
        // A null or empty tag keeps the default "", so categoryTag is never null for
        // getCategoryTag or the stat key.
        if (!TextUtils.isEmpty(category_tag)) {
            categoryTag = category_tag;
        }
    }

    /**
     * This runs from initViews and wherever the base class calls it. It loads only when the
     * page is both visible and prepared.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            LogUtil.debug("STAT_LOG_TAG-->" + categoryTag);
            // Position resets to 1 on each qualifying call; the else branch then replaces it with
            // the last visible item.
            presenter.refreshPosition(1);
            // 第一次请求
            if (recyclerGoodsList.getAdapter() == null) {
                // With a null activity the first load is skipped and the adapter stays null, so
                // the next qualifying lazyLoad tries the first load again.
                if (activity != null) {
                    presenter.initList();
                    // The first load passes 70002, while pull-to-refresh in onRefresh passes 70001.
                    presenter.loadData(70002);
                }
            } else {
                // 非第一次请求
                presenter.refreshPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews() {

        // recyclerView设置固定尺寸
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns. The layout manager must exist before lazyLoad, because its else branch
        // reads it.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 设置间距
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // 开始请求数据
        isPrepared = true;
        // isPrepared must be true before this call or lazyLoad returns without loading; the
        // refresh listener is attached only afterwards.
        lazyLoad();
        // 下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * 用户可见时执行的事件
     */
    @Override
    public void onVisible() {
        // A page stat starts on every visible call, keyed as TAG plus the tag; for example, a
        // category "c1" gives NineNineListFragment_categoryTag=c1.
        super.onVisible();
        LogUtil.debug("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.isTabStarted);
        LogUtil.debug("STAT_LOG_TAG-onVisible->" + categoryTag);
        // 页面统计开始
        PageStatAgent.onPageStart(TAG + "_categoryTag=" + categoryTag);
    }

    /**
     * 用户不可见时执行的事件
     */
    @Override
    protected void onInvisible() {
        // After the base class's onInvisible, this ends the page stat that onVisible started, but
        // only when isStatEnabled is set.
        super.onInvisible();
        // 页面统计已开启时结束统计
        if (isStatEnabled) {
            // Both logs sit inside the check, so an invisible pass with stats off logs nothing
            // here.
            LogUtil.debug("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.isTabStarted);
            LogUtil.debug("STAT_LOG_TAG-onInvisible->" + categoryTag);
            // 页面统计结束
            PageStatAgent.onPageEnd();
        }
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // These floating controls live in IndexNineNineFragment and are reached statically, so
        // this fragment works with views it did not inflate.
        return IndexNineNineFragment.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNineFragment.getFloatNumLayout();
    }

    @Override
    public TextView getFloatNumCurrentText() {
        return IndexNineNineFragment.getFloatNumCurrentText();
    }

    @Override
    public TextView getFloatNumTotalText() {
        return IndexNineNineFragment.getFloatNumTotalText();
    }

    /**
     * 九块九商品列表网络异常容器
     */
    @Override
    public LinearLayout getErrorLayout() {
        // The presenter gets the error container here and its reload button separately through
        // getReloadButton.
        return linearErrorReload;
    }

    /**
     * 九块九商品列表加载提示布局
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /**
     * 网络异常“重新加载”按钮
     */
    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * 九块九底部“返回顶部”布局
     */
    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexNineNineFragment.getFloatToTopLayout();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * 创建视图并绑定控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view that super returned; before this call they are
        // null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The lifecycle logs share the STAT_LOG_TAG prefix followed by the category, so one filter
        // can follow a single category's page.
        LogUtil.debug("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("STAT_LOG_TAG-onPause->" + categoryTag);
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh dereference presenter, so this must run before initViews.
        presenter = new NineNineListPresenterImpl(this);
    }

    /**
     * fragment销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView() nulls every bound view.
        ButterKnife.unbind(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Unlike lazyLoad, refresh neither resets refreshPosition nor calls initList, so the
        // existing list is reused.
        presenter.loadData(70001);
    }

}
