/*
 * Drives the new-arrivals home tab by fetching the category list and turning it into a ViewPager.
 * The pager has one arrivals page with an empty tag, then one page per category. The same index
 * config request, issued again by each loader, fills the title logo, hot-search word, floating ad
 * and effects web view. Requests run on the io scheduler and deliver on the main thread, so
 * callbacks touch views directly. The shared state is todayClassifyList, written by loadClassify
 * and read when building pages and titles, and hotSearch, written by loadHotSearch and read by
 * toSearch.
 */
package com.zalrotec.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.model.db.Ad_Popularize_Data;
import com.zalrotec.shoppingguide.model.db.Today_Classify;
import com.zalrotec.shoppingguide.model.response.ResponseIndexConfig;
import com.zalrotec.shoppingguide.model.response.ResponseTodayClassify;
import com.zalrotec.shoppingguide.net.ApiClient;
import com.zalrotec.shoppingguide.ui.activity.SearchActivity;
import com.zalrotec.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.zalrotec.shoppingguide.ui.fragment.iview.IIndexTodayNewsView;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zalrotec.shoppingguide.ui.widget.tablayout.TabItem;
import com.zalrotec.shoppingguide.util.intent.IntentUtil;
import com.zalrotec.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页-今日上新 Presenter
 */
public class IndexTodayNewsPresenter {
    /**
     * Supplies every widget, the host activity and the base fragment; all view access goes through
     * it.
     */
    private IIndexTodayNewsView view;
    // 今日分类 (页面 1.. 对应分类)
    public List<Today_Classify> todayClassifyList;
    // 热搜词
    private String hotSearch;
    // 当前页面对应的分类 (cid + 名称)，未变时刷新不重建页面
    private String pagesKey;

    public IndexTodayNewsPresenter(IIndexTodayNewsView view) {
        this.view = view;
    }

    /**
     * 标题 logo
     */
    public void loadTitleLogo() {
        // The success callback only runs if the config request succeeds; on failure the logo is
        // left as it was.
        loadIndexConfig(new Action1<ResponseIndexConfig>() {
            @Override
            public void call(ResponseIndexConfig response) {
                // The application context is used for image loading rather than the activity
                // itself.
                ImageLoader.load(view.getHostActivity().getApplicationContext(),
                        response.getData().getTitle_logo(), view.getImageTitleTodayLogo());
            }
        });
    }

