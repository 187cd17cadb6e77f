/*
 * Binds Hostory items to HostoryHolder rows; the Context passed to the constructor is kept and
 * given to each new holder that getViewHolder creates.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;

import com.example.wegoal.net.request.Hostory;
import com.example.wegoal.ui.holder.HostoryHolder;
import com.ht.uilib.base.BaseAdapter;
import com.ht.uilib.base.BaseViewHolder;

import java.util.List;

public class HostoryAdapter extends BaseAdapter<Hostory> {

    private Context context;

    public HostoryAdapter(Context context, List<Hostory> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected BaseViewHolder<Hostory> getViewHolder(int i, List<Hostory> list) {
        return new HostoryHolder(context);
    }

}
