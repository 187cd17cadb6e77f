/*
 * A schedule block view that the user can move or stretch by touch. onDraw paints either an
 * outlined frame (type 0) or a block filled with the given colour, with the name wrapped into
 * lines by autoSplit. At ACTION_DOWN, onTouch records the view's bounds, the finger position, the
 * press time and, through getDirection, which edge or corner was grabbed. delDrag then snaps moves
 * to 15 dp steps, stretching the top or bottom edge or moving the whole view, and reports each
 * step and the release to OnChangeListener. Without a listener set, no drag or resize happens.
 */
package com.example.wegoal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.cyrorel.sqllib.bean.ScheduleItemBean;


public class DragScaleView extends View implements View.OnTouchListener {

    /**
     * Raw screen coordinates of the previous move; the step sizes themselves come from moveX/moveY
     * measured against downX/downY.
     */
    protected int lastX;
    protected int lastY;
    private Context context;

    /**
     * Bounds captured at ACTION_DOWN; top and bottom edit oriTop and oriBottom, and delDrag lays
     * the view out at these bounds after each edge move.
     */
    private int oriLeft;
    private int oriRight;
    private int oriTop;
    private int oriBottom;

    /**
     * Smallest height in pixels kept between the edges, not counting the 2 × offset slack.
     */
    private int minHeight;

    /**
     * One of the codes 17 to 25, set at ACTION_DOWN by getDirection and reset to 0 on release, a
     * value that matches no case in delDrag.
     */
    private int dragDirection;

    private static final int LEFT_TOP = 17;
    private static final int RIGHT_TOP = 18;
    private static final int LEFT_BOTTOM = 19;
    private static final int RIGHT_BOTTOM = 20;
    private static final int TOP = 21;
    private static final int LEFT = 22;
    private static final int BOTTOM = 23;
    private static final int RIGHT = 24;
    private static final int CENTER = 25;

    /**
     * Snapped anchor of the drag: it starts at the touch point and advances by each applied step,
     * so a remainder smaller than one step carries over to the next move.
     */
    private int downX;
    private int downY;

    private int moveX;
    private int moveY;
    /**
     * Horizontal step for centre moves, set by setWidth; it must be non-zero before a centre drag,
     * because the integer division in center throws on zero.
     */
    private int dWidth;

    protected int screenWidth;
    protected int screenHeight;
    private int type;
    private ScheduleItemBean scheduleItemBean;

    private OnChangeListener onChangeListener;

    /**
     * One dp of slack: the view may sit up to this far outside the screen bounds, and the type 0
     * frame is inset by it.
     */
    private int offset = DataUtil.dpToPx(getResources(),1);
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DragScaleView(Context context, int screenWidth, int screenHeight,
                         int minHeight,int type) {
        super(context);
        setOnTouchListener(this);
        initScreenW_H( screenWidth, screenHeight);
        this.context = context;
        this.minHeight = minHeight;
        this.type = type;
    }

