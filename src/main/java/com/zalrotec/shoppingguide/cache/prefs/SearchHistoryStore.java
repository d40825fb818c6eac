/*
 * Keeps the last search keyword and a recent-search list in one private SharedPreferences file,
 * storing the list as one newline-joined string. addHistory reads the list through getHistory,
 * reorders it and writes it back. clearHistory removes only the history key and leaves the last
 * keyword.
 */
package com.zalrotec.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索记录（SharedPreferences "search_history"）
 */
public class SearchHistoryStore {
    private static final String NAME = "search_history";
    private static final String KEY_LAST = "last_keyword";
    private static final String KEY_HISTORY = "history";
    private static final int MAX = 10;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 上次的关键词，没有时返回""
     */
    public static String getLastKeyword(Context context) {
        return prefs(context).getString(KEY_LAST, "");
    }

    public static void saveLastKeyword(Context context, String keyword) {
        prefs(context).edit().putString(KEY_LAST, keyword).apply();
    }

    /**
     * 搜索历史，最近的在前
     */
    public static List<String> getHistory(Context context) {
        String joined = prefs(context).getString(KEY_HISTORY, "");
        if (joined.isEmpty()) {
            return new ArrayList<>();
        }
        // Wrapped in a new ArrayList so callers and addHistory can add and remove entries. A
        // stored empty string gives an empty list rather than one blank entry.
        return new ArrayList<>(Arrays.asList(joined.split("\n")));
    }

    /**
     * 加到最前，去重，最多保留10条
     */
    public static void addHistory(Context context, String keyword) {
        List<String> history = getHistory(context);
        // Removing before inserting keeps each keyword once: [a, b, c] plus b gives [b, a, c]. On
        // a full list of 10, a new keyword pushes out the last entry.
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > MAX) {
            history.remove(history.size() - 1);
        }
        prefs(context).edit().putString(KEY_HISTORY, TextUtils.join("\n", history)).apply();
    }

    public static void clearHistory(Context context) {
        prefs(context).edit().remove(KEY_HISTORY).apply();
    }
}
