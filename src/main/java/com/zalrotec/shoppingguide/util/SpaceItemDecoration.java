/*
 * Adds spacing around RecyclerView items, converting the space from dp to pixels. Type 10010 gets
 * only a bottom gap, and every other type gets the two-column grid rule.
 */
package com.zalrotec.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrotec.shoppingguide.util.tool.DensityUtil;

/**
 * 列表间距：10001、10006 两列网格；10010 单列
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int type;
    private int space;

    public SpaceItemDecoration(int type, int space) {
        this.type = type;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Recomputed for each item from the parent's context density.
        int px = DensityUtil.dpToPx(parent.getContext(), space);
        if (type == 10010) {
            outRect.bottom = px;
            return;
        }
        // 两列网格：占满一行的（头、尾）不加间距
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (lp.getSpanSize() == 1) {
                if (lp.getSpanIndex() == 0) {
                    // Splits the gap between neighbours; with 10 dp at 3x density, 30 px becomes
                    // 15 px on each inner side plus 30 px below.
                    outRect.right = px / 2;
                } else {
                    outRect.left = px / 2;
                }
                outRect.bottom = px;
            }
        }
    }
}
