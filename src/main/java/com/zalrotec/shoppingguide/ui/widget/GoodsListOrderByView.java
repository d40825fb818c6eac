/*
 * Horizontal bar of four equal-width text options. Tapping one makes its index the current order,
 * recolours the options so that only the selected one is highlighted, and tells the listener. The
 * order starts at 0 and changes only through taps, so the listener hears only about real changes.
 */
package com.zalrotec.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表排序：综合/最新/销量/价格 = 0..3
 */
public class GoodsListOrderByView extends LinearLayout {
    private static final String[] NAMES = {"综合", "最新", "销量", "价格"};
    private List<TextView> options = new ArrayList<>();
    private int order = 0;
    private OnOrderChangeListener onOrderChangeListener;

    public interface OnOrderChangeListener {
        void onOrderChange(int order);
    }

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            // Copied into a final local so that each click listener keeps its own index.
            final int o = i;
            TextView tv = new TextView(context);
            tv.setText(NAMES[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 24, 0, 24);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(o);
                }
            });
            // A width of 0 with a weight of 1 splits the bar evenly among the four options.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            options.add(tv);
        }
        updateColors();
    }

    private void select(int newOrder) {
        // Tapping the option that is already selected does nothing, so the listener is not called
        // again for the same order.
        if (newOrder == order) {
            return;
        }
        order = newOrder;
        updateColors();
        if (onOrderChangeListener != null) {
            onOrderChangeListener.onOrderChange(order);
        }
    }

    private void updateColors() {
        for (int i = 0; i < options.size(); i++) {
            // The selected index is drawn in the highlight colour and every other option in grey,
            // which makes the order visible at a glance.
            options.get(i).setTextColor(Color.parseColor(i == order ? "#FF4444" : "#666666"));
        }
    }

    public int getOrder() {
        return order;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener onOrderChangeListener) {
        this.onOrderChangeListener = onOrderChangeListener;
    }
}
