package com.zalrotec.shoppingguide.presenter.fpresenter.contract;

/**
 * 整点抢 Presenter
 */
public interface IndexDdqPresenter {

    // 加载场次
    void loadData();
}
