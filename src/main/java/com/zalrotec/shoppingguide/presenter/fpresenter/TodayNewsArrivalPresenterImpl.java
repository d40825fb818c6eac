/*
 * Presents one pager page of the new-arrivals tab, reading its cid from the fragment's "tag"
 * argument. An empty cid gives the plain arrivals list. Any other cid adds a category image and
 * sort header, and the image is looked up in a fresh classify list. loadData requests goods for
 * the cid and the stored order. refreshPosition drives a floating counter and back-to-top button
 * that pages share with the parent, so the page that scrolled last owns the button. initList must
 * run first, since it sets cid and the adapter the callbacks use.
 */
package com.zalrotec.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.adapter.RecGoodsListAdapter;
import com.zalrotec.shoppingguide.model.GoodsNormalBean;
import com.zalrotec.shoppingguide.model.db.Today_Classify;
import com.zalrotec.shoppingguide.model.response.ResponseGoodsList;
import com.zalrotec.shoppingguide.model.response.ResponseTodayClassify;
import com.zalrotec.shoppingguide.net.ApiClient;
import com.zalrotec.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.zalrotec.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;
import com.zalrotec.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页-今日上新子页面 Presenter: tag "" 为上新，否则为分类 cid
 */
public class TodayNewsArrivalPresenterImpl implements TodayNewsArrivalPresenter {
    private TodayNewsArrivalView view;
    private RecGoodsListAdapter adapter;
    /**
     * Replaced by each successful load; refreshPosition reads its size for the total count.
     */
    private List<GoodsNormalBean> goodsList = new ArrayList<>();
    // 分类 cid ("" = 上新)
    private String cid;
    // 排序 0 综合 1 最新 2 销量 3 价格
    private int order = 0;

    // 回到顶部
    private View.OnClickListener toTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any fling still running is halted before jumping to the top.
            view.getRecyclerView().stopScroll();
            view.getRecyclerView().scrollToPosition(0);
        }
    };

    public TodayNewsArrivalPresenterImpl(TodayNewsArrivalView view) {
        this.view = view;
    }

    /**
     * 悬浮计数: 当前位置/总数，滑过第 4 个显示
     */
    @Override
    public void refreshPosition(int lastVisibleItemPosition) {
        // 悬浮按钮为父页面共用，当前页面接管回到顶部
        view.getFloatToTopLayout().setOnClickListener(toTopListener);
        // Header rows are subtracted to get a 1-based goods count. With 1 header and last visible
        // index 5, this gives 5+1-1 = 5.
        int current = lastVisibleItemPosition + 1 - (adapter == null ? 0 : adapter.getHeaderCount());
        // Footer rows can push the count past the list. With 20 goods, 1 header and last visible
        // index 21, the value 21 is clamped to 20.
        if (current > goodsList.size()) {
            current = goodsList.size();
        }
        view.getFloatNumCurrentText().setText(String.valueOf(current));
        view.getFloatNumTotalText().setText(String.valueOf(goodsList.size()));
        // This uses the raw position, headers included, so index 5 and beyond shows the buttons.
        view.getFloatButtonLayout().setVisibility(lastVisibleItemPosition > 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initList() {
        // The view must be a Fragment whose arguments carry a non-null "tag" string.
        cid = ((Fragment) view).getArguments().getString("tag");
        adapter = new RecGoodsListAdapter(view.getHostActivity(), goodsList);
        if (!cid.isEmpty()) {
            // 分类页: 分类图片 + 排序头部
            adapter.setCategoryImage("");
            adapter.setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
                @Override
                public void onOrderChange(int newOrder) {
                    // The new order is kept in the field so later loads, including
                    // pull-to-refresh, reuse it.
                    order = newOrder;
                    loadData();
                }
            });
            loadCategoryImage();
        }
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                refreshPosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
    }

    // 分类图片 (今日分类中本页 cid 的 image)
    private void loadCategoryImage() {
        ApiClient.create("http://mapi.shopguide.example/").getTodayClassify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseTodayClassify>() {
                    @Override
                    public void call(ResponseTodayClassify response) {
                        for (Today_Classify classify : response.getData()) {
                            // Every entry matching this page's cid sets the image, so the last
                            // match wins. If the request fails, the empty placeholder remains.
                            if (cid.equals(classify.getCid())) {
                                adapter.setCategoryImage(classify.getImage());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void loadData() {
        // Goods are selected by cid and order; the second argument is empty.
        ApiClient.create("http://mapi.shopguide.example/").getGoodsList(cid, "", order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        // The response data replaces both the field and the adapter's list.
                        goodsList = response.getData();
                        adapter.setData(goodsList);
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The page's own error layout is shown. Its reload button repeats loadData
                        // with the same cid and order.
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                        view.getSwipeLayout().setRefreshing(false);
                    }
                });
    }
}
