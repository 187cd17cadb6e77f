/*
 * Shows perspectives as drag-sortable rows with icon, name and action count, and stores the new
 * order after each drag. A long press records the start position in Config's static fields and
 * hands the holder to the OnStartDragListener; onItemMove then swaps entries in the backing list
 * while the row moves, and the holder's onItemClear writes the order on drop. Depending on
 * NetUtil.getNetWorkStart, the order is either saved locally with a queued sync record or sent
 * through BaseNetService.syncPerspective, falling back to the local save if that call fails.
 */
package com.example.wegoal.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.RqSortActionBean;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.DoSync;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperAdapter;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperViewHolder;
import com.example.wegoal.utils.recyclerviewHelper.OnStartDragListener;
import com.ht.baselib.share.UserSharedPreferences;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.Collections;
import java.util.List;

public class PerspectiveAdapter extends RecyclerView.Adapter<PerspectiveAdapter.ItemHolder> implements IItemTouchHelperAdapter {

    /**
     * Backing list shared with the caller: onItemMove reorders it in place and saveOrder writes
     * its order back, so getProjectListBeanList returns the reordered list.
     */
    private List<PerspectiveBean> projectListBeanList;
    private final OnStartDragListener mDragListener;
    private Context mContext;

    public PerspectiveAdapter(OnStartDragListener dragListener, List<PerspectiveBean> projectList) {
        this.mDragListener = dragListener;
        this.projectListBeanList = projectList;
    }


    /**
     * Replaces the list without notifying; the caller must refresh the adapter for rows to change.
     */
    public void setProjectListBeanList(List<PerspectiveBean> projectListBeanList) {
        this.projectListBeanList = projectListBeanList;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_drawer_perspective, parent, false);
        return new ItemHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        PerspectiveBean perspectiveBean =projectListBeanList.get(position);
        holder.checkText.setText(perspectiveBean.getName());
        // The icon string is parsed as an index into Config.perspectiveimg2, so it must be a
        // number within that array.
        holder.checkImg.setImageResource(Config.perspectiveimg2[Integer.parseInt(perspectiveBean.getIcon())]);
        int i=HomeActivity.getRealThemeColor();
        // Theme values below 100 use the light palette and all others the black_* resources; the
        // icon with code "2" keeps its own colors in both.
        if(i<100) {
            if (!"2".equals(perspectiveBean.getIcon())) {
                holder.checkImg.setColorFilter(0xff757575);
            } else {
                holder.checkImg.clearColorFilter();
            }
            holder.checkText.setTextColor(0xff212121);
            holder.num.setTextColor(0xff212121);
            holder.item.setBackgroundColor(Color.WHITE);
        }
        else{
            if (!"2".equals(perspectiveBean.getIcon())) {
                holder.checkImg.setColorFilter(mContext.getColor(R.color.black_img));
            } else {
                holder.checkImg.clearColorFilter();
            }
            holder.checkText.setTextColor(mContext.getColor(R.color.black_text));
            holder.num.setTextColor(mContext.getColor(R.color.black_text));
            holder.item.setBackgroundColor(mContext.getColor(R.color.black_body));

        }

