/*
 * Declares a RecyclerView holder type that also implements View.OnClickListener, so it can be
 * registered as a click listener on views.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述：分类商品列表头部 2
 */
public class CategoryListHeader2VH extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected CategoryListHeader2VH() {
        super(null);
    }

    @Override
    public void onClick(View view) {

    }
}
