/*
 * Runs the search start screen: a keyword box, a related-word list, and hot, category and history
 * tag groups with a clear-history control. Their content and behaviour are left to a
 * DtkSearchPresenter that reaches the views through the DtkSearchView getters. The presenter's
 * initSearch and loadSearchWords run from lazyLoad at most once per fragment instance, guarded by
 * the loaded flag, while onVisible asks the presenter to refresh on every visibility report.
 * searchKeyword copies a keyword into the input and title and passes an act-1 search item to the
 * presenter. Page start and end are reported to a page statistics agent.
 */
package com.zalrotec.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalrotec.shoppingguide.presenter.fpresenter.DtkSearchPresenterImpl;
import com.zalrotec.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.zalrotec.shoppingguide.ui.fragment.contract.DtkSearchView;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalrotec.shoppingguide.ui.widget.CleanableEditText;
import com.xckj.stat.sdk.agent.PageStatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索Fragment
 */

public class DtkSearchFragment extends BaseFragment implements
        OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {

    /**
     * Simple class name, passed to PageStatAgent.onPageStart as the page name on every resume.
     */
    private static String logTag = DtkSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;// 关闭按钮

    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;// 搜索框外层布局

    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;// 输入框

    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;// title 文字按钮布局

    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;// title 文字按钮

    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;// 搜索按钮背景布局

    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;// 联想词列表布局

    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;// 联想词列表

    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;// 滚动view

    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;// 热门搜索列表

    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;// 热门搜索Title

    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;// 热门搜索控件

    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;//类目搜索列表
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;// 类目title
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;// 类目控件

    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;// 历史列表
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;// 搜索历史 title
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;// 搜索历史 控件

    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;// 清除历史

    /**
     * Assigned in initPresenter; lazyLoad, searchKeyword and onVisible call it without a null
     * check.
     */
    private DtkSearchPresenter presenter;

    /**
     * 是否已加载过数据
     */
    private boolean loaded = false;

    /**
     * Stores category_tag in the fragment arguments, which Android keeps when it re-creates the
     * fragment.
     */
    public static DtkSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills the inherited rootView without attaching it to container, since the fragment
        // framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fields bound here stay set until onDestroyView unbinds them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // isPrepared is set after the back listener exists. lazyLoad is called here so a fragment
        // already visible before its views were ready still loads.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // loaded is set only after both presenter calls and is never reset in this class. So a
        // view rebuilt after onDestroyView does not get initSearch or loadSearchWords again.
        if (isVisibleToUser && isPrepared && !loaded) {
            presenter.initSearch();
            presenter.loadSearchWords();
            loaded = true;
        }
    }

    /**
     * 根据关键词搜索商品
     */
    public void searchKeyword(String keyword) {
        // Null or empty keywords are ignored; whitespace-only text passes untrimmed.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(keyword);
            goods_search_hot_new.setDescribe(keyword);
            // Fills the input and title with the keyword and puts the cursor at its end before
            // sending the act-1 item, whose name and description are both the keyword.
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(goods_search_hot_new);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        PageStatAgent.onPageStart(logTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd needs the base class's wasVisible flag, while onPageStart above runs on every
        // resume.
        if (wasVisible) {
            PageStatAgent.onPageEnd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all nineteen bound fields, so the view getters below return null from here on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Unlike lazyLoad, refresh is not guarded by loaded, so the presenter is asked to refresh
        // each time the base class reports the fragment visible.
        presenter.refresh();
    }

    @Override
    public Intent getLaunchIntent() {
        // Gives the presenter the intent that started the host activity; it needs an attached
        // activity.
        return activity.getIntent();
    }

    /**
     * This and the following view getters hand bound views to the presenter and return null after
     * onDestroyView.
     */
    @Override
    public LinearLayout getHotListView() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListView() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListView() {
        return linearHistoryList;
    }

    @Override
    public LinearLayout getRightIconView() {
        return linearRightIconSearch;
    }

    @Override
    public TagFlowLayout getHotTagLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public CleanableEditText getEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getClearHistoryView() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public LinearLayout getSearchTvBackView() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }


    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    public String getKeyword() {
        // Returns the input text with surrounding whitespace trimmed; it reads the bound edit
        // text, so it is only usable while views are bound.
        return (edtSearchKeyword.getText().toString() + "").trim();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getActivityContext() {
        return activity;
    }
}
