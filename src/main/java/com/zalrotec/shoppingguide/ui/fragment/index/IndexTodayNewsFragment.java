/*
 * Runs the "today" home tab. inflateLayout stores layout views in static fields, ButterKnife fills
 * the instance fields, and initViews wires the click handlers and asks a presenter to load the
 * title logo, categories, hot search, floating ad and effects web page. A category popup opens and
 * closes through setDeployPopVisible, which animates the arrow and grid and records the open or
 * closed state in deployState. The back key and a close view also dismiss the popup. Static entry
 * points reach the latest view and the presenter without an instance, so initPresenter and
 * inflateLayout must already have run.
 */
package com.zalrotec.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.data.prefs.TodayCidPrefs;
import com.zalrotec.shoppingguide.model.db.Today_Classify;
import com.zalrotec.shoppingguide.ui.activity.IndexActivity;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalrotec.shoppingguide.ui.fragment.iview.IIndexTodayNewsView;
import com.zalrotec.shoppingguide.ui.widget.DragFloatView;
import com.zalrotec.shoppingguide.ui.widget.HackyViewPager;
import com.zalrotec.shoppingguide.ui.widget.XWebView;
import com.zalrotec.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zalrotec.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.api.StatService;

import java.util.List;

/**
 * Home-tab fragment for the "today" page. Most views are kept in static fields so the static entry
 * points (refreshTabs, reloadAll, showPushedPage, handleBackKey) can reach them without an
 * instance. They refer to the views from the latest inflateLayout call (layoutTodayPop only until
 * that view is destroyed).
 */
public class IndexTodayNewsFragment extends BaseFragment implements IIndexTodayNewsView, View.OnClickListener {

    /**
     * Filled by the view binder in onCreateView and reset to null by ButterKnife.unbind in
     * onDestroyView. Every id listed here must be present in the inflated layout, or binding
     * throws.
     */
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    /**
     * Its id is the one onClick matches to start a search, so a change to the id here must also be
     * made in onClick.
     */
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;

    /**
     * Assigned only in inflateLayout. It stays null until the first view is created, and it is not
     * cleared when the view is destroyed.
     */
    public static HackyViewPager viewPager;
    /**
     * Whether this field is null is how showPushedPage tells if a view exists. onDestroyView
     * resets it so a pending push waits for the next view.
     */
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static GridView gridTodayDeployPop;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * setDeployPopVisible resets the previous rotation and loads a fresh one on each open or
     * close. On dismiss, the listener on popAnim hides the popup once the grid animation ends.
     */
    private static Animation popAnim, deployRotateAnim;

    private static LinearLayout linearTitleTodayNew;
    private static Animation layoutDismissAnim;
    /**
     * 0 means the popup is closed and 1 means it is open. initViews sets it to 0, opening sets it
     * to 1, and closing sets it back to 0 only when the popup was actually shown.
     */
    private static int deployState;
    private CustomTabLayout customTabLayout;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    /**
     * Replaced by each initPresenter call. The static methods below all act through whichever
     * instance was created last.
     */
    private static com.zalrotec.shoppingguide.presenter.fpresenter.IndexTodayNewsPresenter presenter;
    /**
     * Set by showPushedPage to whether it acted on a pending push, and cleared in onDestroyView.
     */
    public static boolean todayShowing = false;

    /**
     * Called with true from onVisible and false from onInvisible.
     */
    public interface OnTodayVisibilityListener {
        void onTodayVisibilityChanged(boolean visible);
    }

