package com.example.wegoal.ui.activity;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.Config;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds the repeat rule being edited (unit, count, weekdays, monthly mode) and writes its summary
 * into tv_chongfu.
 */
public class ChooseTimeActivity extends AppCompatActivity {

    /**
     * Start stamps in seconds. They are static, so every instance of this activity shares them. 0
     * means not chosen.
     */
    private static long sjc_kaishi=0;
    private static long sjc_kaishiall=0;
    private LinearLayout cfzj;
    private TextView tv_chongfu;
    private String weekxs;
    private Spinner sp1,num;
    /**
     * Index picked in sp1: 0 day, 1 week, 2 month, 3 year.
     */
    private int repeat2016_frequency;
    private String chongfuh="";

    /**
     * When true, sjc_kaishiall is used as the start; otherwise sjc_kaishi.
     */
    private boolean kgzt=false;//开关状态
    /**
     * String form of the count picked in num; "0" until that spinner reports.
     */
    private String repeat_every="0";
    private String repeat_week;
    private long position_chongfu=10000;//默认为 10000

    /**
     * Index 0 is 周日 (Sunday) through index 6, 周六 (Saturday), matching the week_0..week_6 views.
     */
    private boolean[] multi_week = {false, false, false,false,false,false,false};
    /**
     * [0] is the same day of the month, [1] is month end. Exactly one is true.
     */
    private boolean[] multi_yue={true,false};

    private void showRepeat2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before setContentView. Showing installs the AlertDialog's own
        // layout, and the custom layout must be set after that to replace it.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.repeatdialog);
        final int themecolor = HomeActivity.getRealThemeColor();
        // Values under 100 index Config.defaultcolor directly. From 100 up the index is themecolor
        // - 100, except 111, which uses the black_* resources.
        if(themecolor < 100){
            window.setBackgroundDrawableResource(R.drawable.radius_white_8dp);
        }else{
            window.setBackgroundDrawableResource(R.drawable.radius_black_8dp);
        }


        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog takes 75% of the display width; for example, 1080 px gives 810.
        layoutParams.width = (int) (display.getWidth()*0.75);
        window.setAttributes(layoutParams);
        dialog.show();

