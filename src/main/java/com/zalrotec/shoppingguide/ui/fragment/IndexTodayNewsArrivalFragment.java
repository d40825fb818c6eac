/*
 * Shows a two-column product grid as one tab inside IndexTodayNewsFragment and hands list work to
 * a presenter that reads views back through the getters here. onCreateView binds the views with
 * ButterKnife. initViews sets up the grid, marks the fragment prepared and calls lazyLoad, which
 * loads only when the base class also reports the page visible; lazyLoad dereferences presenter,
 * so initPresenter must have run by then. Visibility callbacks toggle isShowTop and start or end
 * page statistics, and pull-to-refresh reloads through the presenter. The floating buttons and
 * divider belong to the parent and are reached through its static getters.
 */
package com.zalrotec.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.zalrotec.shoppingguide.presenter.fpresenter.TodayNewsArrivalPresenterImpl;
import com.zalrotec.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalrotec.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zalrotec.shoppingguide.util.SpaceItemDecoration;
import com.zalrotec.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.PageStatAgent;

/**
 * 页面:首页-今日上新子Fragment
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener,
        TodayNewsArrivalView {
    // 今日上新presenter
    private TodayNewsArrivalPresenter presenter;
    // 网格布局管理器
    private GridLayoutManager layoutManager;
    // 商品列表
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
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

    // 其它页面倒计时是否启动标识,默认不启动
    private boolean isOtherBuyTimerStart = false;

    // 是否显示回到顶部标识,默认不显示
    private boolean isShowTop = false;

    // 是否已开始加载标识
    private boolean isLoadStarted = false;

    /**
     * Only inflates into rootView; attachToRoot is false, so the container adds the view itself.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    /**
     * Stores tag in the arguments bundle under the key "tag", so it is kept when the framework
     * re-creates the fragment.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment baseFragment) {

        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * isShowTop turns true on every visible pass, and the stat key joins the simple class name
     * with "_cid=shangxin".
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("page_status--->onVisible\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStart);
        // 设置是否显示回到顶部为true
        isShowTop = true;
        // 页面统计开始
        PageStatAgent.onPageStart(this.getClass().getSimpleName() + "_cid=shangxin");
    }

    @Override
    protected void onInvisible() {
        // 不可见时结束页面统计
        LogUtil.debug("page_status--->onInvisible\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStart);
        super.onInvisible();
        // Clearing isShowTop here pairs with onVisible and lazyLoad setting it.
        isShowTop = false;
        // onVisible always starts a page stat, but here the stat ends only when the base class's
        // isStatEnabled is set.
        if (isStatEnabled) {
            PageStatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        //判断页面是否可见，视图是否已经创建
        if (isVisibleToUser && isPrepared) {
            // Position resets to 1 first; the else branch below overwrites it when the list
            // already has an adapter.
            presenter.refreshPosition(1);
            isOtherBuyTimerStart = true;
            isLoadStarted = true;
            isShowTop = true;
            // A null adapter means nothing has been shown yet, so the presenter builds the list
            // and fetches; otherwise no fetch is made.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.initList();
                presenter.loadData();
            } else {
                // Example: returning to a grid whose last visible item is 13 sends
                // refreshPosition(1) and then refreshPosition(13).
                presenter.refreshPosition(layoutManager.findLastVisibleItemPosition());

            }

        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("page_status--->onPause\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStart);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("page_status--->onResume\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStart);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // These floating controls are read from static getters on IndexTodayNewsFragment, so this
        // fragment drives views it does not inflate.
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrentText() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatNumTotalText() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getDividerView() {
        return IndexTodayNewsFragment.getViewCutLine();
    }


    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initViews() {
        // recyclerView设置固定尺寸
        recyclerNewsArrival.setHasFixedSize(true);
        // The layout manager is kept in a field because lazyLoad and getLayoutManager read it, and
        // it must exist before the lazyLoad call below.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        // recyclerView设置布局管理器
        recyclerNewsArrival.setLayoutManager(layoutManager);
        // 设置间距
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        // 开始请求数据
        isPrepared = true;
        // isPrepared has to be set first, or lazyLoad returns without loading.
        lazyLoad();
        // 下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh refreshes the parent's tabs as well as reloading this list.
        IndexTodayNewsFragment.refreshTabs();
        presenter.loadData();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by super; they stay null until this line
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initPresenter() {
        presenter = new TodayNewsArrivalPresenterImpl(this);
    }

    @Override
    public void refreshParentTab() {
        // Hands the reload to IndexTodayNewsFragment.reloadAll rather than to this fragment's
        // presenter.
        IndexTodayNewsFragment.reloadAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView() nulls every bound view. Later calls on those fields would find
        // null.
        ButterKnife.unbind(this);
    }
}
