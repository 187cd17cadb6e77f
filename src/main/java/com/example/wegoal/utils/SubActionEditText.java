/*
 * Reports each focus gain or loss of this text field to a registered callback, along with the
 * SubActionEditText that was registered with it. setOnItemChangeListener must run before the field
 * can gain or lose focus, because onFocusChanged calls the listener without a null check.
 */
package com.example.wegoal.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class SubActionEditText extends AppCompatEditText {
    private SubActionEditText actionnameedit;
    public SubActionEditText(final Context context) {
        super(context);
    }
    public SubActionEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    public SubActionEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private OnItemChangeListener onItemChangeListener;
    @Override
    protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The field passed to the listener is the one given to setOnItemChangeListener, which need
        // not be this view itself.
        onItemChangeListener.onChange(actionnameedit, focused);
    }

    public void setOnItemChangeListener(SubActionEditText actionnameedit, final OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
        this.actionnameedit = actionnameedit;
    }

    public interface OnItemChangeListener {
        void onChange(SubActionEditText actionnameedit, boolean focused);
    }
}
