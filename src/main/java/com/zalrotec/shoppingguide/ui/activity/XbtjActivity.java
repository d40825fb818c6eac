/*
 * Lists recommended goods in a vertical RecyclerView whose adapter starts with an empty list and
 * is handed to an XbtjPresenter that loads the data.
 */
package com.zalrotec.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.adapter.RecGoodsListAdapter;
import com.zalrotec.shoppingguide.model.GoodsNormalBean;
import com.zalrotec.shoppingguide.presenter.apresenter.XbtjPresenter;

import java.util.ArrayList;

/**
 * 小编推荐页
 */
public class XbtjActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xbtj);
        RecyclerView recyclerXbtj = (RecyclerView) findViewById(R.id.recycler_xbtj);
        recyclerXbtj.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached to the list before loadData runs, so whatever the presenter puts
        // into it is shown by this RecyclerView.
        RecGoodsListAdapter adapter = new RecGoodsListAdapter(this, new ArrayList<GoodsNormalBean>());
        recyclerXbtj.setAdapter(adapter);
        new XbtjPresenter(adapter).loadData();
    }
}
