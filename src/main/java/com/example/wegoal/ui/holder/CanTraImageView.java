/*
 * Draws its image scaled to the view's width with the aspect ratio kept, and shifts it upward by a
 * fraction of the part that overflows the view's height. The owner passes scroll distances to
 * setTraPercent, which turns them into a fraction from 0 to 1 and redraws. onSizeChanged must have
 * run first so that the view height is known.
 */
package com.example.wegoal.ui.holder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CanTraImageView extends AppCompatImageView {

    /**
     * Height of the view as last laid out; only the part of the image that is taller than this can
     * be shifted.
     */
    private int minHeight;
    private float traPercent;

    public CanTraImageView(Context context) {
        this(context, null);
    }

    public CanTraImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        minHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (null == drawable) return;

        final int width = getWidth();
        // Example: a view 1080 wide and a 540x810 drawable give a height of 1080 / 540 * 810 =
        // 1620.
        final int height = (int) (getWidth() * 1.0f / drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight());
        drawable.setBounds(0, 0, width, height);

        canvas.save();
        // At 0 the top of the image shows; at 1 the image moves up by height minus minHeight, so
        // its bottom meets the view's bottom.
        canvas.translate(0, -(height - minHeight) * traPercent);
        super.onDraw(canvas);
        canvas.restore();
    }

    /***
     * @param currentDistance 当前滑动的距离
     * @param totalDistance   总可以滑动的距离
     * @param direction       向量方向
     */
    public void setTraPercent(int currentDistance, int totalDistance, int direction) {
        if (null == getDrawable()) return;

        // With minHeight 200, totalDistance 1000 and currentDistance 200, direction 0 gives 200 /
        // 800 = 0.25 and any other direction gives (1000 - 200 - 200) / 800 = 0.75.
        traPercent = direction == 0 ? (currentDistance * 1.0f / (totalDistance - minHeight)) : ((totalDistance - currentDistance - minHeight) * 1.0f / (totalDistance - minHeight));
        if (traPercent <= 0) {
            traPercent = 0;
        }
        if (traPercent >= 1) {
            traPercent = 1;
        }
        invalidate();
    }
}
