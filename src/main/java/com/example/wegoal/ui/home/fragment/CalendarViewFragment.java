/*
 * Draws one month of a calendar as a grid of 42 day cells and reports a tapped cell's date to the
 * host HomeActivity. onCreateView inflates the layout and hands it to createMonthView, which
 * labels the weekday header, has initDayView fill the parallel per-cell view lists, walks 42
 * consecutive days from the first visible cell through showDate, and then adds one click listener
 * per cell. showDate uses the month offset, the theme code and the stored schedule items to set
 * each cell's number, colours, highlight, marker and lunar text. Last, it tags the cell with its
 * midnight time in milliseconds, which that cell's listener reads back on a tap. All per-cell
 * state lives in lists that share one index, 0 to 41.
 */
package com.example.wegoal.ui.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.calendar.utils.ChinaDate;
import com.example.wegoal.calendar.utils.Util;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.Config;
import com.ht.baselib.share.UserSharedPreferences;
import com.cyrorel.sqllib.bean.ScheduleItemBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Lint is told to accept a fragment with a constructor that takes arguments. position and
 * scheduleItemBeans reach the instance only through that constructor and are never put in a
 * Bundle, so an instance the system builds again goes through the no-argument constructor and gets
 * its defaults.
 */
@SuppressLint("ValidFragment")
public class CalendarViewFragment extends Fragment {

    private static final String ARG_POSITION = "position";
    /**
     * viewtextViewList, viewlunartextViewList, viewimgViewList, haveactionViewList,
     * relativeLayoutList and intList are parallel: index i in each one refers to grid cell i,
     * counted row by row from the top left. initDayView fills them and showDate reads them by that
     * index, so all six must be built in the same order.
     */
    private List<TextView> viewtextViewList = new ArrayList<TextView>();
    private List<TextView> viewlunartextViewList = new ArrayList<TextView>();
    private List<ImageView> viewimgViewList = new ArrayList<ImageView>();
    private List<ImageView> haveactionViewList = new ArrayList<ImageView>();
    private List<RelativeLayout> relativeLayoutList = new ArrayList<RelativeLayout>();
    /**
     * Holds the resource id of each cell's layout. showDate uses it as the key under which it
     * stores the cell's time tag. The click listeners read the tag back with the same ids, so
     * entry i must be the id of relativeLayoutList entry i.
     */
    private List<Integer> intList = new ArrayList<Integer>();

    /**
     * Forty-two cells give six rows of seven. Any month fits, because there are at most 6 leading
     * cells from the previous month and at most 31 days: 6 + 31 = 37, which is no more than 42.
     * The rest of the grid is filled with days of the following month.
     */
    private TextView viewday, viewday2, viewday3, viewday4, viewday5, viewday6, viewday7, viewday8, viewday9, viewday10,
            viewday11, viewday12, viewday13, viewday14, viewday15, viewday16, viewday17, viewday18, viewday19, viewday20,
            viewday21, viewday22, viewday23, viewday24, viewday25, viewday26, viewday27, viewday28, viewday29, viewday30,
            viewday31, viewday32, viewday33, viewday34, viewday35, viewday36, viewday37, viewday38, viewday39, viewday40,
            viewday41, viewday42;

    /**
     * The image behind each day number. showDate shows it only for today's cell or for the cell
     * whose time equals Config.toptime, and sets which drawable it holds.
     */
    private ImageView viewdayimg, viewdayimg2, viewdayimg3, viewdayimg4, viewdayimg5, viewdayimg6, viewdayimg7, viewdayimg8, viewdayimg9, viewdayimg10,
            viewdayimg11, viewdayimg12, viewdayimg13, viewdayimg14, viewdayimg15, viewdayimg16, viewdayimg17, viewdayimg18, viewdayimg19, viewdayimg20,
            viewdayimg21, viewdayimg22, viewdayimg23, viewdayimg24, viewdayimg25, viewdayimg26, viewdayimg27, viewdayimg28, viewdayimg29, viewdayimg30,
            viewdayimg31, viewdayimg32, viewdayimg33, viewdayimg34, viewdayimg35, viewdayimg36, viewdayimg37, viewdayimg38, viewdayimg39, viewdayimg40,
            viewdayimg41, viewdayimg42;
    /**
     * The marker of each cell. showDate shows it only on a day of the shown month that has a
     * matching schedule item.
     */
    private ImageView haveaction, haveaction2, haveaction3, haveaction4, haveaction5, haveaction6, haveaction7, haveaction8, haveaction9, haveaction10,
            haveaction11, haveaction12, haveaction13, haveaction14, haveaction15, haveaction16, haveaction17, haveaction18, haveaction19, haveaction20,
            haveaction21, haveaction22, haveaction23, haveaction24, haveaction25, haveaction26, haveaction27, haveaction28, haveaction29, haveaction30,
            haveaction31, haveaction32, haveaction33, haveaction34, haveaction35, haveaction36, haveaction37, haveaction38, haveaction39, haveaction40,
            haveaction41, haveaction42;

    /**
     * The lunar text under each day number. It is hidden on highlighted cells and everywhere when
     * the LUNARFLAG preference is "0".
     */
    private TextView viewlunar, viewlunar2, viewlunar3, viewlunar4, viewlunar5, viewlunar6, viewlunar7, viewlunar8, viewlunar9, viewlunar10,
            viewlunar11, viewlunar12, viewlunar13, viewlunar14, viewlunar15, viewlunar16, viewlunar17, viewlunar18, viewlunar19, viewlunar20,
            viewlunar21, viewlunar22, viewlunar23, viewlunar24, viewlunar25, viewlunar26, viewlunar27, viewlunar28, viewlunar29, viewlunar30,
            viewlunar31, viewlunar32, viewlunar33, viewlunar34, viewlunar35, viewlunar36, viewlunar37, viewlunar38, viewlunar39, viewlunar40,
            viewlunar41, viewlunar42;

    /**
     * The clickable container of each cell. It carries the time tag and the click listener.
     */
    private RelativeLayout days, days2, days3, days4, days5, days6, days7, days8, days9, days10,
            days11, days12, days13, days14, days15, days16, days17, days18, days19, days20,
            days21, days22, days23, days24, days25, days26, days27, days28, days29, days30,
            days31, days32, days33, days34, days35, days36, days37, days38, days39, days40,
            days41, days42;

    /**
     * The seven weekday header labels. createMonthView sets their text from the week-start
     * preference so the header columns match the grid offset.
     */
    private TextView viewweeknum, viewweeknum2, viewweeknum3, viewweeknum4, viewweeknum5, viewweeknum6, viewweeknum7;

    private long nowtime;
    /**
     * Static, so every instance of this fragment shares one reference, and each onCreateView
     * replaces it with its own host. The click listeners and the theme colour lookups all go
     * through it.
     */
    @SuppressLint("StaticFieldLeak")
    private static HomeActivity mChooseTimeActivity;
    /**
     * The root container of the inflated layout. Only its background is set, from the theme code.
     */
    private LinearLayout allcontent;
    /**
     * How many months away from the current month the grid shows: 0 is this month, -1 the previous
     * month, 2 the month after next. createMonthView adds it to today's date with Calendar.add.
     */
    private int position;

