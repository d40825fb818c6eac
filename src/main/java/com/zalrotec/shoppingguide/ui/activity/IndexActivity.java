/*
 * Hosts six home tabs in one frame and switches between them with hide and show transactions. Each
 * tab fragment is added on first display. A push intent carrying a "cid" extra stores the category
 * in TodayCidPrefs and raises todayPushPending. When such an intent reaches a running activity,
 * the activity switches to the new-arrivals tab and opens that page. The back key goes to a static
 * handler of the current tab when one exists, and otherwise to default handling.
 */
package com.zalrotec.shoppingguide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.data.prefs.TodayCidPrefs;
import com.zalrotec.shoppingguide.net.ApiClient;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalrotec.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zalrotec.shoppingguide.ui.widget.tip.TipHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 底部六个Tab切换首页Fragment
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * 推送的今日上新类目(cid)待打开; IndexTodayNewsFragment.showPushedPage 读取并清除
     */
    public static boolean todayPushPending = false;

    /**
     * Fragment i pairs with tabIds[i], so adding or reordering a tab means changing both lists
     * together.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private final int[] tabIds = {R.id.tv_tab_today, R.id.tv_tab_nine, R.id.tv_tab_ddq,
            R.id.tv_tab_every, R.id.tv_tab_editor, R.id.tv_tab_personal};
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        TipHelper.init(this);
        // The push is recorded before the fragments exist; the new-arrivals tab opens it after its
        // categories load.
        savePushedCid(getIntent());
        fragments.add(IndexTodayNewsFragment.newInstance("today"));
        fragments.add(new IndexNineNineFragment());
        fragments.add(IndexDdqFragment.newInstance("ddq"));
        fragments.add(EveryRushingFragment.newInstance("every",
                ApiClient.baseUrl("http://mapi.shopguide.example/") + "img/every_banner.png"));
        fragments.add(IndexEditorSayFragment.newInstance("editor"));
        fragments.add(IndexPersonalFragment.newInstance("personal"));
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying a cid switch tabs; others are ignored here.
        if (savePushedCid(intent)) {
            showTab(0);
            IndexTodayNewsFragment.showPushedPage();
        }
    }

    /**
     * 推送的类目id存入 TodayCidPrefs
     */
    private boolean savePushedCid(Intent intent) {
        String cid = intent.getStringExtra("cid");
        // A missing extra leaves both the prefs and the pending flag untouched.
        if (cid == null) {
            return false;
        }
        TodayCidPrefs.saveCid(getApplicationContext(), cid);
        todayPushPending = true;
        return true;
    }

    @Override
    public void onClick(View v) {
        // The loop does not stop at a match, which is harmless only while the tab ids stay
        // distinct.
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * 显示第 index 个Tab: 旧Tab隐藏并失去可见，新Tab获得可见后懒加载
     */
    public void showTab(int index) {
        // Tapping the tab already shown does nothing, so it is not hidden and re-shown.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            // The old tab loses its visible hint before it is hidden, and the new one gains it
            // before it is shown or added. The base fragment can use this hint for lazy loading.
            fragments.get(currentTab).setUserVisibleHint(false);
            transaction.hide(fragments.get(currentTab));
        }
        BaseFragment fragment = fragments.get(index);
        fragment.setUserVisibleHint(true);
        // The first display adds the fragment to the frame; later displays show the same instance,
        // keeping its state.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.frame_index_content, fragment);
        }
        transaction.commit();
        // Every tab label is recoloured so that only the label at index gets the selected color.
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) findViewById(tabIds[i])).setTextColor(getResources().getColor(i == index
                    ? R.color.color_tab_every_top_selected : R.color.color_tab_every_top_normal));
        }
        // This is updated last, so during the transaction currentTab still names the tab being
        // hidden.
        currentTab = index;
    }

    /**
     * 返回键先交给当前Tab的处理方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean handled = false;
            // Tabs 1 and 3 have no handler and fall through to default back handling.
            switch (currentTab) {
                case 0:
                    handled = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                    break;
                case 2:
                    handled = IndexDdqFragment.isNotBackKey(keyCode, event);
                    break;
                case 4:
                    handled = IndexEditorSayFragment.handleKeyEvent(keyCode, event);
                    break;
                case 5:
                    handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                    break;
                default:
                    break;
            }
            // A true result from the tab's handler consumes the key; otherwise the activity's
            // default behaviour runs.
            if (handled) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
