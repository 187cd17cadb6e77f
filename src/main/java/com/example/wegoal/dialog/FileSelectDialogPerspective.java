/*
 * Shows the caller's project list as an indented tree in a dialog and reports the user's choice
 * through OnFilderClick. allBeans keeps the full list passed in, and listTo copies the rows to
 * show into actionGroupBeans and refreshes the adapter, which reads only that filtered list. Row
 * taps change status and open state on the caller's own bean objects, so those changes outlive the
 * dialog. A listener must be set with setOnFilderClick before any clear, footer or row tap, since
 * those handlers call it directly.
 */
package com.example.wegoal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActionGroupBean;
import com.example.wegoal.utils.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Choose a project: the project tree (expand/collapse, search by name); tapping a row selects it, "清除" removes the project, a bottom row creates a project.
 * Same layout as FileSelectDialogNoClear, but without the "将来某天" row, and with the clear button shown.
 */
public class FileSelectDialogPerspective extends Dialog {
    private Context mContext;
    private List<ActionGroupBean> allBeans;
    private List<ActionGroupBean> actionGroupBeans = new ArrayList<>();
    private OnFilderClick onFilderClick;
    private Adapter adapter = new Adapter();

    public FileSelectDialogPerspective(Context context, List<ActionGroupBean> actionGroupBeans) {
        super(context, R.style.dialog_custom);
        this.mContext = context;
        this.allBeans = actionGroupBeans;
    }

    public FileSelectDialogPerspective setOnFilderClick(OnFilderClick onFilderClick) {
        this.onFilderClick = onFilderClick;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_select);
        // mContext must be an Activity, because the cast is needed to read the display size; a
        // 1080×1920 display, for example, gives an 864×1344 dialog, four fifths wide and seven
        // tenths high.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = display.getHeight() * 7 / 10;
        params.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

        // Themes below 100 get the light backgrounds and others the dark ones; the clear text is
        // grey for theme 111 and otherwise takes Config.defaultcolor at theme % 100, so theme 103
        // uses index 3.
        int theme = HomeActivity.getRealThemeColor();
        findViewById(R.id.allcontent).setBackgroundResource(theme < 100 ? R.drawable.radius_5dpff : R.drawable.radius_5dp00);
        findViewById(R.id.top).setBackgroundResource(theme < 100 ? R.drawable.radius_5dpfa : R.drawable.radius_5dp26);
        TextView clear = findViewById(R.id.clear);
        clear.setTextColor(theme == 111 ? mContext.getColor(R.color.color_777777) : Config.defaultcolor[theme % 100]);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilderClick.clear();
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView listView = findViewById(R.id.list);
        View footer = LayoutInflater.from(mContext).inflate(R.layout.dialog_file_select_footer, listView, false);
        ((TextView) footer.findViewById(R.id.text)).setText("新建项目");
        ((TextView) footer.findViewById(R.id.text)).setTextColor(mContext.getColor(theme < 100 ? R.color.color_161616 : R.color.color_d8d8d8));
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilderClick.addGroup();
                dismiss();
            }
        });
        // The footer is added before setAdapter, which older Android versions require; it is not
        // part of actionGroupBeans, so filtering never hides it.
        listView.addFooterView(footer);
        listView.setAdapter(adapter);

        final ImageView delete = findViewById(R.id.delete);
        final EditText edit = findViewById(R.id.edit);
        delete.setColorFilter(mContext.getColor(R.color.color_777777));
        delete.setVisibility(View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setText("");
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed before both checks, so spaces alone count as no search: the
                // clear icon stays hidden and the folded tree comes back.
                delete.setVisibility(s.toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
                listTo(s.toString().trim());
            }
        });
        // Fills the list once before any typing, showing only rows whose ancestors are all
        // expanded.
        listTo("");
    }

    /**
     * Filters by name; while there is search text, collapsed parents do not hide rows, so matching child projects show too.
     */
    private void listTo(String s) {
        actionGroupBeans.clear();
        for (ActionGroupBean bean : allBeans) {
            // Matching is a case-sensitive substring test on the name; only an empty search
            // consults isShown.
            if (bean.getName().contains(s) && (!s.isEmpty() || isShown(bean))) {
                actionGroupBeans.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Shown only when all its parent projects are expanded */
    private boolean isShown(ActionGroupBean bean) {
        // Walks up through fid: a bean with fid 0 counts as top level, and one whose fid matches
        // no bean in allBeans is also shown; C under B under A, for example, is listed only when
        // both B and A are open.
        for (ActionGroupBean parent : allBeans) {
            if (parent.getId() == bean.getFid() && bean.getFid() != 0) {
                return parent.isOpenFolder() && isShown(parent);
            }
        }
        return true;
    }

    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return actionGroupBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return actionGroupBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are just positions in the filtered list, so they change whenever the filter or
            // the folding changes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled row views are reused as they are, so every field below is set on each call,
            // the click listeners included.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_file_select_dialog, viewGroup, false);
            }
            final ActionGroupBean bean = actionGroupBeans.get(i);
            int theme = HomeActivity.getRealThemeColor();
            TextView name = view.findViewById(R.id.name);
            name.setText(bean.getName());
            name.setTextColor(mContext.getColor(theme < 100 ? R.color.color_161616 : R.color.color_d8d8d8));
            // Level sets the indentation: level 2, for example, shows dis1 and dis2 and hides
            // dis3, and levels above 3 look like level 3.
            view.findViewById(R.id.dis1).setVisibility(bean.getLevel() >= 1 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.dis2).setVisibility(bean.getLevel() >= 2 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.dis3).setVisibility(bean.getLevel() >= 3 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.icon).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.roundView)).setColorFilter(bean.getColor());
            ImageView next = view.findViewById(R.id.next);
            next.setVisibility(bean.isNext() ? View.VISIBLE : View.GONE);
            next.setColorFilter(mContext.getColor(R.color.color_777777));
            next.setImageResource(bean.isOpenFolder() ? R.mipmap.baseline_arrow_drop_up_black_24dp : R.mipmap.baseline_arrow_drop_down_black_24dp);
            // The listener is cleared for rows without children, so a recycled row cannot keep a
            // toggle that belonged to an earlier bean.
            view.findViewById(R.id.nextR).setOnClickListener(bean.isNext() ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setOpenFolder(!bean.isOpenFolder());
                    // Refilters with the current search text, so toggling while searching keeps
                    // the search results instead of going back to the folded tree.
                    listTo(((EditText) findViewById(R.id.edit)).getText().toString().trim());
                }
            } : null);
            ImageView tick = view.findViewById(R.id.tickgreen);
            tick.setVisibility(bean.isStatus() ? View.VISIBLE : View.GONE);
            tick.setColorFilter(theme == 111 ? mContext.getColor(R.color.color_777777) : Config.defaultcolor[theme % 100]);
            view.findViewById(R.id.nameL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears status on every bean in allBeans, not just the visible ones, and sets
                    // it on the tapped bean, keeping a single selection before the listener is
                    // told.
                    for (ActionGroupBean b : allBeans) {
                        b.setStatus(b == bean);
                    }
                    onFilderClick.onActionItem(bean);
                    dismiss();
                }
            });
            return view;
        }
    }

    /**
     * Callbacks for the dialog's actions: onActionItem gets the tapped project, addGroup answers
     * the footer and clear answers the clear button, and each is followed by dismiss.
     */
    public interface OnFilderClick {
        void onActionItem(ActionGroupBean actionGroupBean);

        void addGroup();

        void clear();

        void create(int id, String text);
    }
}
