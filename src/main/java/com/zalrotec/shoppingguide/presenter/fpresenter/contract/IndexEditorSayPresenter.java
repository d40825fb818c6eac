/*
 * Declares the editor's page presenter: init, load, refresh, and back-key handling for web
 * history.
 */
package com.zalrotec.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * 小编说 Presenter
 */
public interface IndexEditorSayPresenter {

    // 返回键：网页可后退时后退
    boolean onKeyDown(int keyCode, KeyEvent event);

    void init();

    void loadData();

    void refreshData();
}
