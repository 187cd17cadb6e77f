/*
 * Adapts a string array as CheckBox rows and writes each toggle into the caller's boolean array,
 * which it holds by reference, so the caller sees changes without copying them back. Both arrays
 * are indexed by row position, so checkedItems must be at least as long as items.
 */
package com.example.wegoal.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.example.wegoal.R;

/**
 * Multi-select list: one CheckBox a row, the checked states written back to checkedItems.
 */
public class CheckAdapter extends BaseAdapter {

    private Context context;
    private String[] items;
    private boolean[] checkedItems;

    public CheckAdapter(Context context, String[] items, boolean[] checkedItems) {
        this.context = context;
        this.items = items;
        this.checkedItems = checkedItems;
    }

    public boolean[] getCheckedItem() {
        return checkedItems;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_multichoice_item, parent, false);
        }
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.chk_selectone);
        // Detaching first stops the listener left on a recycled view, bound to another position,
        // from firing on setChecked and overwriting that position's state.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(items[position]);
        checkBox.setChecked(checkedItems[position]);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is captured when the row is bound, so the write lands on the row this
                // view currently shows.
                checkedItems[position] = isChecked;
                // Select-all changes newly created rows; after the refresh the rows on screen follow
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
