/*
 * Binds a GeneralBean as an icon cell, showing the bean's icon resource and a marker image tinted
 * with the theme color.
 */
package com.example.wegoal.ui.holder;

import android.widget.ImageView;

import com.example.wegoal.R;
import com.example.wegoal.bean.GeneralBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.ht.uilib.base.BaseViewHolder;

public class IconHolder extends BaseViewHolder<GeneralBean> {
    /**
     * Despite its name, this is an ImageView that shows the bean's icon resource.
     */
    private ImageView generaltext;
    private ImageView generalimg;

    public IconHolder() {
        super(R.layout.icon_itemlist);
    }

    @Override
    protected void initView() {
        generaltext = findViewById(R.id.generaltext);
        generalimg = findViewById(R.id.generalimg);
    }

    @Override
    protected void refreshView(GeneralBean generalBean) {
        generaltext.setImageResource(generalBean.getIcon());
        generalimg.setVisibility(generalBean.getVisibility());
        int theme = HomeActivity.getThemeColor();
        // getThemeColor is used directly as the index, with none of the 100-offset handling the
        // other holders apply to the real theme value.
        generalimg.setColorFilter(Config.defaultcolor[theme]);
    }
}
