/*
 * Shows short toasts through a stored application context; until init has run, or when the text is
 * null or empty, show does nothing.
 */
package com.zalrotec.shoppingguide.ui.widget.tip;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示（Toast）
 */
public class TipHelper {
    private static Context appContext;

    /**
     * 由 IndexActivity 初始化
     */
    public static void init(Context context) {
        // The application context is kept so that the caller's own context is not held.
        appContext = context.getApplicationContext();
    }

    public static void show(String text) {
        if (appContext == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
    }
}
