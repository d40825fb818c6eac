package com.zalrotec.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载Fragment基类: inflateLayout -> bind -> initPresenter -> 可见时 onVisible -> initViews (-> lazyLoad)
 */
public abstract class BaseFragment extends Fragment {
    // 根布局，由 inflateLayout 赋值
    protected View rootView;
    // Static so that the static entry points of the tab fragments can reach it; the last attached
    // fragment's activity.
    protected static Activity activity;
    // 是否对用户可见
    protected boolean isVisibleToUser;
    // 视图是否已准备好
    protected boolean isPrepared;
    // 上一次是否可见
    protected boolean wasVisible;
    // 页面统计是否开启
    protected boolean isStatEnabled = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回到前台的Activity重新成为当前 activity
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        // 先回调可见（此时 isPrepared 为 false，lazyLoad 不加载），initViews 中再加载
        if (isVisibleToUser) {
            onVisible();
            wasVisible = true;
        }
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before the view exists, onViewCreated shows the page.
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
        wasVisible = isVisibleToUser;
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public void initPresenter() {
    }

    protected void initViews() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }
}
