/*
 * Declares the goods search presenter: initialise, then search from a word or clipboard text.
 */
package com.zalrotec.shoppingguide.presenter.fpresenter.contract;

import com.zalrotec.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 商品搜索 Presenter
 */
public interface AllSearchPresenter {

    void initSearch();

    void search(Goods_Search_Hot_New goods_search_hot_new);

    void searchFromClipboard(Goods_Search_Hot_New goods_search_hot_new);
}
