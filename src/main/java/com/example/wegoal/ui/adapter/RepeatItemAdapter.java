/*
 * Lists RepeatItem entries through the shared BaseAdapter, giving every entry a new
 * RepeatItemHolder built with the adapter's context.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;

import com.example.wegoal.ui.holder.RepeatItemHolder;
import com.example.wegoal.utils.RepeatItem;
import com.ht.uilib.base.BaseAdapter;
import com.ht.uilib.base.BaseViewHolder;

import java.util.List;

public class RepeatItemAdapter extends BaseAdapter<RepeatItem> {

    private Context context;

    public RepeatItemAdapter(Context context, List<RepeatItem> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected BaseViewHolder<RepeatItem> getViewHolder(int viewType, List<RepeatItem> data) {
        // viewType and data are not used, so every item gets the same holder type.
        return new RepeatItemHolder(context);
    }
}
