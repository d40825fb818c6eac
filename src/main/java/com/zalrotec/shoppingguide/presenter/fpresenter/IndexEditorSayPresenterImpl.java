/*
 * Shows the server's "editor" web page in the view's WebView. init should run before loadData. It
 * enables JavaScript, ties the progress bar to page progress and stops the swipe refresh when a
 * page finishes. It also shows the error layout on load errors and wires the reload button to hide
 * that layout and call loadData. onKeyDown lets the back key step back through the page history
 * before the host handles it.
 */
package com.zalrotec.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrotec.shoppingguide.net.ApiClient;
import com.zalrotec.shoppingguide.presenter.fpresenter.contract.IndexEditorSayPresenter;
import com.zalrotec.shoppingguide.ui.fragment.view.IndexEditorSayView;

/**
 * 小编说 Presenter
 */
public class IndexEditorSayPresenterImpl implements IndexEditorSayPresenter {
    private IndexEditorSayView view;

    public IndexEditorSayPresenterImpl(IndexEditorSayView view) {
        this.view = view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false when there is no page history, so the caller's default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        return false;
    }

    @Override
    public void init() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        // 加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // The bar stays visible while progress is below 100 and is hidden once a load
                // reaches 100.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Refreshing is cleared whenever any page finishes, whether it was loaded by
                // loadData, by reload or by following a link.
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // This older callback carries no request, so every error it reports shows the
                // error layout.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Errors from sub-resources are ignored; only a failed main-frame load shows the
                // error layout.
                if (request.isForMainFrame()) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        });
        // 重新加载
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // The base url follows the shopguide.api property when set, so the page comes from the
        // same server as the api calls.
        view.getWebView().loadUrl(ApiClient.baseUrl("http://mapi.shopguide.example/") + "editor");
    }

    @Override
    public void refreshData() {
        // reload repeats whatever page is current, which can differ from the editor page after the
        // user has navigated.
        view.getWebView().reload();
    }
}
