package com.example.wegoal.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.CenterDialogGeneral;

/**
 * This screen edits an item's start, due, duration, repeat and reminder. Times are held as epoch
 * seconds, and 0 means unset.
 */
public class ChooseTimeActivity extends AppCompatActivity {
    /**
     * These fields are static, so they are shared by every instance of this screen and are
     * overwritten on each onCreate. repeat and position_chongfufinish are also public.
     */
    private static String[] dayNames;
    public static int position_chongfufinish;
    public static int repeat;
    private static String[] repeatdata;
    private static String[] repeatdata2;
    private static String[] repeatdatafinish;
    private static long sjc_jiezhi;
    private static long sjc_jiezhiall;
    private static long sjc_kaishi;
    private static long sjc_kaishiall;
    private RelativeLayout allcontent;
    private ImageView alldayimg;
    private TextView alldaytext;
    private TextView back;
    private CenterDialogGeneral centerDialogRepeat;
    private CenterDialogGeneral centerDialogRepeatDue;
    private RelativeLayout cfjiezhi;
    private LinearLayout cfzj;
    private RelativeLayout chongfu;
    private TextView cleartime;
    private ImageView collectbox_switch;
    private LinearLayout createaction_cf;
    private LinearLayout createaction_qt;
    private RelativeLayout cxsj1;
    private ImageView delete2;
    private ImageView deleteimg;
    private ImageView deleteimg3;
    private ImageView deleteimg4;
    private TextView finish;
    private Spinner fz;
    private ImageView im_jt1;
    private ImageView im_jt2;
    private ImageView im_mt1;
    private ImageView im_mt2;
    private boolean isChooseRemindTime;
    private boolean isRemind;
    private boolean isReminds;
    private RelativeLayout jiezhi;
    private RelativeLayout jt;
    private RelativeLayout kaishi;
    private RelativeLayout main;
    private RelativeLayout mt;
    private TextView nong1;
    private TextView nong2;
    private Spinner num;
    private Spinner num2;
    private RelativeLayout quantian;
    private RelativeLayout rel_delete1;
    private RelativeLayout rel_delete2;
    private RelativeLayout rel_delete3;
    private RelativeLayout rel_delete4;
    private ImageView remindimg;
    private long remindtime;
    private int repeat2016_frequency;
    private String repeat_week;
    private ImageView repeatimg;
    private Spinner sp1;
    private ImageView starttimeimg;
    private CharSequence temp;
    private RelativeLayout tixing;
    private TextView todaytext;
    private TextView tomorrow;
    private TextView tv_cfjiezhi;
    private TextView tv_chongfu;
    private TextView tv_cxsj;
    private TextView tv_jiezhi;
    private TextView tv_kaishi;
    private TextView tv_tixing;
    private TextView tv_zdy;
    private String weekxs;
    private Spinner xs;
    private String xs_chongfu;
    private RelativeLayout zdy;
    private String kaishih = "0";
    private String kaishiallh = "0";
    private String chongfuh = "";
    private String jiezhih = "0";
    private String jiezhiallh = "0";
    private String jiezhih_repeat = "";
    private String jiezhinh_repeat = "";
    private boolean kgzt = false;
    private String kaishinh = "";
    private String jiezhinh = "";
    private String kaishiallnh = "";
    private String jiezhiallnh = "";
    private boolean run = false;
    /**
     * These are twelve minute labels in 5-minute steps, from "00" to "55".
     */
    private String[] minuts = new String[]{"00", "05", "10", "15", "20", "25",
            "30", "35", "40", "45", "50", "55"};
    private String repeat_every = "0";
    private long cxsj_zh = 0L;//持续时间
    /**
     * This default is replaced in initData by the value from getCycle.
     */
    private long position_chongfu = 10000L;
    private long sjc_jiezhi_repeat = 0L;
    private String Repeat_num = "-1";
    /**
     * This default is replaced by the "remindtime" extra in onCreate.
     */
    private String tixingh = "600";
    private boolean[] multi_week = {false, false, false, false, false, false, false};
    private boolean[] multi_yue = {true, false};
    private int qttq1 = 0;
    private int qttq2 = 0;
    private String qttqxs1 = "";
    private String qttqxs2 = "";
    private int[] listens = new int[0];
    private int sfnls = 0;
    private HomeActivity homeActivity = new HomeActivity();
    private TextWatcher watcher1 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // The four watchers share temp. onTextChanged must store the sequence before
            // afterTextChanged reads it for the same edit.
            ChooseTimeActivity.this.temp = sequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any non-empty text shows the clear button for this row, and empty text hides it.
            if (ChooseTimeActivity.this.temp.length() > 0) {
                ChooseTimeActivity.this.rel_delete1.setVisibility(View.VISIBLE);
                // 有持续时间时，按开始时间重新计算结束时间
                if (ChooseTimeActivity.this.cxsj_zh != 0L && ChooseTimeActivity.sjc_kaishi != 0L) {
                    // Due is derived from start plus duration. For example, start 1,000,000 s and
                    // duration 3,600 s give due 1,003,600 s. It is recomputed only when both are
                    // nonzero; otherwise the due time stays unchanged.
                    ChooseTimeActivity.sjc_jiezhi = ChooseTimeActivity.sjc_kaishi + ChooseTimeActivity.this.cxsj_zh;
                    ChooseTimeActivity.this.changeduetime();
                }
            } else {
                ChooseTimeActivity.this.rel_delete1.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    };
    private TextWatcher watcher2 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            ChooseTimeActivity.this.temp = sequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (ChooseTimeActivity.this.temp.length() > 0) {
                ChooseTimeActivity.this.rel_delete2.setVisibility(View.VISIBLE);
            } else {
                ChooseTimeActivity.this.rel_delete2.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    };
    private TextWatcher watcher3 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            ChooseTimeActivity.this.temp = sequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (ChooseTimeActivity.this.temp.length() > 0) {
                ChooseTimeActivity.this.rel_delete3.setVisibility(View.VISIBLE);
            } else {
                ChooseTimeActivity.this.rel_delete3.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    };
    private TextWatcher watcher4 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            ChooseTimeActivity.this.temp = sequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (ChooseTimeActivity.this.temp.length() > 0) {
                ChooseTimeActivity.this.rel_delete4.setVisibility(View.VISIBLE);
            } else {
                ChooseTimeActivity.this.rel_delete4.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    };

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // This registration is paired with removeActivity in onDestroy.
        ActivityManage.addActivity(this);
        setContentView(R.layout.choosetime);
        Bundle extras = getIntent().getExtras();
        // 毫秒转为秒
        sjc_kaishi = Long.parseLong(extras.getString("starttime")) / 1000L;
        sjc_jiezhi = Long.parseLong(extras.getString("duetime")) / 1000L;
        // Duration is kept as passed, in seconds: initData shows cxsj_zh / 60 as minutes, and
        // watcher1 adds it directly to the start in seconds.
        cxsj_zh = Long.parseLong(extras.getString("durationtime"));
        sfnls = Integer.parseInt(extras.getString("sfnls"));
        isRemind = extras.getBoolean("isRemind", false);
        isReminds = extras.getBoolean("isReminds", false);
        tixingh = extras.getString("remindtime");
        chongfuh = extras.getString("cycle");
        // 默认提醒：按开始时间距现在的间隔选择提醒方式
        if ("2".equals(tixingh)) {
            if ("".equals(chongfuh)) {
                if (sjc_kaishi - System.currentTimeMillis() / 1000L > 600L) {
                    tixingh = "600";
                } else if (sjc_kaishi - System.currentTimeMillis() / 1000L > 0L) {
                    tixingh = "1";
                } else {
                    tixingh = "0";
                }
            } else {
                tixingh = "600";
            }
        }
        repeat_every = extras.getString("repeatevery");
        repeat_week = extras.getString("repeatweek");
        sjc_jiezhi_repeat = Long.parseLong(extras.getString("repeatduetime"));
        Repeat_num = extras.getString("repeatnum");
        dayNames = getResources().getStringArray(R.array.weeksa);
        repeatdatafinish = getResources().getStringArray(R.array.repeatdatafinish);
        repeatdata = getResources().getStringArray(R.array.repeatdata);
        repeatdata2 = getResources().getStringArray(R.array.repeatdata2);
        isChooseRemindTime = false;
        // initView must run first, because initData writes to tv_cxsj, chongfu and cfzj. The
        // string arrays must be loaded before initData, which passes repeatdatafinish to the due
        // dialog.
        initView();
        initData();
        getView();
        init();
        // This keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void initView() {
        main = (RelativeLayout) findViewById(R.id.main);
        allcontent = (RelativeLayout) findViewById(R.id.allcontent);
        kaishi = (RelativeLayout) findViewById(R.id.createaction_time_kaishi);
        jiezhi = (RelativeLayout) findViewById(R.id.createaction_time_jiezhi);
        chongfu = (RelativeLayout) findViewById(R.id.createaction_repeat_chongfu);
        rel_delete1 = (RelativeLayout) findViewById(R.id.rel_delete1);
        rel_delete2 = (RelativeLayout) findViewById(R.id.rel_delete2);
        rel_delete3 = (RelativeLayout) findViewById(R.id.rel_delete3);
        rel_delete4 = (RelativeLayout) findViewById(R.id.rel_delete4);
        jt = (RelativeLayout) findViewById(R.id.createaction_time_jt);
        mt = (RelativeLayout) findViewById(R.id.createaction_time_mt);
        zdy = (RelativeLayout) findViewById(R.id.createaction_time_zdy);
        cxsj1 = (RelativeLayout) findViewById(R.id.createaction_repeat_cxsj);
        tixing = (RelativeLayout) findViewById(R.id.tixing);
        quantian = (RelativeLayout) findViewById(R.id.createaction_time_qt);
        cfjiezhi = (RelativeLayout) findViewById(R.id.createaction_repeat_jzsj);
        finish = (TextView) findViewById(R.id.finish);
        tv_kaishi = (TextView) findViewById(R.id.createaction_time_tv_kaishi);
        tv_jiezhi = (TextView) findViewById(R.id.createaction_time_tv_jiezhi);
        tv_zdy = (TextView) findViewById(R.id.createaction_time_tv_zdy);
        tv_cxsj = (TextView) findViewById(R.id.createaction_repeat_tv_cxsj);
        tv_chongfu = (TextView) findViewById(R.id.createaction_repeat_tv_chongfu);
        tv_cfjiezhi = (TextView) findViewById(R.id.createaction_repeat_tv_jzsj);
        tv_tixing = (TextView) findViewById(R.id.createaction_tv_tixing);
        alldaytext = (TextView) findViewById(R.id.alldaytext);
        todaytext = (TextView) findViewById(R.id.todaytext);
        tomorrow = (TextView) findViewById(R.id.tomorrow);
        nong1 = (TextView) findViewById(R.id.nong1);
        nong2 = (TextView) findViewById(R.id.nong2);
        back = (TextView) findViewById(R.id.back);
        im_jt1 = (ImageView) findViewById(R.id.createaction_time_img_jt_nocheck);
        im_jt2 = (ImageView) findViewById(R.id.createaction_time_img_jt_check);
        im_mt1 = (ImageView) findViewById(R.id.createaction_time_img_mt_nocheck);
        im_mt2 = (ImageView) findViewById(R.id.createaction_time_img_mt_check);
        collectbox_switch = (ImageView) findViewById(R.id.collectbox_switch);
        starttimeimg = (ImageView) findViewById(R.id.starttimeimg);
        alldayimg = (ImageView) findViewById(R.id.alldayimg);
        deleteimg = (ImageView) findViewById(R.id.deleteimg);
        delete2 = (ImageView) findViewById(R.id.delete2);
        deleteimg3 = (ImageView) findViewById(R.id.deleteimg3);
        deleteimg4 = (ImageView) findViewById(R.id.deleteimg4);
        remindimg = (ImageView) findViewById(R.id.remindimg);
        repeatimg = (ImageView) findViewById(R.id.repeatimg);
        createaction_cf = (LinearLayout) findViewById(R.id.createaction_cf);
        createaction_qt = (LinearLayout) findViewById(R.id.createaction_qt);
        cfzj = (LinearLayout) findViewById(R.id.createaction_repeat_cfzujian);
        cleartime = (TextView) findViewById(R.id.cleartime);
    }

    private void initData() {
        // 重复周期：d 天, w 周, m 月, y 年
        switch (this.chongfuh) {
            case "d":
                repeat = 1;
                break;
            case "w":
                repeat = 2;
                break;
            case "m":
                repeat = 3;
                break;
            case "y":
                repeat = 4;
                break;
            default:
                repeat = 0;
                break;
        }
        sfnls = Integer.valueOf("0");
        // The duration text stays empty only when duration, start and due are all zero. Otherwise
        // it is whole minutes by integer division: 5400 s shows 90, and 90 s shows 1.
        if (cxsj_zh == 0L && sjc_kaishi == 0L && sjc_jiezhi == 0L) {
            tv_cxsj.setText("");
        } else {
            tv_cxsj.setText(cxsj_zh / 60L + getResources().getString(R.string.minute));
        }
        // repeat_every must be a numeric string. The position from getCycle must also parse as an
        // int.
        xs_chongfu = ChangeCycle(this.chongfuh, Integer.parseInt(repeat_every), repeat_week);
        position_chongfu = Integer.parseInt(getCycle(this.chongfuh, Integer.parseInt(repeat_every), repeat_week));
        position_chongfufinish = 0;
        // The repeat row is shown only once a start time exists. Its sub-options are shown only
        // when a cycle is set.
        if (sjc_kaishi != 0L) {
            chongfu.setVisibility(View.VISIBLE);
            if (!this.chongfuh.equals("") && !this.chongfuh.equals(null)) {
                cfzj.setVisibility(View.VISIBLE);
            } else {
                cfzj.setVisibility(View.GONE);
            }
        } else {
            chongfu.setVisibility(View.GONE);
        }
        if (sjc_jiezhi != 0L) {
            changeduetime();
        }
        if (sjc_kaishi != 0L) {
            changestarttime();
        }
        // The due-repeat dialog is built after position_chongfufinish has been reset to 0, so it
        // opens on entry "0".
        centerDialogRepeatDue = new CenterDialogGeneral(this, R.layout.general_item, listens,
                String.valueOf(position_chongfufinish), repeatdatafinish, 31);
    }
}
