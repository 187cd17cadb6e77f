package com.example.wegoal.ui.activity;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.Config;
import java.util.Calendar;

//自定义选择时间
public class ChooseTimeActivity extends AppCompatActivity {
    private boolean kgzt = false;
    private String repeat_week, weekxs;
    private static long sjc_kaishiall;
    private String repeat_every = "0";//每几天一次
    private TextView tv_chongfu;
    private static long sjc_kaishi;
    private boolean[] multi_week = new boolean[]{false, false, false, false, false, false, false};//选择的星期几  0为周日

    /*
     * 0 单次
     * 1 每天一次
     * 2 每周一次
     * 3 每月一次
     * 4 每年一次
     * 5 每几天一次
     * 其他值原样返回
     * */
    public String getCycle(String str, int repeatype, String repeat_every) {
        // Empty str gives "0". A null str throws. Unknown strings come back as they are. Only
        // repeatype 0 or 1 maps d/w/m/y to the fixed codes 1–4; any other repeatype turns them
        // into "5".
        String s = "0";
        if (str.equals("")) {
            s = "0";
        } else {//判断重复的状态
            if (str.equals("d")) {
                if (repeatype == 0 || repeatype == 1) {
                    s = "1";
                } else {
                    s = "5";
                }
            } else if (str.equals("w")) {
                if (repeatype == 0 || repeatype == 1) {
                    s = "2";
                } else {
                    s = "5";
                }
            } else if (str.equals("m")) {
                if (repeatype == 0 || repeatype == 1) {
                    s = "3";
                } else {
                    s = "5";
                }
            } else if (str.equals("y")) {
                if (repeatype == 0 || repeatype == 1) {
                    s = "4";
                } else {
                    s = "5";
                }
            } else {
                s = str;
            }
        }
        return s;
    }

