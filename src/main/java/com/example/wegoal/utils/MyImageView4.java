/*
 * Clips each draw to a circle centred in the view, with a radius of half the shorter side; for
 * example, a 200×120 view gets radius 60 at (100, 60).
 */
package com.example.wegoal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Round avatar: the image cropped to its inscribed circle.
 */
public class MyImageView4 extends AppCompatImageView {

    private final Path path = new Path();

    public MyImageView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore limit the clip to this pass, so the canvas is unclipped again for
        // whatever draws next.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
