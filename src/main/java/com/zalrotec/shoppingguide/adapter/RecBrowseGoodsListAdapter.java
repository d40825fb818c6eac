/*
 * Shows the browsing footprint as one RecyclerView list: valid goods first, then goods no longer
 * listed, then one extra row. That row is a clear bar when failed goods exist, or a placeholder
 * when there are no goods at all. setData splits the input by overdue, and getItemCount,
 * getItemViewType and onBindViewHolder all derive positions from the two list sizes, so they stay
 * in step only while both lists change through setData. The clear row receives the failure list
 * together with the listener set by setClearClickListener.
 */
package com.zalrotec.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.adapter.holder.BrowseGoodsListClearVH;
import com.zalrotec.shoppingguide.adapter.holder.BrowseGoodsListFailureVH;
import com.zalrotec.shoppingguide.adapter.holder.BrowseGoodsListVH;
import com.zalrotec.shoppingguide.adapter.holder.EmptyViewHolder;
import com.zalrotec.shoppingguide.model.db.Foot_Goods_Local;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：浏览足迹列表：有效商品，失效商品，清空失效商品栏；没有足迹时为占位
 */
public class RecBrowseGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GOODS = 1;
    private static final int TYPE_FAILURE = 2;
    private static final int TYPE_CLEAR = 3;
    private static final int TYPE_EMPTY = 4;

    private Activity activity;
    private List<Foot_Goods_Local> goodsList = new ArrayList<>();
    private List<Foot_Goods_Local> failureList = new ArrayList<>();
    private ClearClickListener clearClickListener;

    public interface ClearClickListener {
        void onClearClick(View view, int position);
    }

    public RecBrowseGoodsListAdapter(Activity activity, List<Foot_Goods_Local> data) {
        this.activity = activity;
        setData(data);
    }

    public void setClearClickListener(ClearClickListener clearClickListener) {
        this.clearClickListener = clearClickListener;
    }

    /**
     * 按 overdue 分为有效与失效两组，各自保持原顺序
     */
    public void setData(List<Foot_Goods_Local> data) {
        // Fresh lists each call, so earlier entries never linger. The loop keeps input order
        // within each group: for example, [A(overdue 1), B(0), C(1)] gives goods [A, C] and
        // failure [B].
        goodsList = new ArrayList<>();
        failureList = new ArrayList<>();
        for (Foot_Goods_Local goods : data) {
            if (goods.getOverdue() != 0) {
                goodsList.add(goods);
            } else {
                failureList.add(goods);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 额外一项：有失效商品时为清空栏，没有足迹时为占位
        if (failureList.size() > 0 || goodsList.size() == 0) {
            // For example, 2 valid and 3 failed give 6 rows, the last being the clear bar. 0 valid
            // and 0 failed give 1 row, the placeholder. 0 valid and 2 failed give 3 rows ending in
            // the clear bar.
            return goodsList.size() + failureList.size() + 1;
        }
        // Valid goods and no failed ones: no extra row at all.
        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < goodsList.size()) {
            return TYPE_GOODS;
        } else if (position < goodsList.size() + failureList.size()) {
            return TYPE_FAILURE;
        } else if (failureList.size() > 0) {
            // Positions past both lists land here. With failed goods present the extra row is the
            // clear bar; otherwise it is the placeholder.
            return TYPE_CLEAR;
        }
        return TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GOODS) {
            // Each holder gets the activity along with its row. Inflating against parent with
            // attach false lets the RecyclerView add the view itself.
            return new BrowseGoodsListVH(inflater.inflate(R.layout.item_browse_goods, parent, false), activity);
        } else if (viewType == TYPE_FAILURE) {
            return new BrowseGoodsListFailureVH(inflater.inflate(R.layout.item_browse_goods_failure, parent, false), activity);
        } else if (viewType == TYPE_CLEAR) {
            return new BrowseGoodsListClearVH(inflater.inflate(R.layout.item_browse_clear, parent, false), activity);
        }
        return new EmptyViewHolder(inflater.inflate(R.layout.item_recycler_empty, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than by view type. Failed goods are indexed by
        // subtracting the valid count: with 2 valid goods, position 3 binds failureList[1].
        if (holder instanceof BrowseGoodsListVH) {
            ((BrowseGoodsListVH) holder).bindItem(goodsList.get(position));
        } else if (holder instanceof BrowseGoodsListFailureVH) {
            ((BrowseGoodsListFailureVH) holder).bindFailureItem(failureList.get(position - goodsList.size()));
        } else if (holder instanceof BrowseGoodsListClearVH) {
            ((BrowseGoodsListClearVH) holder).bindClearItem(failureList, clearClickListener);
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).bindEmptyState(goodsList);
        }
    }
}
