/*
 * A display-only schedule block with no touch handling. onDraw paints either an outline in a fixed
 * colour, inset by 2 dp (type 0), or a block filled with the given colour that carries one line of
 * text built from the ScheduleItemBean and centred vertically.
 */
package com.example.wegoal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.cyrorel.sqllib.bean.ScheduleItemBean;

import java.util.Date;

public class DragScaleView2 extends View  {

    private Context context;
    private int type;
    private ScheduleItemBean scheduleItemBean;

    private int offset = DataUtil.dpToPx(getResources(),2);
    protected Paint paint ;
    private int color;

    /**
     * This constructor leaves scheduleItemBean null, so it suits only type 0, whose drawing never
     * reads the item.
     */
    public DragScaleView2(Context context,int type ) {
        super(context);
        this.type = type;
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public DragScaleView2(Context context, int type, ScheduleItemBean scheduleItemBean,int color) {
        super(context);
        this.type = type;
        this.context = context;
        this.color = color;
        this.scheduleItemBean = scheduleItemBean;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(type==0){
            paint.setColor(0xFFC66C16);
            paint.setStrokeWidth(DataUtil.dpToPx(getResources(),2));
            paint.setStyle(Paint.Style.STROKE);
            RectF rect = new RectF(offset,offset,this.getWidth() - offset,this.getHeight() - offset);
            canvas.drawRoundRect(rect, DataUtil.dpToPx(getResources(),6), DataUtil.dpToPx(getResources(),6), paint);
        }
        else{
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            RectF rect = new RectF(0,0,this.getWidth() - offset,this.getHeight() - offset);
            canvas.drawRoundRect(rect, DataUtil.dpToPx(getResources(),3), DataUtil. dpToPx(getResources(),3), paint);
            paint.setTextSize(DataUtil.dpToPx(getResources(),10));
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),"fonts/productsans_regular.ttf");
            paint.setTypeface(typeface);
            if(HomeActivity.getRealThemeColor()<100){
                paint.setColor(Color.WHITE);
            }else{
                paint.setColor(context.getColor(R.color.black_text));
            }
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centres the text box in rect: with a height of 60, fontMetrics top -28 and bottom 8,
            // the baseline is 0 + (60 - 36) / 2 + 28 = 40.
            float textY = rect.top + (rect.height() - (fontMetrics.bottom - fontMetrics.top))/2 - fontMetrics.top;
            String content = "";
            // A status of 9 adds a prefix before the rest of the text.
            if(scheduleItemBean.getStatus()==9){
                content = "(完成)";
            }
            // startTime is in seconds, and getHours reads the hour in the device's default time
            // zone; only hours 0, 6, 12 and 18 add a label, so an item where isDay() is true that
            // starts at 9:00 shows only its content.
            if(scheduleItemBean.isDay()){
                //根据时间显示上下午
                Date date = new Date( scheduleItemBean.getStartTime() * 1000L);
                int time = date.getHours();
                switch (time){
                    case 0:content+="全天：";break;
                    case 6:content+="上午：";break;
                    case 12:content+="下午：";break;
                    case 18:content+="晚间：";break;
                    default:;break;
                }
            }
            content += scheduleItemBean.getContent();
            // The text is drawn on one line from x = 0 with no wrapping, unlike DragScaleView.
            canvas.drawText(content, 0, textY, paint);
        }
    }
}
