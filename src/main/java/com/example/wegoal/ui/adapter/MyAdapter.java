/*
 * Binds a mixed list of ProjectItemBean rows in which each bean's isAction value is its view type.
 * Type 1 rows show a check icon the user can toggle, and a long press on them starts a drag. Other
 * rows show a count, an optional separator line and one indent view per level. As
 * IItemTouchHelperAdapter, the adapter swaps entries in the shared list through onItemMove, and
 * the holder raises or lowers its elevation while it is dragged. Icon toggles and moves change the
 * list passed to the constructor, and getmList returns that same list.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.bean.ProjectItemBean;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperAdapter;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperViewHolder;
import com.example.wegoal.utils.recyclerviewHelper.OnStartDragListener;

import java.util.Collections;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ItemViewHolder> implements IItemTouchHelperAdapter {
/**
 * The list is held by reference, so both reorders and icon changes are visible to whoever owns it.
 */
private List<ProjectItemBean> actionBeans=null;
    private final OnStartDragListener mDragListener;
    private Context mContext;
    /**
     * This is optional, but it must be set before rows are bound, or type 1 icons get no click
     * handler.
     */
    private OnClickSwitchListener mOnClickSwitchListener=null;
    public MyAdapter(List<ProjectItemBean> actionBeans, OnStartDragListener dragListener) {

        this.actionBeans = actionBeans;
        mDragListener = dragListener;
    }

public List<ProjectItemBean> getmList(){
        return actionBeans;
}

@Override
public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (mContext == null) {
                mContext = parent.getContext();
        }
        // Type 1 uses the batch action layout and every other type uses the project layout; the
        // holder looks up views for the same split.
        if(viewType==1){
                view= LayoutInflater.from(parent.getContext()).inflate(R.layout.batchaction_list, parent, false);
        }else{
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_project_list4, parent, false);
        }
        return new ItemViewHolder(view,viewType);
        }
@Override
public int getItemViewType(int position){
        ProjectItemBean actionBean = actionBeans.get(position);
        // The view type is the bean's raw isAction value, but creation and binding treat only the
        // value 1 differently.
        return actionBean.getIsAction();
        }

