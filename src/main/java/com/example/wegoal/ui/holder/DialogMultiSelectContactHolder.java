/*
 * Binds one contact row of a multi-select dialog: it shows the user name, plus a tick tinted with
 * the theme colour when the contact is checked. The row layout also has a location text and icon,
 * which this holder always hides.
 */
package com.example.wegoal.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.ContactInfo;
import com.ht.uilib.base.BaseViewHolder;

public class DialogMultiSelectContactHolder extends BaseViewHolder<ContactInfo> {
    private TextView generaltext;
    private TextView add_text;
    private ImageView add_img;
    private ImageView generalimg;
    public DialogMultiSelectContactHolder(){
        super(R.layout.multiselect_itemlist);
    }

    @Override
    protected void initView() {
        generaltext = (TextView) findViewById(R.id.generaltext);
        add_text = (TextView) findViewById(R.id.add_text);
        add_img = (ImageView) findViewById(R.id.add_img);
        generalimg = (ImageView) findViewById(R.id.generalimg);
    }


    @Override
    protected void refreshView(ContactInfo data) {
        generaltext.setText(data.getUserName());
        if (data.isCheck()) {
            generalimg.setVisibility(View.VISIBLE);
            generalimg.setImageResource(R.mipmap.tickgreen);
            // The getThemeColor value indexes Config.defaultcolor directly, with no 100 subtracted
            // as the real theme value needs elsewhere.
            int c = HomeActivity.getThemeColor();
            generalimg.setColorFilter(Config.defaultcolor[c]);
        } else {
            generalimg.setVisibility(View.GONE);
        }
        add_text.setVisibility(View.GONE);
        add_img.setVisibility(View.GONE);
    }
}
