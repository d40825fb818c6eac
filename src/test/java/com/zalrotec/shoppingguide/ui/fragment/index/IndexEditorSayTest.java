/*
 * Robolectric tests of the web-view editor tab in IndexActivity, driven through ShadowWebView.
 * Each test must call startTab first: it starts the index activity through the base class, picks
 * the IndexEditorSayFragment out of the attached fragments and keeps the web view's shadow. That
 * shadow records loads, history moves, reloads and pause/resume calls, and lets a test fire
 * WebViewClient callbacks by hand.
 */
package com.zalrotec.shoppingguide.ui.fragment.index;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;

import com.zalrotec.shoppingguide.AppTestBase;
import com.zalrotec.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexEditorSayTest extends AppTestBase {
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    private IndexActivity activity;
    private IndexEditorSayFragment editor;
    private ShadowWebView web;

    private void startTab() throws Exception {
        activity = startIndex(4);
        // If no attached fragment is an IndexEditorSayFragment, editor stays null and the shadowOf
        // call below fails with a NullPointerException.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexEditorSayFragment) editor = (IndexEditorSayFragment) f;
        }
        web = shadowOf(editor.getWebView());
    }

    /**
     * A dynamic proxy answers every interface call with mainFrame, so isForMainFrame() returns the
     * wanted flag; calling a method whose return type is not boolean would fail with a
     * ClassCastException.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    @Test // the tab loads the editor page with JavaScript; hiding the tab pauses the web view
    public void editorTabLoadsTheEditorPage() throws Exception {
        startTab();
        assertEquals(server.baseUrl() + "editor", web.getLastLoadedUrl());
        assertTrue(editor.getWebView().getSettings().getJavaScriptEnabled());
        assertTrue(web.wasOnResumeCalled());
        activity.showTab(0);
        assertTrue(web.wasOnPauseCalled());
    }

    @Test // back goes back in the web history if any, else returns false
    public void backGoesBackInHistoryElseReturnsFalse() throws Exception {
        startTab();
        web.pushEntryToHistory("a");
        web.pushEntryToHistory("b");
        // With two history entries there is one step back, so the activity's key handler must
        // reach the web view: it returns true and exactly one goBack is recorded.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(1, web.getGoBackInvocations());
        // Only one entry is left after that step, so the fragment's static handler has nothing to
        // go back to and returns false.
        assertFalse(IndexEditorSayFragment.handleKeyEvent(KeyEvent.KEYCODE_BACK, BACK));
    }

    @Test // a main-frame error shows the error layout; reload loads again, progress hides at 100
    public void loadErrorShowsErrorLayoutAndReloadLoadsAgain() throws Exception {
        startTab();
        // An error for a sub-resource, not the main frame, must leave the error layout hidden; the
        // null error argument means the handler must cope without error details.
        web.getWebViewClient().onReceivedError(editor.getWebView(), request(false), null);
        assertFalse(editor.getErrorReloadLayout().isShown());
        web.getWebViewClient().onReceivedError(editor.getWebView(), request(true), null);
        assertTrue(editor.getErrorReloadLayout().isShown());
        // Simulates a successful load through the client callbacks before Reload is clicked, so
        // the layout and progress bar are checked after a load that did not fail.
        web.performSuccessfulPageLoadClientCallbacks();
        editor.getErrorReloadButton().performClick();
        settle();
        assertFalse(editor.getErrorReloadLayout().isShown());
        assertEquals(100, editor.getProgressBar().getProgress());
        assertFalse(editor.getProgressBar().isShown());
    }

    @Test // pull-to-refresh reloads the page; the page's finish stops the indicator
    public void refreshReloadsAndFinishStopsIndicator() throws Exception {
        startTab();
        // The reload count is read straight after setRefreshing(true) with no waiting, so the
        // refresh must reach reload without any queued step.
        editor.getSwipeLayout().setRefreshing(true);
        assertEquals(1, web.getReloadInvocations());
        // Finishing the page, given the last loaded URL, must switch the refresh indicator off.
        web.getWebViewClient().onPageFinished(editor.getWebView(), web.getLastLoadedUrl());
        assertFalse(editor.getSwipeLayout().isRefreshing());
    }
}
