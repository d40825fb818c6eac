/*
 * Footer row of the Xbtj list that offers to load the previous day's items. The constructor
 * stretches the row to full width and finds the yesterday layout and its button.
 * setLoadClickListener then makes a tap on that button call the static
 * XbtjPresenter.loadYesterday.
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
import com.zalrotec.shoppingguide.presenter.apresenter.XbtjPresenter;

/**
 * Xbtj 列表 Footer 的 ViewHolder
 */
public class XbtjFooterVH extends RecyclerView.ViewHolder {
    private Activity activity;
    private Context context;
    /**
     * These fields are public and static, so other code can reach the footer views without a
     * holder reference. Each new footer overwrites them with its own views.
     */
    public static LinearLayout yesterdayLayout;
    public static Button loadYesterdayButton;

    public XbtjFooterVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
        // 宽度占满，高度自适应
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        yesterdayLayout = (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        loadYesterdayButton = (Button) itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);
    }


    /**
     * 设置加载昨天数据点击事件
     */
    public void setLoadClickListener() {
        // This reads the static button field. The listener therefore goes on the button found by
        // the most recent constructor call.
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XbtjPresenter.loadYesterday();
            }
        });
    }
}
