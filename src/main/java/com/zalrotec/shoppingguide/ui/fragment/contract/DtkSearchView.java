/*
 * Contract a search page implements to expose its launch Intent and host activity. It also exposes
 * the hot, category and history sections, each as a container plus a TagFlowLayout, along with the
 * search box, the clear-history control, the back area and keyword label, and a related-words
 * ListView inside its own layout.
 */
package com.zalrotec.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrotec.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索 View
 */
public interface DtkSearchView {

    Intent getLaunchIntent();

    LinearLayout getHotListView();

    LinearLayout getCategoryListView();

    LinearLayout getHistoryListView();

    LinearLayout getRightIconView();

    TagFlowLayout getHotTagLayout();

    TagFlowLayout getCategoryTagLayout();

    TagFlowLayout getHistoryTagLayout();

    CleanableEditText getEditText();

    LinearLayout getClearHistoryView();

    RelativeLayout getRelativeWordLayout();

    LinearLayout getSearchTvBackView();

    TextView getKeywordTextView();

    ListView getRelativeWordList();

    Activity getActivityContext();
}
