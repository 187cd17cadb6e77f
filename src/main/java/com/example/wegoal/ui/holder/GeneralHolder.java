/*
 * Binds a GeneralBean row: its name and a marker image whose visibility comes straight from the
 * bean, both tinted from HomeActivity theme values.
 */
package com.example.wegoal.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.GeneralBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.ht.uilib.base.BaseViewHolder;

public class GeneralHolder extends BaseViewHolder<GeneralBean> {
    private TextView generaltext;
    private ImageView generalimg;
    private Context context;
    public GeneralHolder(Context context) {
        super(R.layout.general_itemlist);
        this.context = context;
    }

    @Override
    protected void initView() {
        generaltext = findViewById(R.id.generaltext);
        generalimg = findViewById(R.id.generalimg);
    }

    @Override
    protected void refreshView(GeneralBean generalBean) {
        generaltext.setText(generalBean.getName());
        generalimg.setVisibility(generalBean.getVisibility());
        // Two theme readings are used: getThemeColor indexes Config.defaultcolor directly, while
        // getRealThemeColor only chooses between branches.
        int theme = HomeActivity.getThemeColor();
        int color = HomeActivity.getRealThemeColor();
        // Only a real theme of 100 or more combined with theme 11 uses black_img; every other
        // combination uses defaultcolor[theme].
        if (color >= 100 && theme == 11) {
            generalimg.setColorFilter(context.getColor(R.color.black_img));
        } else {
            generalimg.setColorFilter(Config.defaultcolor[theme]);
        }
        // The text takes the accent color only while the marker image is visible; otherwise it
        // gets a plain color chosen by whether the real theme is below 100.
        if (generalBean.getVisibility() == View.VISIBLE) {
            if (color >= 100 && theme == 11) {
                generaltext.setTextColor(context.getColor(R.color.black_text));
            } else {
                generaltext.setTextColor(Config.defaultcolor[theme]);
            }
        } else {
            if (color < 100) {
                generaltext.setTextColor(0xFF212121);
            } else {
                generaltext.setTextColor(context.getColor(R.color.black_text));
            }
        }
    }
}
