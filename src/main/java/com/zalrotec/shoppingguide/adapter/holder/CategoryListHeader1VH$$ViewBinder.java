/*
 * Connects CategoryListHeader1VH to its layout. bind finds the required view with id
 * image_category_list_header1, casts it to ImageView and stores it in toCategoryDesc. unbind sets
 * that field back to null.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;

public class CategoryListHeader1VH$$ViewBinder<T extends CategoryListHeader1VH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.image_category_list_header1, "field 'toCategoryDesc'");
        target.toCategoryDesc = (ImageView) finder.castView(view, R.id.image_category_list_header1, "field 'toCategoryDesc'");
    }

    @Override
    public void unbind(T target) {
        target.toCategoryDesc = null;
    }
}
