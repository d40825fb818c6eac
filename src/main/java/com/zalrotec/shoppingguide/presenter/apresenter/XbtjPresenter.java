/*
 * Loads the editor recommendations into a RecGoodsListAdapter. loadData fetches day 0 and replaces
 * the adapter's header images and goods. The static loadYesterday fetches day 1, appends its goods
 * and hides the footer's yesterday layout. The static instance field links the two, because the
 * footer's button calls loadYesterday without holding a presenter. It points at the most recently
 * constructed presenter, so construction must come before any loadYesterday call. Both requests
 * run on the io scheduler and deliver on the main thread, and failures are only printed.
 */
package com.zalrotec.shoppingguide.presenter.apresenter;

import android.view.View;

import com.zalrotec.shoppingguide.adapter.RecGoodsListAdapter;
import com.zalrotec.shoppingguide.adapter.holder.XbtjFooterVH;
import com.zalrotec.shoppingguide.model.response.ResponseXbtj;
import com.zalrotec.shoppingguide.net.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 小编推荐 Presenter: 今日推荐，底部按钮加载昨日推荐
 */
public class XbtjPresenter {

    /**
     * 当前页面的 Presenter，供 XbtjFooterVH 的按钮调用
     */
    private static XbtjPresenter instance;

    private RecGoodsListAdapter adapter;

    public XbtjPresenter(RecGoodsListAdapter adapter) {
        this.adapter = adapter;
        // Registering here lets the static loadYesterday reach this presenter's adapter; a later
        // presenter replaces this one.
        instance = this;
    }

    /**
     * 今日推荐: 头部图片 + 商品
     */
    public void loadData() {
        ApiClient.create("http://mapi.shopguide.example/")
                .getXbtj(0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtj>() {
                    @Override
                    public void call(ResponseXbtj responseXbtj) {
                        // Status 0 is the only case treated as success; any other status leaves
                        // the list untouched.
                        if (responseXbtj != null && responseXbtj.getStatus() == 0) {
                            adapter.setXbtjImages(responseXbtj.getData().getImages());
                            adapter.setData(responseXbtj.getData().getGoods());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 加载昨日推荐，加在列表后面并隐藏按钮
     */
    public static void loadYesterday() {
        ApiClient.create("http://mapi.shopguide.example/")
                .getXbtj(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtj>() {
                    @Override
                    public void call(ResponseXbtj responseXbtj) {
                        if (responseXbtj != null && responseXbtj.getStatus() == 0) {
                            // addData appends day 1's goods after today's instead of replacing
                            // them.
                            instance.adapter.addData(responseXbtj.getData().getGoods());
                            // The footer layout is a static view on XbtjFooterVH. It is hidden
                            // only after a successful answer, so a failed request leaves the
                            // button visible.
                            XbtjFooterVH.yesterdayLayout.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
