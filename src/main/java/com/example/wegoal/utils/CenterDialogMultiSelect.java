/*
 * Builds rows from parallel arrays in onCreate, pre-checking each row whose id appears in the
 * comma-split selected string, and a tap on a row flips its check. On the ok view, onClick walks
 * the rows in order and joins the ids of the checked ones, storing the result only for type 2.
 * Every listened view then dismisses the dialog. mList keeps the same order as ids, so list
 * position i maps back to ids[i].
 */
package com.example.wegoal.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.GeneralBean;
import com.example.wegoal.ui.activity.ActionsxActivity;
import com.example.wegoal.ui.adapter.DialogMultiSelectAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Centred multi-select dialog: names are the rows, locations the places under them, selected the chosen ids (comma-separated).
 * Confirm writes the chosen ids, joined by commas, back into the calling screen's static field: type 2 is ActionsxActivity.contextid (contexts).
 * listenedItems are the view ids of confirm and cancel; tapping either closes the dialog.
 */
public class CenterDialogMultiSelect extends Dialog implements View.OnClickListener {
    private int layoutResID;
    private int[] listenedItems;
    private String selected;
    /**
     * Parallel arrays: index i of each belongs to one row, and ids and locations must be at least
     * as long as names, since onCreate reads all three at each name's index.
     */
    private String[] ids, names, locations;
    private int type;
    private List<GeneralBean> mList = new ArrayList<>();
    private DialogMultiSelectAdapter adapter;

    public CenterDialogMultiSelect(Context context, int layoutResID, int[] listenedItems, String selected,
                                   String[] ids, String[] names, String[] locations, int type) {
        super(context, R.style.dialog_custom);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.selected = selected;
        this.ids = ids;
        this.names = names;
        this.locations = locations;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(true);
        // Theme codes below 100 pick the white panel, others the black one; 111 gets fixed grey
        // confirm text, others use Config.defaultcolor[theme % 100], e.g. 103 uses index 3.
        int theme = HomeActivity.getRealThemeColor();
        findViewById(R.id.general).setBackgroundResource(theme < 100 ? R.drawable.radius_white_8dp : R.drawable.radius_black_8dp);
        ((TextView) findViewById(R.id.sure)).setTextColor(theme == 111 ? 0xff8d8d8d : Config.defaultcolor[theme % 100]);
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }
        // A null selected leaves every row unchecked; matching is exact, so a list written as "3,
        // 5" would not match id "5" because of the space.
        List<String> chosen = Arrays.asList(selected == null ? new String[0] : selected.split(","));
        for (int i = 0; i < names.length; i++) {
            mList.add(new Row(names[i], locations[i] == null ? "" : locations[i], chosen.contains(ids[i])));
        }
        adapter = new DialogMultiSelectAdapter(getContext(), mList);
        ListView list = findViewById(R.id.general_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because onCreate adds only Row objects; the flip changes the row
                // in place and the refresh redraws it.
                Row row = (Row) mList.get(position);
                row.check = !row.check;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any listened view other than ok skips straight to dismiss, leaving the static field
        // untouched.
        if (v.getId() == R.id.ok) {
            StringBuilder csv = new StringBuilder();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isCheck()) {
                    // A comma goes before every id but the first: with ids {"7","8","9"} and rows
                    // 0 and 2 checked, the result is "7,9"; with none checked it is empty.
                    csv.append(csv.length() > 0 ? "," : "").append(ids[i]);
                }
            }
            if (type == 2) {
                ActionsxActivity.contextid = csv.toString();
            }
        }
        dismiss();
    }

    /** A row: name, place and whether it is selected */
    private static class Row extends GeneralBean {
        private String location;
        private boolean check;

        Row(String name, String location, boolean check) {
            super(name, View.GONE);
            this.location = location;
            this.check = check;
        }

        @Override
        public boolean isCheck() {
            return check;
        }

        @Override
        public String getLocationName() {
            return location;
        }
    }
}
