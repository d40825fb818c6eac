/*
 * Shows or hides a row holding a clear button for the browsing-history list, and reports taps on
 * that button to a listener supplied by RecBrowseGoodsListAdapter. The constructor finds the
 * button and its layout by id. Only bindClearItem sets their visibility and click handler, so it
 * must run on every bind.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.adapter.RecBrowseGoodsListAdapter;
import com.zalrotec.shoppingguide.helper.BrowseHelper;
import com.zalrotec.shoppingguide.helper.base.IBrowseHelper;
import com.zalrotec.shoppingguide.model.db.Foot_Goods_Local;

import java.util.List;

/**
 * 描述：浏览足迹列表清空失效的商品 ViewHolder
 */

public class BrowseGoodsListClearVH extends RecyclerView.ViewHolder {

    // Activity & Context
    private Activity activity;
    private IBrowseHelper helper;
    private Context appContext;

    private LinearLayout failureLayout;
    private Button clearButton;

    public BrowseGoodsListClearVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        appContext = activity.getApplicationContext();
        this.activity = activity;
        helper = new BrowseHelper();
        clearButton = (Button) itemView.findViewById(R.id.item_browse_btn_clear_failure);
        failureLayout = (LinearLayout) itemView.findViewById(R.id.item_browse_linear_clear_failure);
    }

    /**
     * An empty list hides the layout; any other size shows it and attaches the listener. The list
     * must not be null, and clickListener must not be null when the list has items.
     */
    public void bindClearItem(List<Foot_Goods_Local> footGoodsLocal, final RecBrowseGoodsListAdapter.ClearClickListener clickListener) {
        if (footGoodsLocal.size() == 0) {
            failureLayout.setVisibility(View.GONE);
        } else {
            failureLayout.setVisibility(View.VISIBLE);
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it follows any moves since binding. It
                    // can be NO_POSITION (-1) while a layout update is pending.
                    clickListener.onClearClick(v, getAdapterPosition());
                }
            });
        }
    }
}
