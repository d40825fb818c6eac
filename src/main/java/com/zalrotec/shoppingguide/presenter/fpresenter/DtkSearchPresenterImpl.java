/*
 * Drives the search screen. initSearch fills the edit text from the launch intent's "keyword"
 * extra and wires the text watcher, the keyboard search action, the right icon and the
 * clear-history button. loadSearchWords fills the hot and category tag layouts, and refresh
 * rebuilds the history tags. Every entry point ends in search. For act 1, search records history,
 * refreshes the tags and requests a result url; for any other act, it opens the entry's own url.
 * Typed text, history tags and related words become act 1 entries through keywordOf, while hot and
 * category tags pass the server's entries with their own act. Requests deliver on the main thread,
 * and failures are only printed.
 */
package com.zalrotec.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotec.shoppingguide.cache.prefs.SearchHistoryStore;
import com.zalrotec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalrotec.shoppingguide.model.response.ResponseSearchHot;
import com.zalrotec.shoppingguide.model.response.ResponseSearchResult;
import com.zalrotec.shoppingguide.model.response.ResponseSearchWords;
import com.zalrotec.shoppingguide.net.ApiClient;
import com.zalrotec.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.zalrotec.shoppingguide.ui.fragment.contract.DtkSearchView;
import com.zalrotec.shoppingguide.util.intent.IntentUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索 Presenter: 热门词、类目、历史、联想词、搜索
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private DtkSearchView view;
    /**
     * Application context taken once from the view in the constructor and used for every
     * SearchHistoryStore call, so the view's activity context must be available at construction.
     */
    private Context context;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
        this.context = view.getActivityContext().getApplicationContext();
    }

    @Override
    public void initSearch() {
        // 启动时带入的关键词
        String keyword = view.getLaunchIntent().getStringExtra("keyword");
        if (keyword != null) {
            view.getEditText().setHint(keyword);
            // The text watcher is attached only below, so setting the launch keyword here does not
            // trigger a related-words request.
            view.getEditText().setText(keyword);
            // Puts the cursor after the keyword; for example, a five-character keyword leaves it
            // at position 5.
            view.getEditText().setSelection(keyword.length());
        }
        // 输入时显示联想词，清空时隐藏
        view.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Each non-empty change sends its own request, and loadRelatedWords drops replies
                // whose text is no longer in the box; empty or whitespace-only text hides the
                // related list instead.
                if (text.length() > 0) {
                    loadRelatedWords(text);
                } else {
                    view.getRelativeWordLayout().setVisibility(View.GONE);
                }
            }
        });
        view.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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
        view.getClearHistoryView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryStore.clearHistory(context);
                // refresh re-reads the now empty history, and its size check then hides the
                // history list.
                refresh();
            }
        });
    }

    @Override
    public void loadSearchWords() {
        ApiClient.create("http://mapi.shopguide.example/")
                .getSearchHot().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchHot>() {
                    @Override
                    public void call(ResponseSearchHot responseSearchHot) {
                        // A status other than 0 leaves both tag layouts as they were.
                        if (responseSearchHot != null && responseSearchHot.getStatus() == 0) {
                            showWords(view.getHotTagLayout(), view.getHotListView(), responseSearchHot.getData().getHot());
                            showWords(view.getCategoryTagLayout(), view.getCategoryListView(), responseSearchHot.getData().getCategory());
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
    public void search(Goods_Search_Hot_New goods_search_hot_new) {
        // act 1 goes down the keyword-search path; any other act opens the entry's own url and
        // writes no history.
        if (goods_search_hot_new.getAct() == 1) {
            String keyword = goods_search_hot_new.getName();
            SearchHistoryStore.addHistory(context, keyword);
            view.getKeywordTextView().setText(keyword);
            // refresh runs after addHistory, so the new keyword appears among the history tags
            // straight away.
            refresh();
            ApiClient.create("http://mapi.shopguide.example/")
                    .search(keyword).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseSearchResult>() {
                        @Override
                        public void call(ResponseSearchResult responseSearchResult) {
                            if (responseSearchResult != null && responseSearchResult.getStatus() == 0) {
                                IntentUtil.openUrl(view.getActivityContext(), responseSearchResult.getData().getUrl(), 40001);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        } else {
            // 其他类型: 打开该词自己的链接
            String url = goods_search_hot_new.getUrl();
            // A url not starting with "http" is treated as a path under the api base url, which
            // follows the shopguide.api property; for example, "page/x" becomes base + "page/x".
            if (!url.startsWith("http")) {
                url = ApiClient.baseUrl("http://mapi.shopguide.example/") + url;
            }
            IntentUtil.openUrl(view.getActivityContext(), url, 40002);
        }
    }

    @Override
    public void refresh() {
        // The list is final so the click listener indexes the same list that built the tags, and a
        // tag's position maps directly to its entry.
        final List<String> history = SearchHistoryStore.getHistory(context);
        view.getHistoryListView().setVisibility(history.size() > 0 ? View.VISIBLE : View.GONE);
        view.getHistoryTagLayout().setTags(history);
        view.getHistoryTagLayout().setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int position) {
                // A history tag is searched again as a fresh act 1 keyword, so it is added to the
                // store again.
                search(keywordOf(history.get(position)));
            }
        });
    }

    /**
     * 联想词
     */
    private void loadRelatedWords(final String text) {
        ApiClient.create("http://mapi.shopguide.example/")
                .getRelatedWords(text).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchWords>() {
                    @Override
                    public void call(ResponseSearchWords responseSearchWords) {
                        // 只显示当前输入的联想词
                        if (responseSearchWords != null && responseSearchWords.getStatus() == 0
                                && text.equals(view.getEditText().getText().toString().trim())) {
                            // Kept final so the item listener reads the same list the adapter
                            // displays.
                            final List<String> words = responseSearchWords.getData();
                            view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getActivityContext(),
                                    android.R.layout.simple_list_item_1, words));
                            view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                    search(keywordOf(words.get(position)));
                                }
                            });
                            view.getRelativeWordLayout().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 热门词/类目 标签，列表为空时隐藏
     */
    private void showWords(TagFlowLayout tagLayout, LinearLayout listView, final List<Goods_Search_Hot_New> words) {
        List<String> names = new ArrayList<>();
        // Names keep the order of words, so a tag's position indexes the matching entry in words.
        for (Goods_Search_Hot_New word : words) {
            names.add(word.getName());
        }
        // An empty list hides only its own section; for example, no category entries hides the
        // category block while the hot block stays visible.
        listView.setVisibility(names.size() > 0 ? View.VISIBLE : View.GONE);
        tagLayout.setTags(names);
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int position) {
                // The server's entry is passed whole, so its own act and url decide between
                // searching and opening a link.
                search(words.get(position));
            }
        });
    }

    /**
     * 搜索输入框的文字，为空时不搜索
     */
    private void searchText() {
        String text = view.getEditText().getText().toString().trim();
        if (text.length() > 0) {
            search(keywordOf(text));
        }
    }

    /**
     * Wraps plain text as an act 1 entry with the text as both name and describe; for act 1,
     * search reads only the name.
     */
    private Goods_Search_Hot_New keywordOf(String keyword) {
        Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
        goods_search_hot_new.setAct(1);
        goods_search_hot_new.setName(keyword);
        goods_search_hot_new.setDescribe(keyword);
        return goods_search_hot_new;
    }
}