        // 清除此标志，使对话框中可以弹出输入法
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);




        num = (Spinner) window.findViewById(R.id.num);
        sp1 = (Spinner) window.findViewById(R.id.sp1);

        final TextView every = window.findViewById(R.id.every);
        final TextView frequency = window.findViewById(R.id.frequency);
        final TextView week_0 = (TextView) window.findViewById(R.id.week_0);
        final TextView week_1 = (TextView) window.findViewById(R.id.week_1);
        final TextView week_2 = (TextView) window.findViewById(R.id.week_2);
        final TextView week_3 = (TextView) window.findViewById(R.id.week_3);
        final TextView week_4 = (TextView) window.findViewById(R.id.week_4);
        final TextView week_5 = (TextView) window.findViewById(R.id.week_5);
        final TextView week_6 = (TextView) window.findViewById(R.id.week_6);

        final TextView wancheng = (TextView) window.findViewById(R.id.wancheng);



        final LinearLayout rl_1 = (LinearLayout) window.findViewById(R.id.rl_1);
        final ImageView l_week_0 = (ImageView) window.findViewById(R.id.l_week_0);
        final ImageView l_week_1 = (ImageView) window.findViewById(R.id.l_week_1);
        final ImageView l_week_2 = (ImageView) window.findViewById(R.id.l_week_2);
        final ImageView l_week_3 = (ImageView) window.findViewById(R.id.l_week_3);
        final ImageView l_week_4 = (ImageView) window.findViewById(R.id.l_week_4);
        final ImageView l_week_5 = (ImageView) window.findViewById(R.id.l_week_5);
        final ImageView l_week_6 = (ImageView) window.findViewById(R.id.l_week_6);




        final TextView benri = (TextView) window.findViewById(R.id.benri);
        final TextView yuedi = (TextView) window.findViewById(R.id.yuedi);
        final LinearLayout rl_2 = (LinearLayout) window.findViewById(R.id.rl_2);
        final ImageView l_benri = (ImageView) window.findViewById(R.id.l_benri);
        final ImageView l_yuedi = (ImageView) window.findViewById(R.id.l_yuedi);


        if(themecolor < 100){
            wancheng.setTextColor(Config.defaultcolor[themecolor]);
            every.setTextColor(0xFF212121);
            frequency.setTextColor(0xFF212121);
        }else{
            every.setTextColor(getColor(R.color.black_text));
            frequency.setTextColor(getColor(R.color.black_text));
            if(themecolor == 111){
                wancheng.setTextColor(getColor(R.color.black_text));

            }else{
                wancheng.setTextColor(Config.defaultcolor[themecolor - 100]);
            }
        }


        // The start stamps hold seconds, hence the ×1000. kgzt chooses which stamp is used.
        Calendar cal = Calendar.getInstance();
        if(kgzt){
            cal.setTimeInMillis(sjc_kaishiall * 1000);
        }else{
            cal.setTimeInMillis(sjc_kaishi * 1000);
        }

        benri.setText(cal.get(Calendar.DAY_OF_MONTH)+getResources().getString(R.string.date));


        // From the 28th onward, the same-day option is hidden and month end is forced. This goes
        // into the multi_yue field, so it is still set the next time the dialog opens.
        if(cal.get(Calendar.DAY_OF_MONTH) >=28){
            l_benri.setVisibility(View.GONE);
            multi_yue[0]=false;
            multi_yue[1]=true;
        }

        if (multi_yue[0] == true) {
            if(themecolor < 100){
                benri.setTextColor(Color.parseColor("#ffffff"));
            }else{
                benri.setTextColor(getColor(R.color.black_text));
            }
            l_benri.setImageResource(R.drawable.circleb);
        } else {
            if(themecolor < 100){
                benri.setTextColor(Color.parseColor("#212121"));
            }else{
                benri.setTextColor(getColor(R.color.black_text));
            }
            l_benri.setImageResource(R.drawable.circlea);
        }

        if (multi_yue[1] == true) {
            if(themecolor < 100){
                yuedi.setTextColor(Color.parseColor("#ffffff"));
            }else{
                yuedi.setTextColor(getColor(R.color.black_text));
            }
            l_yuedi.setImageResource(R.drawable.circleb);
        } else {
            if(themecolor < 100){
                yuedi.setTextColor(Color.parseColor("#212121"));
            }else{
                yuedi.setTextColor(getColor(R.color.black_text));
            }
            l_yuedi.setImageResource(R.drawable.circlea);
        }



        // circleb marks a picked day, circlea an unpicked one.
        if (multi_week[0] == true) {
            l_week_0.setImageResource(R.drawable.circleb);
        } else {
            l_week_0.setImageResource(R.drawable.circlea);
        }
        if (multi_week[1] == true) {
            l_week_1.setImageResource(R.drawable.circleb);
        } else {
            l_week_1.setImageResource(R.drawable.circlea);
        }
        if (multi_week[2] == true) {
            l_week_2.setImageResource(R.drawable.circleb);
        } else {
            l_week_2.setImageResource(R.drawable.circlea);
        }
        if (multi_week[3] == true) {
            l_week_3.setImageResource(R.drawable.circleb);
        } else {
            l_week_3.setImageResource(R.drawable.circlea);
        }
        if (multi_week[4] == true) {
            l_week_4.setImageResource(R.drawable.circleb);
        } else {
            l_week_4.setImageResource(R.drawable.circlea);
        }
        if (multi_week[5] == true) {
            l_week_5.setImageResource(R.drawable.circleb);
        } else {
            l_week_5.setImageResource(R.drawable.circlea);
        }
        if (multi_week[6] == true) {
            l_week_6.setImageResource(R.drawable.circleb);
        } else {
            l_week_6.setImageResource(R.drawable.circlea);
        }


        if(themecolor < 100){
            if (multi_week[0] == true) {

                week_0.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week_0.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[1] == true) {

                week_1.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week_1.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[2] == true) {

                week_2.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week_2.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[3] == true) {
                week_3.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week_3.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[4] == true) {
                week_4.setTextColor(Color.parseColor("#ffffff"));

            } else {
                week_4.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[5] == true) {
                week_5.setTextColor(Color.parseColor("#ffffff"));

            } else {
                week_5.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[6] == true) {
                week_6.setTextColor(Color.parseColor("#ffffff"));

            } else {
                week_6.setTextColor(Color.parseColor("#212121"));
            }

            wancheng.setTextColor(Config.defaultcolor[themecolor]);

            l_benri.setColorFilter(Config.defaultcolor[themecolor]);
            l_yuedi.setColorFilter(Config.defaultcolor[themecolor]);

            l_week_0.setColorFilter(Config.defaultcolor[themecolor]);
            l_week_1.setColorFilter(Config.defaultcolor[themecolor]);
            l_week_2.setColorFilter(Config.defaultcolor[themecolor]);
            l_week_3.setColorFilter(Config.defaultcolor[themecolor]);
            l_week_4.setColorFilter(Config.defaultcolor[themecolor]);
            l_week_5.setColorFilter(Config.defaultcolor[themecolor]);
            l_week_6.setColorFilter(Config.defaultcolor[themecolor]);
        }else{
            week_0.setTextColor(getColor(R.color.black_text));
            week_1.setTextColor(getColor(R.color.black_text));
            week_2.setTextColor(getColor(R.color.black_text));
            week_3.setTextColor(getColor(R.color.black_text));
            week_4.setTextColor(getColor(R.color.black_text));
            week_5.setTextColor(getColor(R.color.black_text));
            week_6.setTextColor(getColor(R.color.black_text));

            wancheng.setTextColor(getColor(R.color.black_text));

            if(themecolor == 111){
                l_week_0.setColorFilter(getColor(R.color.black_img));
                l_week_1.setColorFilter(getColor(R.color.black_img));
                l_week_2.setColorFilter(getColor(R.color.black_img));
                l_week_3.setColorFilter(getColor(R.color.black_img));
                l_week_4.setColorFilter(getColor(R.color.black_img));
                l_week_5.setColorFilter(getColor(R.color.black_img));
                l_week_6.setColorFilter(getColor(R.color.black_img));
            }else{
                l_week_0.setColorFilter(Config.defaultcolor[themecolor - 100]);
                l_week_1.setColorFilter(Config.defaultcolor[themecolor - 100]);
                l_week_2.setColorFilter(Config.defaultcolor[themecolor - 100]);
                l_week_3.setColorFilter(Config.defaultcolor[themecolor - 100]);
                l_week_4.setColorFilter(Config.defaultcolor[themecolor - 100]);
                l_week_5.setColorFilter(Config.defaultcolor[themecolor - 100]);
                l_week_6.setColorFilter(Config.defaultcolor[themecolor - 100]);
            }

        }













        // Each index ties its icon and label to the same multi_week slot.
        weekSetOnClickListener(l_week_0, week_0, 0);
        weekSetOnClickListener(l_week_1, week_1, 1);
        weekSetOnClickListener(l_week_2, week_2, 2);
        weekSetOnClickListener(l_week_3, week_3, 3);
        weekSetOnClickListener(l_week_4, week_4, 4);
        weekSetOnClickListener(l_week_5, week_5, 5);
        weekSetOnClickListener(l_week_6, week_6, 6);


        // Order must match the index checks in the sp1 listener.
        String[] s = {"天","周","月","年"};
        // Counts 1..30. The selected position plus one is repeat_every.
        String[] c = {"1", "2", "3","4","5","6","7","8","9","10", "11", "12", "13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30"};


        ArrayAdapter<String> spAdapter = new ArrayAdapter<>(this,
                R.layout.myspinner, s);
        sp1.setAdapter(spAdapter);

        ArrayAdapter<String> spAdapter2 = new ArrayAdapter<>(this,
                R.layout.myspinner2, c);
        num.setAdapter(spAdapter2);

        // Restores the previous choice. Whenever chongfuh is set, repeat_every must parse to
        // 1..30, because position 0 stands for "1". If chongfuh is empty, both spinners stay at
        // their first item.
        if(chongfuh.equals("d")){
            sp1.setSelection(0, true);
            num.setSelection(Integer.parseInt(repeat_every)-1, true);
            rl_1.setVisibility(View.INVISIBLE);
            rl_2.setVisibility(View.GONE);
        }else if(chongfuh.equals("w")){
            sp1.setSelection(1, true);
            num.setSelection(Integer.parseInt(repeat_every)-1, true);
            rl_1.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.GONE);
        }else if(chongfuh.equals("m")){
            sp1.setSelection(2, true);
            num.setSelection(Integer.parseInt(repeat_every)-1, true);
            rl_1.setVisibility(View.GONE);
            rl_2.setVisibility(View.VISIBLE);
        }else if(chongfuh.equals("y")){
            sp1.setSelection(3, true);
            num.setSelection(Integer.parseInt(repeat_every)-1, true);
            rl_1.setVisibility(View.INVISIBLE);
            rl_2.setVisibility(View.GONE);
        }


        // A Spinner reports its current item once it is laid out. So chongfuh and the row
        // visibility get set even if the user never touches it. Index order must match the array
        // s: 0 d, 1 w, 2 m, any other y. INVISIBLE keeps the week row's space; GONE drops it.
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //获取选择的重复频率
                repeat2016_frequency = i;
                if (repeat2016_frequency == 0) {
                    rl_1.setVisibility(View.INVISIBLE);
                    rl_2.setVisibility(View.GONE);
                    chongfuh="d";
                } else if (repeat2016_frequency == 1) {
                    rl_1.setVisibility(View.VISIBLE);
                    rl_2.setVisibility(View.GONE);
                    chongfuh="w";
                } else if (repeat2016_frequency == 2) {
                    rl_1.setVisibility(View.GONE);
                    rl_2.setVisibility(View.VISIBLE);
                    chongfuh="m";
                } else {
                    rl_1.setVisibility(View.INVISIBLE);
                    rl_2.setVisibility(View.GONE);
                    chongfuh="y";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        num.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is "1", so repeat_every ranges from "1" to "30".
                repeat_every = String.valueOf(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        l_benri.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Tapping the option that is already selected does nothing, so exactly one of the
                // two stays true. Text colours change only for light themes; dark themes keep
                // black_text.
                if(multi_yue[0]){

                }else{
                    multi_yue[0]=true;


                    l_benri.setImageResource(R.drawable.circleb);
                    multi_yue[1]=false;
                    l_yuedi.setImageResource(R.drawable.circlea);
                    if(HomeActivity.getRealThemeColor() < 100){
                        yuedi.setTextColor(Color.parseColor("#212121"));
                        benri.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }
        });


        l_yuedi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(multi_yue[1]){
                }else{
                    multi_yue[1]=true;

                    l_yuedi.setImageResource(R.drawable.circleb);

                    multi_yue[0]=false;
                    l_benri.setImageResource(R.drawable.circlea);
                    if(HomeActivity.getRealThemeColor() < 100){
                        benri.setTextColor(Color.parseColor("#212121"));
                        yuedi.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }
        });


        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds "index|" for each picked day, for example "1|3|" for indexes 1 and 3.
                repeat_week = "";
                // Set to 5 on every confirm, replacing the default 10000.
                position_chongfu = 5;
                for (int i = 0; i < multi_week.length; i++) {
                    if (multi_week[i] == true) {
                        repeat_week += i + "|";
                    }

                }

                weekxs=repeat_week;

                // Turns the index list into day names. For example, "1|3|" becomes "周一|周三|", then
                // "周一,周三,", then "周一,周三" once the trailing comma is cut. The names contain no
                // digits, so the later replacements never touch earlier ones. With no day picked
                // the string stays "", and substring is skipped so it cannot fail.
                if(!weekxs.equals("")){
                    weekxs=weekxs.replaceAll("0","周日");
                    weekxs=weekxs.replaceAll("1","周一");
                    weekxs=weekxs.replaceAll("2","周二");
                    weekxs=weekxs.replaceAll("3","周三");
                    weekxs=weekxs.replaceAll("4","周四");
                    weekxs=weekxs.replaceAll("5","周五");
                    weekxs=weekxs.replaceAll("6","周六");
                    weekxs=weekxs.replaceAll("\\|",",");
                    weekxs = weekxs.substring(0,weekxs.length() - 1);
                }



                if (chongfuh.equals("d")) {
                    tv_chongfu.setText("每" + repeat_every + "天重复");
                } else if (chongfuh.equals("w")) {
                    if(kgzt){
                        // Steps forward one day (86400 s) at a time, from the start stamp up to
                        // seven days past it, and moves sjc_kaishiall onto a step matched in
                        // multi_week. The break leaves only the inner loop, so the outer walk goes
                        // on, and each pass reads the updated stamp.
                        for (long m=sjc_kaishiall;m<=sjc_kaishiall+86400*7;m=m+86400){
                            Date mDate = new Date(m*1000);
                            for (int q = 0; q < multi_week.length; q++) {
                                if(mDate.getDate()==q){
                                    if(multi_week[q]){
                                        sjc_kaishiall=m;
                                        break;
                                    }

                                }
                            }
                        }
                    }else{
                        // Zero means no start has been chosen yet. The current time goes through
                        // DataUtil.timeToNowTime and is divided by 1000, because sjc_kaishi holds
                        // seconds.
                        if(sjc_kaishi == 0){
                            sjc_kaishi = DataUtil.timeToNowTime(System.currentTimeMillis()) / 1000;
                        }
                        // Same walk as the other branch, applied to sjc_kaishi. Only this branch
                        // calls changestarttime(), once for every match.
                        for (long m=sjc_kaishi;m<=sjc_kaishi+86400*7;m=m+86400){
                            Date mDate = new Date(m*1000);
                            for (int q = 0; q < multi_week.length; q++) {
                                if(mDate.getDate()==q){
                                    if(multi_week[q]){
                                        sjc_kaishi=m;
                                        changestarttime();
                                        break;
                                    }

                                }
                            }
                        }
                    }

                    tv_chongfu.setText("每" + repeat_every + "周重复 " + weekxs);
                } else if (chongfuh.equals("m")) {
                    String dd="";
                    // In monthly mode repeat_week is reused and the weekly list built above is
                    // overwritten: "-1" for month end, or "" for the same day of the month.
                    if(multi_yue[1]){
                        repeat_week = "-1";//表示月底
                        dd="月底";
                    }else{
                        repeat_week = "";
                        Calendar cal = Calendar.getInstance();
                        if(kgzt){
                            cal.setTimeInMillis(sjc_kaishiall * 1000);
                        }else{
                            cal.setTimeInMillis(sjc_kaishi * 1000);
                        }

                        // Uses the start stamp's day of month; for example, the 15th gives "15"
                        // plus R.string.date.
                        dd=cal.get(Calendar.DAY_OF_MONTH)+getResources().getString(R.string.date);

                    }
                    tv_chongfu.setText("每" + repeat_every + "月    "+dd+"重复");
                } else if (chongfuh.equals("y")) {
                    tv_chongfu.setText("每" + repeat_every + "年重复");
                }


                // cfzj and tv_chongfu are fields that are never assigned in this method. They must
                // already be set before the confirm button is tapped.
                cfzj.setVisibility(View.VISIBLE);


                dialog.dismiss();

            }
        });




    }
    }
