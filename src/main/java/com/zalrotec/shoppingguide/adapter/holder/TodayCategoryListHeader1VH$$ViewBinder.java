/*
 * Binds the image_category_list_header1 ImageView into TodayCategoryListHeader1VH.toCategoryDesc,
 * and unbind clears it again. Because the view is looked up with findRequiredView, a layout
 * without that id makes bind fail.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;

public class TodayCategoryListHeader1VH$$ViewBinder<T extends TodayCategoryListHeader1VH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_category_list_header1, "field 'toCategoryDesc'");
        target.toCategoryDesc = finder.castView(view, R.id.image_category_list_header1, "field 'toCategoryDesc'");
    }

    @Override
    public void unbind(T target) {
        target.toCategoryDesc = null;
    }
}
