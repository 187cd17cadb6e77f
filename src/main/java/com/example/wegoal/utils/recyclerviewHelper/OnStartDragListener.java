package com.example.wegoal.utils.recyclerviewHelper;

import android.support.v7.widget.RecyclerView;

/**
 * 长按一行时由适配器调用，宿主用它的 ItemTouchHelper.startDrag 开始拖动。
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
