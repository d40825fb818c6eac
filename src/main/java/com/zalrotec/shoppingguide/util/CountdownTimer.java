/*
 * Abstract countdown driven by a main-looper Handler. start records an end time on the
 * elapsed-realtime clock and posts a tick. Each tick calls onTick with the time left and reposts
 * itself until none remains, then calls onFinish. cancel stops any further ticks.
 */
package com.zalrotec.shoppingguide.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时（主线程），同 android.os.CountDownTimer
 */
public abstract class CountdownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private long stopTimeInFuture;
    private boolean cancelled = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            long left = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
            } else {
                onTick(left);
                // Waits at most one interval, or less near the end; with 250 ms left and a 1000 ms
                // interval, the final tick comes after 250 ms.
                handler.postDelayed(this, Math.min(left, countDownInterval));
            }
        }
    };

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized CountdownTimer start() {
        cancelled = false;
        // Drops any pending tick so that a restart never runs two chains at once.
        handler.removeCallbacks(tick);
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
