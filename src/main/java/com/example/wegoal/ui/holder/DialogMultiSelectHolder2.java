/*
 * Binds one project row of a multi-select dialog: the name is indented by tree level, an icon
 * shows for entries whose isClass is 1, and a tick shows when isOpenFolder is true. The tick and
 * name colours then depend on HomeActivity's real theme value in three cases: below 100, exactly
 * 111, and any other value of 100 or more.
 */
package com.example.wegoal.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.ht.uilib.base.BaseViewHolder;

public class DialogMultiSelectHolder2 extends BaseViewHolder<ProjectListBean> {
    private TextView generaltext;
    private TextView level;
    private ImageView icon;
    private ImageView generalimg;

    public DialogMultiSelectHolder2() {
        super(R.layout.multiselect_itemlist2);
    }

    @Override
    protected void initView() {
        generaltext = (TextView) findViewById(R.id.generaltext);
        level = (TextView) findViewById(R.id.level);
        icon = (ImageView) findViewById(R.id.icon);
        generalimg = (ImageView) findViewById(R.id.generalimg);
    }


    @Override
    protected void refreshView(ProjectListBean data) {
        generaltext.setText(data.getName());
        String space = "";
        // Each level adds six spaces, and level 4 or more is capped at 24 spaces, the same as
        // level 4. For example, level 2 gives 12 spaces and level 7 gives 24.
        if (data.getLevel() < 4) {
            for (int j = 0; j < data.getLevel(); j++) {
                space = space + "      ";
            }
        } else {
            space = space + "                        ";
        }
        level.setText(space);
        if (data.getIsClass() == 1) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }

        // This first pass on the tick is repeated in every theme branch below, and those branches
        // also set the tint, so they decide the final state.
        if (data.isOpenFolder()) {
            generalimg.setVisibility(View.VISIBLE);
            generalimg.setImageResource(R.mipmap.tickgreen);
        } else {
            generalimg.setVisibility(View.GONE);
        }
        int c = HomeActivity.getRealThemeColor();
        // The class icon gets the same fixed tint under every theme.
        icon.setColorFilter(0xff757575);
        if (c < 100) {
            if (data.isOpenFolder()) {
                generalimg.setVisibility(View.VISIBLE);
                generalimg.setImageResource(R.mipmap.tickgreen);
                generalimg.setColorFilter(Config.defaultcolor[c]);
                generaltext.setTextColor(Config.defaultcolor[c]);
            } else {
                generalimg.setVisibility(View.GONE);
                generaltext.setTextColor(0xff212121);
            }
        } else {
            // Value 111 uses fixed colours instead of the palette.
            if (c == 111) {
                if (data.isOpenFolder()) {
                    generalimg.setVisibility(View.VISIBLE);
                    generalimg.setImageResource(R.mipmap.tickgreen);
                    generalimg.setColorFilter(0xffffffff);
                    generaltext.setTextColor(0xffffffff);
                } else {
                    generalimg.setVisibility(View.GONE);
                    generaltext.setTextColor(0xffbdbdbd);
                }
            } else {
                if (data.isOpenFolder()) {
                    generalimg.setVisibility(View.VISIBLE);
                    generalimg.setImageResource(R.mipmap.tickgreen);
                    // Values of 100 or more other than 111 index Config.defaultcolor after
                    // subtracting 100, so c - 100 must be a valid index; e.g. 105 uses
                    // defaultcolor[5].
                    generalimg.setColorFilter(Config.defaultcolor[c - 100]);
                    generaltext.setTextColor(Config.defaultcolor[c - 100]);
                } else {
                    generalimg.setVisibility(View.GONE);
                    // The unselected text colour is shared by 111 and the other values of 100 or
                    // more.
                    generaltext.setTextColor(0xffbdbdbd);
                }
            }
        }
    }
}
