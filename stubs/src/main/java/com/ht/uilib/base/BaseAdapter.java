// Stand-in for the maker's in-house UI library com.ht.uilib (not served by any registry):
// a ListView adapter over the caller's own list whose rows are BaseViewHolders, reused.
package com.ht.uilib.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    private final Context context;
    private final List<T> list;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<T> holder;
        if (convertView == null) {
            holder = getViewHolder(position, list);
            holder.attach(parent);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder<T>) convertView.getTag();
        }
        holder.setData(list.get(position));
        return convertView;
    }

    protected abstract BaseViewHolder<T> getViewHolder(int position, List<T> list);
}
