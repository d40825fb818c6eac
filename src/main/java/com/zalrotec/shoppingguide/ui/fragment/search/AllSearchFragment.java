/*
 * Runs the all-search screen: a back button, a keyword input with a title copy, and a search icon,
 * while an AllSearchPresenter does the searching and reads these views back through the
 * AllSearchView getters. Views are bound in onCreateView. lazyLoad starts presenter.initSearch
 * once the fragment is both prepared and visible. searchKeyword fills both keyword views before
 * handing a search item to the presenter. On each resume, and on becoming visible while resumed,
 * the clipboard is compared with the last stored keyword, and any new clipboard text is offered
 * for search in a dialog.
 */
package com.zalrotec.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.cache.prefs.SearchHistoryStore;
import com.zalrotec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalrotec.shoppingguide.presenter.fpresenter.AllSearchPresenterImpl;
import com.zalrotec.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.zalrotec.shoppingguide.ui.fragment.contract.AllSearchView;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalrotec.shoppingguide.ui.widget.CleanableEditText;
import com.zalrotec.shoppingguide.ui.widget.dialog.CustomDialog.SearchDialogBuilder;
import com.zalrotec.shoppingguide.util.clipboard.ClipboardHelper;
import com.xckj.stat.sdk.agent.PageStatAgent;

/**
 * 商品搜索Fragment
 */

public class AllSearchFragment extends BaseFragment implements
        OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {

    private static String logTag = AllSearchFragment.class.getSimpleName();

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

    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;// 搜索按钮背景布局

    /**
     * Assigned in initPresenter; lazyLoad and searchKeyword call it directly, while the clipboard
     * dialog's confirm handler checks it for null first.
     */
    private AllSearchPresenter presenter;

    /**
     * 是否 OnResume 过
     */
    private boolean resumed = false;

    /**
     * Stores category_tag in the fragment arguments, which Android keeps when it re-creates the
     * fragment.
     */
    public static AllSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 检查剪切板关键词
     */
    private void checkClipboardKeyword() {
        // getLastKeyword's result is dereferenced before any check, so it must not be null; a null
        // or empty clipboard text is ignored. Example: with last keyword "shoes" and clipboard
        // "bags", the dialog appears and "bags" becomes the last keyword. The next resume with the
        // same clipboard then shows nothing, whether or not the user accepted.
        String last_keyword = SearchHistoryStore.getLastKeyword(activity.getApplicationContext());
        String clip_keyword = ClipboardHelper.getClipboardText(activity);
        if (!last_keyword.equals(clip_keyword) && clip_keyword != null && !clip_keyword.equals("")) {
            showSearchDialog(clip_keyword);
            SearchHistoryStore.saveLastKeyword(activity.getApplicationContext(), clip_keyword);
        }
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
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view from the superclass, so the six @Bind fields are non-null
        // only from here until onDestroyView unbinds them.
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

        // isPrepared is set after the back listener is installed. lazyLoad is called here so that
        // a fragment already visible before its views existed still starts the search setup.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold, and there is no loaded flag as in DtkSearchFragment, so initSearch
        // runs again each time lazyLoad is reached with the fragment visible and prepared.
        if (isVisibleToUser && isPrepared) {
            presenter.initSearch();
        }
    }

    /**
     * 根据关键词搜索商品
     */
    public void searchKeyword(String keyword) {
        // Null or empty keywords are ignored; a keyword of only spaces passes and is searched
        // untrimmed.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            // The search item uses act 1 with the keyword as both name and description, the same
            // shape the clipboard dialog builds.
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(keyword);
            goods_search_hot_new.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // Puts the cursor after the new text so further typing appends to it; both keyword
            // views show the text before the presenter searches.
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(goods_search_hot_new);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getActivityContext() {
        return activity;
    }

    @Override
    public CleanableEditText getEditText() {
        return edtSearchKeyword;
    }


    public String getKeyword() {
        // Returns the input text with surrounding whitespace trimmed; it reads the bound edit
        // text, so it fails after onDestroyView.
        return (edtSearchKeyword.getText().toString() + "").trim();
    }

    /**
     * 提示是否搜索剪切板关键词
     *
     * @param keyword
     */
    private void showSearchDialog(final String keyword) {

        // Without a host activity no dialog can be built, so the offer is dropped.
        if (activity == null) {
            return;
        }

        String message = "" + keyword + "";
        SpannableString spannableString = new SpannableString(message);
        ForegroundColorSpan fsystemGray = new ForegroundColorSpan(Color.parseColor(""));
        spannableString.setSpan(fsystemGray, 6, message.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SearchDialogBuilder searchDialogBuilder = new SearchDialogBuilder(activity);
        searchDialogBuilder.setMessage(spannableString);

        // Confirming dismisses the dialog and builds the same act-1 item as searchKeyword. It
        // sends the item through searchFromClipboard and does not copy the keyword into the input
        // or title views here.
        searchDialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
                goods_search_hot_new.setAct(1);
                goods_search_hot_new.setName(keyword);
                goods_search_hot_new.setDescribe(keyword);
                if (null != presenter) {
                    presenter.searchFromClipboard(goods_search_hot_new);
                }
            }
        });

        // Cancelling only dismisses; the caller has already stored the keyword as the last one, so
        // it is not offered again.
        searchDialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Dialog dialog = searchDialogBuilder.create();
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkClipboardKeyword();
        // resumed turns true only after the clipboard check, and onVisible repeats the check only
        // while it is true. So becoming visible between onPause and the next onResume shows no
        // dialog.
        resumed = true;
        PageStatAgent.onPageStart(logTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end is reported only when the base class's wasVisible flag is set, whereas
        // onPageStart runs on every resume.
        if (wasVisible) {
            PageStatAgent.onPageEnd();
        }
        resumed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so the view getters below return null from here on.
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
        if (resumed) {
            checkClipboardKeyword();
        }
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
    public LinearLayout getRightIconView() {
        return linearRightIconSearchAll;
    }
}
