/*
 * Binds one project row. The row shows as many of the dis1–dis4 layouts as the item's level, an
 * icon chosen by its isClass value, and a name and check mark colored from the theme value.
 * initView looks up the child views once into fields, and refreshView reads those fields plus
 * HomeActivity.getRealThemeColor() on every bind. Theme values below 100 index Config.defaultcolor
 * directly, and values from 100 up index it after subtracting 100. The value 111 takes fixed
 * resource colors instead.
 */
package com.example.wegoal.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.ht.uilib.base.BaseViewHolder;

public class FolderProjectHolder extends BaseViewHolder<ProjectListBean> {
    /**
     * dis1–dis4 are shown cumulatively by level; checkR is shown or hidden as a whole by status,
     * while check is only tinted.
     */
    private RelativeLayout dis1, dis2, dis3, dis4, checkR;
    private TextView name;
    private ImageView img, check;
    /**
     * Kept only to resolve color resources through getColor.
     */
    private Context context;

    public FolderProjectHolder(Context context) {
        super(R.layout.folderprojectlist_item);
        this.context = context;
    }

    @Override
    protected void initView() {
        dis1 = findViewById(R.id.dis1);
        dis2 = findViewById(R.id.dis2);
        dis3 = findViewById(R.id.dis3);
        dis4 = findViewById(R.id.dis4);
        checkR = findViewById(R.id.checkR);
        name = findViewById(R.id.name);
        check = findViewById(R.id.check);
        img = findViewById(R.id.img);
    }

    @Override
    protected void refreshView(ProjectListBean data) {
        // Level N shows the first N of dis1–dis4, so level 2 shows dis1 and dis2 and hides dis3
        // and dis4. Every case sets all four, so the result depends only on the level; a negative
        // level or any level above 3 falls to default and shows all four.
        switch (data.getLevel()) {
            case 0: {
                dis1.setVisibility(View.GONE);
                dis2.setVisibility(View.GONE);
                dis3.setVisibility(View.GONE);
                dis4.setVisibility(View.GONE);
                break;
            }
            case 1: {
                dis1.setVisibility(View.VISIBLE);
                dis2.setVisibility(View.GONE);
                dis3.setVisibility(View.GONE);
                dis4.setVisibility(View.GONE);
                break;
            }
            case 2: {
                dis1.setVisibility(View.VISIBLE);
                dis2.setVisibility(View.VISIBLE);
                dis3.setVisibility(View.GONE);
                dis4.setVisibility(View.GONE);
                break;
            }
            case 3: {
                dis1.setVisibility(View.VISIBLE);
                dis2.setVisibility(View.VISIBLE);
                dis3.setVisibility(View.VISIBLE);
                dis4.setVisibility(View.GONE);
                break;
            }
            default: {
                dis1.setVisibility(View.VISIBLE);
                dis2.setVisibility(View.VISIBLE);
                dis3.setVisibility(View.VISIBLE);
                dis4.setVisibility(View.VISIBLE);
                break;
            }
        }
        // Read once per bind; the same value drives the icon, name and check colors below.
        int color = HomeActivity.getRealThemeColor();
        name.setText(data.getName());
        // isClass 1 gives a folder icon and 2 an oval icon; any other value hides the icon.
        if (data.getIsClass() == 1) {
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.baseline_folder_black_18);
            // The folder branch splits at 100 (black_img below, fixed grey from 100 up), while the
            // oval branch below only treats 111 specially.
            if (color < 100) {
                img.setColorFilter(context.getColor(R.color.black_img));
            } else {
                img.setColorFilter(0xFF757575);
            }
        } else if (data.getIsClass() == 2) {
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.oval);
            if (color == 111) {
                img.setColorFilter(context.getColor(R.color.black_img));
            } else {
                // The item's own color is used as an index into Config.defaultcolor, so it must
                // lie within that array.
                img.setColorFilter(Config.defaultcolor[data.getColor()]);
            }
        }else {
            img.setVisibility(View.GONE);
        }
        // Status 0 hides checkR and uses a plain text color; any other status shows checkR and
        // tints both name and check from the theme.
        if (data.getStatus() == 0) {
            checkR.setVisibility(View.GONE);
            if (color < 100) {
                name.setTextColor(0xFF212121);
            } else {
                name.setTextColor(context.getColor(R.color.black_text));
            }
        } else {
            checkR.setVisibility(View.VISIBLE);
            if (color < 100) {
                name.setTextColor(Config.defaultcolor[color]);
                check.setColorFilter(Config.defaultcolor[color]);
            } else {
                if (color == 111) {
                    name.setTextColor(context.getColor(R.color.black_text));
                    check.setColorFilter(context.getColor(R.color.black_img));
                } else {
                    // For example, theme 103 uses defaultcolor[3], the same entry a theme of 3
                    // uses in the branch above.
                    check.setColorFilter(Config.defaultcolor[color - 100]);
                    name.setTextColor(Config.defaultcolor[color - 100]);
                }
            }
        }
    }
}
