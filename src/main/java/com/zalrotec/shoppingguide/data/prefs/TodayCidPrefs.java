/*
 * Reads and writes the current today category id under one key of a private SharedPreferences
 * file; getCid returns "-1" until saveCid has stored a value.
 */
package com.zalrotec.shoppingguide.data.prefs;

import android.content.Context;

/**
 * 今日特卖当前分类id（SharedPreferences "today_cid"）
 */
public class TodayCidPrefs {
    private static final String NAME = "today_cid";
    private static final String KEY_CID = "cid";

    public static String getCid(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_CID, "-1");
    }

    public static void saveCid(Context context, String cid) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY_CID, cid).apply();
    }
}
