package com.example.wegoal.utils.recyclerviewHelper;

import android.support.v7.widget.RecyclerView;

/**
 * Called by the adapter when a row is long-pressed; the host starts the drag with its ItemTouchHelper.startDrag.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
