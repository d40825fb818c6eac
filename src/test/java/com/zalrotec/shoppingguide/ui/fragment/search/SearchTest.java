/*
 * Robolectric tests of SearchActivity, whose ViewPager holds two fragment pages. Page 0 has hot,
 * category and history tags plus related-word suggestions; page 1 has its own keyword box. Each
 * test opens the activity either from the Today tab's search bar (openFromToday, which hands over
 * the started intent) or bare (open). It then drives the pages through helpers that find views
 * inside a page by its fragment tag. Searches are checked by the URL of the activity they start,
 * read from the application-wide record of started activities.
 */
package com.zalrotec.shoppingguide.ui.fragment.search;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.AppTestBase;
import com.zalrotec.shoppingguide.cache.prefs.SearchHistoryStore;
import com.zalrotec.shoppingguide.ui.activity.IndexActivity;
import com.zalrotec.shoppingguide.ui.activity.SearchActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTestBase {
    private SearchActivity a;

    /**
     * Reads started activities from the application shadow, which records intents started from
     * either activity, so one place serves both the index screen and the search screen.
     */
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Waits until an intent is recorded, then takes it off the queue and returns its data URL, so
     * each call returns the next start.
     */
    private static String opened() throws Exception {
        waitFor(() -> app().peekNextStartedActivity() != null);
        return app().getNextStartedActivity().getDataString();
    }

    private View v(int page, int id) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its page
        // fragments; this throws if that page's fragment or its view does not exist yet.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_search + ":" + page)
                .getView().findViewById(id);
    }

    private TagFlowLayout tags(int id) {
        return (TagFlowLayout) v(0, id);
    }

    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags(id).getTagCount(); i++) {
            // Each tag child is cast to TextView and read in layout order, so the list follows the
            // order in which the tags are shown.
            texts.add(((TextView) tags(id).getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * setText fires the box's text watchers, so typing here is what starts the related-word
     * lookup.
     */
    private void type(int page, String text) {
        ((EditText) v(page, R.id.edt_search_keyword)).setText(text);
    }

    private void openFromToday() throws Exception {
        IndexActivity index = startIndex(0);
        // Clicks only once the Today tab's hot-search hint has text, then starts SearchActivity
        // with the very intent the click recorded, so whatever the click put into it reaches the
        // search screen.
        waitFor(() -> ((TextView) index.findViewById(R.id.tv_title_today_hot_search_desc)).length() > 0);
        index.findViewById(R.id.linear_title_search_rec).performClick();
        Intent intent = app().getNextStartedActivity();
        a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private void open() throws Exception {
        a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Five hot tags show that the hot words have loaded from the server.
        waitFor(() -> tags(R.id.flowlayout_search_hot).getTagCount() == 5);
    }

    @Test
    public void dtkPageShowsWordsAsTagsAndATagOpensResults() throws Exception {
        openFromToday();
        // The category tags load separately, so the test waits for all four before reading
        // anything.
        waitFor(() -> tags(R.id.flowlayout_search_category).getTagCount() == 4);
        assertEquals(Arrays.asList("保温杯", "牙刷", "零食", "收纳盒", "湿巾"), texts(R.id.flowlayout_search_hot));
        assertEquals("保温杯", ((EditText) v(0, R.id.edt_search_keyword)).getText().toString());
        // History starts empty, so its block is hidden.
        assertEquals(View.GONE, v(0, R.id.linear_history_list).getVisibility());
        tags(R.id.flowlayout_search_hot).getChildAt(1).performClick();
        // Tapping the second hot tag searches for its word. The started URL carries the word
        // percent-encoded in the kw parameter, the result label shows it, and it becomes the only
        // history tag.
        assertEquals(server.baseUrl() + "search/page?kw=%E7%89%99%E5%88%B7", opened());
        assertEquals("牙刷", ((TextView) v(0, R.id.tv_search_keyword)).getText().toString());
        assertEquals(Arrays.asList("牙刷"), texts(R.id.flowlayout_search_history));
        v(0, R.id.linear_left_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void allPageSearchesTheTypedKeyword() throws Exception {
        openFromToday();
        ((ViewPager) a.findViewById(R.id.vp_search)).setCurrentItem(1);
        settle();
        // Surrounding spaces are trimmed before the search, so the kw parameter and the label hold
        // the word alone.
        type(1, " 零食 ");
        ((EditText) v(1, R.id.edt_search_keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(server.baseUrl() + "search/page?kw=%E9%9B%B6%E9%A3%9F", opened());
        assertEquals("零食", ((TextView) v(1, R.id.tv_search_keyword)).getText().toString());
        ((ViewPager) a.findViewById(R.id.vp_search)).setCurrentItem(0);
        // History written from page 1 shows up in page 0's history tags.
        assertEquals(Arrays.asList("零食"), texts(R.id.flowlayout_search_history));
    }

    @Test
    public void historyKeepsLatestFirstWithoutDuplicatesAndClears() throws Exception {
        open();
        tags(R.id.flowlayout_search_hot).getChildAt(0).performClick();
        tags(R.id.flowlayout_search_hot).getChildAt(1).performClick();
        // History is kept newest first without repeats: after hot tag 0 it is [保温杯], after hot tag
        // 1 it is [牙刷, 保温杯], and tapping history index 1 moves 保温杯 to the front, giving [保温杯, 牙刷].
        tags(R.id.flowlayout_search_history).getChildAt(1).performClick();
        assertEquals(Arrays.asList("保温杯", "牙刷"), texts(R.id.flowlayout_search_history));
        v(0, R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, v(0, R.id.linear_history_list).getVisibility());
        assertEquals(0, tags(R.id.flowlayout_search_history).getTagCount());
        // Clearing must also empty the stored history, not only the tags.
        assertTrue(SearchHistoryStore.getHistory(a).isEmpty());
    }

    @Test
    public void relatedWordsFollowTheTypedTextAndHideWhenEmpty() throws Exception {
        open();
        View layout = v(0, R.id.layout_search_word_relative);
        ListView list = (ListView) v(0, R.id.list_relative_search_word);
        type(0, "牙");
        // The half-second pause lets the lookup for the first text start before the server is made
        // to fail and the text changes.
        Thread.sleep(500);
        server.setFailing(true);
        type(0, "零食");
        settle();
        assertEquals(View.GONE, layout.getVisibility()); // the answer for "牙" came after "零食" was typed
        server.setFailing(false);
        type(0, "牙");
        // With the server answering again, retyping the same text must show the list.
        waitFor(() -> layout.getVisibility() == View.VISIBLE);
        List<Object> words = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            words.add(list.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("牙刷", "儿童牙刷", "电动牙刷", "牙刷架"), words);
        // Position 2 is the third word, 电动牙刷, and clicking it searches for that word directly.
        list.performItemClick(null, 2, 2);
        assertEquals(server.baseUrl() + "search/page?kw=%E7%94%B5%E5%8A%A8%E7%89%99%E5%88%B7", opened());
        // Text made only of spaces counts as empty and hides the suggestion list.
        type(0, " ");
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void otherActOpensItsLinkAndEmptyKeywordDoesNothing() throws Exception {
        open();
        // The fourth category tag links to a page instead of starting a search, so its URL is
        // page/about.
        tags(R.id.flowlayout_search_category).getChildAt(3).performClick();
        assertEquals(server.baseUrl() + "page/about", opened());
        ((ViewPager) a.findViewById(R.id.vp_search)).setCurrentItem(1);
        // On both pages a blank keyword is tried with the search icon and with the keyboard's
        // search action, and neither may start an activity or save history. The about intent was
        // already taken by opened(), so any intent left queued would come from these attempts.
        for (int page = 0; page < 2; page++) {
            type(page, "  ");
            v(page, page == 0 ? R.id.linear_right_icon_search : R.id.linear_right_icon_search_all).performClick();
            ((EditText) v(page, R.id.edt_search_keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        settle();
        assertNull(app().peekNextStartedActivity());
        assertTrue(SearchHistoryStore.getHistory(a).isEmpty());
    }
}
