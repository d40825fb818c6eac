/*
 * Runs the personal page: it inflates fragment_index_personal, binds its views with ButterKnife,
 * sends eleven rows to one click handler and hands the actual work to an IndexPersonalPresenter.
 * The presenter is built with this fragment as its view and reaches the cache-size, version and
 * logo widgets through the getter methods. Data loads through lazyLoad only once the views are
 * bound and the page is visible. Clicks are dispatched by view id to presenter calls that carry
 * numeric page codes. Views are bound in onCreateView and released in onDestroyView.
 */
package com.zalrotec.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.presenter.fpresenter.contract.IndexPersonalPresenter;
import com.zalrotec.shoppingguide.presenter.fpresenter.IndexPersonalPresenterImpl;
import com.zalrotec.shoppingguide.ui.fragment.contract.IndexPersonalView;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * Info: 个人中心
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, IndexPersonalView {

    /**
     * ButterKnife fills each annotated field with the view of the given id and sets it back to
     * null on unbind, so these fields are non-null only between onCreateView and onDestroyView.
     */
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;

    /**
     * Created in initPresenter; lazyLoad and onClick use it without a null check.
     */
    private IndexPersonalPresenter presenter;

    // True for any key other than back.
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Keeps tag in the arguments Bundle under the key "tag". Passing it through setArguments means
     * the value survives when the system recreates the fragment.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // isVisibleToUser and isPrepared come from BaseFragment. Requiring both keeps the
        // presenter from loading before the views exist or while the page is hidden. If
        // isVisibleToUser is still false when initViews runs, this call does nothing and loading
        // waits for a later lazyLoad call.
        if (isVisibleToUser && isPrepared) {
            presenter.loadPersonalData();

        }

    }

    @Override
    protected void initViews() {
        // Only these eleven layouts reach onClick; the image view, the text views and
        // linearVersionName get no listener here. The fields must already be bound, or each call
        // throws NullPointerException.
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        // Must be set before the call below, or the guard in lazyLoad rejects the first load.
        isPrepared = true;
        // Loads at once if the page is already visible to the user.
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Passing this lets the presenter reach getHostActivity and the view getters below.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is detached, so the presenter gets null in
        // that state.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent class supplies the root view. Binding has to follow it so the annotated
        // fields point into this same hierarchy.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public TextView getCacheSizeView() {
        // Hands the widget to the presenter through IndexPersonalView. It returns null after
        // onDestroyView, because unbind clears the field.
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionNameRemindView() {
        return tvPersonalVersionNameRemind;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters; the fragment system
        // adds the view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);

    }

    @Override
    public TextView getVersionNameView() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getVersionNameNotificationView() {
        return tvPersonalVersionNameNotification;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, all bound fields are null, so any getter called later by the presenter
        // returns null.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getVersionNameLayout() {
        return linearVersionName;
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View v) {
        // Ids that have no case fall through to default and are ignored.
        switch (v.getId()) {
            case R.id.linear_personal_foot:
                // The page rows call openPage with codes from 20005 to 20008, and the order rows
                // call openOrderPage with codes from 30001 to 30004. Each code is passed on
                // unchanged.
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPage(20008);
                break;
            // Adding a row needs both a listener in initViews and a case here; a row that has only
            // one of the two does nothing when clicked.
            case R.id.linear_to_myorder:
                presenter.openOrderPage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openOrderPage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openOrderPage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openOrderPage(30004);
                break;
            default:
                break;

        }
    }
}
