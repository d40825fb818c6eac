// Stand-in for a page-statistics SDK (com.xckj.stat.sdk), which no registry serves: only the members this app calls. It only records and logs.
package com.xckj.stat.sdk.api;

import android.app.Activity;

import com.xckj.stat.sdk.agent.PageStatAgent;

/**
 * Custom event statistics, recorded into PageStatAgent.EVENTS.
 */
public class StatService {

    public static void onEvent(Activity activity, String eventId, String label) {
        PageStatAgent.record("event:" + eventId + ":" + label);
    }
}
