/*
 * Shows a list of ProjectItemBean names that the user reorders by long-pressing and dragging. A
 * long press hands the row's holder to OnStartDragListener, and onItemMove swaps neighbouring
 * entries in the shared list as the row passes them. The holder raises its elevation while dragged
 * and lowers it when released. Callers read the final order back through getmList.
 */
package com.example.wegoal.ui.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.bean.ProjectItemBean;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperAdapter;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperViewHolder;
import com.example.wegoal.utils.recyclerviewHelper.OnStartDragListener;

import java.util.Collections;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ItemViewHolder> implements IItemTouchHelperAdapter {

    private final OnStartDragListener mDragListener;
    /**
     * Reordered in place by onItemMove; a null list shows no rows.
     */
    private List<ProjectItemBean> mList;
    private OnClickSwitchListener mOnClickSwitchListener;

    public RecyclerViewAdapter(List<ProjectItemBean> list, OnStartDragListener listener) {
        mList = list;
        mDragListener = listener;
    }

    /**
     * Returns the same list the drag has reordered, not a copy.
     */
    public List<ProjectItemBean> getmList() {
        return mList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_list, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.name.setText(mList.get(position).getName());
        OnClickSwitchListener onClickSwitchListener = mOnClickSwitchListener;
        // The holder is stored as the view's tag so the long-click listener can recover it.
        holder.itemView.setTag(holder);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) v.getTag();
                mDragListener.onStartDrag(itemViewHolder);
                // Returning false leaves the long click marked as not consumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // An out-of-range target swaps nothing and redraws the whole list instead; with 5 rows,
        // toPosition 5 leads to notifyDataSetChanged.
        if (toPosition >= 0 && toPosition < mList.size()) {
            Collections.swap(mList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }else {
            notifyDataSetChanged();
        }
    }

    public interface OnClickSwitchListener {
        public void onClick(int position, boolean isChecked);
    }

    public void setOnClickSwitchListener(OnClickSwitchListener onClickSwitchListener) {
        this.mOnClickSwitchListener = onClickSwitchListener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder {

        private TextView name;

        ItemViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
        }

        @Override
        public void onItemSelected() {
            // Lifts the row while it is dragged, and onItemClear resets it to 0.
            itemView.setTranslationZ(10);
        }

        @Override
        public void onItemClear() {
            itemView.setTranslationZ(0);
        }
    }
}
