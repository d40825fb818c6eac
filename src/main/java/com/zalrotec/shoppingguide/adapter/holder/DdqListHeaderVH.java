/*
 * Declares a RecyclerView holder type with no views or binding of its own.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;

/**
 * 描述：抢购商品列表头部
 */

public class DdqListHeaderVH extends RecyclerView.ViewHolder {

    protected DdqListHeaderVH() {
        super(null);
    }
}
