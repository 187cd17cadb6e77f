/*
 * A swipeable row with three children: child 0 waits just past the left edge, child 1 just past
 * the right edge, and child 2, the main view, covers the row. Every touch is intercepted and fed
 * to a gesture detector, which reports taps and long presses and settles whether the parent may
 * intercept, and to a ViewDragHelper, which drags only the main view while the side views follow
 * it. On release the row slides open if dragged past 2/9 of the side view's width, otherwise back
 * closed. A smooth open posts a handler message that 300 ms later snaps the row closed and reports
 * which side was opened. The rects filled after each layout are the target positions for open and
 * close.
 */
package com.example.wegoal.view.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.wegoal.R;

/**
 * 拖拽布局
 * 可以拖拽，打开，关闭
 */

public class MySwipeLayout4 extends ViewGroup implements View.OnTouchListener {

    /**
     * The *Close rects hold each child's bounds as laid out, and the *Open rects are those bounds
     * shifted by a side view's width; initRects refills all seven after every onLayout.
     */
    private Rect rectOneClose = new Rect();
    private Rect rectTwoClose = new Rect();
    private Rect rectMainClose = new Rect();
    private Rect rectOneOpen = new Rect();
    private Rect rectTwoOpen = new Rect();
    private Rect rectMainLeftOpen = new Rect();
    private Rect rectMainRightOpen = new Rect();
    private ViewDragHelper mViewDragHelper;
    private Context mContext;
    private Drawable drawable;
    /**
     * Set in onViewReleased and cleared by close; clampViewPositionHorizontal reads them to keep
     * an open row from being dragged past closed to the other side.
     */
    private boolean isOPenRight;
    private boolean isOpenLeft;
    private View viewItem;
    /**
     * Last child of the main LinearLayout; onSingleTapUp compares a tap's x with its left to
     * choose between item and check clicks.
     */
    private View viewCheck;
    private View viewOne;
    private View viewTwo;
    private View viewMain;
    /**
     * Incremented by each open call and reset to 0 by close, so close reports onClose only once
     * per opening, and computeScroll reports onOpenEnd only when this is exactly 1.
     */
    private int openCount = 0;
    private OnOpenListener onOpenListener;
    private OnMainClickListener onMainClickListener;
    private OnLongClickListener onLongClickListener;
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {
        // Distance a finger must move before the scroll direction is decided.
        int touchSiop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Per-gesture state reset in onDown: isCalculate stays true until one axis passes the
        // slop, then hasDisallowed holds the parent decision for the rest of the gesture.
        boolean hasDisallowed = false;
        boolean isCalculate = true;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from down keeps the detector tracking the gesture, so taps, scrolls
            // and long presses can follow.
            hasDisallowed = false;
            isCalculate = true;
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The check/item split applies only while viewCheck is visible and has id R.id.flag.
            // The tap's x within the main view is compared with viewCheck's left. Otherwise every
            // tap is an item click.
            if (viewCheck.getVisibility() == View.VISIBLE && viewCheck.getId() == R.id.flag) {
                if (e.getX() - viewMain.getLeft() < viewCheck.getLeft()) {
                    if (onMainClickListener != null) {
                        onMainClickListener.onItemClick(MySwipeLayout4.this);
                    }
                } else {
                    if (onMainClickListener != null) {
                        onMainClickListener.onCheckClick(MySwipeLayout4.this);
                    }
                }
            } else {
                if (onMainClickListener != null) {
                    onMainClickListener.onItemClick(MySwipeLayout4.this);
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The first axis past the slop wins, with x checked first; e.g. slop 8, x moved 10 and
            // y moved 3 blocks the parent from intercepting, while y moving 10 first leaves it
            // free. The request is repeated on every scroll event.
            if(isCalculate == true){
                if (Math.abs(e1.getX() - e2.getX()) > touchSiop) {
                    isCalculate = false;
                    hasDisallowed = true;
                }else if (Math.abs(e1.getY() - e2.getY()) > touchSiop) {
                    hasDisallowed = false;
                    isCalculate = false;
                }
            }
            getParent().requestDisallowInterceptTouchEvent(hasDisallowed);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (onLongClickListener != null) {
                onLongClickListener.onLongClick(MySwipeLayout4.this);
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Flings take no action; the drag helper decides the final position in onViewReleased.
            return true;
        }
    };

    private GestureDetectorCompat mGestureDetectorCompat;

    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {

        /**
         * 是否能捕获viewMain
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the main view can be captured; the side views are moved in
            // onViewPositionChanged instead.
            return child == viewMain;
        }

        // While the left side is open a leftward drag stops at 0, so one drag cannot carry the row
        // past closed to reveal viewTwo; the right side mirrors this.
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            //控制边界
            if (isOpenLeft == true && dx < 0 && left <= 0) {
                return 0;
            } else if (isOPenRight == true && dx > 0 && left >= 0) {
                return 0;
            }

            // Otherwise the main view stops at a side view's full width; e.g. viewOne 120 px wide
            // and dx = 10 proposing left = 130 returns 120.
            if (left >= viewOne.getWidth() && dx > 0) {
                return viewOne.getWidth();
            } else if (left <= -viewTwo.getWidth() && dx < 0) {
                return -viewTwo.getWidth();
            }
            return left;
        }

        /**
         * 这里可以设置手指松开后view存在的位置
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (isOpenLeft == false && isOPenRight == false) {

            }

            // The threshold is 2/9 of the side view's width in integer math; e.g. viewOne 180 px
            // gives 40, so a release at left 41 opens and at 40 closes. Release velocity is not
            // used.
            if (releasedChild.getLeft() > 0) {
                isOpenLeft = releasedChild.getLeft() > (viewOne.getWidth() * 2 / 9) ? true : false;
                isOPenRight = false;
            } else if (releasedChild.getLeft() < 0) {
                isOPenRight = -releasedChild.getLeft() > (viewTwo.getWidth() * 2 / 9) ? true : false;
                isOpenLeft = false;
            } else {
                isOPenRight = false;
                isOpenLeft = false;
            }


            if (isOpenLeft) {
                open(true, 1);
            }
            else if (isOPenRight) {
                open(true, 2);
            } else {
                close(true);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The side views are offset from their closed rects by the main view's left, keeping
            // them attached; e.g. left = 60 moves a 120 px viewOne from [-120, 0] to [-60, 60].
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            viewOne.layout(rectOneClose.left + left, rectOneClose.top,
                    rectOneClose.right + left, rectOneClose.bottom);
            viewTwo.layout(rectTwoClose.left + left, rectTwoClose.top,
                    rectTwoClose.right + left, rectTwoClose.bottom);
        }


    };
    /**
     * Set while a settle animation runs, so computeScroll can report onOpenEnd once when the
     * settle stops.
     */
    private boolean isDownEnd = false;


    /**
     * Handles the messages that open(true, ...) posts 300 ms ahead: 1 for left, 2 for right. The
     * row is snapped closed first, so with openCount above 0 onClose fires before onOpenLeft or
     * onOpenRight. Built without a Looper, it runs on the thread that created the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    close(false);

                    if (onOpenListener != null) {
                        onOpenListener.onOpenLeft(MySwipeLayout4.this);
                    }
                    break;
                case 2:
                    close(false);
                    if (onOpenListener != null) {
                        onOpenListener.onOpenRight(MySwipeLayout4.this);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public MySwipeLayout4(Context context) {
        this(context, null);
    }

    public MySwipeLayout4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySwipeLayout4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.mContext = context;
        mGestureDetectorCompat = new GestureDetectorCompat(mContext, onGestureListener);
        // A sensitivity of 1f keeps the helper's normal touch slop; edge tracking is turned on for
        // all four edges.
        mViewDragHelper = ViewDragHelper.create(this, 1f, callback);
        mViewDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL); //设置边界滑动也可以拖动child
    }


    private void initView() {
        // Fewer than three children only prints a stack trace and leaves the view fields null.
        // Child 2 is cast to LinearLayout, and its first and last children become viewItem and
        // viewCheck, the same view if it has only one child.
        if (getChildCount() < 3) {
            new Throwable("throw view count ").printStackTrace();
            return;
        }

        viewOne = getChildAt(0);
        viewTwo = getChildAt(1);
        viewMain = getChildAt(2);
        viewItem = ((LinearLayout) viewMain).getChildAt(0);
        viewCheck = ((LinearLayout) viewMain).getChildAt(((LinearLayout) viewMain).getChildCount() - 1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up once, after inflation, so the three roles come from the inflated
        // XML order.
        initView();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are in this view's own coordinates from 0 to r - l; only top padding moves a
        // child, and horizontal placement ignores padding.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);

            int childLeft = getPaddingLeft();
            int childTop = getPaddingTop();
            int childRight = Math.max(r - getPaddingRight() - l, 0);
            int childBottom = Math.max(b - getPaddingBottom() - t, 0);

            int h = child.getMeasuredHeight();
            int w = child.getMeasuredWidth();


            boolean vMatchParent = false;
            boolean hMatchParent = false;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp != null) {
                vMatchParent = lp.height == ViewGroup.LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT;
                hMatchParent = lp.width == ViewGroup.LayoutParams.MATCH_PARENT || lp.width == LayoutParams.MATCH_PARENT;
            }

            // MATCH_PARENT children take the inner size, others keep their measured size.
            int finalHeight = vMatchParent ? childBottom - childTop : h;
            int finalWidth = hMatchParent ? childRight - childLeft : w;

            /**
             * 重设 width
             */
            if (hMatchParent) {
                finalWidth = childRight - childLeft;
            }

            // Child 0 sits just left of the left edge, child 1 just right of the right edge, and
            // child 2 spans the full width, so only the main view shows while closed.
            if (i == 0) {
                child.layout(-finalWidth, getPaddingTop(), 0, getPaddingTop() + finalHeight);
            } else if (i == 1) {
                child.layout(r - l, getPaddingTop(), r - l + finalWidth, getPaddingTop() + finalHeight);
            } else {
                child.layout(0, getPaddingTop(), r - l, getPaddingTop() + finalHeight);
            }
        }

        // Each layout pass puts the children back at their closed places, and the rects are then
        // taken from those places.
        initRects();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring requires at least three children and throws otherwise.
        if (getChildCount() < 3) {
            throw new RuntimeException("Layout must have two children");
        }
        LayoutParams params = getLayoutParams();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int maxWidth = 0;
        int maxHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // First pass finds the largest child size. The second pass re-measures each child with
            // a spec of that size, or of the parent's size under EXACTLY.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(child.getMeasuredWidth(), maxWidth);
            maxHeight = Math.max(child.getMeasuredHeight(), maxHeight);
        }

        // Under EXACTLY the parent's size is kept, else the largest first-pass child size with the
        // same mode; e.g. AT_MOST 400 with largest child 300 gives AT_MOST 300.
        final int widthSpec = MeasureSpec.makeMeasureSpec(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : maxWidth, widthMode);
        final int heightSpec = MeasureSpec.makeMeasureSpec(heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight, heightMode);
        final int intrinsicWidth = MeasureSpec.getSize(widthSpec);
        final int intrinsicHeight = MeasureSpec.getSize(heightSpec);

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = child.getLayoutParams();
            if (lp != null) {
                if (lp.height == LayoutParams.MATCH_PARENT) {
                }
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    // MATCH_PARENT children are widened to at least intrinsicWidth, so
                    // the side views match the main view.
                    child.setMinimumWidth(intrinsicWidth);
                }
            }
            measureChild(child, widthSpec, heightSpec);

