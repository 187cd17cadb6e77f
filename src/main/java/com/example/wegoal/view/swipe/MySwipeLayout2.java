/*
 * A horizontal swipe row: the third child is dragged sideways by a ViewDragHelper to reveal the
 * first child on its left or the second on its right. onLayout places the side children just off
 * each edge, and initRects records closed and open bounds from that layout. While the main view
 * moves, onViewPositionChanged shifts both side views by the same offset. On release, the drag
 * distance chooses open(true, 1), open(true, 2) or close(true), whose slides computeScroll drives
 * to the end. openCount, isOpenLeft and isOPenRight hold the open state shared by the drag
 * callback, layout and listener calls, while a GestureDetectorCompat fed the same touches turns
 * taps, long presses and the first scroll direction into listener calls and parent-intercept
 * requests.
 */
package com.example.wegoal.view.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class MySwipeLayout2 extends ViewGroup implements  View.OnTouchListener{
	private GestureDetectorCompat mGestureDetectorCompat ;
	private Context mContext ;
	private ViewDragHelper mViewDragHelper;
	/**
	 * Set from children 0, 1 and 2 in onFinishInflate; they stay null if fewer than three children
	 * exist.
	 */
	private View viewOne, viewTwo, viewMain;
	/**
	 * Child bounds in the closed state, captured by initRects after each layout.
	 */
	private Rect rectOneClose = new Rect(), rectTwoClose = new Rect(), rectMainClose = new Rect();
	/**
	 * Open bounds, made by shifting the closed ones by a side view's width; rectMainLeftOpen
	 * reveals viewOne and rectMainRightOpen reveals viewTwo.
	 */
	private Rect rectOneOpen = new Rect(), rectTwoOpen = new Rect(), rectMainLeftOpen = new Rect(),rectMainRightOpen = new Rect();
	/**
	 * Counts open() calls since the last close(); isOpen() and the onOpenEnd check in
	 * computeScroll read it, and close() resets it to zero.
	 */
	private int openCount = 0 ;
	/**
	 * Which side is open; set in onViewReleased and cleared in close(), then read by clamping and
	 * by onLayout so an open row stays open across relayout.
	 */
	private boolean isOPenRight,isOpenLeft;
	
	
	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {
		// Distance in pixels a pointer must move before onScroll decides the gesture's direction.
		int touchSiop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		
		private boolean hasDisallowed = false;
		// hasDisallowed holds the answer given to the parent; isCalculate stays true until the
		// first move past touchSiop fixes the direction, and onDown resets both for each gesture.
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
			if(onMainClickListener != null){
				onMainClickListener.onClick(MySwipeLayout2.this);
			}
			return true;
		}
		
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Horizontal is tested first: with touchSiop 16, a move of 20 px across and 30 px down
			// counts as horizontal and blocks parent interception for the rest of the gesture,
			// while a vertical decision leaves the parent free to scroll.
			if(isCalculate){
				// execute once its the first time move.
				if(Math.abs(e1.getX() - e2.getX()) > touchSiop){
					isCalculate = false;
					hasDisallowed = true;
				}else if(Math.abs(e1.getY() - e2.getY()) > touchSiop){
					isCalculate = false;
					hasDisallowed =false;
				}
			}
			
			
			// Sent on every scroll event, so the parent keeps getting the decided answer; before
			// any decision it is false.
			getParent().requestDisallowInterceptTouchEvent(hasDisallowed);
			return false;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
			if(onLongClickListener != null){
				onLongClickListener.onLongClick(MySwipeLayout2.this);
			}
		}
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return true;
		}
	};
	
	private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			// Only the main view can be dragged; the side views follow it through
			// onViewPositionChanged.
			return child == viewMain;
		}
		
		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			
			// An open row can be dragged back only as far as 0, not on to the other side.
			// Otherwise the main view stops at viewOne's width going right or at minus viewTwo's
			// width going left: with viewOne 120 px wide, a rightward drag to 150 gives 120.
			if(isOpenLeft && dx < 0 && left <= 0){
				return 0 ;
			}else if(isOPenRight && dx > 0 && left >= 0){
				return 0;
			}
			else if (left >= viewOne.getWidth() &&  dx > 0) {
				return viewOne.getWidth();
			} else if (left <= -viewTwo.getWidth() && dx < 0) {
				return -viewTwo.getWidth();
			}
			
			return left;
		}
		
		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			// Captured before the flags change, so the open callbacks below fire only when a
			// closed row opens, not when an open row is released open again.
			boolean isClose = !isOpenLeft && !isOPenRight;
			if (releasedChild.getLeft() > 0) {
				// Opening needs a drag beyond two ninths of the side view's width, in integer
				// math: with viewOne 180 px wide, 2 * 180 / 9 = 40, so left 41 opens and left 40
				// closes.
				isOpenLeft = (releasedChild.getLeft() >  2 * (viewOne.getWidth()) / COEF);
				isOPenRight = false;
			} else if (releasedChild.getLeft() < 0) {
				isOPenRight = (-releasedChild.getLeft() >  2 * (viewTwo.getWidth()) / COEF);
				isOpenLeft = false;
			}else{
				isOPenRight = false;
				isOpenLeft = false;
			}
			
			if (isOpenLeft) {
				open(true, 1);
				if(isClose && onOpenListener != null){
					onOpenListener.onOpenLeft(MySwipeLayout2.this);
				}
			} else if(isOPenRight) {
				open(true, 2);
				if (isClose && onOpenListener != null) {
					onOpenListener.onOpenRight(MySwipeLayout2.this);
				}
			}else{
				// Any other release slides the main view back to closed and reports onClose if the
				// row had been opened.
				close(true);
			}
			
			
		}
		
		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			super.onViewPositionChanged(changedView, left, top, dx, dy);
			// Side views keep their closed bounds shifted by the main view's current left, so they
			// move with it; main at left 60 puts viewOne's left at -w + 60.
			viewOne.layout(rectOneClose.left + left, rectOneClose.top, rectOneClose.right + left, rectOneClose.bottom);
			viewTwo.layout(rectTwoClose.left + left, rectTwoClose.top, rectTwoClose.right + left, rectTwoClose.bottom);
			
		}
		
	};
	/**
	 * Set while computeScroll sees a settle in progress, so onOpenEnd fires once after that settle
	 * stops.
	 */
	private boolean isDownEnd = false;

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
	
	public interface OnLongClickListener {
		void onLongClick(View view);
	}
	
	public interface  OnMainClickListener{
		void  onClick(View view);
	}
	
	/**
	 * onOpenLeft or onOpenRight fire when a released drag opens a closed row, onClose when close()
	 * runs after an open, and onOpenEnd when settling stops after the first open.
	 */
	public interface OnOpenListener{
		void onOpenLeft(MySwipeLayout2 mySwipeLayout2);
		void onOpenRight(MySwipeLayout2 mySwipeLayout2);
		void onClose(MySwipeLayout2 mySwipeLayout2);
		void onOpenEnd(MySwipeLayout2 mySwipeLayout2);
	}
	
	private OnLongClickListener onLongClickListener ;
	private OnOpenListener onOpenListener ;
	private OnMainClickListener onMainClickListener;
	
	public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
		this.onLongClickListener = onLongClickListener;
	}
	
	public void setOnOpenListener(OnOpenListener onOpenListener) {
		this.onOpenListener = onOpenListener;
	}
	
	public void setOnMainClickListener(OnMainClickListener onMainClickListener) {
		this.onMainClickListener = onMainClickListener;
	}
	
	public MySwipeLayout2(Context context) {
		this(context,null);
	}
	
	public MySwipeLayout2(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	
	public MySwipeLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	/**
	 * Builds the gesture detector and the drag helper with sensitivity 1; onTouchEvent feeds both.
	 */
	private void init(Context context) {
		mContext = context ;
		mGestureDetectorCompat = new GestureDetectorCompat(mContext,onGestureListener);
		mViewDragHelper = ViewDragHelper.create(this, 1f, callback);
		mViewDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL);
	}
	/**
	 * Binds children by index: 0 is the left side view, 1 the right side view and 2 the main view;
	 * any later children are not bound.
	 */
	private void initView() {
		if(getChildCount() < 3){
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
		// Closed layout, in this view's own coordinates: child 0 sits just off the left edge
		// (-w to 0), child 1 just off the right (r - l to r - l + w), and the main view spans 0 to r - l.
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			
			final View child = getChildAt(i);
			
			// Padding sets the top and the space a MATCH_PARENT child fills; the horizontal
			// positions below do not add left padding.
			final int left = getPaddingLeft();
			final int right = Math.max(r - getPaddingRight() - l, 0);
			final int top  = getPaddingTop();
			final int bottom = Math.max(b - getPaddingBottom() - t, 0);
			
			int h = child.getMeasuredHeight();
			
			int w = child.getMeasuredWidth();
			
			boolean setH = false;
			int childW=0,childH=0;
			ViewGroup.LayoutParams params = child.getLayoutParams();
			// MATCH_PARENT children fill the padded area instead of keeping their measured size.
			if (params != null){
				if(params.height == LayoutParams.MATCH_PARENT || params.height == LayoutParams.MATCH_PARENT){
					setH = true;
				}
				
				if(params.width == LayoutParams.MATCH_PARENT || params.width == LayoutParams.MATCH_PARENT){
					childW = 1;
				}
			}
			
			if (setH) {
				h = (bottom - top );
			}
			
			if (childW == 1) {
				w = right - left;
			}
			
			// child 0 sits left of the main view, child 1 right of it
			if(i == 0){
				child.layout(-w,  top, 0 , top + h );
			}else if (i == 1){
				child.layout(r - l, top, r - l + w , top + h);
			}else{
				child.layout(0, top, r - l, top + h);
			}
			
		}
		// The rects must be rebuilt after every layout, because open() and close() lay views out
		// from them. An open row is then laid out again at its open position.
		initRects();
		if (isOpenLeft) {
			viewMain.layout(rectMainLeftOpen.left, rectMainLeftOpen.top, rectMainLeftOpen.right, rectMainLeftOpen.bottom);
			viewOne.layout(rectOneOpen.left, rectOneOpen.top, rectOneOpen.right, rectOneOpen.bottom);
		} else if (isOPenRight) {
			viewMain.layout(rectMainRightOpen.left, rectMainRightOpen.top, rectMainRightOpen.right, rectMainRightOpen.bottom);
			viewTwo.layout(rectTwoOpen.left, rectTwoOpen.top, rectTwoOpen.right, rectTwoOpen.bottom);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// Three children are required; with fewer, measuring throws here.
		if (getChildCount() < 3) {
			throw new RuntimeException("Layout must have two children");
		}
		
		int maxHeight = 0;
		int maxWidth = 0;
		
		ViewGroup.LayoutParams params = getLayoutParams();
		
		
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		
		// First pass measures every child against the incoming specs and keeps the largest width
		// and height.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
			
			maxHeight = Math.max(child.getMeasuredHeight(), maxHeight);
			maxWidth = Math.max(child.getMeasuredWidth(), maxWidth);
		}
		
		// The specs are rebuilt from the first-pass maxima with the original modes, except that an
		// EXACTLY spec keeps the parent's size. widthSize and heightSize below hold those values.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : maxWidth, widthMode);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight, heightMode);
		
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Second pass measures against the rebuilt specs, giving a MATCH_PARENT-width child
		// widthSize as its minimum width; the maxima carry over from the first pass, so they can
		// only grow.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams childParams = child.getLayoutParams();
			if (childParams != null) {
				if (childParams.height == LayoutParams.MATCH_PARENT) {
				}
				if (childParams.width == LayoutParams.MATCH_PARENT) {
					child.setMinimumWidth(widthSize);
				}
			}
			
			this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
			maxHeight = Math.max(child.getMeasuredHeight(), maxHeight);
			maxWidth = Math.max(child.getMeasuredWidth(), maxWidth);
		}
		int width = getPaddingLeft() + getPaddingRight() + maxWidth;
		int height = getPaddingTop() + getPaddingBottom() + maxHeight;
		// When the width is not exact, a MATCH_PARENT layout takes widthSize; otherwise content
		// plus padding is used if unbounded or if it fits. Example: AT_MOST 500, widest child 300
		// and 16 px padding each side rebuild the spec to 300, so 332 does not fit and 300 is
		// kept.
		if (widthMode != MeasureSpec.EXACTLY) {
			if (params.width == LayoutParams.MATCH_PARENT) {
				width = widthSize;
			}
			if (widthMode != MeasureSpec.AT_MOST || width <= widthSize) {
				widthSize = width;
			}
		}
		
		// Height follows the same rule as width.
		if (heightMode != MeasureSpec.EXACTLY) {
			if (params.height == LayoutParams.MATCH_PARENT) {
				height = heightSize;
			}
			if (heightMode != MeasureSpec.AT_MOST || height <= heightSize) {
				heightSize = height;
			}
		}
		
		setMeasuredDimension(widthSize, heightSize);
	}
	
	
	/**
	 * Records closed bounds from the current child positions and derives the open ones. With width
	 * 400, viewOne 120 and viewTwo 150 wide: main is closed at 0..400 and opens to 120..520 or
	 * -150..250; viewOne opens at 0..120 and viewTwo at 250..400.
	 */
	private void initRects() {
		rectMainClose.set(viewMain.getLeft(), viewMain.getTop(), viewMain.getRight(), viewMain.getBottom());
		
		rectOneClose.set(viewOne.getLeft(), viewOne.getTop(), viewOne.getRight(), viewOne.getBottom());
		
		rectTwoClose.set(viewTwo.getLeft(), viewTwo.getTop(), viewTwo.getRight(), viewTwo.getBottom());
		
		rectMainLeftOpen.set(viewMain.getLeft() + viewOne.getWidth(), viewMain.getTop(), viewMain.getRight() + viewOne.getWidth(), viewMain.getBottom());
		
		rectMainRightOpen.set(viewMain.getLeft() - viewTwo.getWidth(), viewMain.getTop(), viewMain.getRight() - viewTwo.getWidth(), viewMain.getBottom());
		
		rectOneOpen.set(viewOne.getLeft() + viewOne.getWidth(), viewOne.getTop(), viewOne.getRight() + viewOne.getWidth(), viewOne.getBottom());
		
		rectTwoOpen.set(viewTwo.getLeft() - viewTwo.getWidth(), viewTwo.getTop(), viewTwo.getRight() - viewTwo.getWidth(), viewTwo.getBottom());
		
		
	}
	
	@Override
	public boolean performClick() {
		return super.performClick();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 其实下面已经传递调用了 不过我们可以在做一些自己的事
		mGestureDetectorCompat.onTouchEvent(event);
		// The drag helper gets every event too and moves the main view once tryCaptureView accepts
		// it.
		mViewDragHelper.processTouchEvent(event);
		// performClick runs on each ACTION_UP, whether or not the gesture was a tap.
		if(event.getAction() == MotionEvent.ACTION_UP){
			performClick();
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
	
	/**
	 * op 1 opens toward the left side view and op 2 toward the right one; any other op only counts
	 * and invalidates. The animated path slides the main view for computeScroll to finish, while
	 * the direct path aborts any slide and lays out the main and side view at once.
	 */
	private void open(boolean animate,int op) {
		openCount++;
		
		if(animate){
			if(op == 1){
				mViewDragHelper.smoothSlideViewTo(viewMain, rectMainLeftOpen.left, rectMainLeftOpen.top);
			}else if (op == 2){
				mViewDragHelper.smoothSlideViewTo(viewMain, rectMainRightOpen.left, rectMainRightOpen.top);
				
			}
		}else{
			mViewDragHelper.abort();
			
			if (op == 1) {
				viewMain.layout(rectMainLeftOpen.left, rectMainLeftOpen.top, rectMainLeftOpen.right, rectMainLeftOpen.bottom);
				viewOne.layout(rectOneOpen.left, rectOneOpen.top, rectOneOpen.right, rectOneOpen.bottom);
			}else if (op ==2){
				viewMain.layout(rectMainRightOpen.left, rectMainRightOpen.top, rectMainRightOpen.right, rectMainRightOpen.bottom);
				viewTwo.layout(rectTwoOpen.left, rectTwoOpen.top, rectTwoOpen.right, rectTwoOpen.bottom);
			}
			
			
		}
		
		// Schedules a frame so computeScroll starts stepping the slide.
		ViewCompat.postInvalidateOnAnimation(MySwipeLayout2.this);
	}
	
	private void close(boolean animate) {
		
		
		// Reports onClose only if open() ran since the last close, so closing a closed row stays
		// silent.
		if(openCount > 0  && onOpenListener != null){
			onOpenListener.onClose(MySwipeLayout2.this);
		}
		
		
		
		openCount = 0;
		isOPenRight = false;
		isOpenLeft = false;
		
		if(animate){
			// Only the main view is slid; onViewPositionChanged brings the side views back with
			// it.
			mViewDragHelper.smoothSlideViewTo(viewMain, rectMainClose.left, rectMainClose.top);
		}else{
			mViewDragHelper.abort();
			viewMain.layout(rectMainClose.left, rectMainClose.top, rectMainClose.right, rectMainClose.bottom);
			
			viewOne.layout(rectOneClose.left, rectOneClose.top, rectOneClose.right, rectOneClose.bottom);
			
			viewTwo.layout(rectTwoClose.left, rectTwoClose.top, rectTwoClose.right, rectTwoClose.bottom);
			
		}
		
		ViewCompat.postInvalidateOnAnimation(MySwipeLayout2.this);
		
	}
	
	/**
	 * True from any open() until the next close().
	 */
	public boolean isOpen() {
		return openCount>0;
	}
	
	/**
	 * Closes with animation, reporting onClose if the row was open.
	 */
	public void reset(){
		close(true);
	}
	
	
	/**
	 * Divisor for the open threshold in onViewReleased: a drag must pass 2 / COEF of the side
	 * view's width.
	 */
	private final  static  int COEF = 9 ;
	
	@Override
	public void computeScroll() {
		// Each frame advances the slide and asks for another. Once settling stops, onOpenEnd fires
		// if isDownEnd is set and openCount is exactly 1, then the flag clears; a count above 1,
		// as after reopening an open row, skips it.
		if(mViewDragHelper.continueSettling(true)){
			ViewCompat.postInvalidateOnAnimation(MySwipeLayout2.this);
			if(!isDownEnd){
				isDownEnd = true ;
			}
		}else{
			if(openCount == 1 && isDownEnd){
				if (onOpenListener != null) {
					onOpenListener.onOpenEnd(MySwipeLayout2.this);
				}
				isDownEnd = false ;
			}
		}
	}
	
	
	/**
	 * Never intercepts, so children see touches first and this view's onTouchEvent gets only the
	 * events they leave unconsumed.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		return false;
	}
}
