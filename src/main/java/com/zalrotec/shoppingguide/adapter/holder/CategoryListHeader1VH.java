/*
 * A RecyclerView holder that also implements View.OnClickListener. Its single ImageView,
 * toCategoryDesc, is filled by CategoryListHeader1VH$$ViewBinder from the
 * image_category_list_header1 id.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app408727.R;

/**
 * 描述：分类商品列表头部 1
 */
public class CategoryListHeader1VH extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;

    @Override
    public void onClick(View view) {

    }

    protected CategoryListHeader1VH() {
        super(null);
    }
}