            // The maxima carry over from the first pass, so they only grow.
            maxWidth = Math.max(child.getMeasuredWidth(), maxWidth);
            maxHeight = Math.max(child.getMeasuredHeight(), maxHeight);
        }

        // Account for padding too
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();

        // Under AT_MOST the result is capped at intrinsicWidth, and a MATCH_PARENT row takes it
        // outright; e.g. maxWidth 300 plus 20 padding is 320, capped to 300.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (params.width == LayoutParams.MATCH_PARENT) {
                maxWidth = intrinsicWidth;
            }

            if (widthMode == MeasureSpec.AT_MOST) {
                maxWidth = maxWidth > intrinsicWidth ? intrinsicWidth
                        : maxWidth;
            }
        } else {
            // Under EXACTLY, the result is the spec size.
            maxWidth = intrinsicWidth;
        }
        // Height follows the same rules as width.
        if (heightMode != MeasureSpec.EXACTLY) {
            if (params.height == LayoutParams.MATCH_PARENT) {
                maxHeight = intrinsicHeight;
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                maxHeight = maxHeight > intrinsicHeight ? intrinsicHeight
                        : maxHeight;
            }
        } else {
            maxHeight = intrinsicHeight;
        }
        setMeasuredDimension(maxWidth, maxHeight);
    }

    private void initRects() {
        rectMainClose.set(viewMain.getLeft(), viewMain.getTop(),
                viewMain.getRight(), viewMain.getBottom());
        rectOneClose.set(viewOne.getLeft(), viewOne.getTop(),
                viewOne.getRight(), viewOne.getBottom());
        rectTwoClose.set(viewTwo.getLeft(), viewTwo.getTop(),
                viewTwo.getRight(), viewTwo.getBottom());

        // The main view's open rects shift by the side view's width; e.g. a 400 px row with a 120
        // px viewOne gives rectMainLeftOpen [120, 520] and rectOneOpen [0, 120].
        rectMainLeftOpen.set(viewMain.getLeft() + viewOne.getWidth(),
                viewMain.getTop(), viewMain.getRight() + viewOne.getWidth(),
                viewMain.getBottom());

        rectMainRightOpen.set(viewMain.getLeft() - viewTwo.getWidth(),
                viewMain.getTop(), viewMain.getRight() - viewTwo.getWidth(),
                viewMain.getBottom());

        rectOneOpen.set(viewOne.getLeft() + viewOne.getWidth(),
                viewOne.getTop(), viewOne.getRight() + viewOne.getWidth(),
                viewOne.getBottom());

        rectTwoOpen.set(viewTwo.getLeft() - viewTwo.getWidth(),
                viewTwo.getTop(), viewTwo.getRight() - viewTwo.getWidth(),
                viewTwo.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepting sends every event, including down, to this view's onTouchEvent, so
        // the main view's children never get touches; taps come back through OnMainClickListener
        // instead.
        return true;
    }


    /**
     * For any view v it listens to, down lets v's parent intercept while move and up block it;
     * every event is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each event goes to the gesture detector and then the drag helper. performClick runs on
        // every ACTION_UP, drags included, and returning true keeps the whole gesture here.
        mGestureDetectorCompat.onTouchEvent(event);
        mViewDragHelper.processTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    /**
     * Direction 1 opens left and 2 opens right; any other value only bumps openCount and
     * invalidates. A smooth open schedules the auto-close 300 ms later whether or not the slide
     * has ended. An instant open lays out the main and side view directly and posts nothing.
     */
    private void open(boolean isSmooth, int direction) {
        openCount++;
        if (isSmooth) {
            if (direction == 1) {
                mViewDragHelper.smoothSlideViewTo(viewMain,
                        rectMainLeftOpen.left, rectMainLeftOpen.top);
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessageDelayed(msg, 300);
            } else if (direction == 2) {
                mViewDragHelper.smoothSlideViewTo(viewMain,
                        rectMainRightOpen.left, rectMainRightOpen.top);
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessageDelayed(msg, 300);
            }
        } else {
            // Stops any running settle so it cannot move the views after they are placed.
            mViewDragHelper.abort();
            if (direction == 1) {
                viewMain.layout(rectMainLeftOpen.left, rectMainLeftOpen.top,
                        rectMainLeftOpen.right, rectMainLeftOpen.bottom);
                viewOne.layout(rectOneOpen.left, rectOneOpen.top,
                        rectOneOpen.right, rectOneOpen.bottom);
            } else if (direction == 2) {
                viewMain.layout(rectMainRightOpen.left, rectMainRightOpen.top,
                        rectMainRightOpen.right, rectMainRightOpen.bottom);
                viewTwo.layout(rectTwoOpen.left, rectTwoOpen.top,
                        rectTwoOpen.right, rectTwoOpen.bottom);
            }
        }

        // Invalidation leads to computeScroll, which advances the smooth slide frame by frame.
        ViewCompat.postInvalidateOnAnimation(MySwipeLayout4.this);
    }

    public void close(boolean isSmooth) {
        // onClose fires only if something was opened since the last close, so repeated closes
        // report once.
        if (openCount > 0 && onOpenListener != null) {
            onOpenListener.onClose(MySwipeLayout4.this);
        }
        openCount = 0;
        isOPenRight = false;
        isOpenLeft = false;

        // A smooth close slides the main view and the side views follow via onViewPositionChanged;
        // an instant close lays out all three at once.
        if (isSmooth) {
            mViewDragHelper.smoothSlideViewTo(viewMain, rectMainClose.left,
                    rectMainClose.top);
        } else {
            mViewDragHelper.abort();
            viewMain.layout(rectMainClose.left, rectMainClose.top,
                    rectMainClose.right, rectMainClose.bottom);
            viewOne.layout(rectOneClose.left, rectOneClose.top,
                    rectOneClose.right, rectOneClose.bottom);
            viewTwo.layout(rectTwoClose.left, rectTwoClose.top,
                    rectTwoClose.right, rectTwoClose.bottom);
        }
        ViewCompat.postInvalidateOnAnimation(MySwipeLayout4.this);
    }

    public boolean isOpen() {
        // True from an open call until the next close, including the 300 ms before the auto-close.
        return openCount > 0 ? true : false;
    }

    public void reset() {
        // Same as a smooth close.
        close(true);
    }

    @Override
    public void computeScroll() {
        // While settling continues another frame is posted and isDownEnd is set. When it stops and
        // openCount is 1, onOpenEnd fires once; if the auto-close aborts the slide first,
        // openCount is already 0 and onOpenEnd does not fire.
        if (mViewDragHelper.continueSettling(true)) {

            // 如果返回true, 动画还需要继续执行
            ViewCompat.postInvalidateOnAnimation(MySwipeLayout4.this);
            if (!isDownEnd) {
                isDownEnd = true;
            }
        } else {
            if (openCount == 1 && isDownEnd == true) {
                if (onOpenListener != null) {
                    onOpenListener.onOpenEnd(MySwipeLayout4.this);
                }
                isDownEnd = false;
            }

        }
    }

    public void setOnMainClickListener(OnMainClickListener onMainClickListener) {
        this.onMainClickListener = onMainClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }

    /**
     * 打开监听器
     */
    public interface OnOpenListener {
        /**
         * Called by close when the row had been opened since the last close.
         */
        public void onClose(MySwipeLayout4 mySwipeLayout4);

        /**
         * Called 300 ms after a smooth left open, once the row has snapped closed.
         */
        public void onOpenLeft(MySwipeLayout4 mySwipeLayout4);

        /**
         * Called 300 ms after a smooth right open, once the row has snapped closed.
         */
        public void onOpenRight(MySwipeLayout4 mySwipeLayout4);

        /**
         * Called when a settle ends while openCount is 1.
         */
        public void onOpenEnd(MySwipeLayout4 mySwipeLayout4);

    }

    /**
     * 点击事件监听器
     */
    public interface OnMainClickListener {
        /**
         * Tap left of viewCheck, or anywhere when the check view is hidden or lacks the flag id.
         */
        public void onItemClick(View view);

        /**
         * Tap at or right of viewCheck's left while it is visible and has the flag id.
         */
        public void onCheckClick(View view);
    }

    /**
     * 长按事件监听器
     */
    public interface OnLongClickListener {
        /**
         * Called from the gesture detector's long press with this layout as the view.
         */
        public void onLongClick(View view);

    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

}
