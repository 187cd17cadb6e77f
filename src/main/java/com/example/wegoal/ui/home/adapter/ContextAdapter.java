/*
 * Drives a drag-sortable RecyclerView of contexts, each row showing the context name and a count
 * of its actions. A long press records the start position in Config and asks the drag listener to
 * start a drag. While the row is dragged, onItemMove swaps list entries, and when it is dropped
 * ItemHolder.onItemClear persists the new order. Depending on NetUtil's result, the order is
 * either renumbered, saved and queued as a sync record, or sent to the server, whose reply lists
 * ids for DoSync. The OnItemClickListener must be set before rows are touched, since clicks and
 * long presses call it directly.
 */
package com.example.wegoal.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.Collections;
import java.util.List;

public class ContextAdapter extends RecyclerView.Adapter<ContextAdapter.ItemHolder> implements IItemTouchHelperAdapter {

    private final OnStartDragListener mDragListener;
    private List<ContextBean> projectListBeanList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    public ContextAdapter(OnStartDragListener dragListener, List<ContextBean> projectListBeanList) {
        mDragListener = dragListener;
        this.projectListBeanList = projectListBeanList;
    }

    public void setProjectListBeanList(List<ContextBean> projectListBeanList) {
        this.projectListBeanList = projectListBeanList;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_drawer_scenario, parent, false);
        ItemHolder holder = new ItemHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ContextBean contextBean = projectListBeanList.get(position);
        holder.scenario.setText(contextBean.getContextName());
        // The badge shows how many actions the database returns for this context; zero leaves it
        // blank rather than showing 0.
        int i = SQL.getInstance().getActionByContextId(contextBean.getId()).size();
        if(i > 0 ){
            String notCompletenum = String.valueOf(i);
            holder.num.setText(notCompletenum);
        }else{
            holder.num.setText("");
        }
        // Theme values below 100 use fixed color literals; larger values use the black_* color
        // resources.
        int color = HomeActivity.getRealThemeColor();
        if(color < 100){
            holder.scenarioimg.setColorFilter(0xFF757575);
            holder.scenario.setTextColor(0xFF212121);
            holder.num.setTextColor(0xFF212121);
            holder.item.setBackgroundColor(0xFFFFFFFF);
        }else{
            holder.scenarioimg.setColorFilter(mContext.getColor(R.color.black_img));
            holder.scenario.setTextColor(mContext.getColor(R.color.black_text));
            holder.num.setTextColor(mContext.getColor(R.color.black_text));
            holder.item.setBackgroundColor(mContext.getColor(R.color.black_body));
        }
        // The untyped tag holds the holder so the long-click handler can pass it to the drag
        // listener. The keyed tag holds the bound position, which is refreshed because
        // onItemClear's notifyDataSetChanged rebinds every row after a move.
        holder.item.setTag(holder);
        holder.item.setTag(R.id.week_index, position);//记录初始位置


        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onPerspective((int)view.getTag(R.id.week_index));
            }
        });

        holder.item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mOnItemClickListener.onItem();
                // Shared drag state: isItemMove stays false until the drop, fromPosition is this
                // row's bound index and toPosition is reset to -1.
                Config.isItemMove = false;
                Config.fromPosition = (int)view.getTag(R.id.week_index);
                Config.toPosition = -1;
                ItemHolder holder = (ItemHolder) view.getTag();
                mDragListener.onStartDrag(holder);
                // Returning true consumes the long press so the normal click does not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return projectListBeanList.size();
    }

    public List<ContextBean> getProjectListBeanList() {
        return projectListBeanList;
    }

    /**
     * Called repeatedly during a drag; each call swaps the two entries and reports the move, so
     * the list order follows the rows on screen.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(projectListBeanList,fromPosition,toPosition);
        notifyItemMoved(fromPosition,toPosition);
    }

    class ItemHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder{
        private TextView num;
        private TextView scenario;
        private ImageView scenarioimg;

        private RelativeLayout item;
        public ItemHolder(View itemView) {
            super(itemView);
            init(itemView);
        }
        private void init(View view){
            num = view.findViewById(R.id.num);
            scenario = view.findViewById(R.id.scenario);
            scenarioimg = view.findViewById(R.id.scenarioimg);
            item = view.findViewById(R.id.item);
        }
        @Override
        public void onItemSelected() {
            //up
            itemView.setTranslationZ(10.0f);
        }
        @Override
        public void onItemClear() {
            //down
            itemView.setTranslationZ(0.0f);

            Config.isItemMove = true;
            // A result of 1 keeps the order local through saveOrder; any other result sends it to
            // the server with syncContext.
            if(NetUtil.getNetWorkStart(mContext) == 1){
                saveOrder();
            }else{
                // An error saves and queues the order as above, and completion is ignored. Only a
                // delivered result triggers the sync step.
                BaseNetService.syncContext(getSortActionBean().toString() + "", new MyObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        saveOrder();
                    }

                    @Override
                    public void onCompleted() {
                        return;
                    }

                    @Override
                    public void onNext(ResultEntity<String> stringResultEntity) {
                        sync(stringResultEntity);
                    }

                });
            }
            // Rebinds all rows so each keyed position tag matches the new order before the next
            // click or drag.
            notifyDataSetChanged();
        }

        /**
         * The reply's data is a JSON object whose data field is itself a JSON array of id strings;
         * each id is passed to DoSync.doSync in array order.
         */
        private void sync(ResultEntity<String> stringResultEntity){
            String data = stringResultEntity.getData();
            SyncDataBean syncDataBean = JSON.parseObject(data, SyncDataBean.class);
            String dataarr = syncDataBean.getData();
            List<String> ids = JSON.parseArray(dataarr,String.class);
            for (String id : ids) {
                DoSync.doSync(id);
            }
        }

        /**
         * Renumbers seq from 0 in list order, saves the contexts and queues the order as a type 8
         * sync record.
         */
        private void saveOrder() {
            int seq = 0;
            for(ContextBean contextBean : projectListBeanList){
                contextBean.setSeq(seq);
                seq++;
            }
            // The database gets the new seq values before the sync record is written.
            SQL.getInstance().updateContextList(projectListBeanList);
            SyncBean syncBean = new SyncBean();
            syncBean.setDataArr(getSortActionBean().toString() + "");
            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
            syncBean.setType(8);
            SQL.getInstance().insertSyncBean(syncBean);
        }

        /**
         * Builds the request with the user id, op 11, the syncContext route and seq_arry, which
         * pairs each context id with its 1-based position, joined by '|'. For ids 7, 3 and 12 it
         * gives "7:1|3:2|12:3"; an empty list gives an empty string. These positions start at 1
         * while saveOrder's seq starts at 0.
         */
        private RqSortActionBean getSortActionBean(){
            RqSortActionBean rqSortActionBean = new RqSortActionBean();
            rqSortActionBean.setUserId(UserSharedPreferences.getString("UserId"));
            rqSortActionBean.setOp("11");
            rqSortActionBean.setRoute("api/syncContext");
            String arr = "";
            for (int i = 0; i < projectListBeanList.size(); i++) {
                arr += projectListBeanList.get(i).getId() + ":" + (i+1);
                if(i != projectListBeanList.size()-1){
                    arr+="|";
                }
            }
            rqSortActionBean.setSeq_arry(arr);
            return rqSortActionBean;
        }
    }



    /**
     * onItem fires on a long press before dragging starts; onPerspective receives the position
     * stored at the last bind when a row is clicked.
     */
    public interface OnItemClickListener {
        void onItem();
        void onPerspective(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
