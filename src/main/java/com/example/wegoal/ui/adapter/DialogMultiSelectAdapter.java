/*
 * Binds GeneralBean items to multi-select dialog rows by returning a new DialogMultiSelectHolder
 * from each getViewHolder call, ignoring the position and list it is given.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;

import com.example.wegoal.bean.GeneralBean;
import com.example.wegoal.ui.holder.DialogMultiSelectHolder;
import com.ht.uilib.base.BaseAdapter;
import com.ht.uilib.base.BaseViewHolder;

import java.util.List;

public class DialogMultiSelectAdapter extends BaseAdapter<GeneralBean> {

    public DialogMultiSelectAdapter(Context context, List<GeneralBean> list) {
        super(context, list);
    }

    @Override
    protected BaseViewHolder<GeneralBean> getViewHolder(int i, List<GeneralBean> list) {
        return new DialogMultiSelectHolder();
    }




}
