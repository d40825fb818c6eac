/*
 * Lays out a goods list as optional headers, then the goods rows (or one placeholder when there
 * are none), then exactly one footer. Header presence is decided by null checks. A non-null
 * xbtjImages adds a carousel header at position 0 and switches the footer to the xbtj variant. A
 * non-null categoryImage adds two category header rows after it. getHeaderCount, getItemCount,
 * getItemViewType and onBindViewHolder all compute positions from those same checks. Tapping a
 * goods row records it in the browse footprint and then opens its URL.
 */
package com.zalrotec.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.adapter.holder.EmptyViewHolder;
import com.zalrotec.shoppingguide.adapter.holder.FooterViewHolder;
import com.zalrotec.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.zalrotec.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.zalrotec.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.zalrotec.shoppingguide.adapter.holder.XbtjFooterVH;
import com.zalrotec.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.zalrotec.shoppingguide.helper.BrowseHelper;
import com.zalrotec.shoppingguide.model.GoodsNormalBean;
import com.zalrotec.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zalrotec.shoppingguide.util.intent.IntentUtil;

import java.util.List;

/**
 * 商品列表 Adapter (今日上新、9.9、小编推荐共用)
 * 头部(分类图片 + 排序 / 小编推荐轮播) + 商品 (无商品时占位) + 底部
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_CATEGORY_HEADER1 = 1;
    private static final int TYPE_CATEGORY_HEADER2 = 2;
    private static final int TYPE_XBTJ_HEADER = 3;
    private static final int TYPE_EMPTY = 4;
    private static final int TYPE_FOOTER = 5;
    private static final int TYPE_XBTJ_FOOTER = 6;

    private Activity activity;
    /**
     * Held by reference: addData appends into this same list object, so the list given to the
     * constructor or setData grows too.
     */
    private List<GoodsNormalBean> goodsList;
    // 分类图片，非空时显示分类头部
    private String categoryImage;
    // 小编推荐图片，非空时显示轮播头部和加载昨日的底部
    private List<String> xbtjImages;
    private GoodsListOrderByView.OnOrderChangeListener onOrderChangeListener;

    public RecGoodsListAdapter(Activity activity, List<GoodsNormalBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    public void setData(List<GoodsNormalBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void addData(List<GoodsNormalBean> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public void setCategoryImage(String categoryImage) {
        // A null argument is stored as an empty string. Once this has been called, categoryImage
        // is never null and both category header rows are counted.
        this.categoryImage = categoryImage == null ? "" : categoryImage;
        notifyDataSetChanged();
    }

    public void setOnOrderChangeListener(GoodsListOrderByView.OnOrderChangeListener onOrderChangeListener) {
        this.onOrderChangeListener = onOrderChangeListener;
    }

    public void setXbtjImages(List<String> xbtjImages) {
        this.xbtjImages = xbtjImages;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        // For example, carousel and category both set give 1 + 2 = 3 header rows; neither set
        // gives 0.
        return (xbtjImages != null ? 1 : 0) + (categoryImage != null ? 2 : 0);
    }

    /**
     * Math.max keeps one row for the placeholder when goodsList is empty. For example, 3 headers
     * and 0 goods give 3 + 1 + 1 = 5 rows; 3 headers and 20 goods give 24.
     */
    @Override
    public int getItemCount() {
        // 头部 + 商品(无商品时一个占位) + 底部
        return getHeaderCount() + Math.max(goodsList.size(), 1) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in a fixed order: the carousel slot, then the two category slots shifted past
        // it, then the last row as footer, and only then goods or placeholder.
        if (xbtjImages != null && position == 0) {
            return TYPE_XBTJ_HEADER;
        }
        // With the carousel present, position 1 becomes categoryPosition 0 (header 1) and position
        // 2 becomes 1 (header 2).
        int categoryPosition = position - (xbtjImages != null ? 1 : 0);
        if (categoryImage != null && categoryPosition < 2) {
            return categoryPosition == 0 ? TYPE_CATEGORY_HEADER1 : TYPE_CATEGORY_HEADER2;
        }
        // The footer is always the final row; it uses the xbtj layout whenever carousel images are
        // set.
        if (position == getItemCount() - 1) {
            return xbtjImages != null ? TYPE_XBTJ_FOOTER : TYPE_FOOTER;
        }
        // Remaining rows are either all goods, or the single placeholder when the list is empty.
        return goodsList.size() == 0 ? TYPE_EMPTY : TYPE_GOODS;
    }

    /**
     * 网格布局时头部、占位和底部占满一行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces the span lookup only for grid managers. Goods take one span and every other
        // view type spans the full width; with 2 columns, a header returns 2.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Calls back into getItemViewType, so spans follow the header and goods state
                    // current at layout time.
                    return getItemViewType(position) == TYPE_GOODS ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_CATEGORY_HEADER1:
                return new TodayCategoryListHeader1VH(inflater.inflate(R.layout.item_today_category_header1, parent, false), activity);
            case TYPE_CATEGORY_HEADER2:
                return new TodayCategoryListHeader2VH(inflater.inflate(R.layout.item_today_category_header2, parent, false), activity);
            case TYPE_XBTJ_HEADER:
                return new XbtjHeaderVH(inflater.inflate(R.layout.item_xbtj_header, parent, false), activity);
            case TYPE_EMPTY:
                return new EmptyViewHolder(inflater.inflate(R.layout.item_recycler_empty, parent, false), activity);
            case TYPE_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.layout_refresh_load_footer, parent, false), activity);
            case TYPE_XBTJ_FOOTER:
                return new XbtjFooterVH(inflater.inflate(R.layout.item_xbtj_footer, parent, false), activity);
            default:
                // TYPE_GOODS and any unmatched type fall through to the goods row.
                return new SnapUpGoodsListLinearVH(inflater.inflate(R.layout.item_recycler_goods_snap, parent, false), activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SnapUpGoodsListLinearVH) {
            // Converts adapter position to list index: with 3 headers, position 5 binds
            // goodsList[2].
            final GoodsNormalBean goods = goodsList.get(position - getHeaderCount());
            ((SnapUpGoodsListLinearVH) holder).bind(goods, position);
            // A new listener on each bind captures this position's goods, so a recycled row opens
            // the goods it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 记录足迹后打开商品
                    new BrowseHelper().addGoods(activity, goods);
                    IntentUtil.openUrl(activity, goods.getUrl(), 10000);
                }
            });
        } else if (holder instanceof TodayCategoryListHeader1VH) {
            ((TodayCategoryListHeader1VH) holder).setImageUrl(categoryImage);
        } else if (holder instanceof TodayCategoryListHeader2VH) {
            ((TodayCategoryListHeader2VH) holder).orderView.setOnOrderChangeListener(onOrderChangeListener);
            ((TodayCategoryListHeader2VH) holder).showOrderView();
        } else if (holder instanceof XbtjHeaderVH) {
            ((XbtjHeaderVH) holder).setImages(xbtjImages);
        } else if (holder instanceof XbtjFooterVH) {
            ((XbtjFooterVH) holder).setLoadClickListener();
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).bindEmptyState(goodsList);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setStatus(10, "没有更多了");
        }
    }
}
