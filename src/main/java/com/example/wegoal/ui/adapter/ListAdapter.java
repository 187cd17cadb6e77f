/*
 * Supplies ListView rows from two parallel arrays, pairing titles[i] with icons[i] in a
 * list_item_new layout. The row count comes from titles alone, and an icon value of 0 hides the
 * image.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wegoal.R;

public class ListAdapter extends BaseAdapter {

    private Context mContext;

    private String[] titles;

    private int[] icons;

    public ListAdapter(Context mContext, String[] titles, int[] icons) {
        this.mContext = mContext;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // A new row is inflated and bound on each call, and the recycled view argument is
        // overwritten rather than reused.
        view = LayoutInflater.from(mContext).inflate(R.layout.list_item_new, null);
        ViewHolder holder = new ViewHolder(view);
        holder.text.setText(titles[position]);
        // Zero means "no icon" and collapses the image; icons must be at least as long as titles
        // or this index goes out of bounds.
        if (icons[position] != 0) {
            holder.img.setVisibility(View.VISIBLE);
            holder.img.setImageResource(icons[position]);
        } else {
            holder.img.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public int getCount() {
        // A null title array yields an empty list instead of an exception.
        if (titles == null) return 0;
        return titles.length;
    }

    @Override
    public String getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {

        private TextView text;
        private ImageView img;

        public ViewHolder(View view) {
            init(view);
        }

        private void init(View view) {
            text = (TextView) view.findViewById(R.id.text);
            img = (ImageView) view.findViewById(R.id.img);
        }

    }

}
