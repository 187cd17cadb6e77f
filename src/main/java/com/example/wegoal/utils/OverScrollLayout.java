/*
 * Splits a drag between the wrapped list and this layout. onInterceptTouchEvent leaves events to
 * the first child until a move past touch slop points beyond an end the child can no longer
 * scroll, then takes the gesture. onTouchEvent adds half of each finger step to offset and scrolls
 * the layout by its negative, and rebound animates offset back to 0. downY, lastY and offset are
 * shared by these steps.
 */
package com.example.wegoal.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A rebound layout around a list: dragging on once the list is at the top or bottom moves the whole content half the finger's distance,
 * calling onScroll meanwhile; on release it springs back, calling onStop when the spring-back ends.
 */
public class OverScrollLayout extends LinearLayout {

    public interface ScrollListener {
        void onScroll();

        void onStop();
    }

    private ScrollListener scrollListener;
    private final int touchSlop;
    private float downY;
    private float lastY;
    /**
     * Accumulated pull in pixels, positive when the content is pulled down; the layout is always
     * scrolled to -offset.
     */
    private float offset;

    public OverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Only the first child is checked. dy > 0 with no room to scroll up means it is at
                // its top; dy < 0 with no room to scroll down means it is at its bottom.
                if (child != null && Math.abs(dy) > touchSlop
                        && ((dy > 0 && !child.canScrollVertically(-1)) || (dy < 0 && !child.canScrollVertically(1)))) {
                    // Resetting lastY here means the first handled move adds only the distance
                    // since interception, not the slop already travelled.
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger step: a 40 px move down adds 20 to offset, and scrollTo(0, -20)
                // then shows the content 20 px lower.
                offset += (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                scrollTo(0, (int) -offset);
                if (scrollListener != null) {
                    scrollListener.onScroll();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rebound();
                break;
        }
        return true;
    }

    private void rebound() {
        // Starts from the current offset whatever its sign, so the same animation serves a pull at
        // either end.
        ValueAnimator animator = ValueAnimator.ofFloat(offset, 0);
        // A fixed 300 ms, however far the content was pulled.
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                scrollTo(0, (int) -offset);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (scrollListener != null) {
                    scrollListener.onStop();
                }
            }
        });
        animator.start();
    }
}
