/*
 * Frame layout the user can drag, which moves itself with setX and setY while a touch that stays
 * within the system touch slop still counts as a click. It intercepts only after the slop is
 * passed, so its children keep their own taps.
 */
package com.zalrotec.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮控件，移动很小的轻点当作点击
 */
public class DragFloatView extends FrameLayout {
    private float downX, downY, startX, startY;
    private boolean dragged;

    public DragFloatView(Context context) {
        super(context);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 子控件照常收到轻点，开始拖动时才拦截
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The start is recorded here too, because once a child owns the gesture onTouchEvent
            // never sees this ACTION_DOWN.
            onDown(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true takes the gesture from the child, and the events that follow go to
            // onTouchEvent.
            return isMoved(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // dragged stays set until the next ACTION_DOWN, so the view keeps following the
                // finger even if it returns inside the slop.
                if (dragged || isMoved(event)) {
                    dragged = true;
                    // Raw coordinates are used because the view itself moves. For example, a start
                    // x of 100, a press at raw x 50 and a finger now at 80 put the view at 130.
                    setX(startX + event.getRawX() - downX);
                    setY(startY + event.getRawY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onDown(MotionEvent event) {
        downX = event.getRawX();
        downY = event.getRawY();
        startX = getX();
        startY = getY();
        dragged = false;
    }

    private boolean isMoved(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return Math.abs(event.getRawX() - downX) > slop || Math.abs(event.getRawY() - downY) > slop;
    }
}
