/*
 * Binds one row of a colour chooser: the colour's name, a swatch tinted with the colour, and a
 * marker whose visibility comes from the bean. When the real theme value is 100 or more, the one
 * colour equal to -14606047 uses the black_img and black_text resources in place of itself. The
 * value 111 also draws the shown marker and its label with those resources, while other themes use
 * Config.defaultcolor at the getThemeColor index.
 */
package com.example.wegoal.ui.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.ColorBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.ht.uilib.base.BaseViewHolder;

public class ColorHolder extends BaseViewHolder<ColorBean> {
    private Context context;
    private TextView colortext;
    private ImageView colorimg;
    private ImageView color_img;
    public ColorHolder(Context context){
        super(R.layout.general_itemcolorlist);
        this.context = context;
    }

    @Override
    protected void initView() {
        colortext = (TextView) findViewById(R.id.colortext);
        colorimg = (ImageView) findViewById(R.id.colorimg);
        color_img = (ImageView) findViewById(R.id.color_img);
    }


    @Override
    protected void refreshView(ColorBean data) {


        colortext.setText(data.getName());
        int a = HomeActivity.getThemeColor();
        int c = HomeActivity.getRealThemeColor();
        if ((c >= 100) && (data.getColor() == -14606047)) {
            color_img.setColorFilter(context.getColor(R.color.black_img));
            colorimg.setColorFilter(context.getColor(R.color.black_img));
        } else {
            colorimg.setColorFilter(data.getColor());
            // A visibility of 0 equals View.VISIBLE, which marks the row whose marker is shown.
            if ((data.getVisibility() == 0) && (c == 111)) {
                color_img.setColorFilter(context.getColor(R.color.black_img));
            } else {
                color_img.setColorFilter(Config.defaultcolor[a]);
            }
        }
        color_img.setVisibility(data.getVisibility());
        if (data.getVisibility() == 0) {
            if ((c >= 100) && (data.getColor() == -14606047)) {
                colortext.setTextColor(context.getColor(R.color.black_text));
            } else if ((c == 111)) {
                colortext.setTextColor(context.getColor(R.color.black_text));
            } else {
                colortext.setTextColor(Config.defaultcolor[a]);
            }
        } else {
            // Rows whose marker is hidden use text colours that depend only on whether the real
            // theme value is below 100.
            if (c < 100) {
                colortext.setTextColor(0xff212121);
            } else {
                colortext.setTextColor(context.getColor(R.color.black_text));
            }
        }
    }
}
