/*
 * Binds GeneralBean items to icon rows by returning a new IconHolder from each getViewHolder call,
 * independent of position and list.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;

import com.example.wegoal.bean.GeneralBean;
import com.example.wegoal.ui.holder.IconHolder;
import com.ht.uilib.base.BaseAdapter;
import com.ht.uilib.base.BaseViewHolder;

import java.util.List;

public class IconAdapter extends BaseAdapter<GeneralBean> {

    public IconAdapter(Context context, List<GeneralBean> list) {
        super(context, list);
    }

    @Override
    protected BaseViewHolder<GeneralBean> getViewHolder(int i, List<GeneralBean> list) {
        return new IconHolder();
    }
}
