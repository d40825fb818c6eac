/*
 * Wraps the list footer row and shows a status message in its tv_load_footer label. The label is
 * looked up once in the constructor, and setStatus writes the given text to it.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app408727.R;

/**
 * 列表底部加载栏
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    private Activity activity;
    private TextView tvLoadFooter;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        tvLoadFooter = (TextView) itemView.findViewById(R.id.tv_load_footer);
    }

    /**
     * 设置加载状态 (10 = 没有更多)，显示给定文字
     */
    public void setStatus(int status, String text) {
        tvLoadFooter.setText(text);
    }
}
