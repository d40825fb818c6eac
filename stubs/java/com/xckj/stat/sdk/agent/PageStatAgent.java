// Stand-in for a page-statistics SDK (com.xckj.stat.sdk), which no registry serves: only the members this app calls. It only records and logs.
package com.xckj.stat.sdk.agent;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Page start/end statistics, recorded into {@link #EVENTS}.
 */
public class PageStatAgent {
    private static final String TAG = "PageStat";
    /** Every recorded entry in order: "start:Page", "end:Page", "event:id:label". */
    public static final List<String> EVENTS = new ArrayList<>();
    private static String currentPage;

    public static void onPageStart(String page) {
        currentPage = page;
        record("start:" + page);
    }

    /** Ends the page last started. */
    public static void onPageEnd() {
        record("end:" + currentPage);
        currentPage = null;
    }

    public static void record(String entry) {
        EVENTS.add(entry);
        Log.d(TAG, entry);
    }
}
