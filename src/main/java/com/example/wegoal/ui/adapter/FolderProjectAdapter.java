/*
 * Binds ProjectListBean items to FolderProjectHolder rows through the shared BaseAdapter; the
 * Context passed in is kept and given to each new holder that getViewHolder creates.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;

import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.ui.holder.FolderProjectHolder;
import com.ht.uilib.base.BaseAdapter;
import com.ht.uilib.base.BaseViewHolder;

import java.util.List;

public class FolderProjectAdapter extends BaseAdapter<ProjectListBean> {

    private Context context;

    public FolderProjectAdapter(Context context, List<ProjectListBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected BaseViewHolder<ProjectListBean> getViewHolder(int i, List<ProjectListBean> list) {
        return new FolderProjectHolder(context);
    }

}