    /**
     * The constructor replaces this empty list with the caller's own list reference. showDate only
     * reads it, matching each item's timestamp against a cell's midnight time.
     */
    private List<ScheduleItemBean> scheduleItemBeans = new ArrayList<>();

    /**
     * Stores the month offset and the schedule items that showDate scans for each cell of the
     * shown month. Nothing is drawn here; drawing happens in onCreateView.
     */
    public CalendarViewFragment(int position, List<ScheduleItemBean> scheduleItemBeans) {
        this.position = position;
        this.scheduleItemBeans = scheduleItemBeans;
    }

    /**
     * For rebuilding when the system restores state: this month, no schedule items; the home page then swaps in the month it chose
     */
    public CalendarViewFragment() {
        // Delegates with offset 0 and a new empty list, so scheduleItemBeans is never null and
        // showDate's loop simply finds no match.
        this(0, new ArrayList<ScheduleItemBean>());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds no behaviour of its own. All setup happens in onCreateView, so it runs again each
        // time the view is created.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here too would add it twice.
        View mView = inflater.inflate(R.layout.calendarview2, container, false);
        // The host must be a HomeActivity, or this cast throws a ClassCastException. The cast
        // comes before createMonthView because the theme colour lookups and the click listeners
        // use this reference.
        mChooseTimeActivity = (HomeActivity) getContext();
        // The theme code controls every colour choice in this fragment. Codes below 100 index
        // Config.defaultcolor directly and use dark text on white. Codes from 100 up use resource
        // colours and, except for 111, index Config.defaultcolor at code minus 100. For example, 3
        // and 103 both use defaultcolor[3].
        int colorcode = HomeActivity.getRealThemeColor();
        // createMonthView gives back the same view it received, already filled and with listeners
        // added, so reassigning mView does not replace the layout.
        mView = createMonthView(mView,colorcode);
        allcontent = (LinearLayout) mView.findViewById(R.id.allcontent);
        // The threshold of 100 matches the one in createMonthView and showDate: 42 gets a white
        // background, while 100, 111 and 150 all get the black_bar resource colour.
        if (colorcode < 100){
            allcontent.setBackgroundColor(Color.WHITE);
        }else {
            allcontent.setBackgroundColor(mChooseTimeActivity.getColor(R.color.black_bar));
        }

        return mView;
    }

