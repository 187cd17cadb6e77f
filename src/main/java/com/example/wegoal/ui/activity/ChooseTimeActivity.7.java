package com.example.wegoal.ui.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;

public class ChooseTimeActivity extends AppCompatActivity {

    private TextView finish;

    private CharSequence temp;

    private TextView tv_cfjiezhi;
    private String Repeat_num="-1";
    private void showRepeatFinish2() {//重复计数窗口 输入重复次数

        final AlertDialog alertDialog = new AlertDialog.Builder(ChooseTimeActivity.this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.repeat_num);

        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.repeat_num);
        final Button wancheng = (Button) window.findViewById(R.id.wancheng);
        final Button cancel = (Button) window.findViewById(R.id.quxiao);
        // Clearing this flag lets the soft keyboard open for the EditText inside the AlertDialog.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//解决输入法问题
        final EditText ed = (EditText) window.findViewById(R.id.ed);
        LinearLayout item = (LinearLayout) window.findViewById(R.id.item);
        //颜色更换
        int themecolorInt = HomeActivity.getRealThemeColor();
        // Codes below 100 are light themes and index Config.defaultcolor directly. Codes of 100
        // and up are dark themes offset by 100, so 103 uses defaultcolor[3]. Code 111 uses
        // black_text instead of the palette.
        if (themecolorInt < 100) {//白色主题
            item.setBackgroundColor(getColor(R.color.white));
            wancheng.setTextColor(Config.defaultcolor[themecolorInt]);

        }
        else {//黑色主题
            item.setBackgroundColor(getColor(R.color.black_body));
            if(themecolorInt==111)
            { wancheng.setTextColor(getColor(R.color.black_text));}
            else   wancheng.setTextColor(Config.defaultcolor[themecolorInt-100]);


        }
        // "", "0" and "-1" mean no count is set, so only a stored positive count is prefilled and
        // the button enabled.
        if(!Repeat_num.equals("")&&!Repeat_num.equals("0")&&!Repeat_num.equals("-1")&&!Repeat_num.equals(null))
        { ed.setText(Repeat_num);wancheng.setEnabled(true);
            // Puts the cursor after the prefilled digits.
            ed.setSelection(ed.getText().toString().length());

        }
        ed.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button stays enabled only for text that parses to an int greater than zero.
                // Non-digits and values beyond int range throw and disable it.
                if (temp.length() > 0) {

                    try {

                        // Repeat_num follows every edit, not only confirmed values.
                        Repeat_num=temp.toString();
                        if(Integer.valueOf(Repeat_num)>0) {wancheng.setEnabled(true);}
                        else    wancheng.setEnabled(false);

                    } catch (Exception e) {
                        wancheng.setEnabled(false);

                    }
                } else
                    wancheng.setEnabled(false);
            }
        });
        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty and "0" input are ignored, so the dialog stays open.
                if(!ed.getText().toString().equals("")&&!ed.getText().toString().equals("0"))
                {
                // The limit is 999. Clearing the field runs afterTextChanged, which disables the
                // button until a new value is typed.
                if(Integer.parseInt(ed.getText().toString())>999)
                {
                ed.setText("");
                Toast.makeText(ChooseTimeActivity.this,"重复次数不能超过999，请重新输入",Toast.LENGTH_SHORT).show();
            }
                else{
                    tv_cfjiezhi.setText("限定次数:" + Integer.valueOf(ed.getText().toString()) + "次");
                    Repeat_num=ed.getText().toString();
                    ed.clearFocus();
                    alertDialog.dismiss();
                }


                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Closing with Back returns result code 3 to the caller. overridePendingTransition(0, 0)
        // removes the exit animation.
        setResult(3);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Theme codes 1 to 10 pick a coloured switch icon. Any other code, including 0, falls back to
     * turquoise.
     */
    public static void changeSwitchOn(ImageView view) {//选项框
        int iconid;
        switch (HomeActivity.getThemeColor()) {
            case 1:
                iconid = R.mipmap.switchred;
                break;
            case 2:
                iconid = R.mipmap.switchblue;
                break;
            case 3:
                iconid = R.mipmap.switchamber;
                break;
            case 4:
                iconid= R.mipmap.switchpurple;
                break;
            case 5:
                iconid= R.mipmap.switchgreen;
                break;
            case 6:
                iconid= R.mipmap.switchpink;
                break;
            case 7:
                iconid= R.mipmap.switchcyan;
                break;
            case 8:
                iconid= R.mipmap.switchbrown;
                break;
            case 9:
                iconid= R.mipmap.switchlime;
                break;
            case 10:
                iconid= R.mipmap.switchindigo;
                break;
            default:
                iconid= R.mipmap.switchturquoise;
                break;

        }
        view.setImageResource(iconid);
    }
    /**
     * Uses the same theme-code mapping as changeSwitchOn, with the switch_on icon set.
     */
    public static void changeSwitchOn2(ImageView view) {
        int iconid;
        switch (HomeActivity.getThemeColor()) {
            case 1:
                iconid = R.mipmap.switch_on_red;
                break;
            case 2:
                iconid = R.mipmap.switch_on_blue;
                break;
            case 3:
                iconid = R.mipmap.switch_on_amber;
                break;
            case 4:
                iconid= R.mipmap.switch_on_purple;
                break;
            case 5:
                iconid= R.mipmap.switch_on_green;
                break;
            case 6:
                iconid= R.mipmap.switch_on_pink;
                break;
            case 7:
                iconid= R.mipmap.switch_on_cyan;
                break;
            case 8:
                iconid= R.mipmap.switch_on_brown;
                break;
            case 9:
                iconid= R.mipmap.switch_on_lime;
                break;
            case 10:
                iconid= R.mipmap.switch_on_indigo;
                break;
            default:
                iconid= R.mipmap.switch_on_turquoise;
                break;

        }
        view.setImageResource(iconid);
    }

    /**
     * Rounds minutes up to 5-minute slots: 12 gives 3 and 50 gives 10. Values 56 to 60, negative
     * values and values over 60 all give slot 0, the same slot as 0 minutes.
     */
    private int changeminute(int num) {//将分钟数转换为对应的选项存储位置

        if (num == 0)
            return 0;
        if (num > 0 && num <= 5)
            return 1;
        if (num > 5 && num <= 10)
            return 2;
        if (num > 10 && num <= 15)
            return 3;
        if (num > 15 && num <= 20)
            return 4;
        if (num > 20 && num <= 25)
            return 5;
        if (num > 25 && num <= 30)
            return 6;
        if (num > 30 && num <= 35)
            return 7;
        if (num > 35 && num <= 40)
            return 8;
        if (num > 40 && num <= 45)
            return 9;
        if (num > 45 && num <= 50)
            return 10;
        if (num > 50 && num <= 55)
            return 11;
        if (num > 55 && num <= 60)
            return 0;
        return 0;
    }

}
