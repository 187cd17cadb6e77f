// Stand-in for the kankan wheel widget (bundled in com.haibin.calendarview, which no registry
// serves): a vertical wheel that shows the adapter's rows around the current one and moves one
// row for each row's height dragged, telling its listeners old and new index. Only the members
// CenterDialogRemind2 calls.
package com.haibin.calendarview.kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.haibin.calendarview.kankan.wheel.widget.adapters.ListWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(ListWheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // An index outside the adapter's range is clamped here to the first or last row; the
        // library's wheel, when not cyclic, ignores such an index and keeps its current item.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    private int itemHeight() {
        return (int) (paint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        int h = getHeight() / visibleItems;
        for (int row = 0; row < visibleItems; row++) {
            int index = currentItem - visibleItems / 2 + row;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            paint.setColor(index == currentItem ? 0xFF212121 : 0xFF9E9E9E);
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f,
                    h * row + h / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The drag moves the wheel only in whole rows, with no fling or snap when the
                // finger lifts, unlike the library's scroller-driven wheel.
                int rows = (int) ((lastY - event.getY()) / (getHeight() / visibleItems));
                if (rows != 0) {
                    lastY -= rows * (getHeight() / visibleItems);
                    setCurrentItem(currentItem + rows);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
