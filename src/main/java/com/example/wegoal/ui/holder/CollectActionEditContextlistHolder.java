/*
 * Binds one context entry of an edit list. Name and id text, an image resource and its visibility
 * come straight from the bean. A theme-tinted check mark shows unless the entry's type is 1, and
 * the name colour depends on whether HomeActivity's real theme value is below 100.
 */
package com.example.wegoal.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.CollectActionEditContextListBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.ht.uilib.base.BaseViewHolder;

public class CollectActionEditContextlistHolder extends BaseViewHolder<CollectActionEditContextListBean> {
    private TextView name;
    private TextView id;
    private ImageView img;
    private ImageView check;
    public CollectActionEditContextlistHolder(){
        super(R.layout.collectactioncontext_edit_list);
    }

    @Override
    protected void initView() {
        name = (TextView) findViewById(R.id.name);
        id = (TextView) findViewById(R.id.id);
        img = (ImageView) findViewById(R.id.img);
        check = (ImageView) findViewById(R.id.check);
    }

    @Override
    protected void refreshView(CollectActionEditContextListBean data) {
        name.setText(data.getName());
        id.setText(data.getId());
        // getImgVisibility must return one of View's visibility constants, because it is passed
        // straight to setVisibility.
        img.setImageResource(data.getImg());
        img.setVisibility(data.getImgVisibility());
        if (data.getType() == 1) {
            check.setVisibility(View.GONE);
        } else {
            check.setVisibility(View.VISIBLE);
            // The theme value indexes Config.defaultcolor directly, so it must be a valid index.
            int c = HomeActivity.getThemeColor();
            check.setColorFilter(Config.defaultcolor[c]);
        }
        int c = HomeActivity.getRealThemeColor();
        if (c < 100) {
            name.setTextColor(0xff212121);
        } else {
            name.setTextColor(0xff8d8d8d);
        }

    }
}
