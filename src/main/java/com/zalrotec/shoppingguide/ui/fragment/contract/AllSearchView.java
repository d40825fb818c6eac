/*
 * Contract for the goods-search page, exposing its host activity, search box, back area, keyword
 * label and right-hand icon area.
 */
package com.zalrotec.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotec.shoppingguide.ui.widget.CleanableEditText;

/**
 * 商品搜索 View
 */
public interface AllSearchView {

    Activity getActivityContext();

    CleanableEditText getEditText();

    LinearLayout getSearchTvBackView();

    TextView getKeywordTextView();

    LinearLayout getRightIconView();
}
