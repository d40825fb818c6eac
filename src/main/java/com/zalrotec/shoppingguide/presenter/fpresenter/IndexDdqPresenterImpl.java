/*
 * Loads the rush rounds and builds one tab and one ViewPager page per round. loadData shows the
 * loading layout, requests the rounds on the io scheduler and passes a status-0 answer to
 * showRounds on the main thread. A failure shows the error layout, whose button calls loadData
 * again. showRounds writes tab items into the static IndexDdqFragment.tabItems list and binds
 * IndexDdqFragment's static tab layout to the pager with that list, so the tabs and pages are
 * built from the same rounds.
 */
package com.zalrotec.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.zalrotec.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.zalrotec.shoppingguide.model.DdqRound;
import com.zalrotec.shoppingguide.model.response.ResponseDdqRounds;
import com.zalrotec.shoppingguide.net.ApiClient;
import com.zalrotec.shoppingguide.presenter.fpresenter.contract.IndexDdqPresenter;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalrotec.shoppingguide.ui.fragment.every.EveryRushReadyListFragmentTest;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.zalrotec.shoppingguide.ui.fragment.view.IndexDdqView;
import com.zalrotec.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 整点抢 Presenter
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Both layouts are reset so that a retry after an error starts again from the loading
        // state.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.create("http://mapi.shopguide.example/")
                .getDdqRounds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseDdqRounds>() {
                    @Override
                    public void call(ResponseDdqRounds responseDdqRounds) {
                        if (responseDdqRounds != null && responseDdqRounds.getStatus() == 0) {
                            showRounds(responseDdqRounds.getData());
                        }
                        // Loading is hidden whatever the status; a non-zero status shows neither
                        // pages nor the error layout.
                        view.getLoadingLayout().setVisibility(View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // A new listener is set on each failure, replacing the previous one, and
                        // it simply reruns loadData.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    /**
     * 每个场次一个Tab和一页，选中正在抢购的场次
     */
    private void showRounds(List<DdqRound> rounds) {
        List<String> titles = new ArrayList<>();
        List<BaseChildFragment> pages = new ArrayList<>();
        // tabItems is static and shared, so it is cleared first; otherwise a reload would add a
        // second set of tabs after the first.
        IndexDdqFragment.tabItems.clear();
        // Stays at the first round when no round has status 1.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            DdqRound round = rounds.get(i);
            String status = "即将开始";
            // Status 0 is labelled "已开抢", status 1 "抢购中", and anything else keeps "即将开始". With
            // several rounds at status 1, the last one is selected; for example, statuses [0, 1,
            // 2] give current 1.
            if (round.getStatus() == 0) {
                status = "已开抢";
            } else if (round.getStatus() == 1) {
                status = "抢购中";
                current = i;
            }
            TabItem tabItem = new TabItem();
            // The tab title and the pager title are the same string: the round followed by its
            // status label.
            tabItem.setTitle(round.getRound() + status);
            IndexDdqFragment.tabItems.add(tabItem);
            titles.add(round.getRound() + status);
            pages.add(EveryRushReadyListFragmentTest.newInstance(round.getRound()));
        }
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(
                view.getFragment().getChildFragmentManager(), view.getHostActivity());
        adapter.setData(titles, pages);
        view.getViewPager().setAdapter(adapter);
        IndexDdqFragment.getTabLayout().setViewPager(view.getViewPager(), IndexDdqFragment.tabItems);
        // Runs after setAdapter, because the pager has no pages to select before then.
        view.getViewPager().setCurrentItem(current);
    }
}
