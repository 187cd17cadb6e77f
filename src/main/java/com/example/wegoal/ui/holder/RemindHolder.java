/*
 * Binds one reminder-choice row, which is either a header or a selectable option. The header is
 * chosen by a zero time and a fixed literal name. Options show a mark and tinted text when chosen.
 * Colors follow HomeActivity.getRealThemeColor(): below 100 it indexes Config.defaultcolor
 * directly, 111 uses a fixed grey, and other values from 100 up index after subtracting 100.
 */
package com.example.wegoal.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.ht.uilib.base.BaseViewHolder;
import com.cyrorel.sqllib.bean.RemindBean;

public class RemindHolder extends BaseViewHolder<RemindBean> {
    /**
     * title and remind are alternative layouts, and each bind makes exactly one of them visible.
     */
    private RelativeLayout title,remind;
    private TextView titletext, remindtext;
    private ImageView remindimg;
    private Context context;
    public RemindHolder(Context context) {
        super(R.layout.remind_itemlist);
        this.context = context;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        remind = findViewById(R.id.remind);
        titletext = findViewById(R.id.titletext);
        remindtext = findViewById(R.id.remindtext);
        remindimg = findViewById(R.id.remindimg);
    }

    @Override
    protected void refreshView(RemindBean remindBean) {
        int color = HomeActivity.getRealThemeColor();
        // A header only when the time is 0 and the name equals the literal "最近使用". With the
        // constant first, a null name is not a match and falls to the option branch instead of
        // throwing.
        if (remindBean.getTime() == 0 && "最近使用".equals(remindBean.getName())) {
            remind.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            titletext.setText(remindBean.getName());
            if (color < 100) {
                titletext.setTextColor(0xFF212121);
            } else {
                titletext.setTextColor(context.getColor(R.color.black_text));
            }
        } else {
            title.setVisibility(View.GONE);
            remind.setVisibility(View.VISIBLE);
            remindtext.setText(remindBean.getName());
            // A chosen option shows remindimg and tints it and the text with the same theme color.
            if (remindBean.isChoose()) {
                remindimg.setVisibility(View.VISIBLE);
                if (color < 100) {
                    remindimg.setColorFilter(Config.defaultcolor[color]);
                    remindtext.setTextColor(Config.defaultcolor[color]);
                } else {
                    if (color == 111) {
                        remindimg.setColorFilter(0xFFBDBDBD);
                        remindtext.setTextColor(0xFFBDBDBD);
                    } else {
                        // For example, theme 105 uses defaultcolor[5].
                        remindimg.setColorFilter(Config.defaultcolor[color - 100]);
                        remindtext.setTextColor(Config.defaultcolor[color - 100]);
                    }
                }
            } else {
                // An unchosen option hides the mark and uses only a plain text color.
                remindimg.setVisibility(View.GONE);
                if (color < 100) {
                    remindtext.setTextColor(0xFF212121);
                } else {
                    remindtext.setTextColor(context.getColor(R.color.black_text));
                }
            }
        }
    }
}
