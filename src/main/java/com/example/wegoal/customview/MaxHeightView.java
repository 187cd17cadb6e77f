/*
 * Caps the height this frame layout can take at half the display height by rewriting the height
 * measure spec before the usual frame measurement.
 */
package com.example.wegoal.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout at most half the screen height; with more content the list inside scrolls.
 */
public class MaxHeightView extends FrameLayout {

    private static final float MAX_RATIO = 0.5f;

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * MAX_RATIO);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED spec sets no bound, so it is capped too; on a 2000 px tall display, 1400
        // px offered becomes AT_MOST 1000, while 800 px passes unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
