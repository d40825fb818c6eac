/*
 * Shows one tab of timed rush goods, chosen by a type string, with a live countdown on every row.
 * Whenever the view is set up or becomes visible, loadGoodsList requests the list on an IO thread
 * and delivers it on the main thread. There, showGoodsList works out each item's remaining time
 * from the server clock and gives the list to the adapter. It then starts one CountdownTimer per
 * row, and each tick writes the remaining time back into goodsList. A static reference to the type
 * "2" instance lets EveryRushingFragment reload that tab through refreshList. Scrolling past the
 * fifth row shows a back-to-top button.
 */
package com.zalrotec.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.zalrotec.shoppingguide.model.EveryRushGoodsBean;
import com.zalrotec.shoppingguide.model.response.ResponseEveryRush;
import com.zalrotec.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.zalrotec.shoppingguide.net.ApiClient;
import com.zalrotec.shoppingguide.net.ApiParams;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalrotec.shoppingguide.ui.widget.BetterRecyclerView;
import com.zalrotec.shoppingguide.ui.widget.tip.TipHelper;
import com.zalrotec.shoppingguide.util.CountdownTimer;
import com.zalrotec.shoppingguide.util.SpaceItemDecoration;
import com.zalrotec.shoppingguide.util.intent.IntentUtil;
import com.zalrotec.shoppingguide.util.format.DateUtil;
import com.zalrotec.shoppingguide.util.tool.DensityUtil;
import com.zalrotec.shoppingguide.util.log.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待抢tab
 */
