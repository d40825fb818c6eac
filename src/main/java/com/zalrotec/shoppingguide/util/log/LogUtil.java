/*
 * Sends debug-level messages to the Android log, either under the fixed app tag or under a tag the
 * caller passes.
 */
package com.zalrotec.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    private static final String TAG = "ShoppingGuide";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }
}
