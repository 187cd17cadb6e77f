/*
 * Implements a horizontal swipe row built from three children in order: a left panel, a right
 * panel and a main view on top that the user drags sideways. Every touch event is intercepted here
 * and fed to two handlers: a gesture detector, which handles taps, long presses and the choice
 * between swiping and letting the parent scroll, and a ViewDragHelper, which moves the main view
 * while the drag callback shifts both panels by the same offset. onLayout places the panels just
 * outside the bounds and records the closed and open rectangles that open and close slide or snap
 * to. A release past two ninths of a panel's width slides it open, and 300 ms later a handler
 * message snaps the row shut and reports which side was opened.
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

public class MySwipeLayout extends ViewGroup implements View.OnTouchListener {

    private ViewDragHelper mViewDragHelper;
    private GestureDetectorCompat mGestureDetectorCompat;
    /**
     * Closed rectangles are recorded by initRects after each layout pass and are the positions the
     * drag callback offsets the panels from.
     */
    private Rect rectOneClose = new Rect();
    private Rect rectTwoClose = new Rect();
    private Rect rectMainClose = new Rect();

    /**
     * Open rectangles: the main view shifted right by the left panel's width or left by the right
     * panel's width, with the matching panel moved into view.
     */
    private Rect rectOneOpen = new Rect();
    private Rect rectTwoOpen = new Rect();
    private Rect rectMainLeftOpen = new Rect();
    private Rect rectMainRightOpen = new Rect();

    private Context mContext ;
    /**
     * Counts open calls since the last close; any value above zero means open, and computeScroll
     * reports onOpenEnd only when it is exactly 1.
     */
    private int openCount = 0;

    /**
     * Side flags set on release; clampViewPositionHorizontal reads them to stop the main view
     * being dragged back past its closed position while a side is open.
     */
    private boolean isOPenRight ;
    private boolean isOpenLeft ;

    private View viewOne ;
    private View viewTwo ;
    private View viewMain ;

    private Drawable drawable;
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {

        int touchSiop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // hasDisallowed holds whether the parent is blocked from intercepting; isCalculate stays
        // true until one axis passes the slop, after which the decision is fixed for the rest of
        // the gesture.
        boolean hasDisallowed = false;
        boolean isCalculate = true;

        @Override
        public boolean onDown(MotionEvent e) {
            hasDisallowed = false;
            isCalculate = true;
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (onMainClickListener != null)
                onMainClickListener.onClick(MySwipeLayout.this);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Example with a slop of 8: a move of 12 px across and 3 px down locks horizontal and
            // blocks the parent, while 3 across and 12 down locks vertical so a scrolling parent
            // can take over. Horizontal is checked first, so a move past the slop on both axes
            // counts as horizontal.
            if (isCalculate) {
                if (Math.abs(e1.getX() - e2.getX()) > touchSiop) {
                    isCalculate = false;
                    hasDisallowed = true;
                } else if (Math.abs(e1.getY() - e2.getY()) > touchSiop) {
                    isCalculate = false;
                    hasDisallowed = false;
                }
            }
            // Sent on every scroll event, so until either axis passes the slop the parent is
            // allowed to intercept.
            getParent().requestDisallowInterceptTouchEvent(hasDisallowed);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if(onLongClickListener != null) onLongClickListener.onLongClick(MySwipeLayout.this);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
    };


    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the main view is draggable; the panels move only through onViewPositionChanged
            // or direct layout calls.
            return child == viewMain;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (isOpenLeft && dx < 0 && left <= 0) return 0;
            if (isOPenRight && dx > 0 && left >= 0) return 0;
            if (left >= viewOne.getWidth() && dx > 0) return viewOne.getWidth();
            if ( left <= -viewTwo.getWidth() && dx < 0) return -viewTwo.getWidth();
            return left;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {



            if (!isOpenLeft && !isOPenRight) {
                isOPenRight = false;
                isOpenLeft = false;
            }

            // Opening needs the main view moved past two ninths of the revealed panel's width; for
            // a 90 px left panel that is 20 px after integer division, so a release at left 25
            // opens and at 15 closes. Velocity is not used.
            if (releasedChild.getLeft() > 0) {
                isOpenLeft = releasedChild.getLeft() > viewOne.getWidth() * 2 / 9;
                isOPenRight = false;
            } else if ( releasedChild.getLeft() < 0) {
                isOPenRight = -releasedChild.getLeft() > viewTwo.getWidth() * 2 / 9;
                isOpenLeft = false;
            }else {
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
            // Offsets both panels from their closed rectangles by the main view's current left,
            // which works because the main view's closed left is 0; this is how the panels follow
            // both finger drags and the helper's settling.
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            viewOne.layout(rectOneClose.left + left, rectOneClose.top, rectOneClose.right + left, rectOneClose.bottom);
            viewTwo.layout(rectTwoClose.left + left, rectTwoClose.top, rectTwoClose.right + left, rectTwoClose.bottom);

        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lets the parent intercept at the start of a touch on the given view and blocks it for
        // the moves and the up that follow; every event is consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return true;
    }

    public MySwipeLayout(Context context) {
        this(context, null);
    }

    public MySwipeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MySwipeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }


    private void init(Context context) {
        mContext = context;
        mGestureDetectorCompat = new GestureDetectorCompat(mContext, onGestureListener);
        mViewDragHelper = ViewDragHelper.create(this, 1.f, callback);
        // Sensitivity 1.0 keeps the helper's default touch slop.
        mViewDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL);
    }

    private void initView() {
        // Roles come from child index, so the main view must be declared last, which also makes it
        // draw over the panels. With fewer than three children the fields stay null and only a
        // stack trace is printed.
        if (getChildCount() < 3) {
            new Throwable("throw view count ").printStackTrace();
            return;
        }
        viewOne = getChildAt(0);
        viewTwo = getChildAt(1);
        viewMain = getChildAt(2);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int pl = getPaddingLeft();
            // pr and pb are the inner right and bottom edges relative to this view, floored at 0
            // so large padding cannot give negative sizes.
            int pr = Math.max((r - l) - getPaddingRight(), 0);
            int pt = getPaddingTop();
            int pb = Math.max((b - t) - getPaddingBottom(), 0);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            boolean mh = false, mw = false;

            LayoutParams lp = child.getLayoutParams();
            if (lp != null) {
                mh = lp.height == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT;
                mw = lp.width == LayoutParams.MATCH_PARENT || lp.width == LayoutParams.MATCH_PARENT;
            }

            if (mh) ch = pb - pt;
            if (mw) {
                cw = pr - pl;
            }

            // Example with a 400 px row, a 120 px left panel and a 100 px right panel: the left
            // panel sits at -120..0, the right at 400..500 and the main view at 0..400, so only
            // the main view shows when closed. Horizontal padding is not applied to these
            // positions.
            if (i == 0) {
                child.layout(-cw, getPaddingTop(), 0, getPaddingTop() + ch);
            } else if (i == 1) {
                child.layout(r - l, getPaddingTop(), r - l + cw, getPaddingTop() + ch);
            } else {
                child.layout(0, getPaddingTop(), r - l, getPaddingTop() + ch);
            }

        }
        // Each layout first puts all children back in closed positions, so the rectangles recorded
        // here are always the closed ones, and a layout pass during a swipe snaps the row shut.
        initRects();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() < 3) {
            throw new RuntimeException("Layout must have two children");
        }
        LayoutParams params = getLayoutParams();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthMax = 0;
        int heightMax = 0;

        // First pass: measure each child against the incoming spec and track the widest and
        // tallest.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            widthMax = Math.max(child.getMeasuredWidth(), widthMax);
            heightMax = Math.max(child.getMeasuredHeight(), heightMax);
        }

        // The second pass measures against the widest and tallest child, or the parent's size under
        // an EXACTLY spec. That lets MATCH_PARENT children take the shared width as their minimum
        // instead of the incoming limit.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : widthMax, widthMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : heightMax, heightMode);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            if (null != lp) {
                if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    child.setMinimumWidth(widthSize);
                }
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            widthMax = Math.max(child.getMeasuredWidth(), widthMax);
            heightMax = Math.max(child.getMeasuredHeight(), heightMax);
        }

        int width = getPaddingLeft() + getPaddingRight() + widthMax;
        int height = getPaddingTop() + getPaddingBottom() + heightMax;


        // Without an EXACTLY spec, a match-parent layout takes widthSize; under AT_MOST the padded
        // size is used only if it fits widthSize, which after the rebuild is the first-pass
        // maximum, and under UNSPECIFIED it is always used. Example: a first-pass maximum of 250
        // with 20 px padding gives 270, kept under UNSPECIFIED but left at 250 under AT_MOST.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) width = widthSize;
            if (widthMode != MeasureSpec.AT_MOST || width <= widthSize) widthSize = width;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) height = heightSize;
            if (heightMode != MeasureSpec.AT_MOST || height <= heightSize) heightSize = height;
        }


        setMeasuredDimension(widthSize, heightSize);
    }

    private void initRects() {
        //关闭、打开的矩形
        rectMainClose.set(viewMain.getLeft(), viewMain.getTop(), viewMain.getRight(), viewMain.getBottom());
        rectOneClose.set(viewOne.getLeft(), viewOne.getTop(), viewOne.getRight(), viewOne.getBottom());
        rectTwoClose.set(viewTwo.getLeft(), viewTwo.getTop(), viewTwo.getRight(), viewTwo.getBottom());
        // Example with the layout above: the main view opens left to 120..520 or right to
        // -100..300, the left panel opens to 0..120 and the right panel to 300..400.
        rectMainLeftOpen.set(viewMain.getLeft() + viewOne.getWidth(), viewMain.getTop(), viewMain.getRight() + viewOne.getWidth(), viewMain.getBottom());
        rectMainRightOpen.set(viewMain.getLeft() - viewTwo.getWidth(), viewMain.getTop(), viewMain.getRight() - viewTwo.getWidth(), viewMain.getBottom());
        rectOneOpen.set(viewOne.getLeft() + viewOne.getWidth(), viewOne.getTop(), viewOne.getRight() + viewOne.getWidth(), viewOne.getBottom());
        rectTwoOpen.set(viewTwo.getLeft() - viewTwo.getWidth(), viewTwo.getTop(), viewTwo.getRight() - viewTwo.getWidth(), viewTwo.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch is taken from the children and handled in onTouchEvent, so child views
        // receive no touch events of their own.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each event goes to both the detector and the drag helper, so one finger movement can
        // drag the main view while the detector decides whether the parent may intercept.
        mGestureDetectorCompat.onTouchEvent(event);
        mViewDragHelper.processTouchEvent(event);
        // Because performClick runs on each ACTION_UP, a listener set through setOnClickListener
        // runs after drags too, not only taps.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }


    /**
     * Raises openCount even when already open. The slow path slides the main view, relying on
     * computeScroll to advance the animation, and posts the message that closes the row after 300
     * ms and reports the side. The fast path lays out the main view and the revealed panel
     * directly; a type other than 1 or 2 only raises the count and invalidates.
     */
    private void open(boolean isSlow, int type) {
        openCount++;
        if (isSlow) {
            if (type == 1) {
                mViewDragHelper.smoothSlideViewTo(viewMain, rectMainLeftOpen.left, rectMainLeftOpen.top);
                final Message message = new Message();
                message.what = 1;
                handler.sendMessageDelayed(message, 300);
            } else if (type == 2) {
                mViewDragHelper.smoothSlideViewTo(viewMain, rectMainRightOpen.left, rectMainRightOpen.top);
                final Message message = new Message();
                message.what = 2;
                handler.sendMessageDelayed(message, 300);
            }
        } else {
            mViewDragHelper.abort();
            if (type == 1){
                viewMain.layout(rectMainLeftOpen.left, rectMainLeftOpen.top, rectMainLeftOpen.right, rectMainLeftOpen.bottom);
                viewOne.layout(rectOneOpen.left, rectOneOpen.top, rectOneOpen.right, rectOneOpen.bottom);
            }else if (type == 2){
                viewMain.layout(rectMainRightOpen.left, rectMainRightOpen.top, rectMainRightOpen.right, rectMainRightOpen.bottom);
                viewTwo.layout(rectTwoOpen.left, rectTwoOpen.top, rectTwoOpen.right, rectTwoOpen.bottom);
            }
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void close(boolean isSlow) {
        // onClose is sent only if something was opened since the last close, so close or reset on
        // a closed row reports nothing. The counter and side flags are cleared before the slide
        // starts.
        if (openCount > 0 && onOpenListener != null)onOpenListener.onClose(this);
        openCount = 0;
        isOPenRight = false;
        isOpenLeft = false;
        if (isSlow) {
            mViewDragHelper.smoothSlideViewTo(viewMain, rectMainClose.left, rectMainClose.top);
        } else {
            // Direct layout calls do not trigger onViewPositionChanged, so all three views are
            // placed explicitly after stopping any settle.
            mViewDragHelper.abort();
            viewMain.layout(rectMainClose.left, rectMainClose.top, rectMainClose.right, rectMainClose.bottom);
            viewOne.layout(rectOneClose.left, rectOneClose.top, rectOneClose.right, rectOneClose.bottom);
            viewTwo.layout(rectTwoClose.left, rectTwoClose.top, rectTwoClose.right, rectTwoClose.bottom);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public boolean isOpen(){
        return openCount >0 ;
    }

    public void reset(){
        close(true);
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the slide one frame and returns true while it is still moving;
        // isDownEnd records that a settle ran, so onOpenEnd fires once when it finishes and only
        // while openCount is 1, meaning the slide ended before the delayed message closed the row.
        // Closing slides never report it because close resets the count.
        if (mViewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
            if (isDownEnd == false)
                isDownEnd = true;
        } else if(openCount == 1 && isDownEnd == true) {
            if (onOpenListener != null) {
                onOpenListener.onOpenEnd(this);
            }
            isDownEnd = false;
        }
    }

    /**
     * The default Handler constructor binds to the looper of the thread creating the layout,
     * normally the UI thread. Each message snaps the row closed first, so listeners see onClose
     * before onOpenLeft or onOpenRight.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    close(false);
                    if (onOpenListener != null)onOpenListener.onOpenLeft(MySwipeLayout.this);
                    break;
                case 2:
                    close(false);
                    if (onOpenListener != null)onOpenListener.onOpenRight(MySwipeLayout.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Set while a drag-helper settle runs and cleared once onOpenEnd is reported.
     */
    private boolean isDownEnd = false ;

    private OnMainClickListener onMainClickListener ;
    private MySwipeLayout.OnLongClickListener onLongClickListener ;
    private OnOpenListener onOpenListener ;

    public void setOnMainClickListener(OnMainClickListener onMainClickListener) {
        this.onMainClickListener = onMainClickListener;
    }

    /**
     * Overloads View.setOnLongClickListener with this class's own interface; the long press comes
     * from the gesture detector.
     */
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * For a swipe that opens: onOpenEnd when the slide settles within 300 ms, then onClose and
     * onOpenLeft or onOpenRight from the delayed message.
     */
    public interface OnOpenListener{
        void onOpenLeft(MySwipeLayout view);
        void onOpenRight(MySwipeLayout view);
        void onClose(MySwipeLayout view);
        void onOpenEnd(MySwipeLayout view);
    }

    public interface OnMainClickListener {
        void onClick(View view);
    }

    public interface OnLongClickListener{
        void onLongClick(View view);
    }

}