    /**
     * Builds the whole grid. It sets the header, collects the cell views, finds the first visible
     * day, draws 42 consecutive days and then adds the click listeners. It returns the view it
     * received so that onCreateView can go on with it.
     */
    private View createMonthView(View mView,int colorcode) {
        viewweeknum = (TextView) mView.findViewById(R.id.viewweeknum);
        viewweeknum2 = (TextView) mView.findViewById(R.id.viewweeknum2);
        viewweeknum3 = (TextView) mView.findViewById(R.id.viewweeknum3);
        viewweeknum4 = (TextView) mView.findViewById(R.id.viewweeknum4);
        viewweeknum5 = (TextView) mView.findViewById(R.id.viewweeknum5);
        viewweeknum6 = (TextView) mView.findViewById(R.id.viewweeknum6);
        viewweeknum7 = (TextView) mView.findViewById(R.id.viewweeknum7);
        // The header and the offset computed below both read the WEEKSTART key. Only the exact
        // string "1" puts Monday in the first column; any other value, including a missing one,
        // puts Sunday there, so the labels always line up with the dates under them.
        if ("1".equals(UserSharedPreferences.getString("WEEKSTART"))) {
            viewweeknum.setText("一");
            viewweeknum2.setText("二");
            viewweeknum3.setText("三");
            viewweeknum4.setText("四");
            viewweeknum5.setText("五");
            viewweeknum6.setText("六");
            viewweeknum7.setText("日");
        } else {
            viewweeknum.setText("日");
            viewweeknum2.setText("一");
            viewweeknum3.setText("二");
            viewweeknum4.setText("三");
            viewweeknum5.setText("四");
            viewweeknum6.setText("五");
            viewweeknum7.setText("六");
        }

        // Only the header text colour depends on the theme here. It is a fixed dark grey below 100
        // and the black_text resource from 100 up, 111 included.
        if (colorcode < 100){
            viewweeknum.setTextColor(0xff212121);
            viewweeknum2.setTextColor(0xff212121);
            viewweeknum3.setTextColor(0xff212121);
            viewweeknum4.setTextColor(0xff212121);
            viewweeknum5.setTextColor(0xff212121);
            viewweeknum6.setTextColor(0xff212121);
            viewweeknum7.setTextColor(0xff212121);
        }else {
            viewweeknum.setTextColor(mChooseTimeActivity.getColor(R.color.black_text));
            viewweeknum2.setTextColor(mChooseTimeActivity.getColor(R.color.black_text));
            viewweeknum3.setTextColor(mChooseTimeActivity.getColor(R.color.black_text));
            viewweeknum4.setTextColor(mChooseTimeActivity.getColor(R.color.black_text));
            viewweeknum5.setTextColor(mChooseTimeActivity.getColor(R.color.black_text));
            viewweeknum6.setTextColor(mChooseTimeActivity.getColor(R.color.black_text));
            viewweeknum7.setTextColor(mChooseTimeActivity.getColor(R.color.black_text));
        }
        // Must run before the day loop and the listener setup, because showDate indexes the lists
        // it fills and the listeners are added on the days fields it assigns.
        initDayView(mView);

        // Uses the device's default time zone, so every cell time below is a local midnight.
        // DataUtil and Config values compared against these times must use the same zone to match.
        Calendar dateNow = Calendar.getInstance(); // 获取当前日期

        // Calendar.add clamps the day when the target month is shorter. Starting on 31 January
        // with position 1 gives 28 or 29 February, and the next step moves to the 1st anyway, so
        // the month is never skipped.
        dateNow.add(Calendar.MONTH, position);// 月份加 n

        // The time of day is cleared because showDate compares each cell's milliseconds with exact
        // equality against today's value, Config.toptime and schedule item timestamps. Any
        // leftover hours or seconds would make every one of those comparisons fail.
        dateNow.set(Calendar.DATE, 1);// 设置为该月第一天
        dateNow.set(Calendar.HOUR_OF_DAY, 0);// hour of day
        dateNow.set(Calendar.MINUTE, 0);// minute

        dateNow.set(Calendar.SECOND, 0);// second
        dateNow.set(Calendar.MILLISECOND, 0);// millisecond
        // Midnight on the 1st of the shown month. showDate uses only its month number, to tell the
        // shown month's cells from leading and trailing days.
        Date nowdate = dateNow.getTime();

        int weeknum = 0;

        // weeknum is the number of leading cells taken by the previous month. Calendar.DAY_OF_WEEK
        // runs from Sunday = 1 to Saturday = 7. As in the header, only "1" starts the grid on
        // Monday, where a Wednesday 1st gives 2. Any other value, including a missing one, starts
        // it on Sunday, where a Wednesday 1st (4) gives 3.
        if (!"1".equals(UserSharedPreferences.getString("WEEKSTART"))) {
            weeknum = dateNow.get(Calendar.DAY_OF_WEEK) - 1;
        } else {
            weeknum = dateNow.get(Calendar.DAY_OF_WEEK) - 2;
            // DAY_OF_WEEK minus 2 gives -1 for a Sunday 1st. In a Monday-first grid a Sunday sits
            // in the last column, so 6 leading cells, Monday to Saturday of the previous month,
            // come before it.
            if (weeknum < 0) {
                weeknum = 6;
            }
        }
        // Steps back weeknum calendar days from midnight on the 1st to reach the first cell.
        // Calendar.add keeps the local midnight even when a clock change falls in between.
        // Example: a Wednesday 1st with a Monday start gives weeknum 2, so dateNow becomes the
        // Monday two days earlier.
        dateNow.add(Calendar.DATE, -weeknum);

        for (int i = 0; i < 42; i++) {
            // Each cell advances dateNow by one calendar day, so every cell stays at a local
            // midnight. Cell i holds the first cell plus i days, so cell weeknum is the 1st of the
            // month.
            long timeinmillis = dateNow.getTimeInMillis();
            // The index i selects which cell's views showDate writes to, and timeinmillis is both
            // what it displays and the tag it stores. Passing the same nowdate each time keeps the
            // month test fixed while dateNow moves on.
            showDate(i, timeinmillis, nowdate,colorcode);
            dateNow.add(Calendar.DATE, 1);
        }


        // Each of the 42 listeners reads the tag stored under its own cell's id and passes that
        // midnight time, as a Long, to the host's onChangeTime. The tag is read at tap time, so it
        // is the one set by the last showDate call for that cell.
        days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days));
            }
        });

        days2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days2));
            }
        });

        days3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days3));
            }
        });

        days4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days4));
            }
        });

        days5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days5));
            }
        });

        days6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days6));
            }
        });

        days7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days7));
            }
        });

        days8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days8));
            }
        });

        days9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days9));
            }
        });

        days10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days10));
            }
        });

        days11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days11));
            }
        });

        days12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days12));
            }
        });

        days13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days13));
            }
        });

        days14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days14));
            }
        });

        days15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days15));
            }
        });

        days16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days16));
            }
        });

        days17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days17));
            }
        });

        days18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days18));
            }
        });

        days19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days19));
            }
        });

        days20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days20));
            }
        });

        days21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days21));
            }
        });

        days22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days22));
            }
        });

        days23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days23));
            }
        });

        days24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days24));
            }
        });

        days25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days25));
            }
        });

        days26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days26));
            }
        });

        days27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days27));
            }
        });

        days28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days28));
            }
        });

        days29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days29));
            }
        });

        days30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days30));
            }
        });

        days31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days31));
            }
        });

        days32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days32));
            }
        });

        days33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days33));
            }
        });

        days34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days34));
            }
        });

        days35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days35));
            }
        });

        days36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days36));
            }
        });

        days37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days37));
            }
        });

        days38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days38));
            }
        });

        days39.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days39));
            }
        });

        days40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days40));
            }
        });

        days41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days41));
            }
        });

        // The last cell, index 41. Its tag holds the latest date in the grid, always a day of the
        // following month.
        days42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChooseTimeActivity.onChangeTime((Long) view.getTag(R.id.days42));
            }
        });

        // The views are now filled, tagged and clickable. onCreateView still sets the background
        // of the root container before handing the view to the framework.
        return mView;
    }

    /**
     * Looks up the 42 views of each kind by id and puts them into the parallel lists in cell
     * order. The lint suppression covers the casts of found views to the declared types. The
     * layout must define every id, or the view stored at that index is null.
     */
    @SuppressLint("WrongViewCast")
    private void initDayView(View mView) {
        viewday = (TextView) mView.findViewById(R.id.viewday);
        viewday2 = (TextView) mView.findViewById(R.id.viewday2);
        viewday3 = (TextView) mView.findViewById(R.id.viewday3);
        viewday4 = (TextView) mView.findViewById(R.id.viewday4);
        viewday5 = (TextView) mView.findViewById(R.id.viewday5);
        viewday6 = (TextView) mView.findViewById(R.id.viewday6);
        viewday7 = (TextView) mView.findViewById(R.id.viewday7);
        viewday8 = (TextView) mView.findViewById(R.id.viewday8);
        viewday9 = (TextView) mView.findViewById(R.id.viewday9);
        viewday10 = (TextView) mView.findViewById(R.id.viewday10);
        viewday11 = (TextView) mView.findViewById(R.id.viewday11);
        viewday12 = (TextView) mView.findViewById(R.id.viewday12);
        viewday13 = (TextView) mView.findViewById(R.id.viewday13);
        viewday14 = (TextView) mView.findViewById(R.id.viewday14);
        viewday15 = (TextView) mView.findViewById(R.id.viewday15);
        viewday16 = (TextView) mView.findViewById(R.id.viewday16);
        viewday17 = (TextView) mView.findViewById(R.id.viewday17);
        viewday18 = (TextView) mView.findViewById(R.id.viewday18);
        viewday19 = (TextView) mView.findViewById(R.id.viewday19);
        viewday20 = (TextView) mView.findViewById(R.id.viewday20);
        viewday21 = (TextView) mView.findViewById(R.id.viewday21);
        viewday22 = (TextView) mView.findViewById(R.id.viewday22);
        viewday23 = (TextView) mView.findViewById(R.id.viewday23);
        viewday24 = (TextView) mView.findViewById(R.id.viewday24);
        viewday25 = (TextView) mView.findViewById(R.id.viewday25);
        viewday26 = (TextView) mView.findViewById(R.id.viewday26);
        viewday27 = (TextView) mView.findViewById(R.id.viewday27);
        viewday28 = (TextView) mView.findViewById(R.id.viewday28);
        viewday29 = (TextView) mView.findViewById(R.id.viewday29);
        viewday30 = (TextView) mView.findViewById(R.id.viewday30);
        viewday31 = (TextView) mView.findViewById(R.id.viewday31);
        viewday32 = (TextView) mView.findViewById(R.id.viewday32);
        viewday33 = (TextView) mView.findViewById(R.id.viewday33);
        viewday34 = (TextView) mView.findViewById(R.id.viewday34);
        viewday35 = (TextView) mView.findViewById(R.id.viewday35);
        viewday36 = (TextView) mView.findViewById(R.id.viewday36);
        viewday37 = (TextView) mView.findViewById(R.id.viewday37);
        viewday38 = (TextView) mView.findViewById(R.id.viewday38);
        viewday39 = (TextView) mView.findViewById(R.id.viewday39);
        viewday40 = (TextView) mView.findViewById(R.id.viewday40);
        viewday41 = (TextView) mView.findViewById(R.id.viewday41);
        viewday42 = (TextView) mView.findViewById(R.id.viewday42);
        // Each list is cleared before it is filled because a new view can be created for the same
        // instance. Without the clear, a second pass would append a new 42 after the old ones, and
        // showDate, which indexes from 0, would write to views that are no longer shown.
        viewtextViewList.clear();
        viewtextViewList.add(viewday);
        viewtextViewList.add(viewday2);
        viewtextViewList.add(viewday3);
        viewtextViewList.add(viewday4);
        viewtextViewList.add(viewday5);
        viewtextViewList.add(viewday6);
        viewtextViewList.add(viewday7);
        viewtextViewList.add(viewday8);
        viewtextViewList.add(viewday9);
        viewtextViewList.add(viewday10);
        viewtextViewList.add(viewday11);
        viewtextViewList.add(viewday12);
        viewtextViewList.add(viewday13);
        viewtextViewList.add(viewday14);
        viewtextViewList.add(viewday15);
        viewtextViewList.add(viewday16);
        viewtextViewList.add(viewday17);
        viewtextViewList.add(viewday18);
        viewtextViewList.add(viewday19);
        viewtextViewList.add(viewday20);
        viewtextViewList.add(viewday21);
        viewtextViewList.add(viewday22);
        viewtextViewList.add(viewday23);
        viewtextViewList.add(viewday24);
        viewtextViewList.add(viewday25);
        viewtextViewList.add(viewday26);
        viewtextViewList.add(viewday27);
        viewtextViewList.add(viewday28);
        viewtextViewList.add(viewday29);
        viewtextViewList.add(viewday30);
        viewtextViewList.add(viewday31);
        viewtextViewList.add(viewday32);
        viewtextViewList.add(viewday33);
        viewtextViewList.add(viewday34);
        viewtextViewList.add(viewday35);
        viewtextViewList.add(viewday36);
        viewtextViewList.add(viewday37);
        viewtextViewList.add(viewday38);
        viewtextViewList.add(viewday39);
        viewtextViewList.add(viewday40);
        viewtextViewList.add(viewday41);
        viewtextViewList.add(viewday42);

        // The image views are looked up here but added to their list further down, after the
        // marker lookups. Only the order of the add calls sets the cell index, not the order of
        // the lookups.
        viewdayimg = (ImageView) mView.findViewById(R.id.viewdayimg);
        viewdayimg2 = (ImageView) mView.findViewById(R.id.viewdayimg2);
        viewdayimg3 = (ImageView) mView.findViewById(R.id.viewdayimg3);
        viewdayimg4 = (ImageView) mView.findViewById(R.id.viewdayimg4);
        viewdayimg5 = (ImageView) mView.findViewById(R.id.viewdayimg5);
        viewdayimg6 = (ImageView) mView.findViewById(R.id.viewdayimg6);
        viewdayimg7 = (ImageView) mView.findViewById(R.id.viewdayimg7);
        viewdayimg8 = (ImageView) mView.findViewById(R.id.viewdayimg8);
        viewdayimg9 = (ImageView) mView.findViewById(R.id.viewdayimg9);
        viewdayimg10 = (ImageView) mView.findViewById(R.id.viewdayimg10);
        viewdayimg11 = (ImageView) mView.findViewById(R.id.viewdayimg11);
        viewdayimg12 = (ImageView) mView.findViewById(R.id.viewdayimg12);
        viewdayimg13 = (ImageView) mView.findViewById(R.id.viewdayimg13);
        viewdayimg14 = (ImageView) mView.findViewById(R.id.viewdayimg14);
        viewdayimg15 = (ImageView) mView.findViewById(R.id.viewdayimg15);
        viewdayimg16 = (ImageView) mView.findViewById(R.id.viewdayimg16);
        viewdayimg17 = (ImageView) mView.findViewById(R.id.viewdayimg17);
        viewdayimg18 = (ImageView) mView.findViewById(R.id.viewdayimg18);
        viewdayimg19 = (ImageView) mView.findViewById(R.id.viewdayimg19);
        viewdayimg20 = (ImageView) mView.findViewById(R.id.viewdayimg20);
        viewdayimg21 = (ImageView) mView.findViewById(R.id.viewdayimg21);
        viewdayimg22 = (ImageView) mView.findViewById(R.id.viewdayimg22);
        viewdayimg23 = (ImageView) mView.findViewById(R.id.viewdayimg23);
        viewdayimg24 = (ImageView) mView.findViewById(R.id.viewdayimg24);
        viewdayimg25 = (ImageView) mView.findViewById(R.id.viewdayimg25);
        viewdayimg26 = (ImageView) mView.findViewById(R.id.viewdayimg26);
        viewdayimg27 = (ImageView) mView.findViewById(R.id.viewdayimg27);
        viewdayimg28 = (ImageView) mView.findViewById(R.id.viewdayimg28);
        viewdayimg29 = (ImageView) mView.findViewById(R.id.viewdayimg29);
        viewdayimg30 = (ImageView) mView.findViewById(R.id.viewdayimg30);
        viewdayimg31 = (ImageView) mView.findViewById(R.id.viewdayimg31);
        viewdayimg32 = (ImageView) mView.findViewById(R.id.viewdayimg32);
        viewdayimg33 = (ImageView) mView.findViewById(R.id.viewdayimg33);
        viewdayimg34 = (ImageView) mView.findViewById(R.id.viewdayimg34);
        viewdayimg35 = (ImageView) mView.findViewById(R.id.viewdayimg35);
        viewdayimg36 = (ImageView) mView.findViewById(R.id.viewdayimg36);
        viewdayimg37 = (ImageView) mView.findViewById(R.id.viewdayimg37);
        viewdayimg38 = (ImageView) mView.findViewById(R.id.viewdayimg38);
        viewdayimg39 = (ImageView) mView.findViewById(R.id.viewdayimg39);
        viewdayimg40 = (ImageView) mView.findViewById(R.id.viewdayimg40);
        viewdayimg41 = (ImageView) mView.findViewById(R.id.viewdayimg41);
        viewdayimg42 = (ImageView) mView.findViewById(R.id.viewdayimg42);

        haveaction = (ImageView) mView.findViewById(R.id.haveaction);
        haveaction2 = (ImageView) mView.findViewById(R.id.haveaction2);
        haveaction3 = (ImageView) mView.findViewById(R.id.haveaction3);
        haveaction4 = (ImageView) mView.findViewById(R.id.haveaction4);
        haveaction5 = (ImageView) mView.findViewById(R.id.haveaction5);
        haveaction6 = (ImageView) mView.findViewById(R.id.haveaction6);
        haveaction7 = (ImageView) mView.findViewById(R.id.haveaction7);
        haveaction8 = (ImageView) mView.findViewById(R.id.haveaction8);
        haveaction9 = (ImageView) mView.findViewById(R.id.haveaction9);
        haveaction10 = (ImageView) mView.findViewById(R.id.haveaction10);
        haveaction11 = (ImageView) mView.findViewById(R.id.haveaction11);
        haveaction12 = (ImageView) mView.findViewById(R.id.haveaction12);
        haveaction13 = (ImageView) mView.findViewById(R.id.haveaction13);
        haveaction14 = (ImageView) mView.findViewById(R.id.haveaction14);
        haveaction15 = (ImageView) mView.findViewById(R.id.haveaction15);
        haveaction16 = (ImageView) mView.findViewById(R.id.haveaction16);
        haveaction17 = (ImageView) mView.findViewById(R.id.haveaction17);
        haveaction18 = (ImageView) mView.findViewById(R.id.haveaction18);
        haveaction19 = (ImageView) mView.findViewById(R.id.haveaction19);
        haveaction20 = (ImageView) mView.findViewById(R.id.haveaction20);
        haveaction21 = (ImageView) mView.findViewById(R.id.haveaction21);
        haveaction22 = (ImageView) mView.findViewById(R.id.haveaction22);
        haveaction23 = (ImageView) mView.findViewById(R.id.haveaction23);
        haveaction24 = (ImageView) mView.findViewById(R.id.haveaction24);
        haveaction25 = (ImageView) mView.findViewById(R.id.haveaction25);
        haveaction26 = (ImageView) mView.findViewById(R.id.haveaction26);
        haveaction27 = (ImageView) mView.findViewById(R.id.haveaction27);
        haveaction28 = (ImageView) mView.findViewById(R.id.haveaction28);
        haveaction29 = (ImageView) mView.findViewById(R.id.haveaction29);
        haveaction30 = (ImageView) mView.findViewById(R.id.haveaction30);
        haveaction31 = (ImageView) mView.findViewById(R.id.haveaction31);
        haveaction32 = (ImageView) mView.findViewById(R.id.haveaction32);
        haveaction33 = (ImageView) mView.findViewById(R.id.haveaction33);
        haveaction34 = (ImageView) mView.findViewById(R.id.haveaction34);
        haveaction35 = (ImageView) mView.findViewById(R.id.haveaction35);
        haveaction36 = (ImageView) mView.findViewById(R.id.haveaction36);
        haveaction37 = (ImageView) mView.findViewById(R.id.haveaction37);
        haveaction38 = (ImageView) mView.findViewById(R.id.haveaction38);
        haveaction39 = (ImageView) mView.findViewById(R.id.haveaction39);
        haveaction40 = (ImageView) mView.findViewById(R.id.haveaction40);
        haveaction41 = (ImageView) mView.findViewById(R.id.haveaction41);
        haveaction42 = (ImageView) mView.findViewById(R.id.haveaction42);

        // Background images in cell order, read by showDate for the today and Config.toptime
        // highlights.
        viewimgViewList.clear();
        viewimgViewList.add(viewdayimg);
        viewimgViewList.add(viewdayimg2);
        viewimgViewList.add(viewdayimg3);
        viewimgViewList.add(viewdayimg4);
        viewimgViewList.add(viewdayimg5);
        viewimgViewList.add(viewdayimg6);
        viewimgViewList.add(viewdayimg7);
        viewimgViewList.add(viewdayimg8);
        viewimgViewList.add(viewdayimg9);
        viewimgViewList.add(viewdayimg10);
        viewimgViewList.add(viewdayimg11);
        viewimgViewList.add(viewdayimg12);
        viewimgViewList.add(viewdayimg13);
        viewimgViewList.add(viewdayimg14);
        viewimgViewList.add(viewdayimg15);
        viewimgViewList.add(viewdayimg16);
        viewimgViewList.add(viewdayimg17);
        viewimgViewList.add(viewdayimg18);
        viewimgViewList.add(viewdayimg19);
        viewimgViewList.add(viewdayimg20);
        viewimgViewList.add(viewdayimg21);
        viewimgViewList.add(viewdayimg22);
        viewimgViewList.add(viewdayimg23);
        viewimgViewList.add(viewdayimg24);
        viewimgViewList.add(viewdayimg25);
        viewimgViewList.add(viewdayimg26);
        viewimgViewList.add(viewdayimg27);
        viewimgViewList.add(viewdayimg28);
        viewimgViewList.add(viewdayimg29);
        viewimgViewList.add(viewdayimg30);
        viewimgViewList.add(viewdayimg31);
        viewimgViewList.add(viewdayimg32);
        viewimgViewList.add(viewdayimg33);
        viewimgViewList.add(viewdayimg34);
        viewimgViewList.add(viewdayimg35);
        viewimgViewList.add(viewdayimg36);
        viewimgViewList.add(viewdayimg37);
        viewimgViewList.add(viewdayimg38);
        viewimgViewList.add(viewdayimg39);
        viewimgViewList.add(viewdayimg40);
        viewimgViewList.add(viewdayimg41);
        viewimgViewList.add(viewdayimg42);

        // Markers in cell order. showDate shows one only on a shown-month day that has a matching
        // schedule item.
        haveactionViewList.clear();
        haveactionViewList.add(haveaction);
        haveactionViewList.add(haveaction2);
        haveactionViewList.add(haveaction3);
        haveactionViewList.add(haveaction4);
        haveactionViewList.add(haveaction5);
        haveactionViewList.add(haveaction6);
        haveactionViewList.add(haveaction7);
        haveactionViewList.add(haveaction8);
        haveactionViewList.add(haveaction9);
        haveactionViewList.add(haveaction10);
        haveactionViewList.add(haveaction11);
        haveactionViewList.add(haveaction12);
        haveactionViewList.add(haveaction13);
        haveactionViewList.add(haveaction14);
        haveactionViewList.add(haveaction15);
        haveactionViewList.add(haveaction16);
        haveactionViewList.add(haveaction17);
        haveactionViewList.add(haveaction18);
        haveactionViewList.add(haveaction19);
        haveactionViewList.add(haveaction20);
        haveactionViewList.add(haveaction21);
        haveactionViewList.add(haveaction22);
        haveactionViewList.add(haveaction23);
        haveactionViewList.add(haveaction24);
        haveactionViewList.add(haveaction25);
        haveactionViewList.add(haveaction26);
        haveactionViewList.add(haveaction27);
        haveactionViewList.add(haveaction28);
        haveactionViewList.add(haveaction29);
        haveactionViewList.add(haveaction30);
        haveactionViewList.add(haveaction31);
        haveactionViewList.add(haveaction32);
        haveactionViewList.add(haveaction33);
        haveactionViewList.add(haveaction34);
        haveactionViewList.add(haveaction35);
        haveactionViewList.add(haveaction36);
        haveactionViewList.add(haveaction37);
        haveactionViewList.add(haveaction38);
        haveactionViewList.add(haveaction39);
        haveactionViewList.add(haveaction40);
        haveactionViewList.add(haveaction41);
        haveactionViewList.add(haveaction42);

        viewlunar = (TextView) mView.findViewById(R.id.viewlunar);
        viewlunar2 = (TextView) mView.findViewById(R.id.viewlunar2);
        viewlunar3 = (TextView) mView.findViewById(R.id.viewlunar3);
        viewlunar4 = (TextView) mView.findViewById(R.id.viewlunar4);
        viewlunar5 = (TextView) mView.findViewById(R.id.viewlunar5);
        viewlunar6 = (TextView) mView.findViewById(R.id.viewlunar6);
        viewlunar7 = (TextView) mView.findViewById(R.id.viewlunar7);
        viewlunar8 = (TextView) mView.findViewById(R.id.viewlunar8);
        viewlunar9 = (TextView) mView.findViewById(R.id.viewlunar9);
        viewlunar10 = (TextView) mView.findViewById(R.id.viewlunar10);
        viewlunar11 = (TextView) mView.findViewById(R.id.viewlunar11);
        viewlunar12 = (TextView) mView.findViewById(R.id.viewlunar12);
        viewlunar13 = (TextView) mView.findViewById(R.id.viewlunar13);
        viewlunar14 = (TextView) mView.findViewById(R.id.viewlunar14);
        viewlunar15 = (TextView) mView.findViewById(R.id.viewlunar15);
        viewlunar16 = (TextView) mView.findViewById(R.id.viewlunar16);
        viewlunar17 = (TextView) mView.findViewById(R.id.viewlunar17);
        viewlunar18 = (TextView) mView.findViewById(R.id.viewlunar18);
        viewlunar19 = (TextView) mView.findViewById(R.id.viewlunar19);
        viewlunar20 = (TextView) mView.findViewById(R.id.viewlunar20);
        viewlunar21 = (TextView) mView.findViewById(R.id.viewlunar21);
        viewlunar22 = (TextView) mView.findViewById(R.id.viewlunar22);
        viewlunar23 = (TextView) mView.findViewById(R.id.viewlunar23);
        viewlunar24 = (TextView) mView.findViewById(R.id.viewlunar24);
        viewlunar25 = (TextView) mView.findViewById(R.id.viewlunar25);
        viewlunar26 = (TextView) mView.findViewById(R.id.viewlunar26);
        viewlunar27 = (TextView) mView.findViewById(R.id.viewlunar27);
        viewlunar28 = (TextView) mView.findViewById(R.id.viewlunar28);
        viewlunar29 = (TextView) mView.findViewById(R.id.viewlunar29);
        viewlunar30 = (TextView) mView.findViewById(R.id.viewlunar30);
        viewlunar31 = (TextView) mView.findViewById(R.id.viewlunar31);
        viewlunar32 = (TextView) mView.findViewById(R.id.viewlunar32);
        viewlunar33 = (TextView) mView.findViewById(R.id.viewlunar33);
        viewlunar34 = (TextView) mView.findViewById(R.id.viewlunar34);
        viewlunar35 = (TextView) mView.findViewById(R.id.viewlunar35);
        viewlunar36 = (TextView) mView.findViewById(R.id.viewlunar36);
        viewlunar37 = (TextView) mView.findViewById(R.id.viewlunar37);
        viewlunar38 = (TextView) mView.findViewById(R.id.viewlunar38);
        viewlunar39 = (TextView) mView.findViewById(R.id.viewlunar39);
        viewlunar40 = (TextView) mView.findViewById(R.id.viewlunar40);
        viewlunar41 = (TextView) mView.findViewById(R.id.viewlunar41);
        viewlunar42 = (TextView) mView.findViewById(R.id.viewlunar42);

        // Lunar text views in cell order. showDate fills them when they stay visible and LUNARFLAG
        // is not "0".
        viewlunartextViewList.clear();
        viewlunartextViewList.add(viewlunar);
        viewlunartextViewList.add(viewlunar2);
        viewlunartextViewList.add(viewlunar3);
        viewlunartextViewList.add(viewlunar4);
        viewlunartextViewList.add(viewlunar5);
        viewlunartextViewList.add(viewlunar6);
        viewlunartextViewList.add(viewlunar7);
        viewlunartextViewList.add(viewlunar8);
        viewlunartextViewList.add(viewlunar9);
        viewlunartextViewList.add(viewlunar10);
        viewlunartextViewList.add(viewlunar11);
        viewlunartextViewList.add(viewlunar12);
        viewlunartextViewList.add(viewlunar13);
        viewlunartextViewList.add(viewlunar14);
        viewlunartextViewList.add(viewlunar15);
        viewlunartextViewList.add(viewlunar16);
        viewlunartextViewList.add(viewlunar17);
        viewlunartextViewList.add(viewlunar18);
        viewlunartextViewList.add(viewlunar19);
        viewlunartextViewList.add(viewlunar20);
        viewlunartextViewList.add(viewlunar21);
        viewlunartextViewList.add(viewlunar22);
        viewlunartextViewList.add(viewlunar23);
        viewlunartextViewList.add(viewlunar24);
        viewlunartextViewList.add(viewlunar25);
        viewlunartextViewList.add(viewlunar26);
        viewlunartextViewList.add(viewlunar27);
        viewlunartextViewList.add(viewlunar28);
        viewlunartextViewList.add(viewlunar29);
        viewlunartextViewList.add(viewlunar30);
        viewlunartextViewList.add(viewlunar31);
        viewlunartextViewList.add(viewlunar32);
        viewlunartextViewList.add(viewlunar33);
        viewlunartextViewList.add(viewlunar34);
        viewlunartextViewList.add(viewlunar35);
        viewlunartextViewList.add(viewlunar36);
        viewlunartextViewList.add(viewlunar37);
        viewlunartextViewList.add(viewlunar38);
        viewlunartextViewList.add(viewlunar39);
        viewlunartextViewList.add(viewlunar40);
        viewlunartextViewList.add(viewlunar41);
        viewlunartextViewList.add(viewlunar42);

        // The clickable containers. They receive the time tags in showDate and the listeners in
        // createMonthView.
        days = (RelativeLayout) mView.findViewById(R.id.days);
        days2 = (RelativeLayout) mView.findViewById(R.id.days2);
        days3 = (RelativeLayout) mView.findViewById(R.id.days3);
        days4 = (RelativeLayout) mView.findViewById(R.id.days4);
        days5 = (RelativeLayout) mView.findViewById(R.id.days5);
        days6 = (RelativeLayout) mView.findViewById(R.id.days6);
        days7 = (RelativeLayout) mView.findViewById(R.id.days7);
        days8 = (RelativeLayout) mView.findViewById(R.id.days8);
        days9 = (RelativeLayout) mView.findViewById(R.id.days9);
        days10 = (RelativeLayout) mView.findViewById(R.id.days10);
        days11 = (RelativeLayout) mView.findViewById(R.id.days11);
        days12 = (RelativeLayout) mView.findViewById(R.id.days12);
        days13 = (RelativeLayout) mView.findViewById(R.id.days13);
        days14 = (RelativeLayout) mView.findViewById(R.id.days14);
        days15 = (RelativeLayout) mView.findViewById(R.id.days15);
        days16 = (RelativeLayout) mView.findViewById(R.id.days16);
        days17 = (RelativeLayout) mView.findViewById(R.id.days17);
        days18 = (RelativeLayout) mView.findViewById(R.id.days18);
        days19 = (RelativeLayout) mView.findViewById(R.id.days19);
        days20 = (RelativeLayout) mView.findViewById(R.id.days20);
        days21 = (RelativeLayout) mView.findViewById(R.id.days21);
        days22 = (RelativeLayout) mView.findViewById(R.id.days22);
        days23 = (RelativeLayout) mView.findViewById(R.id.days23);
        days24 = (RelativeLayout) mView.findViewById(R.id.days24);
        days25 = (RelativeLayout) mView.findViewById(R.id.days25);
        days26 = (RelativeLayout) mView.findViewById(R.id.days26);
        days27 = (RelativeLayout) mView.findViewById(R.id.days27);
        days28 = (RelativeLayout) mView.findViewById(R.id.days28);
        days29 = (RelativeLayout) mView.findViewById(R.id.days29);
        days30 = (RelativeLayout) mView.findViewById(R.id.days30);
        days31 = (RelativeLayout) mView.findViewById(R.id.days31);
        days32 = (RelativeLayout) mView.findViewById(R.id.days32);
        days33 = (RelativeLayout) mView.findViewById(R.id.days33);
        days34 = (RelativeLayout) mView.findViewById(R.id.days34);
        days35 = (RelativeLayout) mView.findViewById(R.id.days35);
        days36 = (RelativeLayout) mView.findViewById(R.id.days36);
        days37 = (RelativeLayout) mView.findViewById(R.id.days37);
        days38 = (RelativeLayout) mView.findViewById(R.id.days38);
        days39 = (RelativeLayout) mView.findViewById(R.id.days39);
        days40 = (RelativeLayout) mView.findViewById(R.id.days40);
        days41 = (RelativeLayout) mView.findViewById(R.id.days41);
        days42 = (RelativeLayout) mView.findViewById(R.id.days42);

        // Same order as intList below. showDate pairs entry i of both lists when it stores a tag,
        // and a mismatch would put a tag under a key that listener never reads.
        relativeLayoutList.clear();
        relativeLayoutList.add(days);
        relativeLayoutList.add(days2);
        relativeLayoutList.add(days3);
        relativeLayoutList.add(days4);
        relativeLayoutList.add(days5);
        relativeLayoutList.add(days6);
        relativeLayoutList.add(days7);
        relativeLayoutList.add(days8);
        relativeLayoutList.add(days9);
        relativeLayoutList.add(days10);
        relativeLayoutList.add(days11);
        relativeLayoutList.add(days12);
        relativeLayoutList.add(days13);
        relativeLayoutList.add(days14);
        relativeLayoutList.add(days15);
        relativeLayoutList.add(days16);
        relativeLayoutList.add(days17);
        relativeLayoutList.add(days18);
        relativeLayoutList.add(days19);
        relativeLayoutList.add(days20);
        relativeLayoutList.add(days21);
        relativeLayoutList.add(days22);
        relativeLayoutList.add(days23);
        relativeLayoutList.add(days24);
        relativeLayoutList.add(days25);
        relativeLayoutList.add(days26);
        relativeLayoutList.add(days27);
        relativeLayoutList.add(days28);
        relativeLayoutList.add(days29);
        relativeLayoutList.add(days30);
        relativeLayoutList.add(days31);
        relativeLayoutList.add(days32);
        relativeLayoutList.add(days33);
        relativeLayoutList.add(days34);
        relativeLayoutList.add(days35);
        relativeLayoutList.add(days36);
        relativeLayoutList.add(days37);
        relativeLayoutList.add(days38);
        relativeLayoutList.add(days39);
        relativeLayoutList.add(days40);
        relativeLayoutList.add(days41);
        relativeLayoutList.add(days42);

        // Boxed resource ids used as tag keys. View.setTag with a key requires an id defined in
        // the app's resources, which these are.
        intList.clear();
        intList.add(R.id.days);
        intList.add(R.id.days2);
        intList.add(R.id.days3);
        intList.add(R.id.days4);
        intList.add(R.id.days5);
        intList.add(R.id.days6);
        intList.add(R.id.days7);
        intList.add(R.id.days8);
        intList.add(R.id.days9);
        intList.add(R.id.days10);
        intList.add(R.id.days11);
        intList.add(R.id.days12);
        intList.add(R.id.days13);
        intList.add(R.id.days14);
        intList.add(R.id.days15);
        intList.add(R.id.days16);
        intList.add(R.id.days17);
        intList.add(R.id.days18);
        intList.add(R.id.days19);
        intList.add(R.id.days20);
        intList.add(R.id.days21);
        intList.add(R.id.days22);
        intList.add(R.id.days23);
        intList.add(R.id.days24);
        intList.add(R.id.days25);
        intList.add(R.id.days26);
        intList.add(R.id.days27);
        intList.add(R.id.days28);
        intList.add(R.id.days29);
        intList.add(R.id.days30);
        intList.add(R.id.days31);
        intList.add(R.id.days32);
        intList.add(R.id.days33);
        intList.add(R.id.days34);
        intList.add(R.id.days35);
        intList.add(R.id.days36);
        intList.add(R.id.days37);
        intList.add(R.id.days38);
        intList.add(R.id.days39);
        intList.add(R.id.days40);
        intList.add(R.id.days41);
        intList.add(R.id.days42);


    }

    /**
     * Draws cell num for the day starting at timeinmillis. It sets the day number and the theme
     * colours, highlights today and the Config.toptime day, shows the schedule marker, fills the
     * lunar text, and finally stores timeinmillis as the cell's tag. The cell's Java date is read
     * through the deprecated Date getters, which use the default time zone like the Calendar in
     * createMonthView.
     */
    private void showDate(int num, long timeinmillis, Date nowdate,int colorcode) {

        Date date = new Date(timeinmillis);

        // getDate returns the day of the month, 1 to 31, so a leading cell shows the previous
        // month's late dates, such as 29, 30 and 31.
        viewtextViewList.get(num).setText(date.getDate() + "");

        // Hidden by default. Only the today and Config.toptime branches below make it visible.
        viewimgViewList.get(num).setVisibility(View.GONE);

        // Comparing month numbers alone is enough because the grid spans only the previous, the
        // shown and the next month, all with different numbers, December and January included.
        // Leading and trailing cells take the else branch.
        if (date.getMonth() == nowdate.getMonth()) {

            // Shown-month colours by theme code. For example, 5 tints the marker and image with
            // defaultcolor[5] and uses dark text; 111 uses a fixed light grey for all four; 105
            // tints with defaultcolor[5] and uses the black_text resource.
            if (colorcode < 100) {
                haveactionViewList.get(num).setColorFilter(Config.defaultcolor[colorcode]);
                viewimgViewList.get(num).setColorFilter(Config.defaultcolor[colorcode]);
                viewtextViewList.get(num).setTextColor(0xff212121);
                viewlunartextViewList.get(num).setTextColor(0xff212121);
            }else if (colorcode == 111){
                haveactionViewList.get(num).setColorFilter(0xffbdbdbd);
                viewimgViewList.get(num).setColorFilter(0xffbdbdbd);
                viewtextViewList.get(num).setTextColor(0xffbdbdbd);
                viewlunartextViewList.get(num).setTextColor(0xffbdbdbd);
            }else {
                haveactionViewList.get(num).setColorFilter(Config.defaultcolor[colorcode-100]);
                viewimgViewList.get(num).setColorFilter(Config.defaultcolor[colorcode-100]);
                viewtextViewList.get(num).setTextColor(mChooseTimeActivity.getColor(R.color.black_text));
                viewlunartextViewList.get(num).setTextColor(mChooseTimeActivity.getColor(R.color.black_text));
            }

            // Today is found by exact equality with DataUtil.timeToNowTime of the current time, so
            // it matches only if that value is the same local midnight this grid uses.
            if (date.getTime() == DataUtil.timeToNowTime(System.currentTimeMillis())) {
                // When today is also the Config.toptime day, the oval image wins and the day
                // number turns white, or light grey for codes from 100 up other than 111. A plain
                // today cell keeps its theme text colour and shows the tinted circlea drawable.
                if (date.getTime() == Config.toptime) {
                    viewimgViewList.get(num).setImageResource(R.mipmap.oval);
                    if (colorcode >= 100 && colorcode != 111){
                        viewtextViewList.get(num).setTextColor(0xffcfcfcf);
                    }else {
                        viewtextViewList.get(num).setTextColor(0xffffffff);
                    }
                } else {
                    viewimgViewList.get(num).setImageResource(R.drawable.circlea);
                }
                // Both highlight cases hide the lunar text. The lunar step below then sees it gone
                // and skips the conversion for this cell.
                viewimgViewList.get(num).setVisibility(View.VISIBLE);
                viewlunartextViewList.get(num).setVisibility(View.GONE);
            } else if (date.getTime() == Config.toptime) {
                // Config.toptime on a day other than today gets the same oval and text colour as
                // when both match, so the marked day looks alike whether or not it is today.
                viewimgViewList.get(num).setVisibility(View.VISIBLE);
                viewimgViewList.get(num).setImageResource(R.mipmap.oval);
                viewlunartextViewList.get(num).setVisibility(View.GONE);
                if (colorcode >= 100 && colorcode != 111){
                    viewtextViewList.get(num).setTextColor(0xffcfcfcf);
                }else {
                    viewtextViewList.get(num).setTextColor(0xffffffff);
                }
            } else {
                // An ordinary shown-month day: no background image and the lunar text visible. The
                // image is still set to circlea while hidden.
                viewimgViewList.get(num).setVisibility(View.GONE);
                viewimgViewList.get(num).setImageResource(R.drawable.circlea);
                viewlunartextViewList.get(num).setVisibility(View.VISIBLE);
            }

            boolean focusview = false;

            // Looks for an item at exactly this cell's midnight whose getIsClass is 2 and whose
            // isAction is true, and stops at the first one. An empty list, or items with other
            // times, leave the marker hidden.
            for (ScheduleItemBean model : scheduleItemBeans) {
                if (model.getTimeStamp() == timeinmillis)
                    if (model.getIsClass() == 2)
                        if (model.isAction()) {
                            focusview = true;
                            break;
                        }
            }

            // Visibility is set both ways every time, so the marker always reflects the current
            // scan result and never an earlier state.
            if (focusview) {
                haveactionViewList.get(num).setVisibility(View.VISIBLE);
            } else {
                haveactionViewList.get(num).setVisibility(View.GONE);
            }

        } else {
            // Leading and trailing days never show a marker, even if schedule items match them,
            // and always keep their lunar text visible. Their text is grey, except for codes from
            // 100 up other than 111, which use the black_text resource.
            haveactionViewList.get(num).setVisibility(View.GONE);
            if (colorcode >= 100 && colorcode != 111) {
                viewtextViewList.get(num).setTextColor(mChooseTimeActivity.getColor(R.color.black_text));
                viewlunartextViewList.get(num).setTextColor(mChooseTimeActivity.getColor(R.color.black_text));
            }else {
                viewtextViewList.get(num).setTextColor(0xffbdbdbd);
                viewlunartextViewList.get(num).setTextColor(0xffbdbdbd);
            }
            viewlunartextViewList.get(num).setVisibility(View.VISIBLE);
        }

        // A LUNARFLAG of exactly "0" hides the lunar line in every cell. Any other value,
        // including a missing one, shows it wherever the branches above left it visible.
        if ("0".equals(UserSharedPreferences.getString("LUNARFLAG"))) {
            viewlunartextViewList.get(num).setVisibility(View.GONE);
        } else {
            // Only cells whose lunar text is still visible are converted, so highlighted cells
            // skip the calendar lookup.
            if (viewlunartextViewList.get(num).getVisibility() == View.VISIBLE) {
                // A fresh Calendar in the default zone turns the cell time back into year, month
                // and day. Calendar.MONTH counts from 0, so 1 is added: a March cell passes 3.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeinmillis);
                try {
                    // From the returned array, index 2 is passed as the day number, index 1 as the
                    // month number, and index 6 compared with 1 chooses the leap-month form.
                    long[] info = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

                    String lunarDay = Util.getLunarNameOfDay((int) info[2]);

                    // On the first day of a lunar month the cell shows the month name followed by
                    // 月 in place of the day name. A leap month gets the 闰 prefix after a leading
                    // space.
                    if ("初一".equals(lunarDay)) {
                        String lunarMonth = "";
                        if ((int) info[6] == 1) {
                            lunarMonth = " 闰" + Util.getLunarNameOfMonth((int) info[1]) + "月";
                        } else {
                            lunarMonth = Util.getLunarNameOfMonth((int) info[1]) + "月";
                        }
                        viewlunartextViewList.get(num).setText(lunarMonth);
                    } else {
                        viewlunartextViewList.get(num).setText(lunarDay);
                    }
                } catch (Exception e) {
                    // Any exception from the conversion hides the lunar line for this cell only.
                    // The tag is stored after this block, so the cell stays clickable with the
                    // right date.
                    viewlunartextViewList.get(num).setVisibility(View.GONE);
                }
            }
        }

        // Stores the cell's midnight time under that cell's own id key, where its click listener
        // looks for it. It is autoboxed to Long, which the listener casts back before passing it
        // to onChangeTime.
        relativeLayoutList.get(num).setTag(intList.get(num), timeinmillis);
    }

    /**
     * Returns the full weekday name of date in the default locale, such as "Wednesday" in an
     * English locale. A new SimpleDateFormat is made on every call, so no formatter instance is
     * shared between calls.
     */
    public static String getWeek(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        return sdf.format(date);
    }

}
