/*
 * Horizontal swipe row: the third child slides left or right over two side children that sit just
 * outside the bounds. ViewDragHelper handles the drag and settle, and a GestureDetector handles
 * taps, long presses and whether the parent may intercept. onInterceptTouchEvent claims every
 * event, onTouchEvent feeds each one to both helpers, and the drag callback moves the side
 * children in step with the main child. A release past 2/9 of a side child's width calls open,
 * which settles the main child and posts a message that snaps the row shut 300 ms later and
 * reports the opened side; otherwise close settles it back.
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
import android.widget.RelativeLayout;

public class MySwipeLayout3 extends ViewGroup implements View.OnTouchListener {

    /**
     * Positions of the two side children and the main child as onLayout places them, which is
     * always closed; onViewPositionChanged offsets the side children from these.
     */
    private Rect rectOneClose = new Rect();
    private Rect rectTwoClose = new Rect();
    private Rect rectMainClose = new Rect();

    /**
     * Where each side child sits once fully revealed: shifted by its own width into the row's
     * bounds.
     */
    private Rect rectOneOpen = new Rect();
    private Rect rectTwoOpen = new Rect();

    /**
     * Target positions of the main child when pushed right by viewOne's width or left by viewTwo's
     * width.
     */
    private Rect rectMainLeftOpen = new Rect();
    private Rect rectMainRightOpen = new Rect();

    /**
     * Each open adds one and close sets it to zero; isOpen and the onClose and onOpenEnd callbacks
     * test it.
     */
    private int openCount = 0;
    private GestureDetectorCompat mGestureDetectorCompat;
    private ViewDragHelper mViewDragHelper;
    private Context mContext;
    private View viewOne;
    private View viewTwo;
    private View viewMain;
    private View viewItem;
    private View viewCheck;
    /**
     * Set by onViewReleased to the side that passed its threshold and cleared by close;
     * clampViewPositionHorizontal reads them.
     */
    private boolean isOPenRight;
    private boolean isOpenLeft;

    public void setOnMainClickListener(OnMainClickListener onMainClickListener) {
        this.onMainClickListener = onMainClickListener;
    }

    private OnMainClickListener onMainClickListener;

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }

    private MySwipeLayout3.OnLongClickListener onLongClickListener;
    private OnOpenListener onOpenListener;
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {
        // Per-gesture direction lock: isCalculate stays true until the first scroll beyond
        // touchSlop on either axis, and hasDisallowed records whether that scroll was horizontal.
        // onDown resets both.
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        boolean hasDisallowed = false;
        boolean isCalculate = true;

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            hasDisallowed = false;
            isCalculate = true;
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // With the check child shown, the tap's x measured from the main child's left is
            // compared to the check child's left, which is relative to the main child. Example:
            // main at 0 and check at 300, a tap at 120 is an item click and one at 320 a check
            // click.
            if (viewCheck.getVisibility() == VISIBLE) {
                if (e.getX() - viewMain.getLeft() < viewCheck.getLeft())
                    if (onMainClickListener != null)
                        onMainClickListener.onItemClick(MySwipeLayout3.this);
                    else {
                    }
                else {
                    if (onMainClickListener != null) {
                        onMainClickListener.onCheckClick(MySwipeLayout3.this);
                    }
                }
            } else {
                if (onMainClickListener != null)
                    onMainClickListener.onItemClick(MySwipeLayout3.this);
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The first axis to pass touchSlop wins for the rest of the gesture, and the choice is
            // resent to the parent on every scroll, so a horizontal swipe keeps the parent from
            // intercepting while a vertical one lets it.
            if (isCalculate) {
                if (Math.abs(e1.getX() - e2.getX()) > touchSlop) {
                    isCalculate = false;
                    hasDisallowed = true;
                } else if (Math.abs(e1.getY() - e2.getY()) > touchSlop) {
                    isCalculate = false;
                    hasDisallowed = false;
                }
            }
            getParent().requestDisallowInterceptTouchEvent(hasDisallowed);
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (onLongClickListener != null)
                onLongClickListener.onLongClick(MySwipeLayout3.this);
        }

        // Returns true without moving anything; where the row settles after a fling is decided by
        // onViewReleased.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

    };
    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the main child can be dragged; the side children follow through
            // onViewPositionChanged.
            return child == viewMain;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The first two rules stop a row marked open on one side from being dragged past the
            // closed position toward the other side. The last two cap travel at the revealed
            // side's width: with viewOne 200 wide, a proposed left of 230 while moving right
            // becomes 200, and with viewTwo 300 wide, -320 while moving left becomes -300.
            if (isOpenLeft && dx < 0 && left <= 0)
                return 0;
            if (isOPenRight && dx > 0 && left >= 0)
                return 0;
            if (left >= viewOne.getWidth() && dx > 0)
                return viewOne.getWidth();
            if (left <= -viewTwo.getWidth() && dx < 0)
                return -viewTwo.getWidth();
            return left;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (releasedChild.getLeft() > 0) {
                // Integer threshold of 2/9 of the side width: with viewOne 180 wide, 180 * 2 / 9 =
                // 40, so a release at left 41 opens and one at 40 closes.
                isOpenLeft = releasedChild.getLeft() > viewOne.getWidth() * 2 / 9;
                isOPenRight = false;
            } else if (releasedChild.getLeft() < 0) {
                isOPenRight = -releasedChild.getLeft() > viewTwo.getWidth() * 2 / 9;
                isOpenLeft = false;
            } else {
                isOPenRight = false;
                isOpenLeft = false;
            }
            if (isOpenLeft)
                open(true, 1);
            else if (isOPenRight)
                open(true, 2);
            else
                close(true);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Shifts each side child by the main child's left from its closed rect, so the
            // revealed side stays attached to the main child's edge; this relies on onLayout
            // placing the main child's closed left at 0.
            viewOne.layout(left + rectOneClose.left, rectOneClose.top, left + rectOneClose.right, rectOneClose.bottom);
            viewTwo.layout(left + rectTwoClose.left, rectTwoClose.top, left + rectTwoClose.right, rectTwoClose.bottom);
        }
    };
    private Drawable drawable;
    /**
     * Handles the delayed messages posted by open: 1 for the left side, 2 for the right. Each
     * snaps the row closed first, so onClose fires before onOpenLeft or onOpenRight.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    close(false);
                    if (onOpenListener != null)
                        onOpenListener.onOpenLeft(MySwipeLayout3.this);
                    break;
                }
                case 2: {
                    close(false);
                    if (onOpenListener != null)
                        onOpenListener.onOpenRight(MySwipeLayout3.this);
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public MySwipeLayout3(Context context) {
        this(context, null);
    }

    public MySwipeLayout3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MySwipeLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The listener and callback are field initialisers, so they already exist when the
        // constructor reaches this point.
        mGestureDetectorCompat = new GestureDetectorCompat(mContext, onGestureListener);
        mViewDragHelper = ViewDragHelper.create(this, 1f, callback);
        // 15 combines the left, right, top and bottom edge flags of ViewDragHelper.
        mViewDragHelper.setEdgeTrackingEnabled(15);
    }

    private void initView() {
        // Child order fixes roles: 0 is the left side, 1 the right side and 2 the main child. The
        // main child must be a RelativeLayout whose first child is the item and whose second is
        // the check area. With fewer than three children only a stack trace is printed, the fields
        // stay null and onMeasure then throws.
        if (getChildCount() >= 3) {
            viewOne = getChildAt(0);
            viewTwo = getChildAt(1);
            viewMain = getChildAt(2);
            viewItem = ((RelativeLayout) viewMain).getChildAt(0);
            viewCheck = ((RelativeLayout) viewMain).getChildAt(1);
        } else {
            new Throwable("throw view count ").printStackTrace();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the role fields are assigned here rather than in
        // the constructor.
        initView();
    }

    @Override
    protected void onLayout(boolean b, int l, int t, int r, int b1) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int paddingleft = getPaddingLeft();
            int paddingright = getPaddingRight();
            int parentright =
                    Math.max(r - paddingright - l, 0);
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            // Bottom of the content area relative to this view, floored at 0; with matchHeight a
            // child's height becomes this minus the top padding.
            int parentBottom = Math.max(b1 - paddingBottom - t, 0);
            int childMeasuredHeight = child.getMeasuredHeight();
            int childMeasuredWidth = child.getMeasuredWidth();
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            boolean matchHeight = false;
            boolean matchWidth = false;
            if (lp != null) {
                matchHeight = lp.height == LayoutParams.MATCH_PARENT
                        || lp.height == LayoutParams.FILL_PARENT;
                matchWidth = lp.width == LayoutParams.MATCH_PARENT
                        || lp.width == LayoutParams.FILL_PARENT;
            }
            if (matchHeight) {
                childMeasuredHeight = parentBottom - paddingTop;
            }
            if (matchWidth) {
                childMeasuredWidth = parentright - paddingleft;
            }
            // Child 0 is placed just left of the bounds and child 1 just right of them, both
            // hidden until main is dragged. Every later child fills 0..r - l.
            if (i == 0) {
                child.layout(-childMeasuredWidth, getPaddingTop()
                        , 0,
                        getPaddingTop() + childMeasuredHeight);
            } else if (i == 1) {
                child.layout(r - l, getPaddingTop()
                        , r - l + childMeasuredWidth,
                        getPaddingTop() + childMeasuredHeight);
            } else {
                // Later children ignore their measured width and span the full width r - l.
                child.layout(0
                        , getPaddingTop()
                        , r - l,
                        getPaddingTop() + childMeasuredHeight);
            }
        }
        // Runs after every layout, and every layout puts the children back in their closed
        // positions, so the recorded rects follow size changes; a layout during a drag snaps the
        // main child back.
        initRects();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() < 3) {
            throw new RuntimeException("Layout must have two children");
        }
        // This view's own layout params, read below when a mode is not EXACTLY so that
        // MATCH_PARENT takes the rebuilt size.
        final LayoutParams oneParams = this.getLayoutParams();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int desiredHeight = 0;
        int desiredWidth = 0;
        //首先测量子view
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            desiredWidth = Math.max(child.getMeasuredWidth(),
                    desiredWidth);
            desiredHeight = Math.max(child.getMeasuredHeight(),
                    desiredHeight);
        }
        // The specs are rebuilt from the widest and tallest child, or from what the parent offered
        // under EXACTLY; finalWidth and finalHeight below are those sizes.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : desiredWidth,
                widthMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : desiredHeight,
                heightMode);
        final int finalWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int finalHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 测量子view，这里判断子view的layoutParams的宽属于MATCH_PARENT的设置为最小宽度；
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            final LayoutParams params = child.getLayoutParams();
            if (params != null) {
                if (params.width == LayoutParams.MATCH_PARENT) {
                    // MATCH_PARENT children get the rebuilt width as a minimum before the second
                    // pass; desiredWidth and desiredHeight keep their first-pass maxima.
                    child.setMinimumWidth(finalWidth);
                }
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            desiredWidth = Math.max(child.getMeasuredWidth(),
                    desiredWidth);
            desiredHeight = Math.max(child.getMeasuredHeight(),
                    desiredHeight);
        }
        // Padding is added once, after both passes. Under AT_MOST the result is capped at
        // finalWidth: with a widest child of 400 and padding 16 on each side, finalWidth is 400
        // and 432 is cut to 400.
        desiredWidth = getPaddingLeft() + getPaddingRight()
                + desiredWidth;
        desiredHeight = getPaddingTop() + getPaddingBottom()
                + desiredHeight;
        if (widthMode != MeasureSpec.EXACTLY) {
            if (oneParams.width == LayoutParams.MATCH_PARENT) {
                desiredWidth = finalWidth;
            }
            if (widthMode == MeasureSpec.AT_MOST) {
                desiredWidth = (desiredWidth > finalWidth) ? finalWidth
                        : desiredWidth;
            }
        } else {
            desiredWidth = finalWidth;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            if (oneParams.height == LayoutParams.MATCH_PARENT) {
                desiredHeight = finalHeight;
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                desiredHeight = (desiredHeight > finalHeight) ? finalHeight
                        : desiredHeight;
            }
        } else {
            desiredHeight = finalHeight;
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    private void initRects() {
        // Example with width 1080, viewOne 200 and viewTwo 300 wide: main closed 0..1080,
        // left-open 200..1280, right-open -300..780; viewOne open 0..200, viewTwo open 780..1080.
        rectMainClose.set(viewMain.getLeft(), viewMain.getTop(), viewMain.getRight(), viewMain.getBottom());
        rectOneClose.set(viewOne.getLeft(), viewOne.getTop(), viewOne.getRight(), viewOne.getBottom());
        rectTwoClose.set(viewTwo.getLeft(), viewTwo.getTop(), viewTwo.getRight(), viewTwo.getBottom());
        //main left / right open
        rectMainLeftOpen.set(viewMain.getLeft() + viewOne.getWidth(), viewMain.getTop(), viewMain.getRight() + viewOne.getWidth(), viewMain.getBottom());
        rectMainRightOpen.set(viewMain.getLeft() - viewTwo.getWidth(), viewMain.getTop(), viewMain.getRight() - viewTwo.getWidth(), viewMain.getBottom());
        //one two open
        rectOneOpen.set(viewOne.getLeft() + viewOne.getWidth(), viewOne.getTop(), viewOne.getRight() + viewOne.getWidth(), viewOne.getBottom());
        rectTwoOpen.set(viewTwo.getLeft() - viewTwo.getWidth(), viewTwo.getTop(), viewTwo.getRight() - viewTwo.getWidth(), viewTwo.getBottom());
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // On a view it listens to, this lets the parent intercept on down and blocks it on move
        // and up. Returning true consumes every event.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_UP: {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            default:
                break;
        }
        return true;
    }


    /**
     * Set while a settle is running so that computeScroll reports onOpenEnd once when the settle
     * stops.
     */
    private boolean isDownEnd = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to both helpers: the detector handles taps, long presses and the
        // parent-intercept choice, and the drag helper moves viewMain.
        mGestureDetectorCompat.onTouchEvent(event);
        mViewDragHelper.processTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claims every event, so children never receive touches; taps on the item and check areas
        // are resolved by onSingleTapUp instead.
        return true;
    }

    private void open(boolean isSmooth, int which) {
        // Counted before animating, so computeScroll sees openCount 1 when the settle ends and the
        // handler's close(false) reports onClose.
        openCount++;
        if (isSmooth) {
            if (which == 1) {
                mViewDragHelper.smoothSlideViewTo(viewMain, rectMainLeftOpen.left, rectMainLeftOpen.top);
                Message message = new Message();
                message.what = 1;
                // After 300 ms the handler closes the row without animation and reports the open
                // side, whether or not the settle has finished.
                handler.sendMessageDelayed(message, 300);
            } else if (which == 2) {
                mViewDragHelper.smoothSlideViewTo(viewMain, rectMainRightOpen.left, rectMainRightOpen.top);
                Message message = new Message();
                message.what = 2;
                handler.sendMessageDelayed(message, 300);
            }
        } else {
            // Non-animated path: any drag or settle is stopped, then the main child and the
            // revealed side are placed directly; no delayed message is posted.
            mViewDragHelper.abort();
            if (which == 1) {
                viewMain.layout(rectMainLeftOpen.left, rectMainLeftOpen.top, rectMainLeftOpen.right, rectMainLeftOpen.bottom);
                viewOne.layout(rectOneOpen.left, rectOneOpen.top, rectOneOpen.right, rectOneOpen.bottom);
            } else if (which == 2) {
                viewMain.layout(rectMainRightOpen.left, rectMainRightOpen.top, rectMainRightOpen.right, rectMainRightOpen.bottom);
                viewTwo.layout(rectTwoOpen.left, rectTwoOpen.top, rectTwoOpen.right, rectTwoOpen.bottom);
            }
        }
        ViewCompat.postInvalidateOnAnimation(MySwipeLayout3.this);
    }

    public void close(boolean isSmooth) {
        // onClose fires only if open ran since the last close, so closing a row that is already
        // closed is silent.
        if (openCount > 0 && onOpenListener != null) {
            onOpenListener.onClose(this);
        }
        openCount = 0;
        isOPenRight = false;
        isOpenLeft = false;
        if (isSmooth) {
            // As the settle moves the main child, the side children follow through
            // onViewPositionChanged.
            mViewDragHelper.smoothSlideViewTo(viewMain, rectMainClose.left, rectMainClose.top);
        } else {
            // The instant path places all three children at their closed rects directly, since no
            // drag callback will run.
            mViewDragHelper.abort();
            viewMain.layout(rectMainClose.left, rectMainClose.top, rectMainClose.right, rectMainClose.bottom);
            viewOne.layout(rectOneClose.left, rectOneClose.top, rectOneClose.right, rectOneClose.bottom);
            viewTwo.layout(rectTwoClose.left, rectTwoClose.top, rectTwoClose.right, rectTwoClose.bottom);
        }
        ViewCompat.postInvalidateOnAnimation(MySwipeLayout3.this);
    }

    public boolean isOpen() {
        return openCount > 0;
    }

    public void reset() {
        // Same as an animated close, including onClose when open has run since the last close.
        close(true);
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle and asks for another frame. Once it stops, onOpenEnd
        // fires only if a settle ran and openCount is exactly 1.
        if (mViewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
            if (!isDownEnd)
                isDownEnd = true;
        } else {
            if (openCount == 1 && isDownEnd) {
                if (onOpenListener != null) {
                    onOpenListener.onOpenEnd(this);
                }
                isDownEnd = false;
            }
        }
    }

    /**
     * Callbacks around open and close, each receiving this layout.
     */
    public interface OnOpenListener {
        void onOpenLeft(MySwipeLayout3 swipeLayout3);

        void onOpenRight(MySwipeLayout3 swipeLayout3);

        void onClose(MySwipeLayout3 swipeLayout3);

        void onOpenEnd(MySwipeLayout3 swipeLayout3);
    }

    /**
     * Tap results from onSingleTapUp: onCheckClick for taps at or right of the check child's left
     * while it is visible, onItemClick otherwise.
     */
    public interface OnMainClickListener {
        void onCheckClick(View view);

        void onItemClick(View view);
    }

    /**
     * Fired from the gesture detector's long press with this layout.
     */
    public interface OnLongClickListener {
        void onLongClick(View view);
    }

}
