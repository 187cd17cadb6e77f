/*
 * Shows a centred single-choice list dialog built from namestr, with one row flagged VISIBLE as
 * the current choice and the rest flagged GONE. The int type decides which namestr indices are
 * left out, which static field of another screen a tap writes to, and whether the tap closes the
 * dialog. Every type except 33 stores the tapped position, sets Config.click and dismisses. Type
 * 33 stays open, plays a preview sound and redraws the mark. Clicks on the listenedItems views and
 * the cancel button go through onClick, which dismisses the dialog before it calls the
 * OnCenterItemClickListener.
 */
package com.example.wegoal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.GeneralBean;
import com.example.wegoal.ui.activity.ActionActivity;
import com.example.wegoal.ui.activity.ActionsxActivity;
import com.example.wegoal.ui.activity.ChooseTimeActivity;
import com.example.wegoal.ui.activity.ChooseTimeActivity2;
import com.example.wegoal.ui.activity.ChooseTimeActivity4;
import com.example.wegoal.ui.activity.GeneralActivity;
import com.example.wegoal.ui.activity.GeneralActivity2;
import com.example.wegoal.ui.activity.MyInfoContextActivity;
import com.example.wegoal.ui.activity.NewActionActivity;
import com.example.wegoal.ui.activity.NewBookActivity;
import com.example.wegoal.ui.activity.NewFolderActivity;
import com.example.wegoal.ui.activity.NewPerspectiveActivity;
import com.example.wegoal.ui.activity.NewProjectActivity;
import com.example.wegoal.ui.activity.NewProjectActivity2;
import com.example.wegoal.ui.activity.NewProjectActivity3;
import com.example.wegoal.ui.activity.NewReviewActivity;
import com.example.wegoal.ui.activity.RemindActivity;
import com.example.wegoal.ui.adapter.GeneralAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.ht.baselib.share.UserSharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs an Activity as its context, because onCreate casts context to Activity to read the display
 * size; any other Context throws ClassCastException there.
 */
public class CenterDialogGeneral2 extends Dialog implements View.OnClickListener {

    /**
     * Stays null until setOnCenterItemClickListener is called; onClick catches the exception that
     * a missing listener raises.
     */
    private OnCenterItemClickListener listener;
    private Context context;
    private int layoutResID;
    /**
     * Ids of views inside layoutResID that get this dialog as their click listener in onCreate.
     * Each id must exist in that layout, or findViewById returns null and the listener call
     * throws.
     */
    private int[] listenedItems = new int[]{};
    private GeneralAdapter generalAdapter;
    private ListView general_list;
    private List<GeneralBean> mList;
    /**
     * Row labels. Index i becomes row i, except where the type leaves that index out of the list.
     */
    private String[] namestr = new String[]{};
    /**
     * Marked row, as the decimal string of a namestr index. Null, "" or "null" mark index 0
     * instead.
     */
    private String item;
    private boolean isClear = false;
    /**
     * Selector for the whole dialog: row exclusions, target field, outside-touch behaviour and the
     * sound preview all branch on this value.
     */
    private int type;
    private String title;

    public CenterDialogGeneral2(Context context, int layoutResID, int[] listenedItems, String item, String[] namestr, int type, String title) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.item = item;
        this.namestr = namestr;
        this.type = type;
        isClear = false;
        // Type 82 rows are ordered differently from the stored group values, so the passed value
        // is turned into a row index here and the tap handler maps it back. For example, stored
        // "8" becomes row 1, and tapping row 1 writes 8 to HomeActivity.group_value2. Stored
        // values 4 and 5 both land on row 0, which writes back 0.
        if (type == 82) {
            // map the stored group value to its list position
            switch (item) {
                case "1":
                    this.item = "2";
                    break;
                case "2":
                    this.item = "3";
                    break;
                case "3":
                    this.item = "6";
                    break;
                case "4":
                    this.item = "0";
                    break;
                case "5":
                    this.item = "0";
                    break;
                case "6":
                    this.item = "5";
                    break;
                case "7":
                    this.item = "4";
                    break;
                case "8":
                    this.item = "1";
                    break;
                case "0":
                    this.item = "0";
                    break;
            }
        }
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setContentView(layoutResID);
        // The cast needs the context to be an Activity; the display width is then read from that
        // Activity's window manager.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Integer math multiplies before dividing, so a 1080-pixel-wide display gives 1080 * 4 / 5
        // = 864.
        p.width = (d.getWidth() * 4 / 5); //宽度设置为屏幕的0.8