    //重复日期对话框
    private void showRepeat() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        //设置内容区域
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.repeatdialog1);
        int colorchoose = HomeActivity.getRealThemeColor();
        // Below 100 is a light theme whose value is the index into Config.defaultcolor. From 100
        // up is the dark variant.
        if (colorchoose < 100) {
            window.setBackgroundDrawableResource(R.drawable.radius_white_8dp);
        } else {
            window.setBackgroundDrawableResource(R.drawable.radius_black_8dp);
        }
        //获取屏幕的宽与高
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // For example, a 1080 px wide display gives an 810 px dialog.
        p.width = d.getWidth() * 3 / 4;//设置dialog的宽度为当前手机屏幕的3/4
        window.setAttributes(p);//设置生效
        alertDialog.show();
        //解决自动弹出软键盘问题
        (alertDialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView week0 = window.findViewById(R.id.week_0);
        TextView week1 = window.findViewById(R.id.week_1);
        TextView week2 = window.findViewById(R.id.week_2);
        TextView week3 = window.findViewById(R.id.week_3);
        TextView week4 = window.findViewById(R.id.week_4);
        TextView week5 = window.findViewById(R.id.week_5);
        TextView week6 = window.findViewById(R.id.week_6);
        TextView wancheng = window.findViewById(R.id.wancheng);
        LinearLayout rl_1 = window.findViewById(R.id.rl_1);
        ImageView l_week0 = window.findViewById(R.id.l_week_0);
        ImageView l_week1 = window.findViewById(R.id.l_week_1);
        ImageView l_week2 = window.findViewById(R.id.l_week_2);
        ImageView l_week3 = window.findViewById(R.id.l_week_3);
        ImageView l_week4 = window.findViewById(R.id.l_week_4);
        ImageView l_week5 = window.findViewById(R.id.l_week_5);
        ImageView l_week6 = window.findViewById(R.id.l_week_6);
        rl_1.setVisibility(View.VISIBLE);
        // The circles start from the current multi_week, so reopening the dialog shows the earlier
        // selection.
        if (multi_week[0]) {
            l_week0.setImageResource(R.drawable.circleb);
        } else {
            l_week0.setImageResource(R.drawable.circlea);
        }
        if (multi_week[1]) {
            l_week1.setImageResource(R.drawable.circleb);
        } else {
            l_week1.setImageResource(R.drawable.circlea);
        }
        if (multi_week[2]) {
            l_week2.setImageResource(R.drawable.circleb);
        } else {
            l_week2.setImageResource(R.drawable.circlea);
        }
        if (multi_week[3]) {
            l_week3.setImageResource(R.drawable.circleb);
        } else {
            l_week3.setImageResource(R.drawable.circlea);
        }
        if (multi_week[4]) {
            l_week4.setImageResource(R.drawable.circleb);
        } else {
            l_week4.setImageResource(R.drawable.circlea);
        }
        if (multi_week[5]) {
            l_week5.setImageResource(R.drawable.circleb);
        } else {
            l_week5.setImageResource(R.drawable.circlea);
        }
        if (multi_week[6]) {
            l_week6.setImageResource(R.drawable.circleb);
        } else {
            l_week6.setImageResource(R.drawable.circlea);
        }

        if (colorchoose < 100) {
            if (multi_week[0]) {
                week0.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week0.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[1]) {
                week1.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week1.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[2]) {
                week2.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week2.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[3]) {
                week3.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week3.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[4]) {
                week4.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week4.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[5]) {
                week5.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week5.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[6]) {
                week6.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week6.setTextColor(Color.parseColor("#212121"));
            }

            // Light theme: colorchoose indexes Config.defaultcolor directly, so it must stay
            // within that array.
            wancheng.setTextColor(Config.defaultcolor[colorchoose]);
            l_week0.setColorFilter(Config.defaultcolor[colorchoose]);
            l_week1.setColorFilter(Config.defaultcolor[colorchoose]);
            l_week2.setColorFilter(Config.defaultcolor[colorchoose]);
            l_week3.setColorFilter(Config.defaultcolor[colorchoose]);
            l_week4.setColorFilter(Config.defaultcolor[colorchoose]);
            l_week5.setColorFilter(Config.defaultcolor[colorchoose]);
            l_week6.setColorFilter(Config.defaultcolor[colorchoose]);
        } else {
            week0.setTextColor(getColor(R.color.black_text));
            week1.setTextColor(getColor(R.color.black_text));
            week2.setTextColor(getColor(R.color.black_text));
            week3.setTextColor(getColor(R.color.black_text));
            week4.setTextColor(getColor(R.color.black_text));
            week5.setTextColor(getColor(R.color.black_text));
            week6.setTextColor(getColor(R.color.black_text));
            wancheng.setTextColor(getColor(R.color.black_text));
            // 111 has its own icon colour. Every other dark value drops the 100 offset, so 103
            // uses defaultcolor[3].
            if (colorchoose == 111) {
                l_week0.setColorFilter(getColor(R.color.black_img));
                l_week1.setColorFilter(getColor(R.color.black_img));
                l_week2.setColorFilter(getColor(R.color.black_img));
                l_week3.setColorFilter(getColor(R.color.black_img));
                l_week4.setColorFilter(getColor(R.color.black_img));
                l_week5.setColorFilter(getColor(R.color.black_img));
                l_week6.setColorFilter(getColor(R.color.black_img));
            } else {
                l_week0.setColorFilter(Config.defaultcolor[colorchoose - 100]);
                l_week1.setColorFilter(Config.defaultcolor[colorchoose - 100]);
                l_week2.setColorFilter(Config.defaultcolor[colorchoose - 100]);
                l_week3.setColorFilter(Config.defaultcolor[colorchoose - 100]);
                l_week4.setColorFilter(Config.defaultcolor[colorchoose - 100]);
                l_week5.setColorFilter(Config.defaultcolor[colorchoose - 100]);
                l_week6.setColorFilter(Config.defaultcolor[colorchoose - 100]);
            }
        }
        //选择重复的日期
        weekSetOnClickListener(l_week0, week0, 0);
        weekSetOnClickListener(l_week1, week1, 1);
        weekSetOnClickListener(l_week2, week2, 2);
        weekSetOnClickListener(l_week3, week3, 3);
        weekSetOnClickListener(l_week4, week4, 4);
        weekSetOnClickListener(l_week5, week5, 5);
        weekSetOnClickListener(l_week6, week6, 6);
        //完成选择重复日期
        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the selected indexes, each followed by "|". Monday and Wednesday give
                // "1|3|". No selection gives "".
                repeat_week = "";
                repeat_every = "1";
                for (int i = 0; i < multi_week.length; i++) {
                    if (multi_week[i]) {
                        repeat_week += i + "|";
                    }
                }
                if (kgzt) {//如果已开启整天时间
                    outer:
                    for (long i = sjc_kaishiall; i <= sjc_kaishiall + 604800L; i += 86400L) {
                        Calendar calendara = Calendar.getInstance();
                        // Seconds are converted to milliseconds for Calendar.
                        calendara.setTimeInMillis(i * 1000);
                        for (int j = 0; j < multi_week.length; j++) {
                            // DAY_OF_WEEK runs from 1 for Sunday, so subtracting 1 lines it up
                            // with multi_week, where 0 is Sunday. With nothing selected, no day
                            // matches and the start time stays as it was.
                            if (calendara.get(Calendar.DAY_OF_WEEK) - 1 == j && multi_week[j]) {
                                sjc_kaishiall = i;
                                break outer;
                            }
                        }
                    }
                } else {
                    // 0 means no start time has been set yet. It is filled from the current time,
                    // converted to seconds, before the scan.
                    if (sjc_kaishi == 0) {
                        sjc_kaishi = DataUtil.timeToNowTime(System.currentTimeMillis()) / 1000L;
                    }
                    outer:
                    for (long i = sjc_kaishi; i <= sjc_kaishi + 604800L; i += 86400L) {
                        Calendar calendara = Calendar.getInstance();
                        calendara.setTimeInMillis(i * 1000);
                        for (int j = 0; j < multi_week.length; j++) {
                            if (calendara.get(Calendar.DAY_OF_WEEK) - 1 == j && multi_week[j]) {
                                sjc_kaishi = i;
                                // Only the timed branch refreshes the start time display; the
                                // all-day branch only moves sjc_kaishiall.
                                changestarttime();
                                break outer;

                            }
                        }
                    }
                }
                weekxs = repeat_week;
                // The digits 0–6 are replaced one at a time. This works because none of the
                // replacement texts contain a digit. "1|3|" becomes "周一,周三" once the trailing
                // comma is cut.
                if (!weekxs.equals("")) {
                    weekxs = weekxs.replaceAll("0", "周日");
                    weekxs = weekxs.replaceAll("1", "周一");
                    weekxs = weekxs.replaceAll("2", "周二");
                    weekxs = weekxs.replaceAll("3", "周三");
                    weekxs = weekxs.replaceAll("4", "周四");
                    weekxs = weekxs.replaceAll("5", "周五");
                    weekxs = weekxs.replaceAll("6", "周六");
                    // "|" is escaped because replaceAll takes a regular expression and a bare "|"
                    // would mean alternation.
                    weekxs = weekxs.replaceAll("\\|", ",");
                    weekxs = weekxs.substring(0, weekxs.length() - 1);
                }
                // With no day selected the label shows only the prefix.
                tv_chongfu.setText("每周" + "    " + weekxs);
                alertDialog.dismiss();
            }
        });

    }
    private void weekSetOnClickListener(final ImageView l_week, final TextView week, final int num) {
        l_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int colorchoose = HomeActivity.getRealThemeColor();
                // This only flips one multi_week entry. repeat_week and the label are rebuilt when
                // the dialog is confirmed.
                if (multi_week[num]) {
                    multi_week[num] = false;
                    // Text colour only follows the selection on light themes; dark themes keep
                    // black_text for every day.
                    if (colorchoose < 100) {
                        week.setTextColor(Color.parseColor("#212121"));
                    }
                    l_week.setImageResource(R.drawable.circlea);
                } else {
                    multi_week[num] = true;
                    if (colorchoose < 100) {
                        week.setTextColor(Color.parseColor("#ffffff"));
                    }
                    l_week.setImageResource(R.drawable.circleb);
                }
            }
        });
    }



}
