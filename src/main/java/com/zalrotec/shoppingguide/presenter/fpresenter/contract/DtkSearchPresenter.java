/*
 * Declares the search presenter: initialise, load search words, search and refresh.
 */
package com.zalrotec.shoppingguide.presenter.fpresenter.contract;

import com.zalrotec.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索 Presenter
 */
public interface DtkSearchPresenter {

    void initSearch();

    void loadSearchWords();

    void search(Goods_Search_Hot_New goods_search_hot_new);

    void refresh();
}
