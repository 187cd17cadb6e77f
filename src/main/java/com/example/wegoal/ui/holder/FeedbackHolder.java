/*
 * Binds one feedback entry: its content, author and creation date, plus an optional reply line
 * with the reply's date, then tints for the icon and content text that depend on the theme. Both
 * timestamps arrive as strings of seconds since the epoch and are turned into dates by multiplying
 * by 1000. A value of 0 or less leaves the date empty.
 */
package com.example.wegoal.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.net.response.FeedbackBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.ht.uilib.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedbackHolder extends BaseViewHolder<FeedbackBean> {
    private ImageView pic;
    private TextView feedbacktext;
    private TextView feedbackman;
    private TextView feedbacktime;
    private TextView reply;
    private Context context;
    public FeedbackHolder(Context context){
        super(R.layout.feedback_item);
        this.context = context;
    }

    @Override
    protected void initView() {
        pic = (ImageView) findViewById(R.id.pic);
        feedbacktext = (TextView) findViewById(R.id.feedbacktext);
        feedbackman = (TextView) findViewById(R.id.feedbackman);
        feedbacktime = (TextView) findViewById(R.id.feedbacktime);
        reply = (TextView) findViewById(R.id.reply);
    }

    @Override
    protected void refreshView(FeedbackBean data) {
        feedbacktext.setText(data.getContent());
        feedbackman.setText(data.getUserName());
        // getCreateTime must hold a whole number, or parseLong throws. It is seconds, so e.g. 90
        // becomes 90000 milliseconds for Date.
        if (Long.parseLong(data.getCreateTime()) > 0) {
            // The pattern places the year, month and day characters after their numbers and
            // formats in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            String date = sdf.format(new Date(Long.valueOf(data.getCreateTime()) * 1000));
            feedbacktime.setText(date);
        } else {
            feedbacktime.setText("");
        }
        String date2 = "";
        // date2 stays empty when the reply has no positive timestamp, so the reply line then ends
        // with only two spaces.
        if (Long.parseLong(data.getAnswerCreateTime()) > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            date2 = sdf.format(new Date(Long.valueOf(data.getAnswerCreateTime()) * 1000));
        }
        // A null answer is replaced with an empty string in the bean itself, so later readers of
        // the same bean see "" in place of null.
        if ((data.getAnswerContent() == null) || "".equals(data.getAnswerContent())) {
            data.setAnswerContent("");
            reply.setVisibility(View.GONE);
        } else {
            reply.setVisibility(View.VISIBLE);
            reply.setText("回复：" + data.getAnswerContent() + "  " + date2);
        }
        // Below 100 fixed colours are used; otherwise the black_img and black_text resources are.
        if (HomeActivity.getRealThemeColor() < 100) {
            pic.setColorFilter(0xff757575);
            feedbacktext.setTextColor(0xff212121);
        } else {
            pic.setColorFilter(context.getColor(R.color.black_img));
            feedbacktext.setTextColor(context.getColor(R.color.black_text));
        }
    }
}
