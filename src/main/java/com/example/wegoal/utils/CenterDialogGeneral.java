/*
 * Shows a centered single-choice list dialog built from GeneralBean rows, where each entry's
 * visibility flag marks the checked row. The caller passes row labels, the current selection as an
 * index string and an integer type code, and onCreate builds the rows from these. A row tap writes
 * the chosen position into a static field of another screen, picked by the type code, then
 * dismisses. Type 33 is a reminder-sound picker that previews sounds and stays open until its
 * buttons are pressed. onClick handles the registered button ids, dismisses, then calls the
 * optional listener, while Config.dialogvalue and Config.click carry shared state across dialogs.
 */
package com.example.wegoal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import com.example.wegoal.R;
import com.example.wegoal.bean.GeneralBean;
import com.example.wegoal.ui.activity.ActionActivity;
import com.example.wegoal.ui.activity.ActionsxActivity;
import com.example.wegoal.ui.activity.ChooseTimeActivity;
import com.example.wegoal.ui.activity.ChooseTimeActivity2;
import com.example.wegoal.ui.activity.ChooseTimeActivity4;
import com.example.wegoal.ui.activity.ChooseTimeActivity5;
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
import com.example.wegoal.ui.home.fragment.CollectFragment;
import com.example.wegoal.ui.home.fragment.HomeFragment;
import com.ht.baselib.share.UserSharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements View.OnClickListener so this one instance handles every view id passed in
 * listenedItems as well as the clear button.
 */
