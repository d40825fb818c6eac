/*
 * Declares the personal centre presenter: data loading, page opening, cache clearing, sharing and
 * update checks.
 */
package com.zalrotec.shoppingguide.presenter.fpresenter.contract;

/**
 * Info: 个人中心 Presenter
 */
public interface IndexPersonalPresenter {

    void loadPersonalData();

    void openPage(int code);

    void clearCache();

    void share();

    void checkUpdate();

    void openOrderPage(int code);
}
