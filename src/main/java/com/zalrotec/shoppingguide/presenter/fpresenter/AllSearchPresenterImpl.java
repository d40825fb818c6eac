/*
 * Turns a typed keyword into a search. The keyboard search action and the right icon both go
 * through searchText, which trims the input and wraps it in a Goods_Search_Hot_New with act 1
 * before calling search. search records the keyword in SearchHistoryStore, shows it in the keyword
 * view and asks the server for a result url. Once a status-0 answer reaches the main thread, that
 * url is opened with IntentUtil. searchFromClipboard takes the same path, and errors are only
 * printed.
 */
package com.zalrotec.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalrotec.shoppingguide.cache.prefs.SearchHistoryStore;
import com.zalrotec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalrotec.shoppingguide.model.response.ResponseSearchResult;
import com.zalrotec.shoppingguide.net.ApiClient;
import com.zalrotec.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.zalrotec.shoppingguide.ui.fragment.contract.AllSearchView;
import com.zalrotec.shoppingguide.util.intent.IntentUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品搜索 Presenter
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void initSearch() {
        view.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText();
                    return true;
                }
                return false;
            }
        });
        view.getRightIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText();
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New goods_search_hot_new) {
        String keyword = goods_search_hot_new.getName();
        // History is written before the request is made, so the keyword is recorded even when the
        // search itself fails.
        SearchHistoryStore.addHistory(view.getActivityContext().getApplicationContext(), keyword);
        view.getKeywordTextView().setText(keyword);
        ApiClient.create("http://mapi.shopguide.example/")
                .search(keyword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchResult>() {
                    @Override
                    public void call(ResponseSearchResult responseSearchResult) {
                        if (responseSearchResult != null && responseSearchResult.getStatus() == 0) {
                            // The opened url comes from the server's answer, not from the keyword;
                            // 40001 is passed unchanged as IntentUtil's code argument.
                            IntentUtil.openUrl(view.getActivityContext(), responseSearchResult.getData().getUrl(), 40001);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void searchFromClipboard(Goods_Search_Hot_New goods_search_hot_new) {
        search(goods_search_hot_new);
    }

    /**
     * 搜索输入框的文字，为空时不搜索
     */
    private void searchText() {
        String text = view.getEditText().getText().toString().trim();
        // Whitespace-only input trims to empty and sends nothing; for example, "  shoes " is
        // searched as "shoes".
        if (text.length() > 0) {
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            // search here reads only the name; act and describe are filled but not consulted on
            // this path.
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(text);
            goods_search_hot_new.setDescribe(text);
            search(goods_search_hot_new);
        }
    }
}
