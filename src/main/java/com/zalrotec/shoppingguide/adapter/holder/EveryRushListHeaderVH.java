/*
 * Holds the header row view of the rush list along with the activity it was created for; it binds
 * no data itself.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 疯抢列表头部
 */
public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {
    private Activity activity;

    public EveryRushListHeaderVH(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }
}
