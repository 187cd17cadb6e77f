/*
 * Binds ColorBean items through the uilib BaseAdapter. The adapter keeps its own copy of the
 * context, and getViewHolder hands it to each new ColorHolder.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;

import com.example.wegoal.bean.ColorBean;
import com.example.wegoal.ui.holder.ColorHolder;
import com.ht.uilib.base.BaseAdapter;
import com.ht.uilib.base.BaseViewHolder;

import java.util.List;

public class ColorAdapter extends BaseAdapter<ColorBean> {

    /**
     * Saved here because getViewHolder needs a context for each ColorHolder it creates.
     */
    private Context context;

    public ColorAdapter(Context context, List<ColorBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected BaseViewHolder<ColorBean> getViewHolder(int position, List<ColorBean> dataList) {
        return new ColorHolder(context);
    }

}
