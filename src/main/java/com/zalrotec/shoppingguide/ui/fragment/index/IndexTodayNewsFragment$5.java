package com.zalrotec.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Progress updates are ignored and titles get default handling. The stored fragment reference is
 * not used by either callback.
 */
class IndexTodayNewsFragment$5 extends WebChromeClient {
    final IndexTodayNewsFragment this$0;

    IndexTodayNewsFragment$5(IndexTodayNewsFragment fragment) {
        super();
        this.this$0 = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