public class CenterDialogGeneral extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * View ids that get this dialog as their click listener in onCreate; each must exist in the
     * layout, since the findViewById result is used without a null check.
     */
    private int[] listenedItems = new int[0];
    private int layoutResID;//布局文件id
    /**
     * Optional; onClick calls it after dismissing and swallows the failure when it is unset.
     */
    private OnCenterItemClickListener listener;
    /**
     * Row labels in index order; stored positions and item strings index into this array, except
     * where a type skips entries or adds the timezone auto row.
     */
    private String[] namestr = new String[0];
    private GeneralAdapter generalAdapter;
    /**
     * Rows currently shown; rebuilt from namestr after each change, apart from the check flags set
     * in place during a row tap.
     */
    private List<GeneralBean> mList;
    private ListView general_list;
    /**
     * Selector code that decides which rows are skipped and which static field receives a tapped
     * position. It also decides whether the dialog previews sounds (33), ignores outside taps (18,
     * 78) or shows no check mark (19).
     */
    private int type;
    /**
     * Current selection as a decimal row index; null, empty or the text "null" means row 0 is
     * checked. onCreate replaces it with Config.dialogvalue when that is set.
     */
    private String item;
    /**
     * Shows the clear button; only the seven-argument constructor can set it to true.
     */
    private boolean isClear = false;
    /**
     * At most one sound preview is held here, so a new tap can release the previous player before
     * starting another.
     */
    private MediaPlayer previewPlayer;

    /**
     * Stores the arguments; for type 82 only, item is remapped: "0" stays "0", "8" becomes "1",
     * and any other value n becomes n + 1.
     */
    public CenterDialogGeneral(Context context, int layoutResID, int[] listenedItems, String item, String[] namestr, int type) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.item = item;
        this.namestr = namestr;
        this.type = type;
        isClear = false;
        if (type == 82) {
            switch (item) {
                case "0":
                    this.item = "0";
                    break;
                case "8":
                    this.item = "1";
                    break;
                default:
                    // For example "3" becomes "4"; a non-numeric item makes parseInt throw
                    // NumberFormatException, and a null item already fails at the switch above.
                    this.item = String.valueOf(Integer.parseInt(item) + 1);
                    break;
            }
        }
    }

    /**
     * Same as the other constructor but also sets isClear, and never remaps item, even for type
     * 82.
     */
    public CenterDialogGeneral(Context context, int layoutResID, int[] listenedItems, String item, String[] namestr, int type, boolean isClear) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.item = item;
        this.namestr = namestr;
        this.type = type;
        this.isClear = isClear;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setContentView(layoutResID);

        // The context must be an Activity or this cast throws ClassCastException; m and d are
        // fetched but not used further.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        // Writes back the same attributes object without changing any of its values.
        getWindow().setAttributes(p);     //设置生效

        // Types 18 and 78 stay open on outside taps, so only a row tap or a registered button
        // closes them.
        if (type == 18 || type == 78) {
            setCanceledOnTouchOutside(false);
        } else {
            setCanceledOnTouchOutside(true);
        }
        // A theme code below 100 selects the light background and 100 or above the dark one; the
        // same split picks the Config.defaultcolor index further down.
        LinearLayout addActivity_view = findViewById(R.id.general);
        //背景色
        int colorBackground = HomeActivity.getRealThemeColor();
        if (colorBackground < 100) {
            addActivity_view.setBackgroundResource(R.drawable.radius_white_8dp);
        } else {
            addActivity_view.setBackgroundResource(R.drawable.radius_black_8dp);
        }
        // Routes every registered id to onClick, which dismisses the dialog after handling it.
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }
        // A value left in Config.dialogvalue overrides the constructor's item; type 19 taps write
        // it, so any later dialog picks it up while it stays set.
        if (Config.dialogvalue != null) {
            item = String.valueOf(Config.dialogvalue);
        }
        mList = new ArrayList<>();
        // Type 87 gets an extra first row for the automatic zone, which shifts every named zone
        // down one row; that row is checked when item is null, empty, "null" or "0".
        if (type == 87) {
            String timezone = "自动：" + Config.timeZone.getID() + ",GMT";
            if (item == null || "".equals(item) || "null".equals(item) || item.equals(String.valueOf(0))) {
                mList.add(new GeneralBean(timezone, View.VISIBLE));
            } else {
                mList.add(new GeneralBean(timezone, View.GONE));
            }
        }
        // Row i normally shows namestr[i] and is checked when item equals i; the skipping types
        // drop entries, so for them list positions no longer equal namestr indices.
        for (int i = 0; i < namestr.length; i++) {
            // Type 19 lists every label with no checked row.
            if (type == 19) {
                mList.add(new GeneralBean(namestr[i], View.GONE));
            } else if (type == 87) {

                // Whole hours of the zone's offset in effect 15 ms after the epoch, not at the
                // current date. Integer division truncates toward zero, so -18000000 ms gives -5
                // and -1800000 ms gives 0.
                int offset = TimeZone.getTimeZone(namestr[i]).getOffset(15) / 3600000;
                String timezone = namestr[i] + ",GMT";
                // Builds a two-digit hour suffix: -5 gives "GMT-05:00", 10 gives "GMT+10:00" and 0
                // gives "GMT+00:00".
                if (offset < 0) {
                    timezone += "-";
                } else {
                    timezone += "+";
                }
                if (Math.abs(offset) < 10) {
                    timezone += "0" + Math.abs(offset) + ":00";
                } else {
                    timezone += Math.abs(offset) + ":00";
                }
                // Named zone i sits at row i + 1 because of the auto row, so item "1" checks
                // namestr[0].
                if (String.valueOf(i + 1).equals(item)) {
                    mList.add(new GeneralBean(timezone, View.VISIBLE));
                } else {
                    mList.add(new GeneralBean(timezone, View.GONE));
                }
            } else if (type == 47 && (i == 0 || i == 4 || i == 5)) {
                continue;
            } else if (type == 23 && (i == 3 || i == 4)) {
                continue;
            } else if (type == 45 && (i == 0 || i == 1 || i == 4)) {
                continue;
            } else if (type == 7 && i == 0) {
                continue;
            } else {
                // With no usable item, the first shown row is checked by default.
                if (String.valueOf(i).equals(item) || (i == 0 && (item == null || "".equals(item) || "null".equals(item)))) {
                    mList.add(new GeneralBean(namestr[i], View.VISIBLE));
                } else {
                    mList.add(new GeneralBean(namestr[i], View.GONE));
                }
            }
        }
        generalAdapter = new GeneralAdapter(context, mList);
        general_list = findViewById(R.id.general_list);
        general_list.setAdapter(generalAdapter);
        // A tap updates the check marks, stores the position for the current type and rebuilds the
        // rows with that position checked. For every type except 33 it then commits and closes.
        general_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears all check flags in place through the adapter's items, then sets the
                // tapped one, so the current adapter already reflects the new choice.
                ListAdapter listAdapter = general_list.getAdapter();
                for (int i = 0; i < mList.size(); i++) {
                    GeneralBean general = (GeneralBean) listAdapter.getItem(i);
                    general.setVisibility(View.GONE);
                }
                // Type 19 never shows a check and only records the position in Config.dialogvalue.
                if (type != 19) {
                    GeneralBean general =
                            (GeneralBean) listAdapter.getItem(position);
                    general.setVisibility(View.VISIBLE);
                }
                // Most types store the raw list position, which counts only the rows shown when
                // onCreate skipped some. Perspective values and HomeFragment.sort_value are stored
                // as position + 1, so the 0 written by onClick's clear branch is never produced by
                // a row.
                switch (type) {
                    case 18:
                        ActionsxActivity.position_update = position;
                        break;
                    case 78:
                        ActionActivity.position_update = position;
                        break;
                    case 19:
                        Config.dialogvalue = position;
                        break;
                    case 17:
                        NewFolderActivity.folder = position;
                        break;
                    case 2:
                        GeneralActivity.fontsize = String.valueOf(position);
                        break;
                    case 1:
                        GeneralActivity.multilingual = String.valueOf(position);
                        break;
                    case 73:
                        GeneralActivity.themeauto = String.valueOf(position);
                        break;
                    case 87:
                        GeneralActivity.timezone = String.valueOf(position);
                        break;
                    case 3:
                        GeneralActivity2.weekstart = String.valueOf(position);
                        break;
                    case 4:
                        GeneralActivity2.default_duration = String.valueOf(position);
                        break;
                    case 5:
                        // Stores the label at the tapped position in Config.default_starttimestr,
                        // so that array needs at least as many entries as the list has rows.
                        GeneralActivity2.default_starttime = Config.default_starttimestr[position];
                        break;
                    case 32:
                        GeneralActivity2.quickcollect = String.valueOf(position);
                        break;
                    case 81:
                        GeneralActivity2.timeifblur = String.valueOf(position);
                        break;
                    case 41:
                        GeneralActivity2.indexflag = String.valueOf(position);
                        break;
                    case 7:
                        //第0项不在列表中，位置后移一位
                        position++;
                        MyInfoContextActivity.sex = String.valueOf(position);
                        break;
                    case 34:
                        NewActionActivity.busy = position;
                        break;
                    case 11:
                        ActionsxActivity.busy = position;
                        break;
                    case 8:
                        NewProjectActivity.folder = String.valueOf(position);
                        break;
                    case 9:
                        NewProjectActivity.order = String.valueOf(position);
                        break;
                    case 89:
                        // Project type is 1-based: row 0 stores 1, which is also the value the
                        // clear branch writes.
                        NewProjectActivity.type = position + 1;
                        break;
                    case 10:
                        NewProjectActivity.active = String.valueOf(position);
                        break;
                    case 40:
                        NewProjectActivity.project = String.valueOf(position);
                        break;
                    case 42:
                        NewProjectActivity.levelv = String.valueOf(position);
                        break;
                    case 43:
                        NewProjectActivity.reviewv = String.valueOf(position);
                        break;
                    case 50:
                        NewProjectActivity.share = String.valueOf(position);
                        break;
                    case 45:
                        NewReviewActivity.repeat = position;
                        break;
                    case 44:
                        NewReviewActivity.position_tixing = position;
                        break;
                    case 48:
                        NewBookActivity.type = position;
                        break;
                    case 47:
                        NewBookActivity.repeat = position;
                        break;
                    case 46:
                        NewBookActivity.position_tixing = position;
                        break;
                    case 49:
                        NewBookActivity.intensity = position;
                        break;
                    case 30:
                        ChooseTimeActivity.repeat = position;
                        break;
                    case 31:
                        ChooseTimeActivity.position_chongfufinish = position;
                        break;
                    case 74:
                        ChooseTimeActivity2.repeat = position;
                        break;
                    case 75:
                        ChooseTimeActivity2.position_chongfufinish = position;
                        break;
                    case 76:
                        ChooseTimeActivity.repeat = position;
                        break;
                    case 77:
                        ChooseTimeActivity.position_chongfufinish = position;
                        break;
                    case 79:
                        ChooseTimeActivity4.repeat = position;
                        break;
                    case 80:
                        ChooseTimeActivity4.position_chongfufinish = position;
                        break;
                    case 82:
                        ChooseTimeActivity5.repeat = position;
                        break;
                    case 83:
                        ChooseTimeActivity5.position_chongfufinish = position;
                        break;
                    case 84:
                        CenterDialogFilterContext.contextandor = position;
                        break;
                    // Records the row, then previews its sound; the dialog stays open so the
                    // choice can be confirmed or cancelled.
                    case 33:
                        RemindActivity.remindvoice = String.valueOf(position);
                        // Releases any preview still playing so only one player exists, freeing
                        // its resources before the next one starts.
                        if (previewPlayer != null) {
                            previewPlayer.release();
                            previewPlayer = null;
                        }
                        MediaPlayer mp = null;
                        // Rows follow resetList: row 0 is no sound, rows 1 to 16 play their sound.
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
                        // MediaPlayer.create returns null on failure, and row 0 has no case, so
                        // both leave nothing playing.
                        if (mp != null) {
                            previewPlayer = mp;
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer player) {
                                    // Clears the field only if no newer preview has replaced this
                                    // player, then releases this player either way.
                                    if (previewPlayer == player) {
                                        previewPlayer = null;
                                    }
                                    player.release();
                                }
                            });
                            mp.start();
                        }
                        break;
                    case 85:
                        CollectFragment.order = String.valueOf(position);
                        break;
                    case 86:
                        CollectFragment.ifauto = position;
                        break;
                    case 88:
                        // Stored 1-based so that 0 stays free for the clear button's reset.
                        HomeFragment.sort_value = position + 1;
                        break;
                    case 23:
                        NewPerspectiveActivity.filter_value = position + 1;
                        break;
                    case 24:
                        NewPerspectiveActivity.group_value = position + 1;
                        break;
                    case 25:
                        NewPerspectiveActivity.sort_value = position + 1;
                        break;
                    case 67:
                        NewPerspectiveActivity.attatch_value = position + 1;
                        break;
                    case 68:
                        NewPerspectiveActivity.contact_value = position + 1;
                        break;
                    case 26:
                        NewPerspectiveActivity.availability_value = position + 1;
                        break;
                    case 27:
                        NewPerspectiveActivity.status_value = position + 1;
                        break;
                    case 28:
                        NewPerspectiveActivity.estimatedTime_value = position + 1;
                        break;
                    case 21:
                        NewPerspectiveActivity.cycle_value = position + 1;
                        break;
                    case 51:
                        HomeActivity.group_value = position;
                        break;
                    case 52:
                        HomeActivity.sort_value = position;
                        break;
                    case 53:
                        HomeActivity.sort_value2 = position;
                        break;
                    case 54:
                        NewProjectActivity2.folder = String.valueOf(position);
                        break;
                    case 55:
                        NewProjectActivity2.order = String.valueOf(position);
                        break;
                    case 90:
                        NewProjectActivity2.type = position + 1;
                        break;
                    case 56:
                        NewProjectActivity2.active = String.valueOf(position);
                        break;
                    case 57:
                        NewProjectActivity2.project = String.valueOf(position);
                        break;
                    case 58:
                        NewProjectActivity2.levelv = String.valueOf(position);
                        break;
                    case 59:
                        NewProjectActivity2.reviewv = String.valueOf(position);
                        break;
                    case 60:
                        NewProjectActivity2.share = String.valueOf(position);
                        break;
                    case 61:
                        NewProjectActivity3.order = String.valueOf(position);
                        break;
                    case 62:
                        NewProjectActivity3.active = String.valueOf(position);
                        break;
                    case 91:
                        NewProjectActivity3.type = position + 1;
                        break;
                    case 63:
                        NewProjectActivity3.project = String.valueOf(position);
                        break;
                    case 64:
                        NewProjectActivity3.levelv = String.valueOf(position);
                        break;
                    case 65:
                        NewProjectActivity3.reviewv = String.valueOf(position);
                        break;
                    case 66:
                        NewProjectActivity3.share = String.valueOf(position);
                        break;
                }
                // Rebuilds the rows with the tapped position checked; for type 87, position 0 is
                // the auto row and position p checks namestr[p - 1].
                mList = new ArrayList<>();
                if (type == 87) {
                    String timezone = "自动：" + Config.timeZone.getID() + ",GMT";
                    if (position == 0) {
                        mList.add(new GeneralBean(timezone, View.VISIBLE));
                    } else {
                        mList.add(new GeneralBean(timezone, View.GONE));
                    }
                }
                for (int i = 0; i < namestr.length; i++) {
                    if (type == 19) {
                        mList.add(new GeneralBean(namestr[i], View.GONE));
                    } else if (type == 87) {
                        int offset = TimeZone.getTimeZone(namestr[i]).getOffset(15) / 3600000;
                        String timezone = namestr[i] + ",GMT";
                        if (offset < 0) {
                            timezone += "-";
                        } else {
                            timezone += "+";
                        }
                        if (Math.abs(offset) < 10) {
                            timezone += "0" + Math.abs(offset) + ":00";
                        } else {
                            timezone += Math.abs(offset) + ":00";
                        }
                        if (position == i + 1) {
                            mList.add(new GeneralBean(timezone, View.VISIBLE));
                        } else {
                            mList.add(new GeneralBean(timezone, View.GONE));
                        }
                    } else if (type == 23 && (i == 3 || i == 4)) {
                        continue;
                    } else if (type == 47 && (i == 0 || i == 4 || i == 5)) {
                        continue;
                    } else if (type == 45 && (i == 0 || i == 1 || i == 4)) {
                        continue;
                    } else if (type == 7 && i == 0) {
                        continue;
                    } else {
                        // Compares the list position with the namestr index; for type 7, position
                        // was already incremented above, so the check lands on the tapped label.
                        if (position == i) {
                            mList.add(new GeneralBean(namestr[i], View.VISIBLE));
                        } else {
                            mList.add(new GeneralBean(namestr[i], View.GONE));
                        }
                    }
                }
                // Except for type 33, shows the rebuilt rows, raises Config.click and dismisses.
                // dismiss does not pass through onClick, so the listener is not called on a row
                // tap.
                if (type != 33) {
                    generalAdapter = new GeneralAdapter(context, mList);
                    general_list = findViewById(R.id.general_list);
                    general_list.setAdapter(generalAdapter);
                    Config.click = true;
                    dismiss();
                } else {
                    // The rebuilt mList is not given to the adapter here, so this refresh redraws
                    // the rows whose flags were changed in place at the start of the tap.
                    generalAdapter.notifyDataSetChanged();
                }
            }
        });
        // Only type 33 shows the confirm and cancel buttons; their clicks reach onClick only if
        // the caller listed their ids in listenedItems.
        if (type == 33) {
            Button ok = findViewById(R.id.positiveButton);
            Button cancel = findViewById(R.id.negativeButton);
            ok.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            // Theme code 111 uses the black text color; other codes of 100 and above use the
            // palette entry 100 lower, so 103 uses Config.defaultcolor[3].
            if (colorBackground == 111) {
                ok.setTextColor(context.getColor(R.color.black_text));
            } else if (colorBackground < 100) {
                ok.setTextColor(Config.defaultcolor[colorBackground]);
            } else {
                ok.setTextColor(Config.defaultcolor[colorBackground - 100]);
            }
            // Cancel copies whatever text colors the confirm button ended up with.
            cancel.setTextColor(ok.getTextColors());
        }
        // The layout must contain R.id.clear, since the button is shown or hidden without a null
        // check.
        Button clear = findViewById(R.id.clear);
        if (isClear) {
            clear.setVisibility(View.VISIBLE);
            clear.setOnClickListener(this);
            // Here code 111 gives white text, whereas the confirm button above gives 111 the black
            // color; other codes index Config.defaultcolor the same way.
            if (colorBackground < 100) {
                clear.setTextColor(Config.defaultcolor[colorBackground]);
            } else if (colorBackground == 111) {
                clear.setTextColor(Color.WHITE);
            } else {
                clear.setTextColor(Config.defaultcolor[colorBackground - 100]);
            }
        } else {
            clear.setVisibility(View.GONE);
        }
    }

    /**
     * 设置监听方法
     */
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        // Replaces any earlier listener; without one, onClick still dismisses and the failed
        // callback is caught.
        this.listener = listener;
    }

    /**
     * Cancel restores the saved sound row and clear resets the type's stored value. Every handled
     * id then dismisses the dialog before the listener is notified.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel rebuilds the list with the sound saved under REMINDSOUND checked, using the same
        // name-to-row mapping as resetList; an unknown name checks row 0. This branch leaves
        // RemindActivity.remindvoice as the last tap set it.
        if (id == R.id.negativeButton) {
            mList = new ArrayList<>();
            int voice = 0;
            String soundName = UserSharedPreferences.getString("REMINDSOUND");
            switch (soundName) {
                case "ring_1":
                    voice = 1;//voice记录铃声名称字符id
                    break;
                case "ring_2":
                    voice = 2;
                    break;
                case "ring_3":
                    voice = 3;
                    break;
                case "ring_4":
                    voice = 4;
                    break;
                case "alert1":
                    voice = 5;
                    break;
                case "alert2":
                    voice = 6;
                    break;
                case "alert3":
                    voice = 7;
                    break;
                case "success2":
                    voice = 8;
                    break;
                // Both "notification" and "notification9" map to row 16.
                case "notification":
                    voice = 16;
                    break;
                case "notification1":
                    voice = 9;
                    break;
                case "notification2":
                    voice = 10;
                    break;
                case "notification4":
                    voice = 11;
                    break;
                case "notification5":
                    voice = 12;
                    break;
                case "notification6":
                    voice = 13;
                    break;
                case "notification7":
                    voice = 14;
                    break;
                case "notification8":
                    voice = 15;
                    break;
                case "notification9":
                    voice = 16;
                    break;
            }
            // No indices are skipped here, so row i shows namestr[i].
            for (int i = 0; i < namestr.length; i++) {
                if (voice == i) {
                    mList.add(new GeneralBean(namestr[i], View.VISIBLE));
                } else {
                    mList.add(new GeneralBean(namestr[i], View.GONE));
                }
            }
            generalAdapter = new GeneralAdapter(context, mList);
            general_list = findViewById(R.id.general_list);
            general_list.setAdapter(generalAdapter);
        } else if (id == R.id.clear) {
            switch (type) {
                case 89:
                    NewProjectActivity.type = 1;
                    break;
                case 90:
                    NewProjectActivity2.type = 1;
                    break;
                case 91:
                    NewProjectActivity3.type = 1;
                    break;
                case 17:
                    NewFolderActivity.folder = namestr.length;
                    break;
                case 23:
                    NewPerspectiveActivity.filter_value = 0;
                    break;
                case 24:
                    NewPerspectiveActivity.group_value = 0;
                    break;
                case 25:
                    NewPerspectiveActivity.sort_value = 0;
                    break;
                case 67:
                    NewPerspectiveActivity.attatch_value = 0;
                    break;
                case 68:
                    NewPerspectiveActivity.contact_value = 0;
                    break;
                case 26:
                    NewPerspectiveActivity.availability_value = 0;
                    break;
                case 27:
                    NewPerspectiveActivity.status_value = 0;
                    break;
                case 28:
                    NewPerspectiveActivity.estimatedTime_value = 0;
                    break;
                case 21:
                    NewPerspectiveActivity.cycle_value = 0;
                    break;
                case 88:
                    HomeFragment.sort_value = 0;
                    break;
                case 33:
                    RemindActivity.remindvoice = "16";
                    break;
            }
            // Rebuilds with no row checked, skipping the same indices as onCreate; type 87 gets no
            // auto row on this path.
            mList = new ArrayList<>();
            for (int i = 0; i < namestr.length; i++) {
                if (type == 19) {
                    mList.add(new GeneralBean(namestr[i], View.GONE));
                } else {
                    if (type == 23 && (i == 3 || i == 4)) {
                        continue;
                    } else if (type == 47 && (i == 0 || i == 4 || i == 5)) {
                        continue;
                    } else if (type == 45 && (i == 0 || i == 1 || i == 4)) {
                        continue;
                    } else if (type == 7 && i == 0) {
                        continue;
                    } else {
                        mList.add(new GeneralBean(namestr[i], View.GONE));
                    }
                }
            }
            generalAdapter = new GeneralAdapter(context, mList);
            general_list = findViewById(R.id.general_list);
            general_list.setAdapter(generalAdapter);
            // Flags the change just as a committed row tap does.
            Config.click = true;
        }
        // Every handled id closes the dialog, including ids with no branch above, such as the
        // confirm button.
        dismiss();

        //listener 可能未设置
        try {
            // The catch also swallows any exception thrown inside the listener's own handler.
            listener.OnCenterItemClick(this, v);
        } catch (Exception ignored) {

        }

    }

    /**
     * 对话框内部接口
     */
    public interface OnCenterItemClickListener {
        /**
         * Receives the dialog and the clicked view after the dialog has already been dismissed.
         */
        void OnCenterItemClick(CenterDialogGeneral dialog, View view);
    }

    /**
     * Rebuilds the rows from the saved REMINDSOUND name, the same way as onClick's cancel branch
     * but without dismissing. Call it only after onCreate, since it looks up general_list in the
     * content view set there.
     */
    public void resetList() {
        mList = new ArrayList<>();
        int voice = 0;
        String soundName = UserSharedPreferences.getString("REMINDSOUND");
        switch (soundName) {
            case "ring_1":
                voice = 1;//voice记录铃声名称字符id
                break;
            case "ring_2":
                voice = 2;
                break;
            case "ring_3":
                voice = 3;
                break;
            case "ring_4":
                voice = 4;
                break;
            case "alert1":
                voice = 5;
                break;
            case "alert2":
                voice = 6;
                break;
            case "alert3":
                voice = 7;
                break;
            case "success2":
                voice = 8;
                break;
            case "notification":
                voice = 16;
                break;
            case "notification1":
                voice = 9;
                break;
            case "notification2":
                voice = 10;
                break;
            case "notification4":
                voice = 11;
                break;
            case "notification5":
                voice = 12;
                break;
            case "notification6":
                voice = 13;
                break;
            case "notification7":
                voice = 14;
                break;
            case "notification8":
                voice = 15;
                break;
            case "notification9":
                voice = 16;
                break;
        }
        for (int i = 0; i < namestr.length; i++) {
            if (voice == i) {
                mList.add(new GeneralBean(namestr[i], View.VISIBLE));
            } else {
                mList.add(new GeneralBean(namestr[i], View.GONE));
            }
        }
        // Replaces the adapter instead of notifying the old one, so check flags set in place by
        // earlier taps are discarded.
        generalAdapter = new GeneralAdapter(context, mList);
        general_list = findViewById(R.id.general_list);
        general_list.setAdapter(generalAdapter);
    }
}
