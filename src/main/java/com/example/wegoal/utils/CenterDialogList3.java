/*
 * Shows a delete confirmation dialog with two radio rows: delete only this item (check 0) or
 * delete it together with everything under it (check 1, the default). Tapping a row swaps the
 * radio images and repaints both rows so the chosen one carries the theme accent. OK writes
 * `check` into a static delete field selected by `type`, sets `Config.click`, and falls through to
 * dismiss. Cancel only dismisses. Type 3 shows folder wording, and every other type shows group
 * wording.
 */
package com.example.wegoal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.activity.NewProjectActivity2;
import com.example.wegoal.ui.activity.ProjectListActivity;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.fragment.CollectFragment;

public class CenterDialogList3 extends Dialog implements View.OnClickListener{
    private LinearLayout general, deleteonly, delete;
    private TextView title, deletetext1, deletetext2, cancelname, sure;
    private RelativeLayout cancel, ok;
    private Context context;
    private ImageView delete1, delete2;
    /**
     * 0 means the delete1 row (this item only) and 1 means the delete2 row (the item and
     * everything under it). The initial value 1 matches the radio state drawn in onCreate.
     */
    private int check;
    /**
     * Codes 3, 12, 16 and 17 choose the field OK writes to; code 3 also selects the folder texts.
     */
    private int type;


    /**
     * 中间弹出框构造方法
     * <p>
     *
     * @param context      上下文，一般为Activity
     */
    public CenterDialogList3(Context context, int type) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.type = type;
        this.check = 1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置中间弹出
        getWindow().setGravity(Gravity.CENTER);
        // 设置弹出框的布局
        setContentView(R.layout.dialoglist3);

        // 获取当前Activity所在的窗体
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        // 获取对话框当前的参值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 把窗口宽度改为手机屏幕宽度的3/4
        p.width = d.getWidth() * 3 / 4;

        // 设置属性
        getWindow().setAttributes(p);
        // 设置点击外围消失
        setCanceledOnTouchOutside(true);

        general = (LinearLayout) findViewById(R.id.general);
        deleteonly = (LinearLayout) findViewById(R.id.deleteonly);
        delete = (LinearLayout) findViewById(R.id.delete);
        title = (TextView) findViewById(R.id.title);
        deletetext1 = (TextView) findViewById(R.id.deletetext1);
        deletetext2 = (TextView) findViewById(R.id.deletetext2);
        cancelname = (TextView) findViewById(R.id.cancelname);
        sure = (TextView) findViewById(R.id.sure);
        delete1 = (ImageView) findViewById(R.id.delete1);
        delete2 = (ImageView) findViewById(R.id.delete2);
        cancel = (RelativeLayout) findViewById(R.id.cancel);
        ok = (RelativeLayout) findViewById(R.id.ok);

        // The starting colors accent the delete2 row and leave delete1 in body color, matching
        // check = 1. Theme 111 uses white instead of a table lookup, and other dark themes use
        // defaultcolor[themeColor - 100].
        int themeColor = HomeActivity.getRealThemeColor();
        if (themeColor < 100) {
            general.setBackgroundResource(R.drawable.radius_white_8dp);
            title.setTextColor(context.getColor(R.color.black_body));
            cancelname.setTextColor(context.getColor(R.color.black_body));
            sure.setTextColor(Config.defaultcolor[themeColor]);
            deletetext2.setTextColor(Config.defaultcolor[themeColor]);
            deletetext1.setTextColor(context.getColor(R.color.black_body));
            delete2.setColorFilter(Config.defaultcolor[themeColor]);
            delete1.setColorFilter(context.getColor(R.color.black_body));
        } else {
            general.setBackgroundResource(R.drawable.radius_black_8dp);
            title.setTextColor(context.getColor(R.color.black_text));
            cancelname.setTextColor(context.getColor(R.color.black_text));
            if(themeColor == 111){
                sure.setTextColor(Color.WHITE);
                deletetext2.setTextColor(Color.WHITE);
                deletetext1.setTextColor(context.getColor(R.color.black_text));
                delete2.setColorFilter(Color.WHITE);
                delete1.setColorFilter(context.getColor(R.color.black_text));
            }else {
                sure.setTextColor(Config.defaultcolor[themeColor - 100]);
                deletetext2.setTextColor(Config.defaultcolor[themeColor - 100]);
                deletetext1.setTextColor(context.getColor(R.color.black_text));
                delete2.setColorFilter(Config.defaultcolor[themeColor - 100]);
                delete1.setColorFilter(context.getColor(R.color.black_text));
            }
        }
        // The radio images are set here along with check so the drawn state and the stored value
        // start in agreement.
        delete2.setImageResource(R.mipmap.baseline_radio_button_checked_black_24dp);
        delete1.setImageResource(R.mipmap.baseline_radio_button_unchecked_black_24dp);
        check = 1;

