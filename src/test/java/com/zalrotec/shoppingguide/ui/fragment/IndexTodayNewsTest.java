/*
 * Tests the Today tab of IndexActivity against the server's data. The checks cover the category
 * titles in the tab strip, the title bar's logo and hot word, the effects web page and the float
 * ad link. They also cover the deploy pop grid, which switches pages and then closes, and recovery
 * from a server failure through the error layout's reload button. tabs waits for the five
 * categories, and TodayNewsArrivalTest reuses todayError.
 */
package com.zalrotec.shoppingguide.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.AppTestBase;
import com.zalrotec.shoppingguide.ui.activity.IndexActivity;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zalrotec.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;

import static com.zalrotec.shoppingguide.ui.fragment.TodayNewsArrivalTest.open;
import static com.zalrotec.shoppingguide.ui.fragment.TodayNewsArrivalTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexTodayNewsTest extends AppTestBase {

    static View todayError(IndexActivity activity) {
        // The cast assumes the Today fragment is the one in the content frame, that is, tab 0 is
        // shown.
        return ((IndexTodayNewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_index_content)).getLinearErrorReload();
    }

    static CustomTabLayout tabs(IndexActivity activity) throws Exception {
        CustomTabLayout tabs = (CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab);
        // Five tabs mean the category answer has arrived; any later read of a tab view depends on
        // this wait.
        waitFor(() -> tabs.getTabCount() == 5);
        return tabs;
    }

    // titles, hot word, logo, effects page, float ad and page 0 (newest 12 listed goods) from the data file
    @Test
    public void todayTabShowsTheServersCategoriesAndNewestGoods() throws Exception {
        IndexActivity activity = startIndex(0);
        CustomTabLayout tabs = tabs(activity);
        String[] titles = {"上新", "居家日用", "美食零食", "个护清洁", "数码配件"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabView(i).getText().toString());
        }
        waitFor(() -> ((ImageView) activity.findViewById(R.id.image_title_today_logo)).getDrawable() != null);
        assertEquals("保温杯", ((TextView) activity.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString());
        WebView web = (WebView) activity.findViewById(R.id.web_wg_index_effects);
        assertTrue(web.isShown());
        assertEquals(server.baseUrl() + "effects", shadowOf(web).getLastLoadedUrl());
        // Page 0 is expected to hold 12 goods plus one more item, hence 12 + 1.
        RecyclerView page0 = open(0, 12 + 1);
        // endsWith allows extra text in front of the goods name in the name view.
        assertTrue(title(page0, 0).endsWith("洗脸巾 一次性 纯棉"));
        assertTrue(title(page0, 1).endsWith("坚果 零食大礼包 每日坚果"));
        activity.findViewById(R.id.drag_float_view_index_ad).performClick();
        // The float ad click is expected to start an activity whose data is the server's about
        // page.
        assertEquals(server.baseUrl() + "page/about", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void deployGridItemOpensItsPage() throws Exception {
        IndexActivity activity = startIndex(0);
        tabs(activity);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(5, grid.getAdapter().getCount());
        // Clicks grid position 3 (id 3), which must move the Today pager to page 3 and hide the
        // pop.
        grid.performItemClick(null, 3, 3);
        settle();
        assertEquals(3, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertFalse(activity.findViewById(R.id.layout_today_pop).isShown());
    }

    @Test
    public void serverFailureShowsErrorLayoutAndReloadRecovers() throws Exception {
        // Failing before the start makes the first category request fail, which brings up the
        // error layout.
        server.setFailing(true);
        IndexActivity activity = startIndex(0);
        View error = todayError(activity);
        waitFor(() -> error.isShown());
        server.setFailing(false);
        error.findViewById(R.id.btn_error_reload).performClick();
        // Reload must fetch the categories again, and then page 0 must fill.
        tabs(activity);
        open(0, 12 + 1);
        assertFalse(error.isShown());
    }
}
