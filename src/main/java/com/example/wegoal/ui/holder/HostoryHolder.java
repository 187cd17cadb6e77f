/*
 * Binds one history entry, showing its version, creation date and content on a background and in
 * text colors picked by whether the real theme value is below 100.
 */
package com.example.wegoal.ui.holder;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.net.request.Hostory;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.ht.uilib.base.BaseViewHolder;

import java.util.Date;

public class HostoryHolder extends BaseViewHolder<Hostory> {
    private TextView version, createtime, content;
    private RelativeLayout allcontent;
    private Context context;
    public HostoryHolder(Context context) {
        super(R.layout.hostory_item);
        this.context = context;
    }

    @Override
    protected void initView() {
        version = findViewById(R.id.version);
        createtime = findViewById(R.id.createtime);
        content = findViewById(R.id.content);
        allcontent = findViewById(R.id.allcontent);
    }

    @Override
    protected void refreshView(Hostory hostory) {
        version.setText(hostory.getVersion());
        // The creation time arrives as a string of seconds, is parsed to a long, and is multiplied
        // by 1000 for milliseconds; a non-numeric string makes Long.parseLong throw
        // NumberFormatException. For example, "1000" becomes 1,000,000 ms.
        Date date=new Date(Long.parseLong(hostory.getCreateTime()) * 1000);
        // Date years count from 1900 and months from zero, hence the +1900 and +1; the fields
        // follow the default time zone and are written unpadded with the 年/月/日 separators.
        createtime.setText((date.getYear()+1900)+"年"+(date.getMonth()+1)+"月"+date.getDate()+"日");
        content.setText(hostory.getContent());
        // Below 100, a fixed drawable and literal text colors are used; from 100 up, a different
        // drawable and black_text are used for all three texts.
        if (HomeActivity.getRealThemeColor() < 100) {
            allcontent.setBackgroundResource(R.drawable.radius_12dpff);
            version.setTextColor(0xFF161616);
            createtime.setTextColor(0xFFa8a8a8);
            content.setTextColor(0xFF161616);
        } else {
            allcontent.setBackgroundResource(R.drawable.radius_12dp42);
            version.setTextColor(context.getColor(R.color.black_text));
            createtime.setTextColor(context.getColor(R.color.black_text));
            content.setTextColor(context.getColor(R.color.black_text));
        }
    }
}