    private int color;
    private String name;
    public DragScaleView(Context context, int screenWidth, int screenHeight,
                         int minHeight,String name,int color,int type,ScheduleItemBean scheduleItemBean) {
        super(context);
        setOnTouchListener(this);
        initScreenW_H( screenWidth, screenHeight);
        this.context = context;
        this.minHeight = minHeight;
        this.name = name;
        this.color = color;
        this.type = type;
        this.scheduleItemBean = scheduleItemBean;
    }
    protected void initScreenW_H(int screenWidth, int screenHeight) {
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(type==0){
            paint.setColor(0xFFC66C16);
            paint.setStrokeWidth(DataUtil.dpToPx(getResources(),3));
            paint.setStyle(Paint.Style.STROKE);
            RectF rect = new RectF(offset,offset,this.getWidth() - offset,this.getHeight() - offset);
            canvas.drawRoundRect(rect, DataUtil.dpToPx(getResources(),6), DataUtil.dpToPx(getResources(),6), paint);
        }else{
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            RectF rect = new RectF(0,0,this.getWidth() - offset,this.getHeight() - offset);
            canvas.drawRoundRect(rect, DataUtil.dpToPx(getResources(),3), DataUtil.dpToPx(getResources(),3), paint);
            paint.setTextSize(DataUtil.dpToPx(getResources(),10));
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),"fonts/productsans_regular.ttf");
            paint.setTypeface(typeface);
            if(HomeActivity.getRealThemeColor()<100){
                paint.setColor(Color.WHITE);
            }else{
                paint.setColor(context.getColor(R.color.black_text));
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative, so this is the full glyph height; each following baseline lies
            // this much plus the font's leading lower.
            float fontHeight = fm.descent - fm.ascent ;//控制行间距
            float off = 0;
            // Text wraps 5 pixels short of the view width, and the null slots that autoSplit
            // leaves unused are skipped.
            for (String line : autoSplit(name, paint,this.getWidth() - 5)) {
                if (line != null) {
                    canvas.drawText(line, 0, off + fontHeight, paint);
                    off += (fontHeight + fm.leading);
                }
            }
        }

    }

    /**
     * Wraps content greedily, one character at a time. The slot count is the total width divided
     * by the line width, rounded up, but never fewer than the number of characters, and slots left
     * unused stay null.
     */
    private String[] autoSplit(String content, Paint p, float width) {
        int length = content.length();
        float textWidth = p.measureText(content);
        if (textWidth <= width) {
            return new String[] { content };
        }

        // Example with 10 px per character, width 25 and "abcdef": 60 px gives ceil(2.4) = 3
        // lines, but the array gets max(3, 6) = 6 slots; the loop emits "ab" when end = 3 measures
        // 30 px, "cd" at end = 5 and "ef" when end reaches the length, leaving three nulls.
        int start = 0, end = 1, i = 0;
        int lines = (int) Math.ceil(textWidth / width);// 计算行数
        String[] lineTexts = new String[Math.max(lines, length)];
        while (start < length) {
            // The end - 1 > start test keeps at least one character per line, so a character wider
            // than the line stands alone.
            if (end - 1 > start && p.measureText(content, start, end) > width) {
                lineTexts[i++] = (String) content.subSequence(start, end - 1);
                start = end - 1;

            }
            if (end == length) {

                try{
                    lineTexts[i] = (String) content.subSequence(start, end);
                }catch (Exception e){

                }

                break;
            }

            end += 1;
        }

        return lineTexts;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The grandparent is told not to intercept, so a scrolling container around the
                // view does not take the gesture away from the drag.
                this.getParent().getParent().requestDisallowInterceptTouchEvent(
                        true);
                break;
            case MotionEvent.ACTION_UP:
                setTranslationZ(0.0f);
                break;
            case MotionEvent.ACTION_MOVE:
                this.getParent().getParent().requestDisallowInterceptTouchEvent(
                        true);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            oriLeft = v.getLeft();
            oriRight = v.getRight();
            oriTop = v.getTop();
            oriBottom = v.getBottom();
            lastY = (int) event.getRawY();
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
            moveX = 0;
            moveY = 0;
            lastX = (int) event.getRawX();
            // getX and getY are view-local, so getDirection compares them with the view's own
            // size.
            dragDirection = getDirection(v, (int) event.getX(), (int) event.getY());

            //记录按下时的时间
            downUpTime = System.currentTimeMillis();
        }
        // After release, downUpTime holds the press duration in milliseconds, which getDownUpTime
        // returns.
        if (action == MotionEvent.ACTION_UP) {
            //减去按下的时间，得到间隔时间
            downUpTime = System.currentTimeMillis()-downUpTime;
        }

        if(onChangeListener !=null){
            if(type==0){
                delDrag( v,  event,  action);
            }else{
                //判断是否为拖拽事件
                long moveTime = System.currentTimeMillis()-downUpTime;

                // At ACTION_DOWN, downUpTime is the current time, so the difference is about 0 and
                // delDrag2 runs; a move more than 1000 ms after the press goes to delDrag. At
                // ACTION_UP, downUpTime holds a short duration, so the current time minus it is
                // far above 1000 and the release always reaches delDrag and onDownUp.
                if(moveTime>1000){
                    delDrag( v,  event,  action);
                }else{
                    delDrag2( v,  event,  action);
                }
            }
        }

        // Returning false lets the view's own onTouchEvent handle the event as well.
        return false;
    }
    private long downUpTime = 0;
    public long getDownUpTime(){
        return downUpTime;
    }


    protected void delDrag(View v, MotionEvent event, int action) {

        switch (action) {
            case MotionEvent.ACTION_MOVE:

                int dragX = (int) event.getRawX();
                int dragY = (int) event.getRawY();
                int offsetX = dragX - lastX;
                int offsetY = dragY - lastY;
                moveY = (int) event.getRawY();
                moveX = (int) event.getRawX();
                // Every bottom band goes to bottom, every top band to top, and the centre to
                // center.
                switch (dragDirection) {
                    case LEFT_BOTTOM:
                        bottom(v, offsetY);
                        break;
                    case BOTTOM:
                        bottom(v, offsetY);
                        break;
                    case RIGHT_BOTTOM:
                        bottom(v, offsetY);
                        break;

                    case CENTER:
                        center(v, offsetX, offsetY);
                        break;
                    case RIGHT_TOP:
                        top(v, offsetY);
                        break;

                    case TOP:
                        top(v, offsetY);
                        break;
                    case LEFT_TOP:
                        top(v, offsetY);
                        break;
                }

                // Edge drags only change the ori* bounds, so the view is laid out again here;
                // center lays itself out.
                if (dragDirection != CENTER) {
                    v.layout(oriLeft, oriTop, oriRight, oriBottom);
                }

                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                dragDirection = 0;
                if(onChangeListener !=null){
                    onChangeListener.onDownUp(scheduleItemBean,v);
                }
                break;
        }
    }

    protected void delDrag2(View v, MotionEvent event, int action) {
        if (action == MotionEvent.ACTION_MOVE) {
            moveY = (int) event.getRawY();
            // During the first second, a vertical drift of more than 30 dp from the press hands
            // the gesture back to the enclosing container.
            if(Math.abs(moveY-downY)>DataUtil.dpToPx(getResources(),30.0F)){
                this.getParent().getParent().requestDisallowInterceptTouchEvent(
                        false);
            }
        }
    }

    private void center(View v, int offsetX, int offsetY) {
        // Steps are truncated toward zero: if 15 dp is 45 px, a finger 100 px below downY gives
        // (int)(100 / 45) × 45 = 90, and one 100 px above gives -90.
        float tempMoveH = (int)((moveY-downY)/DataUtil.dpToPx(getResources(),15.0F))*DataUtil.dpToPx(getResources(),15.0F);
        int moveH = (int)tempMoveH;

        float tempMoveW = (moveX-downX)/dWidth*dWidth;
        int moveW = (int)tempMoveW;

        if(moveH==0&&moveW==0){
            return;
        }

        downY += moveH;
        downX += moveW;

        int left = v.getLeft() + moveW;
        int top = v.getTop() + moveH;
        int right = v.getRight() + moveW;
        int bottom = v.getBottom() + moveH;

        // Each clamp keeps the size by recomputing the far edge from the view's width or height,
        // so at most offset pixels lie outside the screen.
        if (left < -offset) {
            left = -offset;
            right = left + v.getWidth();
        }
        if (right > screenWidth+offset) {
            right = screenWidth+offset;
            left = right - v.getWidth();
        }
        if (top < -offset) {
            top = -offset;
            bottom = top + v.getHeight();
        }
        if (bottom > screenHeight+offset) {
            bottom = screenHeight+offset;
            top = bottom - v.getHeight();
        }
        v.layout(left, top, right, bottom);

        // Only vertical steps are reported, so a purely horizontal move notifies nothing.
        if(onChangeListener !=null){
            if(moveH>0){
                onChangeListener.onMoveDown(tempMoveH);
            }else if(moveH<0){
                onChangeListener.onMoveUp(tempMoveH);
            }
        }
    }

    /** 上下**/
    public interface OnChangeListener{
        void onUp(float h);
        void onDown(float h);
        void onMoveUp(float h);
        void onMoveDown(float h);
        void onDownUp(ScheduleItemBean scheduleItemBean,View v);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener){
        this.onChangeListener = onChangeListener;
    }

    public void setWidth(int width){
        this.dWidth = width;
    }

    private void top(View v, int offsetY) {
        float tempH = (int)((moveY-downY)/DataUtil.dpToPx(getResources(),15.0F))*DataUtil.dpToPx(getResources(),15.0F);
        int h = (int)tempH;
        if(h==0){
            return;
        }
        downY += h;

            oriTop +=h;
            if (oriTop<-offset) {
                oriTop = -offset;
            }

            // Example: with oriBottom 300, offset 3 and minHeight 90, oriTop is held at no more
            // than 300 - 6 - 90 = 204.
            if (oriBottom - oriTop - 2*offset < minHeight) {
                oriTop = oriBottom - 2*offset- minHeight;
            }

            if(onChangeListener !=null){
                // The listener gets the unclamped snapped step, even when the clamps above held
                // the edge in place.
                onChangeListener.onUp(tempH);
            }
    }

    private void bottom(View v, int offsetY) {
        float tempH = (int)((moveY-downY)/DataUtil.dpToPx(getResources(),15.0F))*DataUtil.dpToPx(getResources(),15.0F);
        int h = (int)tempH;
        if(h==0){
            return;
        }
        downY += h;

            oriBottom += h;
        if (oriBottom> screenHeight+offset) {
            oriBottom = screenHeight+offset;
        }

        // Pushes the bottom down again so the same minimum height as in top is kept.
        if (oriBottom - oriTop-2*offset < minHeight) {
            oriBottom = minHeight + oriTop+2*offset;
        }
            if(onChangeListener !=null){
                onChangeListener.onDown(tempH);
            }
    }

    private void right(View v, int offsetX) {
        oriRight += offsetX;
        if (oriRight > screenWidth+offset) {
            oriRight = screenWidth+offset;
        }

        if (oriRight - oriLeft-2*offset < 200) {
            oriRight = oriLeft +2*offset+ 200;
        }
    }

    private void left(View v, int offsetX) {
        oriLeft += offsetX;
        if (oriLeft < -offset) {
            oriLeft = -offset;
        }
        if (oriRight - oriLeft-2*offset < 200) {
            oriLeft = oriRight -2*offset- 200;
        }
    }

    /**
     * 根据触摸位置更改拖动的方向
     */
    protected int getDirection(View v, int x, int y) {
        int left = v.getLeft();
        int right = v.getRight();
        int bottom = v.getBottom();
        int top = v.getTop();

        // The bands are 40 raw pixels wide, and corners are tested first. For a 200 × 300 view, a
        // touch at (190, 150) has 200 - 190 = 10 < 40 and returns RIGHT, (100, 280) has 300 - 280
        // = 20 and returns BOTTOM, and (100, 150) returns CENTER.
        if (x < 40 && y < 40) {
            return LEFT_TOP;
        }
        if (y < 40 && right - left - x < 40) {
            return RIGHT_TOP;
        }
        if (x < 40 && bottom - top - y < 40) {
            return LEFT_BOTTOM;
        }
        if (right - left - x < 40 && bottom - top - y < 40) {
            return RIGHT_BOTTOM;
        }
        if (x < 40) {
            return LEFT;
        }
        if (y < 40) {
            return TOP;
        }
        if (right - left - x < 40) {
            return RIGHT;
        }
        if (bottom - top - y < 40) {
            return BOTTOM;
        }
        return CENTER;
    }

    /**
     * The view's width minus the slack on both sides, e.g. 100 px wide with a 3 px offset gives
     * 94.
     */
    public int getCutWidth(){
        return this.getWidth()-offset*2;
    }

    public int getCutHeight(){
        return this.getHeight()-offset*2;
    }
}
