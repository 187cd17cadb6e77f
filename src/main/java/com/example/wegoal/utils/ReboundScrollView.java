/*
 * Moves the single child with translationY for the rebound, so the ScrollView's own scroll
 * position stays put while the child is pulled. onInterceptTouchEvent records the down point and
 * claims every move past touch slop. onTouchEvent then feeds moves into the translation while the
 * child is displaced or the view is at an end, and otherwise leaves them to ScrollView. rebound
 * reads the sign of the translation to choose the listener method.
 */
package com.example.wegoal.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * A ScrollView that rebounds: dragging on at the top or bottom moves the content half the finger's distance, and on release it springs back,
 * calling onReboundTopComplete / onReboundBottomComplete when the spring-back ends.
 * While scrolling it calls onMove, and onReboundTopComplete when scrolled back to the top.
 */
public class ReboundScrollView extends ScrollView {

    public interface OnReboundEndListener {
        void onReboundTopComplete();

        void onReboundBottomComplete();

        void onMove();
    }

    private OnReboundEndListener listener;
    private final int touchSlop;
    private float downY;
    private float lastY;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Turns off the platform edge effect so it does not draw on top of the translated content.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnReboundEndListener(OnReboundEndListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            lastY = downY;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop) {
            // When the content is too short the ScrollView doesn't intercept by itself, so intercept here to rebound
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    // lastY advances before the check, so a move passed on to ScrollView still
                    // becomes the base for the next step.
                    lastY = ev.getY();
                    float offset = content.getTranslationY();
                    // Once the child is displaced, every move goes to the translation, even one
                    // that reverses direction, until it is back at 0.
                    if (offset != 0 || (dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1))) {
                        float next = offset + dy / 2;
                        // Dragging back never passes the original position; the part past it is left to the ScrollView to scroll
                        if (offset * next < 0) {
                            // For example, offset 6 and dy -20 give 6 - 10 = -4, which has the
                            // opposite sign and is clamped to 0.
                            next = 0;
                        }
                        content.setTranslationY(next);
                        if (listener != null) {
                            listener.onMove();
                        }
                        // Returning true skips super.onTouchEvent, so ScrollView does not also
                        // scroll for this step.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (content.getTranslationY() != 0) {
                        // Called only when displaced, so releasing after an ordinary scroll fires
                        // no rebound callback.
                        rebound(content);
                    }
                    break;
            }
        }
        // Down, up, cancel and unclaimed moves still reach ScrollView for its normal scrolling.
        return super.onTouchEvent(ev);
    }

    private void rebound(View content) {
        // The sign is read before the animation starts: positive means pulled down at the top,
        // negative means pulled up at the bottom.
        final boolean top = content.getTranslationY() > 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(content, "translationY", content.getTranslationY(), 0);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener == null) {
                    return;
                }
                if (top) {
                    listener.onReboundTopComplete();
                } else {
                    listener.onReboundBottomComplete();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        // This fires whenever the scroll position reaches 0, apart from any rebound, so a listener
        // can receive onReboundTopComplete from both this path and the end of a top rebound.
        if (t <= 0) {
            listener.onReboundTopComplete();
        } else {
            listener.onMove();
        }
    }
}
