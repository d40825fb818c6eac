/*
 * Shows the browse history kept by BrowseHelper in a vertical RecyclerView. Once the activity
 * opens, it sends the ids of all stored goods to the server in one request. It passes the returned
 * still-listed ids to the helper to mark, and then reloads the list. The helper is the only data
 * source; after each change the adapter receives a fresh getBrowseList result instead of being
 * edited in place.
 */
package com.zalrotec.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.adapter.RecBrowseGoodsListAdapter;
import com.zalrotec.shoppingguide.helper.BrowseHelper;
import com.zalrotec.shoppingguide.helper.base.IBrowseHelper;
import com.zalrotec.shoppingguide.model.db.Foot_Goods_Local;
import com.zalrotec.shoppingguide.model.response.ResponseGoodsIds;
import com.zalrotec.shoppingguide.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述：浏览足迹
 */
public class BrowseHistoryActivity extends Activity {

    /**
     * Holds the stored history; every read and mark goes through it.
     */
    private IBrowseHelper helper = new BrowseHelper();
    private RecBrowseGoodsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_history);
        findViewById(R.id.linear_browse_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_browse_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecBrowseGoodsListAdapter(this, helper.getBrowseList(this));
        adapter.setClearClickListener(new RecBrowseGoodsListAdapter.ClearClickListener() {
            @Override
            public void onClearClick(View view, int position) {
                helper.clearOverdue(BrowseHistoryActivity.this);
                adapter.setData(helper.getBrowseList(BrowseHistoryActivity.this));
            }
        });
        recyclerView.setAdapter(adapter);
        // This runs after the adapter is attached, so the response can update the visible list.
        checkListed();
    }

    /**
     * 向服务器查询足迹中仍在架的商品，其余记为失效
     */
    private void checkListed() {
        // Ids are collected in history order and joined with commas, for example "101,205". An
        // empty history sends an empty string.
        List<String> ids = new ArrayList<>();
        for (Foot_Goods_Local goods : helper.getBrowseList(this)) {
            ids.add(goods.getId());
        }
        ApiClient.create("http://mapi.shopguide.example/")
                .getListedGoods(TextUtils.join(",", ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsIds>() {
                    @Override
                    public void call(ResponseGoodsIds responseGoodsIds) {
                        // A null response or a non-zero status leaves the list unchanged.
                        if (responseGoodsIds != null && responseGoodsIds.getStatus() == 0) {
                            helper.markListed(BrowseHistoryActivity.this, responseGoodsIds.getData());
                            adapter.setData(helper.getBrowseList(BrowseHistoryActivity.this));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only logged, and the history stays as loaded from the
                        // helper.
                        throwable.printStackTrace();
                    }
                });
    }
}
