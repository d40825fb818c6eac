/*
 * A placeholder row that fills the RecyclerView when a list has no data and shrinks to zero height
 * otherwise. The constructor binds relative_empty_base through EmptyViewHolder$$ViewBinder, and
 * bindEmptyState sets size and visibility.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;

import java.util.List;

/**
 * 描述：占位ViewHolder
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.relative_empty_base)
    RelativeLayout relative_empty_base;

    // Context

    private Context appContext;

    private Activity activity;

    public EmptyViewHolder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        appContext = this.activity.getApplicationContext();
    }


    /**
     * Only the size is read, so any element type works, but a null list throws
     * NullPointerException. For example, size 0 gives MATCH_PARENT both ways, while size 3 gives
     * height 0.
     */
    public void bindEmptyState(List<?> data) {
        if (data.size() == 0) {
            // 显示占位图
            relative_empty_base.setVisibility(View.VISIBLE);
            // 占位图 item 设置充满满屏幕
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(layoutParams);
        } else {
            // 隐藏占位图
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            // A zero-height item takes no room, even if this recycled holder showed the
            // placeholder before.
            itemView.setLayoutParams(layoutParams);
            relative_empty_base.setVisibility(View.GONE);
        }
    }
}