        getWindow().setAttributes(p);     //设置生效
        // For types 78 and 18 a touch outside the dialog does not close it; every other type
        // closes on such a touch.
        if (type == 78 || type == 18) {
            setCanceledOnTouchOutside(false); // 外部点击取消
        } else {
            setCanceledOnTouchOutside(true); // 外部点击取消
        }

        LinearLayout general = (LinearLayout) findViewById(R.id.general);
        // Theme codes below 100 get the light background and take colours from
        // Config.defaultcolor[theme]. Codes of 100 and above get the dark background and index by
        // theme - 100, so 103 uses Config.defaultcolor[3].
        int theme = HomeActivity.getRealThemeColor();
        if (theme < 100) {
            general.setBackgroundResource(R.drawable.radius_white_8dp);
        } else {
            general.setBackgroundResource(R.drawable.radius_black_8dp);
        }
        // Wires every caller-supplied id to onClick, which dismisses the dialog and forwards the
        // clicked view to the listener.
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }

        // A non-null Config.dialogvalue overrides the item passed to the constructor, including
        // the type 82 remap done there. Type 19 taps write this shared value, so it carries over
        // to later dialogs.
        if (Config.dialogvalue != null) {
            item = String.valueOf(Config.dialogvalue);
        }
        mList = new ArrayList<GeneralBean>();
        // Some types leave namestr indices out of the list entirely: 47 drops 0, 4 and 5; 23 drops
        // 3 and 4; 45 drops 0, 1 and 4; 7 drops 0. List positions then no longer equal namestr
        // indices. Type 19 adds every row unmarked. Any other row is marked when its index equals
        // item, or when it is index 0 and item is empty.
        for (int i = 0; i < namestr.length; i++) {
            if (type == 19) {
                mList.add(new GeneralBean(namestr[i], View.GONE));
            } else if ((type == 47) && (i == 0 || i == 4 || i == 5)) {
            } else if ((type == 23) && (i == 3 || i == 4)) {
            } else if ((type == 45) && (i == 0 || i == 1 || i == 4)) {
            } else if ((type == 7) && i == 0) {
            } else if (String.valueOf(i).equals(item) || (i == 0 && (item == null || "".equals(item) || "null".equals(item)))) {
                mList.add(new GeneralBean(namestr[i], View.VISIBLE));
            } else {
                mList.add(new GeneralBean(namestr[i], View.GONE));
            }
        }
        generalAdapter = new GeneralAdapter(context, mList);
        general_list = findViewById(R.id.general_list);
        general_list.setAdapter(generalAdapter);
        // Each tap runs three steps: move the mark, store the choice in the field chosen by type,
        // then either rebuild the list and close, or redraw it for type 33.
        general_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListAdapter listAdapter = general_list.getAdapter();
                // Clears the flag on every bean the adapter holds, then flags the tapped one. Type
                // 19 skips that second step and never shows a mark.
                for (int b = 0; b < mList.size(); b++) {
                    GeneralBean item = (GeneralBean) listAdapter.getItem(b);
                    item.setVisibility(View.GONE);
                }
                if (type != 19) {
                    GeneralBean item = (GeneralBean) listAdapter.getItem(position);
                    item.setVisibility(View.VISIBLE);
                }
                // Each branch writes the tapped list position to a static field that another
                // screen reads; some fields take it as a string and others as an int.
                if (type == 3) {
                    GeneralActivity2.weekstart = String.valueOf(position);
                } else if (type == 4) {
                    GeneralActivity2.default_duration = String.valueOf(position);
                } else if (type == 41) {
                    GeneralActivity2.indexflag = String.valueOf(position);
                } else if (type == 5) {
                    // Type 5 stores the text at that index of Config.default_starttimestr rather
                    // than the index itself, so that array needs at least as many entries as there
                    // are rows.
                    GeneralActivity2.default_starttime = Config.default_starttimestr[position];
                } else if (type == 81) {
                    GeneralActivity2.timeifblur = String.valueOf(position);
                } else if (type == 1) {
                    GeneralActivity.multilingual = String.valueOf(position);
                } else if (type == 73) {
                    GeneralActivity.themeauto = String.valueOf(position);
                } else if (type == 2) {
                    GeneralActivity.fontsize = String.valueOf(position);
                } else if (type == 32) {
                    GeneralActivity2.quickcollect = String.valueOf(position);
                } else if (type == 7) {
                    // the first entry is hidden for this type, so shift to the name index
                    position++;
                    // Example: list row 0 shows namestr[1], so tapping it stores "1".
                    MyInfoContextActivity.sex = String.valueOf(position);
                } else if (type == 8) {
                    NewProjectActivity.folder = String.valueOf(position);
                } else if (type == 54) {
                    NewProjectActivity2.folder = String.valueOf(position);
                } else if (type == 61) {
                    NewProjectActivity3.order = String.valueOf(position);
                } else if (type == 9) {
                    NewProjectActivity.order = String.valueOf(position);
                } else if (type == 55) {
                    NewProjectActivity2.order = String.valueOf(position);
                } else if (type == 17) {
                    NewFolderActivity.folder = position;
                } else if (type == 10) {
                    NewProjectActivity.active = String.valueOf(position);
                } else if (type == 62) {
                    NewProjectActivity3.active = String.valueOf(position);
                } else if (type == 56) {
                    NewProjectActivity2.active = String.valueOf(position);
                } else if (type == 40) {
                    NewProjectActivity.project = String.valueOf(position);
                } else if (type == 63) {
                    NewProjectActivity3.project = String.valueOf(position);
                } else if (type == 57) {
                    NewProjectActivity2.project = String.valueOf(position);
                } else if (type == 64) {
                    NewProjectActivity3.levelv = String.valueOf(position);
                } else if (type == 42) {
                    NewProjectActivity.levelv = String.valueOf(position);
                } else if (type == 65) {
                    NewProjectActivity3.reviewv = String.valueOf(position);
                } else if (type == 43) {
                    NewProjectActivity.reviewv = String.valueOf(position);
                } else if (type == 66) {
                    NewProjectActivity3.share = String.valueOf(position);
                } else if (type == 50) {
                    NewProjectActivity.share = String.valueOf(position);
                } else if (type == 18) {
                    ActionsxActivity.position_update = position;
                } else if (type == 58) {
                    NewProjectActivity2.levelv = String.valueOf(position);
                } else if (type == 59) {
                    NewProjectActivity2.reviewv = String.valueOf(position);
                } else if (type == 60) {
                    NewProjectActivity2.share = String.valueOf(position);
                } else if (type == 11) {
                    ActionsxActivity.busy = position;
                } else if (type == 34) {
                    NewActionActivity.busy = position;
                } else if (type == 30) {
                    ChooseTimeActivity.repeat = position;
                } else if (type == 31) {
                    ChooseTimeActivity.position_chongfufinish = position;
                } else if (type == 74) {
                    ChooseTimeActivity2.repeat = position;
                } else if (type == 75) {
                    ChooseTimeActivity2.position_chongfufinish = position;
                } else if (type == 76) {
                    ChooseTimeActivity.repeat = position;
                } else if (type == 77) {
                    ChooseTimeActivity.position_chongfufinish = position;
                } else if (type == 78) {
                    ActionActivity.position_update = position;
                } else if (type == 79) {
                    ChooseTimeActivity4.repeat = position;
                } else if (type == 80) {
                    ChooseTimeActivity4.position_chongfufinish = position;
                } else if (type == 44) {
                    NewReviewActivity.position_tixing = position;
                } else if (type == 45) {
                    NewReviewActivity.repeat = position;
                } else if (type == 46) {
                    NewBookActivity.position_tixing = position;
                } else if (type == 47) {
                    NewBookActivity.repeat = position;
                } else if (type == 48) {
                    NewBookActivity.type = position;
                } else if (type == 67) {
                    // The perspective fields count from one: row 0 stores 1 and row 2 stores 3.
                    NewPerspectiveActivity.attatch_value = position + 1;
                } else if (type == 68) {
                    NewPerspectiveActivity.contact_value = position + 1;
                } else if (type == 28) {
                    NewPerspectiveActivity.estimatedTime_value = position + 1;
                } else if (type == 27) {
                    NewPerspectiveActivity.status_value = position + 1;
                } else if (type == 23) {
                    NewPerspectiveActivity.filter_value = position + 1;
                } else if (type == 24) {
                    NewPerspectiveActivity.group_value = position + 1;
                } else if (type == 25) {
                    NewPerspectiveActivity.sort_value = position + 1;
                } else if (type == 26) {
                    NewPerspectiveActivity.availability_value = position + 1;
                } else if (type == 21) {
                    NewPerspectiveActivity.cycle_value = position + 1;
                } else if (type == 19) {
                    // Stored as an int in the shared Config.dialogvalue, which the next dialog's
                    // onCreate reads back as its marked item.
                    Config.dialogvalue = position;
                } else if (type == 49) {
                    NewBookActivity.intensity = position;
                } else if (type == 51) {
                    HomeActivity.group_value = position;
                } else if (type == 82) {
                    // Inverse of the constructor's remap: row 2 writes 1 and row 6 writes 3. Any
                    // position above 6 leaves group_value2 unchanged.
                    if (position == 0) {
                        HomeActivity.group_value2 = 0;
                    } else if (position == 1) {
                        HomeActivity.group_value2 = 8;
                    } else if (position == 2) {
                        HomeActivity.group_value2 = 1;
                    } else if (position == 3) {
                        HomeActivity.group_value2 = 2;
                    } else if (position == 4) {
                        HomeActivity.group_value2 = 7;
                    } else if (position == 5) {
                        HomeActivity.group_value2 = 6;
                    } else if (position == 6) {
                        HomeActivity.group_value2 = 3;
                    }
                } else if (type == 52) {
                    HomeActivity.sort_value = position;
                } else if (type == 53) {
                    HomeActivity.sort_value2 = position;
                } else if (type == 33) {
                    // Type 33 stores the choice and plays a preview sound. Rows follow resetList:
                    // row 0 is no sound, rows 1 to 16 play their sound. MediaPlayer.create returns
                    // null when it cannot prepare the resource, so playback is skipped in that
                    // case.
                    RemindActivity.remindvoice = String.valueOf(position);
                    MediaPlayer mp = null;
                    switch (position) {
                        case 1:
                            mp = MediaPlayer.create(context, R.raw.ring_1);
                            break;
                        case 2:
                            mp = MediaPlayer.create(context, R.raw.ring_2);
                            break;
                        case 3:
                            mp = MediaPlayer.create(context, R.raw.ring_3);
                            break;
                        case 4:
                            mp = MediaPlayer.create(context, R.raw.ring_4);
                            break;

                        case 5:
                            mp = MediaPlayer.create(context, R.raw.alert1);
                            break;
                        case 6:
                            mp = MediaPlayer.create(context, R.raw.alert2);
                            break;
                        case 7:
                            mp = MediaPlayer.create(context, R.raw.alert3);
                            break;
                        case 8:
                            mp = MediaPlayer.create(context, R.raw.success2);
                            break;

                        case 9:
                            mp = MediaPlayer.create(context, R.raw.notification1);
                            break;
                        case 10:
                            mp = MediaPlayer.create(context, R.raw.notification2);
                            break;
                        case 11:
                            mp = MediaPlayer.create(context, R.raw.notification4);
                            break;
                        case 12:
                            mp = MediaPlayer.create(context, R.raw.notification5);
                            break;
                        case 13:
                            mp = MediaPlayer.create(context, R.raw.notification6);
                            break;
                        case 14:
                            mp = MediaPlayer.create(context, R.raw.notification7);
                            break;
                        case 15:
                            mp = MediaPlayer.create(context, R.raw.notification8);
                            break;
                        case 16:
                            mp = MediaPlayer.create(context, R.raw.notification);
                            break;
                    }
                    // Each player releases itself once playback completes. A tap on row 0, or on a
                    // row above 16, leaves mp null, so nothing plays.
                    if (mp != null) {
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer player) {
                                player.release();
                            }
                        });
                        mp.start();
                    }
                }
                // Rebuilds the rows with the same exclusions, now comparing the tapped position
                // with the namestr index i. For type 7 the position was already incremented, so a
                // tap on list row 0 marks namestr index 1.
                mList = new ArrayList<GeneralBean>();
                for (int i = 0; i < namestr.length; i++) {
                    if (type == 19) {
                        mList.add(new GeneralBean(namestr[i], View.GONE));
                    } else if ((type == 23) && (i == 3 || i == 4)) {
                    } else if ((type == 47) && (i == 0 || i == 4 || i == 5)) {
                    } else if ((type == 45) && (i == 0 || i == 1 || i == 4)) {
                    } else if ((type == 7) && i == 0) {
                    } else if (position == i) {
                        mList.add(new GeneralBean(namestr[i], View.VISIBLE));
                    } else {
                        mList.add(new GeneralBean(namestr[i], View.GONE));
                    }
                }
                // Every type except 33 installs the rebuilt list, sets Config.click to true and
                // closes the dialog.
                if (type != 33) {
                    generalAdapter = new GeneralAdapter(context, mList);
                    general_list = findViewById(R.id.general_list);
                    general_list.setAdapter(generalAdapter);
                    Config.click = true;
                    dismiss();
                } else {
                    // Type 33 stays open. The adapter still holds the beans whose flags were
                    // changed at the top of this handler, so this redraw shows the new mark even
                    // though the rebuilt mList is never attached.
                    generalAdapter.notifyDataSetChanged();
                }
            }
        });

        // Only type 33 recolours the positive button. Theme 111 is checked first and gets black
        // text; the other themes follow the light and dark split.
        if (type == 33) {
            Button positiveButton = (Button) findViewById(R.id.positiveButton);

            if (theme == 111) {
                positiveButton.setTextColor(context.getColor(R.color.black_text));
            } else if (theme < 100) {
                positiveButton.setTextColor(Config.defaultcolor[theme]);
            } else {
                positiveButton.setTextColor(Config.defaultcolor[theme - 100]);
            }
        }

        // The cancel button is shown for every type and goes to onClick, the same as the
        // listenedItems views.
        Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(this);
        TextView title1 = (TextView) findViewById(R.id.title);
        title1.setText(title);
        // Light themes use a fixed near-black title colour; dark themes use the black_text colour
        // resource.
        if (theme < 100) {
            title1.setTextColor(0xff212121);
        } else {
            title1.setTextColor(context.getColor(R.color.black_text));
        }
        // Theme 111 falls in the dark range but gets white cancel text rather than a
        // Config.defaultcolor entry.
        if (theme < 100) {
            cancel.setTextColor(Config.defaultcolor[theme]);
        } else if (theme == 111) {
            cancel.setTextColor(0xffffffff);
        } else {
            cancel.setTextColor(Config.defaultcolor[theme - 100]);
        }
    }

    /**
     * Can be set before or after the dialog is shown, because the listener is read only when
     * onClick runs.
     */
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the rows with the saved REMINDSOUND marked, using the same name-to-row order as the
     * type 33 preview; for example, "alert2" marks row 6. A name not in the switch keeps row 0. No
     * type exclusions apply, so every namestr entry gets a row. Call it only after the dialog is
     * created, because before setContentView findViewById finds no list.
     */
    public void resetList() {
        mList = new ArrayList<GeneralBean>();
        String remindsound = UserSharedPreferences.getString("REMINDSOUND");
        String item = "0";
        switch (remindsound) {
            case "ring_1":
                item = "1";
                break;
            case "ring_2":
                item = "2";
                break;
            case "ring_3":
                item = "3";
                break;
            case "ring_4":
                item = "4";
                break;
            case "alert1":
                item = "5";
                break;
            case "alert2":
                item = "6";
                break;
            case "alert3":
                item = "7";
                break;
            case "success2":
                item = "8";
                break;
            case "notification1":
                item = "9";
                break;
            case "notification2":
                item = "10";
                break;
            case "notification4":
                item = "11";
                break;
            case "notification5":
                item = "12";
                break;
            case "notification6":
                item = "13";
                break;
            case "notification7":
                item = "14";
                break;
            case "notification8":
                item = "15";
                break;
            case "notification9":
            case "notification":
                item = "16";
                break;
        }
        for (int i = 0; i < namestr.length; i++) {
            // item is always one of the digit strings set above, so parseInt succeeds. If namestr
            // has fewer entries than that row number plus one, no row is marked.
            if (Integer.parseInt(item) == i) {
                mList.add(new GeneralBean(namestr[i], View.VISIBLE));
            } else {
                mList.add(new GeneralBean(namestr[i], View.GONE));
            }
        }
        generalAdapter = new GeneralAdapter(context, mList);
        general_list = findViewById(R.id.general_list);
        general_list.setAdapter(generalAdapter);
    }

    /**
     * Handles the negative and cancel buttons and every listenedItems view. It always dismisses
     * the dialog, then passes the dialog and the clicked view to the listener.
     */
    @Override
    public void onClick(View v) {
        // The negative button throws away any previewed choice and checks the row of the saved
        // REMINDSOUND again. Both "notification9" and "notification" map to row 16.
        if (v.getId() == R.id.negativeButton) {
            mList = new ArrayList<GeneralBean>();
            String remindsound = UserSharedPreferences.getString("REMINDSOUND");
            String item = "0";
            switch (remindsound) {
                case "ring_1":
                    item = "1";
                    break;
                case "ring_2":
                    item = "2";
                    break;
                case "ring_3":
                    item = "3";
                    break;
                case "ring_4":
                    item = "4";
                    break;
                case "alert1":
                    item = "5";
                    break;
                case "alert2":
                    item = "6";
                    break;
                case "alert3":
                    item = "7";
                    break;
                case "success2":
                    item = "8";
                    break;
                case "notification1":
                    item = "9";
                    break;
                case "notification2":
                    item = "10";
                    break;
                case "notification4":
                    item = "11";
                    break;
                case "notification5":
                    item = "12";
                    break;
                case "notification6":
                    item = "13";
                    break;
                case "notification7":
                    item = "14";
                    break;
                case "notification8":
                    item = "15";
                    break;
                case "notification9":
                case "notification":
                    item = "16";
                    break;
            }
            for (int i = 0; i < namestr.length; i++) {
                if (Integer.parseInt(item) == i) {
                    mList.add(new GeneralBean(namestr[i], View.VISIBLE));
                } else {
                    mList.add(new GeneralBean(namestr[i], View.GONE));
                }
            }
            // Installing a fresh adapter means a later show of this same dialog starts from the
            // saved sound rather than the sound last previewed.
            generalAdapter = new GeneralAdapter(context, mList);
            general_list = findViewById(R.id.general_list);
            general_list.setAdapter(generalAdapter);
        }
        // The dismiss runs before the listener, so the listener always receives an already closed
        // dialog together with the view that was clicked.
        this.dismiss();
        // The catch covers both a listener that was never set and any exception thrown inside the
        // listener's own code. Both are silently ignored.
        try {
            listener.OnCenterItemClick(this, v);
        } catch (Exception e) {
            // 出现异常就说明没有监听了
        }
    }

    /**
     * Receives the dialog and the clicked view after the dialog has been dismissed. The view's id
     * tells which button fired.
     */
    public interface OnCenterItemClickListener {
        public void OnCenterItemClick(CenterDialogGeneral2 dialog, View view);
    }

}
