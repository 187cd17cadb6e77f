/*
 * Binds ContactInfo items to multi-select contact rows by returning a fresh
 * DialogMultiSelectContactHolder from each getViewHolder call, with the position and list
 * arguments left unused.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;

import com.example.wegoal.ui.holder.DialogMultiSelectContactHolder;
import com.example.wegoal.utils.ContactInfo;
import com.ht.uilib.base.BaseAdapter;
import com.ht.uilib.base.BaseViewHolder;

import java.util.List;

public class DialogMultiSelectContactAdapter extends BaseAdapter<ContactInfo> {

    public DialogMultiSelectContactAdapter(Context context, List<ContactInfo> list) {
        super(context, list);
    }

    @Override
    protected BaseViewHolder<ContactInfo> getViewHolder(int i, List<ContactInfo> list) {
        return new DialogMultiSelectContactHolder();
    }


}
