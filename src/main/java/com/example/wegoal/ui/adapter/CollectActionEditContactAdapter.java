/*
 * Binds a list of CollectActionEditContextListBean through the uilib BaseAdapter. The base class
 * asks getViewHolder for a holder, and each one is a new CollectActionEditContactlistHolder given
 * the whole list; the position argument is not used.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;

import com.example.wegoal.bean.CollectActionEditContextListBean;
import com.example.wegoal.ui.holder.CollectActionEditContactlistHolder;
import com.ht.uilib.base.BaseAdapter;
import com.ht.uilib.base.BaseViewHolder;

import java.util.List;

public class CollectActionEditContactAdapter extends BaseAdapter<CollectActionEditContextListBean> {

    public CollectActionEditContactAdapter(Context mContext, List<CollectActionEditContextListBean> list) {
        super(mContext, list);
    }

    @Override
    protected BaseViewHolder<CollectActionEditContextListBean> getViewHolder(int position, List<CollectActionEditContextListBean> list) {
        // Each call builds a fresh holder that shares the same list reference.
        return new CollectActionEditContactlistHolder(list);
    }
}
