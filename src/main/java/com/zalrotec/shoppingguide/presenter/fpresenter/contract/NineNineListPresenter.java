package com.zalrotec.shoppingguide.presenter.fpresenter.contract;

/**
 * 九块九商品列表 Presenter
 */
public interface NineNineListPresenter {

    // 刷新悬浮计数
    void refreshPosition(int position);

    void initList();

    // 70002 首次加载, 70001 下拉刷新
    void loadData(int type);
}
