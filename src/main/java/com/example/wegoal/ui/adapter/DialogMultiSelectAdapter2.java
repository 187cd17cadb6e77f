/*
 * Binds ProjectListBean items to multi-select dialog rows by returning a fresh
 * DialogMultiSelectHolder2 from each getViewHolder call, whatever position or list is passed.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;

import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.ui.holder.DialogMultiSelectHolder2;
import com.ht.uilib.base.BaseAdapter;
import com.ht.uilib.base.BaseViewHolder;

import java.util.List;

public class DialogMultiSelectAdapter2 extends BaseAdapter<ProjectListBean> {

    public DialogMultiSelectAdapter2(Context context, List<ProjectListBean> list) {
        super(context, list);
    }

    @Override
    protected BaseViewHolder<ProjectListBean> getViewHolder(int i, List<ProjectListBean> list) {
        return new DialogMultiSelectHolder2();
    }


}
