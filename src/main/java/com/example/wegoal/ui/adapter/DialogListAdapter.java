/*
 * Binds DialogListBean items to DialogListHolder rows through the shared BaseAdapter, creating a
 * new holder that is given the stored Context on every getViewHolder call, regardless of position
 * or list.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;

import com.example.wegoal.bean.DialogListBean;
import com.example.wegoal.ui.holder.DialogListHolder;
import com.ht.uilib.base.BaseAdapter;
import com.ht.uilib.base.BaseViewHolder;

import java.util.List;

public class DialogListAdapter extends BaseAdapter<DialogListBean> {

    private Context context;

    public DialogListAdapter(Context context, List<DialogListBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected BaseViewHolder<DialogListBean> getViewHolder(int i, List<DialogListBean> list) {
        return new DialogListHolder(context);
    }

}
