/*
 * Binds FeedbackBean items to FeedbackHolder rows, keeping the Context given at construction so
 * that every getViewHolder call can build a new holder with it.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;

import com.example.wegoal.net.response.FeedbackBean;
import com.example.wegoal.ui.holder.FeedbackHolder;
import com.ht.uilib.base.BaseAdapter;
import com.ht.uilib.base.BaseViewHolder;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter<FeedbackBean> {
    private Context context;

    public FeedbackAdapter(Context context, List<FeedbackBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected BaseViewHolder<FeedbackBean> getViewHolder(int i, List<FeedbackBean> list) {
        return new FeedbackHolder(context);
    }


}
