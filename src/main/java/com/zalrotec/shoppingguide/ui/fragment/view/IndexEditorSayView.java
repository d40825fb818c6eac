/*
 * Contract for the editor's-notes page, which exposes an AdvancedWebView, a pull-to-refresh
 * layout, a progress bar, and an error-reload layout with its button.
 */
package com.zalrotec.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说 View
 */
public interface IndexEditorSayView {

    ProgressBar getProgressBar();

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