        deleteonly.setOnClickListener(this);
        delete.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);

        // Any type other than 3 gets the group texts, including 12, 16 and 17.
        if(type == 3){
            title.setText("删除文件夹");
            deletetext1.setText("删除本文件夹");
            deletetext2.setText("删除本文件夹及下属所有");
        }else{
            title.setText("删除分组");
            deletetext1.setText("删除本分组");
            deletetext2.setText("删除本分组及下属所有");
        }
    }

    @Override
    public void onClick(View view) {
        // Read on every click, so highlight colors follow the theme in effect when a row is
        // tapped.
        int themeColor = HomeActivity.getRealThemeColor();
        switch (view.getId()){
            case R.id.ok:
                // Set for any type, even one with no matching case below.
                Config.click = true;
                switch (type){
                    case 3:
                        ProjectListActivity.deleteFolder = check;
                        break;
                    case 12:
                        ProjectListActivity.deleteProject = check;
                        break;
                    case 16:
                        CollectFragment.deleteProject = check;
                        break;
                    case 17:
                        NewProjectActivity2.deleteProject = check;
                        break;
                }
                // 继续执行关闭弹出框
            case R.id.cancel:
                // Cancel reaches this line without touching any delete field or Config.click.
                dismiss();
                break;
            // Selecting "this item only" checks delete1, unchecks delete2 and moves the accent
            // color onto the delete1 row.
            case R.id.deleteonly:
                delete1.setImageResource(R.mipmap.baseline_radio_button_checked_black_24dp);
                delete2.setImageResource(R.mipmap.baseline_radio_button_unchecked_black_24dp);
                if (themeColor < 100) {
                    deletetext1.setTextColor(Config.defaultcolor[themeColor]);
                    deletetext2.setTextColor(context.getColor(R.color.black_body));
                    delete1.setColorFilter(Config.defaultcolor[themeColor]);
                    delete2.setColorFilter(context.getColor(R.color.black_body));
                } else {
                    if(themeColor == 111){
                        deletetext1.setTextColor(Color.WHITE);
                        deletetext2.setTextColor(context.getColor(R.color.black_text));
                        delete1.setColorFilter(Color.WHITE);
                        delete2.setColorFilter(context.getColor(R.color.black_text));
                    }else {
                        deletetext1.setTextColor(Config.defaultcolor[themeColor - 100]);
                        deletetext2.setTextColor(context.getColor(R.color.black_text));
                        delete1.setColorFilter(Config.defaultcolor[themeColor - 100]);
                        delete2.setColorFilter(context.getColor(R.color.black_text));
                    }
                }
                // OK will now write 0 to the chosen delete field.
                check = 0;
                break;
            // Selecting "with everything below" checks delete2, unchecks delete1 and moves the
            // accent color back to the delete2 row.
            case R.id.delete:
                delete2.setImageResource(R.mipmap.baseline_radio_button_checked_black_24dp);
                delete1.setImageResource(R.mipmap.baseline_radio_button_unchecked_black_24dp);
                if (themeColor < 100) {
                    deletetext2.setTextColor(Config.defaultcolor[themeColor]);
                    deletetext1.setTextColor(context.getColor(R.color.black_body));
                    delete2.setColorFilter(Config.defaultcolor[themeColor]);
                    delete1.setColorFilter(context.getColor(R.color.black_body));
                } else {
                    if(themeColor == 111){
                        deletetext2.setTextColor(Color.WHITE);
                        deletetext1.setTextColor(context.getColor(R.color.black_text));
                        delete2.setColorFilter(Color.WHITE);
                        delete1.setColorFilter(context.getColor(R.color.black_text));
                    }else {
                        deletetext2.setTextColor(Config.defaultcolor[themeColor - 100]);
                        deletetext1.setTextColor(context.getColor(R.color.black_text));
                        delete2.setColorFilter(Config.defaultcolor[themeColor - 100]);
                        delete1.setColorFilter(context.getColor(R.color.black_text));
                    }
                }
                // OK will now write 1, the same as the default.
                check = 1;
                break;
        }
    }

}
