// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), which no registry serves: only the members this app calls.
package com.aspsine.swipetoloadlayout;

/**
 * Told when a refresh starts.
 */
public interface OnRefreshListener {
    void onRefresh();
}
