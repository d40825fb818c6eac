/*
 * Runs a goods list with a sort header and a floating position counter. initList creates the
 * adapter over goodsList and wires the order change and scroll listeners. loadData requests goods
 * for the view's category tag and current order. On success the adapter and goodsList are replaced
 * together, and refreshPosition reads that list for the total count. initList must run before
 * loadData, because the success callback calls the adapter.
 */
package com.zalrotec.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrotec.shoppingguide.adapter.RecGoodsListAdapter;
import com.zalrotec.shoppingguide.model.GoodsNormalBean;
import com.zalrotec.shoppingguide.model.response.ResponseGoodsList;
import com.zalrotec.shoppingguide.net.ApiClient;
import com.zalrotec.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.zalrotec.shoppingguide.ui.fragment.contract.NineNineListView;
import com.zalrotec.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 九块九商品列表 Presenter
 */
public class NineNineListPresenterImpl implements NineNineListPresenter {
    private NineNineListView view;
    private RecGoodsListAdapter adapter;
    private List<GoodsNormalBean> goodsList = new ArrayList<>();

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    /**
     * The counter is refreshed on every scroll event with the last visible index.
     */
    @Override
    public void refreshPosition(int position) {
        // 第5个以后显示悬浮按钮
        view.getFloatButtonLayout().setVisibility(position > 4 ? View.VISIBLE : View.GONE);
        view.getFloatNumLayout().setVisibility(View.VISIBLE);
        // The raw adapter index is shown; for example, last visible index 9 displays "9".
        view.getFloatNumCurrentText().setText(position + "");
        view.getFloatNumTotalText().setText(goodsList.size() + "");
        // 返回顶部
        view.getFloatToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
            }
        });
    }

    @Override
    public void initList() {
        // The adapter starts on the empty list; loadData later hands it each new list.
        adapter = new RecGoodsListAdapter(view.getHostActivity(), goodsList);
        view.getRecyclerView().setAdapter(adapter);
        // 排序变化时重新加载
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int order) {
                // A sort change reloads as a first load, with the loading layout shown. The new
                // order is read from the view inside loadData.
                loadData(70002);
            }
        });
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                refreshPosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
    }

    @Override
    public void loadData(int type) {
        // 首次加载显示加载提示
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The first argument is empty; the category tag and the view's current order select the
        // goods.
        ApiClient.create("http://mapi.shopguide.example/")
                .getGoodsList("", view.getCategoryTag(), view.getOrderView().getOrder())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList responseGoodsList) {
                        // A null response or a non-zero status keeps the old list. The loading and
                        // error layouts are still hidden and refreshing stops.
                        if (responseGoodsList != null && responseGoodsList.getStatus() == 0) {
                            goodsList = responseGoodsList.getData();
                            adapter.setData(goodsList);
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                        // A failure shows the error layout, and its reload button repeats a first
                        // load.
                        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(70002);
                            }
                        });
                        // Refreshing is stopped on failure as well, so the swipe indicator never
                        // stays spinning.
                        view.getSwipeLayout().setRefreshing(false);
                    }
                });
    }
}
