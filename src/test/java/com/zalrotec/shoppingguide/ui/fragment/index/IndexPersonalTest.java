/*
 * Robolectric tests of the personal tab of IndexActivity and of the browse-history screen it
 * opens. They check the cache size and clearing, the version reminder against the server's
 * version, the rows that open web pages, the footprints recorded when goods are opened from the
 * Today tab, the failed rows that the clear button removes, and the empty view. The static helpers
 * build BrowseHistoryActivity from an intent, force a layout of its RecyclerView and read row
 * titles, so the tests can compare the shown rows as plain lists.
 */
package com.zalrotec.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app408727.R;
import com.google.gson.Gson;
import com.zalrotec.shoppingguide.AppTestBase;
import com.zalrotec.shoppingguide.adapter.RecGoodsListAdapter;
import com.zalrotec.shoppingguide.adapter.holder.BrowseGoodsListFailureVH;
import com.zalrotec.shoppingguide.adapter.holder.EmptyViewHolder;
import com.zalrotec.shoppingguide.helper.BrowseHelper;
import com.zalrotec.shoppingguide.model.GoodsNormalBean;
import com.zalrotec.shoppingguide.ui.activity.BrowseHistoryActivity;
import com.zalrotec.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexPersonalTest extends AppTestBase {

    /**
     * Reads the text of a TextView found under either an Activity or a View; any other root, a
     * missing id or a view that is not a TextView ends in an exception.
     */
    private static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * A null intent starts the history screen with no extras. The list is read only after settle
     * and a forced layout, because its rows become children only once the RecyclerView has been
     * laid out.
     */
    private static RecyclerView footprints(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(BrowseHistoryActivity.class, intent).setup().get();
        settle();
        return relayout((RecyclerView) activity.findViewById(R.id.recycler_browse_history));
    }

    private static RecyclerView relayout(RecyclerView list) {
        // 0 is an UNSPECIFIED measure spec of size 0; the 480 by 2000 pixel layout that follows
        // binds as children the rows that fit into that box.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a goods-name view, such as the empty view or the footer holding the
            // clear button, give null, so a list such as [t1001, t1023, t1022, null] keeps each
            // row's position.
            boolean goods = list.getChildAt(i).findViewById(R.id.item_recycler_goods_name) != null;
            titles.add(goods ? text(list.getChildAt(i), R.id.item_recycler_goods_name) : null);
        }
        return titles;
    }

    @Test
    public void personalTabShowsCacheSizeAndVersionAndClearCacheEmptiesIt() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // 3 << 20 is 3,145,728 bytes, three times 1024 * 1024, which the tab must show as "3.0MB";
        // setLength sizes the file without writing any data.
        new RandomAccessFile(new File(cache, "big"), "rw").setLength(3 << 20);
        IndexActivity activity = startIndex(5);
        assertEquals("3.0MB", text(activity, R.id.tv_personal_cache_size));
        assertEquals("1.0.0", text(activity, R.id.tv_personal_version_name));
        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        // After clearing, the label must read "0.0B" and the cache directory must hold no files.
        assertEquals("0.0B", text(activity, R.id.tv_personal_cache_size));
        assertEquals(0, cache.list().length);
    }

    @Test
    public void newerServerVersionShowsTheReminderAndAnEqualOneDoesNot() throws Exception {
        IndexActivity activity = startIndex(5);
        // The version check is asynchronous, hence waitFor; the server data names 1.1.0, newer
        // than the app's 1.0.0, so the notification shows it with a V prefix.
        waitFor(() -> "V1.1.0".equals(text(activity, R.id.tv_personal_version_name_notification)));
        assertEquals("发现新版本", text(activity, R.id.tv_personal_version_name_remind));
        activity.findViewById(R.id.linear_personal_update).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The update row opens the about page as a URL on the test server.
        assertEquals(server.baseUrl() + "page/about", shadowOf(activity).getNextStartedActivity().getDataString());

        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8");
        // Makes a temporary copy of the server data in which the version string "1.1.0" becomes
        // "1.0.0", equal to the app's own version.
        Path file = Files.write(Files.createTempFile("data", ".json"), data.replace("\"1.1.0\"", "\"1.0.0\"").getBytes("UTF-8"));
        // The copy is named in the shopguide.data property only while the second server starts;
        // then shopguide.api points the app at that server for the next startIndex.
        System.setProperty("shopguide.data", file.toString());
        StubServer same = StubServer.start();
        System.clearProperty("shopguide.data");
        System.setProperty("shopguide.api", same.baseUrl());
        try {
            IndexActivity second = startIndex(5);
            // With equal versions both the reminder and the version notification must be GONE, and
            // tapping the update row must only show the up-to-date toast.
            waitFor(() -> second.findViewById(R.id.tv_personal_version_name_remind).getVisibility() == View.GONE);
            assertEquals(View.GONE, second.findViewById(R.id.tv_personal_version_name_notification).getVisibility());
            second.findViewById(R.id.linear_personal_update).performClick();
            waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Stopped in finally so that a failed assertion does not leave the second server
            // running.
            same.stop();
        }
    }

    @Test
    public void eachOrderAndPageRowOpensItsPage() throws Exception {
        IndexActivity activity = startIndex(5);
        // rows and pages are parallel arrays of seven entries each: the row at index i must open
        // page/ plus pages[i]. getNextStartedActivity removes each intent it returns, so every
        // pass sees only its own click.
        int[] rows = {R.id.linear_to_mycar, R.id.linear_to_myorder, R.id.linear_to_logistics, R.id.linear_to_after_sale,
                R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us};
        String[] pages = {"cart", "order", "logistics", "after-sale", "suggestion", "service", "about"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(server.baseUrl() + "page/" + pages[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void footprintsListTheTwoGoodsOpenedFromToday() throws Exception {
        IndexActivity activity = startIndex(0);
        RecyclerView today = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // More than two children means the first two goods rows, the ones opened below, are bound.
        waitFor(() -> today.getChildCount() > 2);
        assertTrue(today.getAdapter() instanceof RecGoodsListAdapter);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Each name is inserted at index 0 after its leading spaces are stripped, ideographic
            // space U+3000 included, so for rows A then B the list holds [B, A], newest first.
            opened.add(0, text(today.getChildAt(i), R.id.item_snap_recycler_tv_goods_name).replaceFirst("^[\\s\u3000]+", ""));
            today.getChildAt(i).performClick();
            Thread.sleep(5);
            // Opening a goods row must start an activity whose int extra code is 10000; 0 is the
            // default when the extra is missing.
            assertEquals(10000, shadowOf(activity).getNextStartedActivity().getIntExtra("code", 0));
        }
        activity.showTab(5);
        settle();
        activity.findViewById(R.id.linear_personal_foot).performClick();
        // The history screen is built from the intent that the footprint row started, and its
        // titles must equal the two opened names in that order.
        assertEquals(opened, titles(footprints(shadowOf(activity).getNextStartedActivity())));
    }

    @Test
    public void clearRemovesOnlyTheOverdueRows() throws Exception {
        for (String id : new String[]{"1022", "1001", "1023"}) {
            // Gson's fromJson on a string parses leniently, so the unquoted keys and values parse;
            // id and title come out as 1022 and t1022, and so on.
            GoodsNormalBean goods = new Gson().fromJson("{id:" + id + ",title:t" + id + "}", GoodsNormalBean.class);
            new BrowseHelper().addGoods(RuntimeEnvironment.getApplication(), goods);
            Thread.sleep(5);
        }
        RecyclerView list = footprints(null);
        // Added in the order 1022, 1001, 1023, the rows come out as t1001, then t1023 and t1022
        // (newest first), then a footer row with no goods name; the second row, t1023, must be a
        // failure row, and t1001 must hide its failure status.
        assertEquals(Arrays.asList("t1001", "t1023", "t1022", null), titles(list));
        assertEquals(BrowseGoodsListFailureVH.class, list.getChildViewHolder(list.getChildAt(1)).getClass());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_linear_status_failure).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_linear_status_failure).getVisibility());
        // The fourth row's clear button removes the failed rows: after a new layout only t1001 is
        // left, and the footer row is gone too.
        list.getChildAt(3).findViewById(R.id.item_browse_btn_clear_failure).performClick();
        assertEquals(Arrays.asList("t1001"), titles(relayout(list)));
    }

    @Test
    public void noRecordsShowsTheEmptyView() throws Exception {
        RecyclerView list = footprints(null);
        // With no records the list holds exactly one child, the EmptyViewHolder row, and its empty
        // layout is visible.
        assertEquals(1, list.getChildCount());
        assertEquals(EmptyViewHolder.class, list.getChildViewHolder(list.getChildAt(0)).getClass());
        assertEquals(View.VISIBLE, list.findViewById(R.id.relative_empty_base).getVisibility());
    }
}