    /**
     * While this is null, visibility changes are not reported to anyone.
     */
    private OnTodayVisibilityListener visibilityListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Binds after super has built the view, because the bound ids are looked up inside that
     * returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.logWithTag("Frag_status------->", "onCreateView");
        return view;
    }

    /**
     * These static getters return the views from the latest inflateLayout call, or null before the
     * first one.
     */
    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    /**
     * Reloads only the categories. It depends on the presenter that initPresenter created.
     */
    public static void refreshTabs() {
        presenter.loadClassify();
    }

    /**
     * Repeats three of the five loads in initViews. Hot search and the floating ad are not
     * reloaded.
     */
    public static void reloadAll() {
        presenter.loadTitleLogo();
        presenter.loadClassify();
        presenter.loadEffectsWeb();
    }

    /**
     * 今日上新内容页推送功能
     */
    public static void showPushedPage() {
        todayShowing = layoutTodayPop != null && IndexActivity.todayPushPending; //layoutTodayPop为空时，表示为今日上新内容页面未初始化
        if (todayShowing) {//打开内容页
            setDeployPopVisible(false);
            List<Today_Classify> todayClassifyList = presenter.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + (todayClassifyList != null ? todayClassifyList.size() : 0));
            // Pager pages are offset by one from the category list. If the saved cid matches list
            // index 2, page 3 is selected. When several entries match, the last match wins. An
            // empty list, a null list or no match keeps page 0.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String cidCurrentPage = TodayCidPrefs.getCid(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(cidCurrentPage)) {
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            // The pending flag is cleared before switching pages so that one push moves the pager
            // only once.
            IndexActivity.todayPushPending = false;
            viewPager.setCurrentItem(currentPage, true);

        }
    }

    /**
     * The content string is stored under the "tag" argument key.
     */
    public static IndexTodayNewsFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("tag", content);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The only place where the static view fields are assigned (onDestroyView clears
     * layoutTodayPop). Each new view replaces the references held for earlier instances.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the inherited field that the base fragment uses as this fragment's view.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);

    }


    @Override
    protected void initViews() {
        // The custom tab layout is inflated into the tab frame before it is looked up.
        // getCustomTabLayout returns null until this line has run.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        presenter.loadTitleLogo();
        presenter.loadClassify();
        presenter.loadHotSearch();
        presenter.loadFloatAd();
        presenter.loadEffectsWeb();
        linearTitleTodayRec.setOnClickListener(this);

        // Each new view starts with the popup treated as closed.
        deployState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeployPopVisible(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading and attaching the rotation here means deployRotateAnim already exists
                // when setDeployPopVisible resets it.
                deployRotateAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(deployRotateAnim);

                // State 0 refills the grid and then opens the popup. State 1 closes it and also
                // makes the pager non-focusable.
                if (deployState == 0) {
                    initDeployGrid();
                    setDeployPopVisible(true);
                } else if (deployState == 1) {
                    setDeployPopVisible(false);
                    viewPager.setFocusable(false);

                }
            }
        });
        // The transparent background lets whatever is behind the web view show through.
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        // Progress updates are ignored and titles get default handling.
        web_wg_index_effects.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });


    }

    @Override
    public void initPresenter() {
        // The presenter keeps this fragment as its view through IIndexTodayNewsView and replaces
        // any earlier static presenter.
        presenter = new com.zalrotec.shoppingguide.presenter.fpresenter.IndexTodayNewsPresenter(this);
    }

    /**
     * Nothing is loaded lazily; all loading starts in initViews and the static reload methods.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * Runs each time the popup opens. It refills the grid through the presenter and sets a new
     * item listener, replacing any previous one.
     */
    private void initDeployGrid() {
        presenter.setDeployGridData();

        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is passed to the pager unchanged, so grid order has to match
                // pager order. The floating buttons are then hidden.
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClick() {
        // Records the statistics event before closing the popup and handing the search over to the
        // presenter.
        StatService.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        setDeployPopVisible(false);
        presenter.toSearch();
    }

    private void selectPage(int position) {
        setDeployPopVisible(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Closing does nothing when the popup is not shown, so repeated close calls leave deployState
     * unchanged. While closing, the popup stays visible until the grid's dismiss animation ends,
     * and only then is it set to GONE.
     */
    private static void setDeployPopVisible(boolean visible) {
        if (visible) {

            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(deployRotateAnim);

            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);

            deployState = 1;
        } else {
            if (layoutTodayPop.isShown()) {

                deployRotateAnim.reset();
                deployRotateAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(deployRotateAnim);

                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                layoutDismissAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_pop_layout_dismiss);

                popAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }
                });
                // The state becomes closed at once, before the dismiss animation has finished.
                deployState = 0;
            }
        }
    }

    /**
     * For the back key, returns true when an open popup was dismissed and false otherwise, so the
     * caller can handle back itself. Any other key code returns true.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean flag = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                setDeployPopVisible(false);
                flag = true;
            } else {
                flag = false;
            }
        }

        return flag;
    }


    @Override
    public void onResume() {
        super.onResume();

        LogUtil.logWithTag("Frag_status------->", "onResume");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (visibilityListener != null) {
            visibilityListener.onTodayVisibilityChanged(false);
        }

        // The end marker is logged only when the inherited isStatEnabled is set, while the start
        // marker in onVisible is always logged.
        if (isStatEnabled)
            LogUtil.debug("STAT_LOG_TAG-END->tab_today");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("STAT_LOG_TAG-START->tab_today");

        if (visibilityListener != null) {
            visibilityListener.onTodayVisibilityChanged(true);
        }
    }

    /**
     * Stores "-1" as the current cid and clears todayShowing. layoutTodayPop is cleared when it is
     * still this view's, so showPushedPage keeps a push pending until a new view exists; the other
     * static view fields keep their values.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        LogUtil.logWithTag("Frag_status------->", "onDestroyView");
        TodayCidPrefs.saveCid(activity.getApplicationContext(), "-1");
        todayShowing = false;
        if (layoutTodayPop == rootView.findViewById(R.id.layout_today_pop)) {
            layoutTodayPop = null;
        }
    }

    /**
     * These methods implement IIndexTodayNewsView for the presenter that received this instance in
     * initPresenter.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getLinearIndexTitleLogo() {
        return linearIndexTitleLogo;
    }

    @Override
    public TextView getTvTitleTodayHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    /**
     * This returns the static pager, which belongs to the latest inflated view and not necessarily
     * to this instance.
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }

    @Override
    public GridView getGridTodayDeployPop() {
        return gridTodayDeployPop;
    }

    @Override
    public ImageView getImageTitleTodayLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public ImageView getImageFloatIndexAd() {
        return imageFloatIndexAd;
    }

    /**
     * Only linearTitleTodayRec is given this listener in initViews. Any other id falls through
     * without an action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClick();
                break;
        }
    }
}
