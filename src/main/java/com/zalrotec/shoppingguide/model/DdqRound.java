/*
 * Read-only holder for one ddq round: its round label, its start time as an unparsed string and an
 * int status code.
 */
package com.zalrotec.shoppingguide.model;

/**
 * 整点抢场次 (ddq/rounds); status 0 ended, 1 running, 2 coming.
 */
public class DdqRound {
    private String round;
    private String start_time;
    private int status;

    public String getRound() {
        return round;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }
}