    /**
     * 分类 -> 页面: 第 0 页上新，之后每个分类一页
     */
    public void loadClassify() {
        ApiClient.create("http://mapi.shopguide.example/").getTodayClassify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseTodayClassify>() {
                    @Override
                    public void call(ResponseTodayClassify response) {
                        // The list is replaced wholesale. Pager page i+1 corresponds to list index
                        // i, because page 0 is always the arrivals page.
                        todayClassifyList = response.getData();
                        // The full-screen error layout is hidden before pages are built, so a
                        // retry that succeeds clears an earlier error.
                        view.getLinearErrorReload().setVisibility(View.GONE);
                        // Pages are built before showPushedPage is called, so a pushed category
                        // has a page to open.
                        setPages();
                        // 推送的分类打开对应页面
                        IndexTodayNewsFragment.showPushedPage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request shows the full-screen error only when no pager adapter
                        // exists yet.
                        showError();
                    }
                });
    }

    private void setPages() {
        // The key lists every category in order. For example, cid 12 "女装" then cid 7 "男装" gives
        // "12:女装;7:男装;", so any change in order, id or name forces a rebuild.
        String key = "";
        for (Today_Classify classify : todayClassifyList) {
            key += classify.getCid() + ":" + classify.getName() + ";";
        }
        // 分类未变且页面已建好时不重建 (下拉刷新中的页面不被销毁)
        if (view.getViewPager().getAdapter() != null && key.equals(pagesKey)) {
            return;
        }
        // The key is stored only when pages are actually rebuilt.
        pagesKey = key;
        final List<String> titles = getPageTitles();
        final List<Fragment> fragments = new ArrayList<>();
        // Page 0 gets an empty tag, which the page presenter treats as the arrivals list with no
        // category header.
        fragments.add(IndexTodayNewsArrivalFragment.newInstance("", view.getBaseFragment()));
        for (Today_Classify classify : todayClassifyList) {
            fragments.add(IndexTodayNewsArrivalFragment.newInstance(classify.getCid(), view.getBaseFragment()));
        }
        List<TabItem> tabItems = new ArrayList<>();
        for (String title : titles) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(title);
            tabItems.add(tabItem);
        }
        // The adapter serves the prebuilt fragment instances from the final lists through the
        // child fragment manager. Count and titles therefore stay tied to the category list
        // captured at this call.
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getBaseFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The tab items come from the same titles list, so tab i and page i always match.
        view.getCustomTabLayout().setViewPager(view.getViewPager(), tabItems);
    }

    // "上新" + 分类名称
    private List<String> getPageTitles() {
        List<String> titles = new ArrayList<>();
        // Index 0 is fixed to the arrivals title to match the fragment added first in setPages.
        titles.add("上新");
        // Before the first successful classify load the list is null, and only the arrivals title
        // is returned.
        if (todayClassifyList != null) {
            for (Today_Classify classify : todayClassifyList) {
                titles.add(classify.getName());
            }
        }
        return titles;
    }

    private void showError() {
        // 页面已建好时由各页面显示自己的错误布局
        if (view.getViewPager().getAdapter() != null) {
            return;
        }
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        // A retry reruns the logo, classify, hot-search and floating-ad loads; the effects web
        // view is not reloaded here.
        view.getLinearErrorReload().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTitleLogo();
                loadClassify();
                loadHotSearch();
                loadFloatAd();
            }
        });
    }

    /**
     * 特效网页: 有地址时加载，没有时隐藏
     */
    public void loadEffectsWeb() {
        loadIndexConfig(new Action1<ResponseIndexConfig>() {
            @Override
            public void call(ResponseIndexConfig response) {
                String url = response.getData().getEffects_url();
                View root = view.getBaseFragment().getView();
                View webBac = root.findViewById(R.id.relative_web_effects_bac);
                // A null or empty address hides the effects container instead of loading anything.
                if (url != null && !url.isEmpty()) {
                    webBac.setVisibility(View.VISIBLE);
                    WebView webView = (WebView) root.findViewById(R.id.web_wg_index_effects);
                    // 相对地址拼上服务器地址
                    webView.loadUrl(url.startsWith("http") ? url : ApiClient.baseUrl("http://mapi.shopguide.example/") + url);
                } else {
                    webBac.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 标题栏热搜词
     */
    public void loadHotSearch() {
        loadIndexConfig(new Action1<ResponseIndexConfig>() {
            @Override
            public void call(ResponseIndexConfig response) {
                // The word is kept so toSearch can pass it to the search screen.
                hotSearch = response.getData().getHot_search();
                view.getTvTitleTodayHotSearchDesc().setText(hotSearch);
            }
        });
    }

    /**
     * 悬浮广告: 有则显示，点击打开链接
     */
    public void loadFloatAd() {
        loadIndexConfig(new Action1<ResponseIndexConfig>() {
            @Override
            public void call(ResponseIndexConfig response) {
                // The ad is final so the click listener can capture it. A null ad hides the
                // draggable view.
                final Ad_Popularize_Data floatAd = response.getData().getFloat_ad();
                if (floatAd != null) {
                    view.getDragFloatView().setVisibility(View.VISIBLE);
                    ImageLoader.load(view.getHostActivity().getApplicationContext(),
                            floatAd.getImg_url(), view.getImageFloatIndexAd());
                    view.getDragFloatView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtil.openUrl(view.getHostActivity(), floatAd.getUrl(), 10001);
                        }
                    });
                } else {
                    view.getDragFloatView().setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 首页配置 (logo、热搜词、悬浮广告、特效网页)，失败时保持原样
     */
    private void loadIndexConfig(Action1<ResponseIndexConfig> onConfig) {
        // Errors are swallowed, so on failure each caller's widgets keep their previous state.
        ApiClient.create("http://mapi.shopguide.example/").getIndexConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onConfig, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 分类弹窗网格: 位置即页面
     */
    public void setDeployGridData() {
        // The grid uses the same titles as the pager, so a grid position is also a pager page
        // index.
        view.getGridTodayDeployPop().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, getPageTitles()));
    }

    /**
     * 打开搜索，带上热搜词
     */
    public void toSearch() {
        Intent intent = new Intent(view.getHostActivity(), SearchActivity.class);
        // Until loadHotSearch has succeeded, the extra is null.
        intent.putExtra("keyword", hotSearch);
        view.getHostActivity().startActivity(intent);
    }
}