@Override
public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final ProjectItemBean actionBean = actionBeans.get(position);
        if(actionBean.getIsAction()==1){
                holder.name.setText(actionBean.getName());
                if(actionBean.getIsAction()==1){
                        holder.name.setTextColor(-14606047);
                }else {
                        holder.name.setTextColor(-4342339);
                }
                holder.icon.setImageResource(actionBean.getIcon());
                if(mOnClickSwitchListener!=null){
                        // The bound position is kept in the tag. The click handler reads the
                        // holder's current adapter position, so rows moved by drag report their index.
                        holder.icon.setTag(position);
                        holder.icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        int pos=holder.getAdapterPosition();
                                        // NO_POSITION means the holder is no longer tied to a row,
                                        // for example after removal or before layout, so the click
                                        // is ignored.
                                        if(pos==RecyclerView.NO_POSITION){
                                                return;
                                        }
                                        // The icon resource also serves as the checked state: a
                                        // checked circle becomes unchecked and reports false, and
                                        // any other icon becomes checked and reports true.
                                        if(actionBeans.get(pos).getIcon()== R.mipmap.baseline_check_circle_black_18){
                                                actionBeans.get(pos).setIcon(R.mipmap.baseline_radio_button_unchecked_black_18);
                                                mOnClickSwitchListener.onClick(pos,false);
                                        }else{
                                                actionBeans.get(pos).setIcon(R.mipmap.baseline_check_circle_black_18);
                                                mOnClickSwitchListener.onClick(pos,true);
                                        }
                                }
                        });
                }

                // The holder is stored on its own item view so the long-click handler can recover
                // it from the view it receives.
                holder.itemView.setTag(holder);
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                                MyAdapter.ItemViewHolder viewHolder=(MyAdapter.ItemViewHolder)v.getTag();
                                // The drag is started through the listener, and returning false
                                // leaves the long click unconsumed.
                                mDragListener.onStartDrag(viewHolder);
                                return false;
                        }
                });
        }else{
                holder.name.setText(actionBean.getName());
                // A count of zero shows as blank text instead of "0".
                if(actionBean.getCount()==0){
                        holder.actionnum.setText("");
                }else {
                        holder.actionnum.setText(String.valueOf(actionBean.getCount()));
                }
                // For example, with 5 rows, position 3 checks row 4; position 4 has no following
                // row, so its line stays hidden.
                int max=actionBeans.size()-1;
                if (position<max){
                        ProjectItemBean actionBeannext =actionBeans.get(position+1);
                        // The separator shows only when the next row has type 6.
                        if(actionBeannext.getIsAction()==6){
                                holder.line.setVisibility(View.VISIBLE);
                        }else {
                                holder.line.setVisibility(View.GONE);
                        }
                }else {
                        holder.line.setVisibility(View.GONE);
                }
                if(actionBean.getLevel()==0){
                        holder.levelimg.setVisibility(View.GONE);
                }else {
                        holder.levelimg.setVisibility(View.VISIBLE);
                        // Old indent views are removed first, since a recycled holder keeps those
                        // added for a previous row; a level of 2 then adds exactly two views.
                        holder.levelimg.removeAllViews();
                        for(int i=0;i<actionBean.getLevel();i++){
                                View view= LayoutInflater.from(mContext).inflate(R.layout.levelimg,null);
                                holder.levelimg.addView(view);
                        }
                }
        }

        }

        @Override
        public int getItemCount() {
        // A null list shows as an empty list.
        if(actionBeans==null){
                return 0;
        }
        return actionBeans.size();
        }

        /**
         * 重点部分，当我们拖动条目的时候回回调这个方法
         *
         * @param fromPosition
         * @param toPosition
         */
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
                // A target outside the list triggers a full refresh instead of a swap;
                // fromPosition itself is not range-checked.
                if (toPosition < 0||toPosition>=actionBeans.size()) {
                        notifyDataSetChanged();
                }
                else{
                        // 进行交文件位置的互
                        Collections.swap(actionBeans, fromPosition, toPosition);
                        // 告诉recyclerview,我们 从 fromPosition 到 toPosition 数据发生了交换。
                        notifyItemMoved(fromPosition, toPosition);
                }
        }

        public void setOnClickSwitchListener(OnClickSwitchListener onClickSwitchListener) {
                this.mOnClickSwitchListener = onClickSwitchListener;
        }


        public interface OnClickSwitchListener{
                /**
                 * The position is the adapter position at click time, and status is the state
                 * after the toggle, with true meaning checked.
                 */
                void onClick(int position, boolean status);
        }

/**
 * 自定义一个ViewHolder并且实现ItemTouchHelperViewHolder，
 * onItemSelected和onItemClear主要是做回调用的
 */
class ItemViewHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView actionnum;
        private LinearLayout main;
        private LinearLayout line;
        private LinearLayout levelimg;

        ItemViewHolder(View itemView,int viewType) {
                super(itemView);
                // Type 1 holders fill only name and icon; the others fill name, actionnum, main,
                // line and levelimg. Fields that do not belong to the type stay null.
                if(viewType==1){
                        name = itemView.findViewById(R.id.name);
                        icon = itemView.findViewById(R.id.icon);
                }else{
                        name = itemView.findViewById(R.id.name);
                        actionnum = itemView.findViewById(R.id.actionnum);
                        main = itemView.findViewById(R.id.main);
                        line = itemView.findViewById(R.id.line);
                        levelimg=itemView.findViewById(R.id.levelimg);
                }

        }

        @Override
        public void onItemSelected() {

                // The row is lifted while it is selected for dragging so it draws above its
                // neighbours.
                itemView.setTranslationZ(10);
        }

        @Override
        public void onItemClear() {
                // This restores normal elevation once the drag or swipe interaction ends.
                itemView.setTranslationZ(0);
        }
}
}
