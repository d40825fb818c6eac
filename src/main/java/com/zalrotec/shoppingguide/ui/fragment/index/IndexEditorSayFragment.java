/*
 * Shows the editor's-say page of the home screen: a web view inside a swipe-to-refresh layout,
 * with a progress bar and an error-reload layout handed to an IndexEditorSayPresenter through the
 * IndexEditorSayView getters. initPresenter creates the presenter, and inflateLayout builds the
 * root and stores its web view. initViews sets the title, registers the pull listener and has the
 * presenter init and then load. The web view and presenter are static, so visibility changes and
 * key events act on whichever instance set them last.
 */
package com.zalrotec.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.presenter.fpresenter.IndexEditorSayPresenterImpl;
import com.zalrotec.shoppingguide.presenter.fpresenter.contract.IndexEditorSayPresenter;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalrotec.shoppingguide.ui.fragment.view.IndexEditorSayView;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说fragment -》首页
 * <p>
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, IndexEditorSayView {

    /**
     * Static and assigned in inflateLayout rather than bound, so ButterKnife.unbind never clears
     * it; onDestroyView does while it is still this view's. onVisible and onInvisible check it for
     * null because it is unset until the first inflate.
     */
    static AdvancedWebView webView;
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Static so that handleKeyEvent can reach it without an instance. It is the presenter of the
     * last instance that ran initPresenter, and null before any has.
     */
    private static IndexEditorSayPresenter presenter;

    @Override
    public void initPresenter() {
        presenter = new IndexEditorSayPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so every click falls to default and does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    /*
     *  向presenter下发按键事件
     */
    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Throws a NullPointerException if no instance has run initPresenter yet. The boolean is
        // the presenter's answer for the key.
        return presenter.onKeyDown(keyCode, event);
    }

    /**
     * Fragment 生命周期回调 -> onShow;
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // The static web view may belong to another instance that inflated later, so resuming it
        // here acts on that one.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * 懒加载 -> lazyLoad;
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {
        }
    }

    @Override
    protected void initViews() {
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The presenter is initialised before its first load. Both calls need presenter to have
        // been set by initPresenter.
        presenter.init();
        presenter.loadData();
    }

    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // isPrepared is set to true before lazyLoad runs, so the check there, which needs
        // isPrepared to be false, does not pass.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout on a pull. initViews registers this fragment as its listener.
        presenter.refreshData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clears the static web view only if it is still this root's swipe_target, so destroying
        // an older instance does not wipe the web view of a newer one. This relies on rootView
        // still being set after super.onDestroyView.
        if (webView == rootView.findViewById(R.id.swipe_target)) {
            webView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