        // The count comes from looking the perspective up again by its id as a string and counting
        // the actions SQL links to it; zero shows an empty label rather than "0".
        int num = SQL.getInstance().getActionByPerspectiveId(SQL.getInstance().getPerspective(String.valueOf(perspectiveBean.getId()))).size();
        if(num==0){
            holder.num.setText("");
        }else {
            holder.num.setText(String.valueOf(num));
        }
        // The holder goes in the default tag and the position under the week_index key, so the
        // shared handlers can recover both; the notifyDataSetChanged after each drop rebinds these
        // tags.
        holder.item.setTag(holder);
        holder.item.setTag(R.id.week_index,position);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onPerspective((int)v.getTag(R.id.week_index));

            }
        });
        holder.item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Clears Config.isItemMove and records the start position with no target yet (-1)
                // before the drag starts; returning true consumes the press so no click follows.
                mOnItemClickListener.onItem();
                Config.isItemMove=false;
                Config.fromPosition = (int) v.getTag(R.id.week_index);
                Config.toPosition =-1;
                ItemHolder holder2 = (ItemHolder) v.getTag();
                mDragListener.onStartDrag(holder2);
                return true;
            }
        });



    }


    @Override
    public int getItemCount() {
        return projectListBeanList.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder {
        private ImageView checkImg;
        private TextView checkText;
        private TextView num;
        private LinearLayout item;

        public ItemHolder(View view) {
            super(view);
            init(view);
        }

        private void init(View view) {
            num = view.findViewById(R.id.num);
            checkText = view.findViewById(R.id.check_text);
            checkImg = view.findViewById(R.id.check_img);
            item= view.findViewById(R.id.item);
        }


        @Override
        public void onItemSelected() {
            // Lifts the row while dragged; onItemClear lowers it back to 0.
            itemView.setTranslationZ(10.0f);
        }

        @Override
        public void onItemClear() {
            itemView.setTranslationZ(0.0f);
            Config.isItemMove=true;
            // When getNetWorkStart returns 1 the order is only stored locally; otherwise it is
            // sent to the server, each returned sync string is applied with DoSync.doSync, and
            // onError falls back to saveOrder.
            if(NetUtil.getNetWorkStart(mContext)==1) {
                saveOrder();
            }else{
                BaseNetService.syncPerspective(
                        getSortActionBean().toString(), new MyObserver<String>() {
                            @Override
                            public void onNext(ResultEntity<String> resultEntity) {
                                SyncDataBean syncDataBean = JSON.parseObject(resultEntity.getData(), SyncDataBean.class);
                                List<String> list = JSON.parseArray(syncDataBean.getData(), String.class);
                                for (String json : list) {
                                    DoSync.doSync(json);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                saveOrder();
                            }
                        });
            }
            // Rebinds every row so position tags and counts match the new order.
            notifyDataSetChanged();

        }

        /**
         * Renumbers seq from 0 in list order, saves the perspectives and queues the order as a type 8
         * sync record.
         */
        private void saveOrder() {
            int i = 0;
            for(PerspectiveBean perspectiveBean : projectListBeanList) {
                perspectiveBean.setSeq(i);
                i++;
            }
            SQL.getInstance().updatePerspectiveList(projectListBeanList);
            SyncBean syncBean = new SyncBean();
            syncBean.setDataArr(getSortActionBean().toString());
            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
            syncBean.setType(8);
            SQL.getInstance().insertSyncBean(syncBean);
        }

        /**
         * Builds the op 11 request for api/syncPerspective; seq_arry lists id:position pairs with
         * 1-based positions joined by "|", e.g. ids 7, 3, 9 give "7:1|3:2|9:3", and an empty list
         * gives an empty string, while saveOrder's local seq starts at 0.
         */
        private RqSortActionBean getSortActionBean(){
            RqSortActionBean rqSortActionBean = new RqSortActionBean();
            rqSortActionBean.setUserId(UserSharedPreferences.getString("UserId"));
            rqSortActionBean.setOp("11");
            rqSortActionBean.setRoute("api/syncPerspective");
            String seq_arry="";
            for(int i=0;i< projectListBeanList.size();i++) {
                seq_arry+=projectListBeanList.get(i).getId()+":"+(i+1);
                if(i!=projectListBeanList.size()-1){
                    seq_arry+="|";
                }
            }
            rqSortActionBean.setSeq_arry(seq_arry);
            return rqSortActionBean;
        }

    }


    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries in the backing list and reports the move, keeping list order and
        // screen order in step until the drop.
        Collections.swap(projectListBeanList,fromPosition,toPosition);
        notifyItemMoved(fromPosition,toPosition);
    }

    public List<PerspectiveBean> getProjectListBeanList() {
        return projectListBeanList;
    }


    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * onPerspective gets the tapped row's bound position; onItem is called at the start of each
     * long press, before the drag begins.
     */
    public interface OnItemClickListener {
        /**
         * 点击
         */
        void onPerspective(int position);
        void onItem();
    }
}
