/*
 * Binds one row of a multi-select dialog for general items. It shows the name, a tick when the
 * item is checked, and a location label with its icon only when the location name is not empty.
 * All tints come from HomeActivity's real theme value, with values below 100 and values of 100 or
 * more handled separately.
 */
package com.example.wegoal.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.GeneralBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.ht.uilib.base.BaseViewHolder;

public class DialogMultiSelectHolder extends BaseViewHolder<GeneralBean> {
    private TextView generaltext;
    private TextView add_text;
    private ImageView add_img;
    private ImageView generalimg;

    public DialogMultiSelectHolder() {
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
    protected void refreshView(GeneralBean data) {
        // Reset to visible on each bind, so a reused row does not keep a visibility that was set
        // before.
        getRootView().setVisibility(View.VISIBLE);
        generaltext.setText(data.getName());
        int c = HomeActivity.getRealThemeColor();
        if (data.isCheck()) {
            generalimg.setVisibility(View.VISIBLE);
            generalimg.setImageResource(R.mipmap.tickgreen);
            // Below 100 the value indexes Config.defaultcolor directly, 111 gets a fixed colour,
            // and other values index it after subtracting 100, e.g. 103 uses defaultcolor[3].
            if (c < 100) {
                generalimg.setColorFilter(Config.defaultcolor[c]);
            } else if (c == 111) {
                generalimg.setColorFilter(0xff8d8d8d);
            } else {
                generalimg.setColorFilter(Config.defaultcolor[c - 100]);
            }
        } else {
            generalimg.setVisibility(View.GONE);
        }

        // Only the exact empty string hides the location label and icon; any other value, even one
        // made of spaces, shows them.
        if ("".equals(data.getLocationName())) {
            add_text.setVisibility(View.GONE);
            add_img.setVisibility(View.GONE);
        } else {
            add_text.setText(data.getLocationName());
            add_text.setVisibility(View.VISIBLE);
            add_img.setVisibility(View.VISIBLE);
        }
        // Icon and text colours switch as a group on the same threshold of 100.
        if (c < 100) {
            add_img.setColorFilter(0xff757575);
            generaltext.setTextColor(0xff212121);
            add_text.setTextColor(0xff212121);
        } else {
            add_img.setColorFilter(0xff6a6a6a);
            generaltext.setTextColor(0xff8d8d8d);
            add_text.setTextColor(0xff8d8d8d);
        }

    }
}
