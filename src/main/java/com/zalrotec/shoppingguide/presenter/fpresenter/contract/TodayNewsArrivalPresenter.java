package com.zalrotec.shoppingguide.presenter.fpresenter.contract;

/**
 * 首页-今日上新子页面 Presenter
 */
public interface TodayNewsArrivalPresenter {

    // 刷新悬浮计数 (最后可见位置)
    void refreshPosition(int lastVisibleItemPosition);

    // 初始化列表
    void initList();

    // 请求商品数据
    void loadData();
}
