/*
 * Second header row of the category list, which holds a GoodsListOrderByView. The constructor
 * finds that view by id and stores it in the public orderView field so list code can reach it.
 * showOrderView only makes the view visible.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 今日特卖分类列表布局二
 */
public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;
    public GoodsListOrderByView orderView;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
        // The view is looked up by hand rather than with @Bind. The cast fails if
        // item_order_view_today_category refers to a view of another type.
        orderView = (GoodsListOrderByView) itemView.findViewById(R.id.item_order_view_today_category);
    }

    public void showOrderView() {
        orderView.setVisibility(View.VISIBLE);
    }
}
