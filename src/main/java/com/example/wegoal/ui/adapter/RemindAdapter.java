/*
 * Lists RemindBean entries through the shared BaseAdapter, giving every entry a new RemindHolder
 * built with the adapter's context.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;

import com.example.wegoal.ui.holder.RemindHolder;
import com.ht.uilib.base.BaseAdapter;
import com.ht.uilib.base.BaseViewHolder;
import com.cyrorel.sqllib.bean.RemindBean;

import java.util.List;

public class RemindAdapter extends BaseAdapter<RemindBean> {

    private Context context;

    public RemindAdapter(Context context, List<RemindBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected BaseViewHolder<RemindBean> getViewHolder(int viewType, List<RemindBean> data) {
        // viewType and data are not used, so every item gets the same holder type.
        return new RemindHolder(context);
    }
}
