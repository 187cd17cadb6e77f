/*
 * Binds a list of CollectActionEditContextListBean through the uilib BaseAdapter. getViewHolder
 * returns a new CollectActionEditContextlistHolder each time, and neither the position nor the
 * list is passed to it.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;

import com.example.wegoal.bean.CollectActionEditContextListBean;
import com.example.wegoal.ui.holder.CollectActionEditContextlistHolder;
import com.ht.uilib.base.BaseAdapter;
import com.ht.uilib.base.BaseViewHolder;

import java.util.List;

public class CollectActionEditContextAdapter extends BaseAdapter<CollectActionEditContextListBean> {

    public CollectActionEditContextAdapter(Context mContext, List<CollectActionEditContextListBean> list) {
        super(mContext,list);    }

    @Override
    protected BaseViewHolder<CollectActionEditContextListBean> getViewHolder(int position, List<CollectActionEditContextListBean> list) {
        // The holder gets no list or position.
        return new CollectActionEditContextlistHolder();
    }
}
