/*
 * Connects EmptyViewHolder to its layout. bind finds the required view with id
 * relative_empty_base, casts it to RelativeLayout and stores it in the holder. unbind sets that
 * field back to null.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;

public class EmptyViewHolder$$ViewBinder<T extends EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T holder, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.relative_empty_base, "field 'relative_empty_base'");
        holder.relative_empty_base = (RelativeLayout) finder.castView(view, R.id.relative_empty_base,
                "field 'relative_empty_base'");
    }

    @Override
    public void unbind(T holder) {
        holder.relative_empty_base = null;
    }
}
