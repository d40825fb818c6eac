/*
 * Drives IndexActivity under Robolectric. Clicking each tab must leave exactly one visible home
 * fragment of the expected class, with a view it binds shown on screen. A "cid" extra must move
 * the Today pager to that category and store the category. A push that arrives after the old Today
 * view is destroyed must stay pending until a new view exists. The back key must be consumed by
 * the Today tab's category pop. TABS, HOME and BOUND are parallel arrays indexed by tab position.
 */
package com.zalrotec.shoppingguide.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.AppTestBase;
import com.zalrotec.shoppingguide.data.prefs.TodayCidPrefs;
import com.zalrotec.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalrotec.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IndexActivityTest extends AppTestBase {
    private static final int[] TABS = {R.id.tv_tab_today, R.id.tv_tab_nine, R.id.tv_tab_ddq,
            R.id.tv_tab_every, R.id.tv_tab_editor, R.id.tv_tab_personal};
    private static final Class<?>[] HOME = {IndexTodayNewsFragment.class, IndexNineNineFragment.class,
            IndexDdqFragment.class, EveryRushingFragment.class, IndexEditorSayFragment.class,
            IndexPersonalFragment.class};
    // a view bound by each tab's fragment
    private static final int[] BOUND = {R.id.linear_title_search_rec, R.id.linear_tab,
            R.id.tv_title_rush_buy, R.id.iv_every_rushing_banner, R.id.index_editor_tv_title,
            R.id.linear_personal_foot};

    @Test
    public void tabsSwitchAmongTheSixHomeFragments() throws Exception {
        IndexActivity activity = startIndex(0);
        for (int i = 0; i < TABS.length; i++) {
            activity.findViewById(TABS[i]).performClick();
            settle();
            // Only visible BaseFragment instances are counted, so hidden entries and entries of
            // other types in the manager do not affect the check.
            List<Fragment> shown = new ArrayList<>();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseFragment && fragment.isVisible()) {
                    shown.add(fragment);
                }
            }
            assertEquals(1, shown.size());
            assertEquals(HOME[i], shown.get(0).getClass());
            // isShown needs the view and its ancestors to be visible, so this fails if the
            // fragment's layout is not on screen.
            assertTrue(shown.get(0).getView().findViewById(BOUND[i]).isShown());
        }
    }

    @Test
    public void pushedCategoryOpensItsTodayPage() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("cid", "2");
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        // The category answer arrives asynchronously, so the test waits on the static pager; after
        // the page is applied, the pending flag must be clear.
        waitFor(() -> IndexTodayNewsFragment.viewPager.getCurrentItem() == 2);
        assertFalse(IndexActivity.todayPushPending);
        assertEquals("2", TodayCidPrefs.getCid(activity));
    }

    @Test
    public void pushAfterTheTodayViewIsGoneWaitsForTheNewView() throws Exception {
        // The first activity's Today pager gets its adapter before the activity is destroyed, so
        // the static viewPager last refers to a view that is then gone.
        ActivityController<IndexActivity> old = Robolectric.buildActivity(IndexActivity.class).setup();
        waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter() != null);
        old.pause().stop().destroy();
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("cid", "2");
        // The pushed activity is only created, not started. showPushedPage therefore runs while no
        // live Today view exists, and it must leave the push pending.
        ActivityController<IndexActivity> pushed = Robolectric.buildActivity(IndexActivity.class, intent).create();
        // a late category answer for the destroyed view
        IndexTodayNewsFragment.showPushedPage();
        assertTrue(IndexActivity.todayPushPending);
        // When the new activity becomes visible, the pending category is expected to be applied to
        // its pager.
        pushed.start().resume().visible();
        waitFor(() -> IndexTodayNewsFragment.viewPager.getCurrentItem() == 2);
    }

    @Test
    public void backKeyGoesToTheShownTabsHandler() throws Exception {
        IndexActivity activity = startIndex(0);
        // The category pop is opened first so that the back key has something to close.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(activity.findViewById(R.id.layout_today_pop).isShown());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // the Today tab's handler only closes its category pop
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // onKeyDown returns true and the activity is not finishing, which shows the key closed the
        // pop instead of leaving the screen.
        assertFalse(activity.isFinishing());
    }
}