public class EveryRushReadyListFragmentTest extends BaseChildFragment
        implements com.bigkoo.convenientbanner.listener.OnItemClickListener {

    /**
     * Created in initViews before the scroll listener is added, so both ScrollListener callbacks
     * can rely on it being set.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Sent with every list request; it stays empty unless the "typeString" argument holds text.
     */
    private String typeString = "";
    private String banner = "";
    private RecEveryRushReadyListAdapterTest adapter;
    /**
     * Holds the most recent successful response data; showGoodsList copies it into goodsList.
     */
    private List<EveryRushGoodsBean> rushGoods = new ArrayList<>();

    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * The list the adapter shows; each timer writes into it by row index, so it is replaced only
     * after the old timers are cancelled.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    /**
     * Holds one running timer per row of goodsList; these timers are cancelled when a new list
     * arrives and when the view is destroyed.
     */
    List<CountdownTimer> countDownTimers = new ArrayList<>();
    // 待抢列表（type "2"），供 refreshList 刷新
    private static EveryRushReadyListFragmentTest readyList;

    /**
     * Only type "2" is registered, and each new type "2" fragment replaces the previous one, so
     * refreshList reaches just the newest one.
     */
    public static EveryRushReadyListFragmentTest newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("typeString", type);
        EveryRushReadyListFragmentTest fragment = new EveryRushReadyListFragmentTest();
        fragment.setArguments(args);
        if ("2".equals(type)) {
            readyList = fragment;
        }
        return fragment;
    }

    /**
     * Does nothing until a type "2" fragment has been created; EveryRushingFragment calls this
     * from its pull-to-refresh handler for page 1.
     */
    public static void refreshList() {
        if (readyList != null) {
            readyList.loadGoodsList();
        }
    }

    /**
     * Tracks list scrolling: the state callback only logs positions, while onScrolled drives the
     * back-to-top button.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            View rect = EveryRushingFragment.cutLineView;
            // Stays -100 when EveryRushingFragment has no cut-line view yet; otherwise it becomes
            // that view's on-screen y position converted to dp.
            int tabFloatBottom = -100;
            if (rect != null) {
                int[] location = new int[2];
                rect.getLocationOnScreen(location);
                tabFloatBottom = DensityUtil.pxToDp(activity.getApplicationContext(), location[1]);
            }
            int l = layoutManager.findFirstVisibleItemPosition();
            LogUtil.debug(tabFloatBottom + "");
            LogUtil.debug("vwCutLine-top-first->" + l);
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The last visible position, not the first, decides the button, so it appears as soon
            // as a later row enters the screen.
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            updateFloatButton(lastVisibleItemPosition);
        }
    }

    /**
     * Builds the request parameters with ApiParams.build and the host activity. Results are
     * observed on the main thread because the callback touches the adapter and starts timers.
     */
    private void loadGoodsList() {
        Map<String, String> mHeader = new HashMap<>();
        mHeader.put("", ApiParams.encode("ddq/every"));
        mHeader.put("", ApiParams.encode("" + typeString));

        ApiClient.create("http://mapi.shopguide.example/")
                .getEveryRushList(ApiParams.build(mHeader, activity)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush responseEveryRush) {
                        // Only a non-null response with status 0 replaces the list. Any other
                        // status or an error leaves the current rows and their timers running.
                        if (responseEveryRush != null) {
                            if (responseEveryRush.getStatus() == 0) {
                                rushGoods = responseEveryRush.getData();
                                showGoodsList(rushGoods);
                            }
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
     * The item's countTime is treated as seconds and multiplied by 1000 to get milliseconds, with
     * a tick every 10 ms. Each tick turns the remaining milliseconds back into whole seconds by
     * integer division: with 90 seconds left at the start, a tick at 45678 ms stores 45. That
     * value goes into goodsList at the captured index i before the adapter refreshes its
     * countdowns.
     */
    private CountdownTimer startCountDown(EveryRushGoodsBean everyRushGoodsBean, int i) {
        CountdownTimer countDownTimer = new CountdownTimer(everyRushGoodsBean.getCountTime() * 1000L, 10L) {
            @Override
            public void onTick(long rushTime) {
                rushTime = rushTime / 1000L;
                goodsList.get(i).setCountTime(rushTime);
                adapter.refreshCountdowns();
            }

            @Override
            public void onFinish() {
                // A full refresh on finish lets the row redraw itself once its countdown has run
                // out.
                adapter.notifyDataSetChanged();
            }
        };

        countDownTimer.start();
        return countDownTimer;
    }


    /**
     * Rebuilds the adapter's data from a fresh response and restarts all countdowns, in that
     * order, so no old timer writes into the new list.
     */
    private void showGoodsList(List<EveryRushGoodsBean> everyRushGoodsBeans) {
        // 新列表到达后才停掉旧倒计时（加载失败时旧列表继续走时）
        if (countDownTimers.size() > 0) {
            for (CountdownTimer countDownTimer : countDownTimers) {
                countDownTimer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }

        List<EveryRushGoodsBean> itemList = new ArrayList<>();
        String tempStartTime = "";
        for (EveryRushGoodsBean everyRushGoodsBean : everyRushGoodsBeans) {
            // Compares each start time with the previous item's, so only the first item in a run
            // of goods sharing a start time gets a round tag. The substring keeps the five
            // characters from eight to three before the end: a start time ending in 21:30:00
            // yields 21:30. A start time shorter than eight characters throws here.
            if (!everyRushGoodsBean.getStart_time().equals(tempStartTime)) {
                tempStartTime = everyRushGoodsBean.getStart_time();
                everyRushGoodsBean.setRushRoundTag(everyRushGoodsBean.getStart_time()
                        .substring(everyRushGoodsBean.getStart_time().length() - 8,
                                everyRushGoodsBean.getStart_time().length() - 3));
            }
            long rushStartTime = DateUtil.toTimestamp(everyRushGoodsBean.getStart_time());
            // The countdown is the start timestamp minus the server time in the response, so the
            // device clock plays no part. For example, a start of 1000 and a server time of 940
            // give 60, which the timer runs as 60000 ms.
            long time = rushStartTime - everyRushGoodsBean.getServer_time();
            LogUtil.debug("every_rush-test-Start_time-->" + everyRushGoodsBean.getStart_time());
            LogUtil.debug("every_rush-test-countTime-->" + time);
            everyRushGoodsBean.setCountTime(time);
            itemList.add(everyRushGoodsBean);
        }

        this.goodsList = itemList;
        adapter.setData(goodsList);

        // The listener reads the item from the adapter at click time, so it opens whichever goods
        // currently sit at that position.
        adapter.setOnItemClickListener(new RecEveryRushReadyListAdapterTest.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int itemPosition) {
                openRushGoods(adapter.getItem(itemPosition).getId());
            }
        });

        // Timers start only after setData, so the first tick already finds the row it writes to.
        for (int i = 0; i < goodsList.size(); i++) {
            CountdownTimer countDownTimer = startCountDown(goodsList.get(i), i);
            countDownTimers.add(countDownTimer);
        }

    }

    /**
     * Shows the button once the last visible position is above 4, that is, from the sixth row on;
     * position 4 or lower hides it. The click listener is set again on every scroll callback.
     */
    private void updateFloatButton(int last) {
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipHelper.show("");
                // Stopping the running fling first keeps it from carrying the list away again
                // after the jump to position 0.
                recyclerGoodsList.stopScroll();
                recyclerGoodsList.scrollToPosition(0);
            }
        });
        if (last > 4) {
            linear_float_rush_to_top.setVisibility(View.VISIBLE);
        } else {
            linear_float_rush_to_top.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for the target URL of one goods id and opens it through IntentUtil when the
     * response status is 0. Errors are only printed.
     */
    private void openRushGoods(String goodsId) {
        Map<String, String> mHeader = new HashMap<>();
        mHeader.put("", ApiParams.encode(""));
        mHeader.put("", ApiParams.encode("" + goodsId));
        LogUtil.debug("setData--load-id->" + goodsId);
        ApiClient.create("http://mapi.shopguide.example/")
                .getEveryRushIntentData(ApiParams.build(mHeader, getActivity())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData responseEveryRushIntentData) {
                        if (responseEveryRushIntentData != null) {
                            if (responseEveryRushIntentData.getStatus() == 0) {
                                String url = responseEveryRushIntentData.getData().getUrl();
                                IntentUtil.openUrl(getActivity(), url, 30000);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onVisible() {
        // Reloads each time the tab becomes visible. EveryRushingFragment also calls this to
        // refresh page 0.
        loadGoodsList();
        TipHelper.show("");
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the two @Bind fields to the view that the base class returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        String tag = getArguments().getString("typeString");
        banner = getArguments().getString("banner");
        // A missing or empty "typeString" argument keeps the empty default.
        if (!TextUtils.isEmpty(tag)) {
            typeString = tag;
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));


        // The adapter starts with the still-empty goodsList; showGoodsList later hands it the
        // loaded list.
        adapter = new RecEveryRushReadyListAdapterTest(getActivity(), goodsList);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new ScrollListener());

        // Marks the views as ready before lazyLoad runs, then starts a fresh load, so every
        // recreation of the view fetches new data.
        isPrepared = true;
        lazyLoad();
        loadGoodsList();
    }


    @Override
    public void onRefresh() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图销毁时停掉倒计时；视图重建后 initViews 重新加载并开始新的倒计时
        for (CountdownTimer countDownTimer : countDownTimers) {
            countDownTimer.cancel();
        }
        // Unbinding after the timers are cancelled means no later tick reaches the adapter through
        // views that have been cleared.
        ButterKnife.unbind(this);
    }
}
