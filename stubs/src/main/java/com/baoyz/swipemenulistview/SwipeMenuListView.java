/*
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenuListView (the swipe-menu ListView library, which
 * no registry serves): a ListView whose rows slide left on a horizontal swipe and show the menu that
 * the SwipeMenuCreator fills for them. Opening tells the listener the row; the next touch, or a
 * change of the adapter's data, closes the menu and tells it again.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuStateChangeListener onMenuStateChangeListener;
    private SwipeMenu menu;
    private int openPosition = INVALID_POSITION;
    private int touchPosition;
    private float downX, downY;
    private boolean swiped;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        onMenuStateChangeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        closeMenu();
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    closeMenu();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            touchPosition = pointToPosition((int) downX, (int) downY);
            // while a menu is open, this touch only closes it
            swiped = openPosition != INVALID_POSITION;
            // A tap that lands on an open menu only closes it here, because the menu is painted in
            // dispatchDraw and not made of views; in the library the menu items are views whose
            // clicks reach its item-click listener.
            closeMenu();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !swiped && menuCreator != null && touchPosition != INVALID_POSITION) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swiped = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                if (dx < 0) {
                    openMenu(touchPosition);
                }
            }
        }
        return swiped || super.onTouchEvent(ev);
    }

    private void openMenu(int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        menu = new SwipeMenu();
        menuCreator.create(menu);
        int width = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            width += item.getWidth();
        }
        openPosition = position;
        // The row jumps straight to its open offset, and closeMenu snaps rows back the same way;
        // the library slides them with an animation.
        row.setTranslationX(-Math.min(width, row.getWidth()));
        invalidate();
        if (onMenuStateChangeListener != null) {
            onMenuStateChangeListener.onMenuOpen(position);
        }
    }

    private void closeMenu() {
        if (openPosition == INVALID_POSITION) {
            return;
        }
        int position = openPosition;
        openPosition = INVALID_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(0);
        }
        invalidate();
        if (onMenuStateChangeListener != null) {
            onMenuStateChangeListener.onMenuClose(position);
        }
    }

    /**
     * Draws the open row's menu in the room its slide left, items from the row's right edge back.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View row = getChildAt(openPosition - getFirstVisiblePosition());
        if (openPosition == INVALID_POSITION || row == null) {
            return;
        }
        int right = row.getRight();
        for (int i = menu.getMenuItems().size() - 1; i >= 0; i--) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            int left = right - item.getWidth();
            if (item.getBackground() != null) {
                item.getBackground().setBounds(left, row.getTop(), right, row.getBottom());
                item.getBackground().draw(canvas);
            }
            Drawable icon = item.getIcon();
            if (icon != null) {
                int x = (left + right - icon.getIntrinsicWidth()) / 2, y = (row.getTop() + row.getBottom() - icon.getIntrinsicHeight()) / 2;
                icon.setBounds(x, y, x + icon.getIntrinsicWidth(), y + icon.getIntrinsicHeight());
                icon.draw(canvas);
            }
            right = left;
        }
    }
}
