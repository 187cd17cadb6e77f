/*
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenuItem (the swipe-menu ListView library, which no
 * registry serves): one item of a row's menu, its background, width in pixels and icon.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private Drawable icon;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int resId) {
        icon = context.getDrawable(resId);
    }

    /**
     * The items here have no title, so there is nothing for the colour to paint.
     */
    public void setTitleColor(int color) {
    }

    public Drawable getBackground() {
        return background;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getWidth() {
        return width;
    }
}
