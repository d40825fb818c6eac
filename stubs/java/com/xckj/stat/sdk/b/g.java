// Stand-in for a page-statistics SDK (com.xckj.stat.sdk), which no registry serves: only the members this app calls. It only records and logs.
package com.xckj.stat.sdk.b;

import com.xckj.stat.sdk.agent.PageStatAgent;

/**
 * Short names for page start (b) and page end (d); both go to PageStatAgent.
 */
public class g {

    public static void b(String page) {
        PageStatAgent.onPageStart(page);
    }

    public static void d() {
        PageStatAgent.onPageEnd();
    }
}
