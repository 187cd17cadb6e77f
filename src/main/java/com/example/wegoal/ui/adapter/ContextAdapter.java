/*
 * Shows context rows in swipeable items that can be reordered by dragging, and saves the new
 * order. A long press records the start position in the shared Config fields and starts the drag
 * through the OnStartDragListener. Each onItemMove swaps two rows in plist and records the target
 * in Config.toPosition. When the holder's onItemClear finds that the final position differs from
 * the start, it rebuilds ContextBean sequence numbers from the SQL store and saves or sends them.
 * Swipe events go through one shared listener that keeps at most one item open and passes
 * right-swipes to an OnSwipeListener.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.RqSortActionBean;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.DoSync;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperAdapter;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperViewHolder;
import com.example.wegoal.utils.recyclerviewHelper.OnStartDragListener;
import com.example.wegoal.view.swipe.MySwipeLayout;
import com.ht.baselib.share.UserSharedPreferences;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContextAdapter extends RecyclerView.Adapter<ContextAdapter.ProjectListHolder> implements IItemTouchHelperAdapter {

    private Context mContext;
    /**
     * The same list object is handed out by getPlist and reordered in place by drag swaps;
     * setPlist swaps the reference without calling any notify method.
     */
    private List<ProjectListBean> plist;
    private final OnStartDragListener mDragListener;
    private OnChildListener onChildListener;
    /**
     * The layout whose open gesture finished most recently; it is closed when another layout opens
     * or when closeSwipeLayout is called.
     */
    private MySwipeLayout dynamicSwipeLayout;
    private OnSwipeListener onSwipeListener;


    public List<ProjectListBean> getPlist() {
        return plist;
    }

    public void setPlist(List<ProjectListBean> plist) {
        this.plist = plist;
    }

    public interface OnChildListener {
        void onItem(int index);
    }

    public ContextAdapter(List<ProjectListBean> plist, OnStartDragListener dragListener) {
        this.plist = plist;
        this.mDragListener = dragListener;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // A drop onto a row with isClass 2 and id "0" is refused, so that row keeps its place;
        // only the target row is checked, not the dragged one.
        if (plist.get(toPosition).getIsClass() == 2 && "0".equals(plist.get(toPosition).getId())) return;
        Collections.swap(plist, fromPosition, toPosition);
        // Each step of a drag overwrites the target, so moving row 1 down past rows 2 and 3 swaps
        // (1,2) and then (2,3) and leaves Config.toPosition at 3.
        Config.toPosition = toPosition;
        notifyItemMoved(fromPosition, toPosition);
    }

    @NonNull
    @Override
    public ProjectListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.contextlist_item, parent, false);
        ProjectListHolder holder = new ProjectListHolder(view);
        return holder;
    }

    public void setOnChildListener(OnChildListener onChildListener) {
        this.onChildListener = onChildListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectListHolder holder, final int position) {
        ProjectListBean bean = plist.get(position);
        holder.name.setText(bean.getName());
        holder.id.setText(bean.getId());
        holder.img.setImageResource(bean.getIcon());
        holder.img.setVisibility(bean.getColor());
        // The location line is hidden for an empty description and for the literal placeholder
        // values "无" and "null"; any other text is shown in grey.
        if ("".equals(bean.getDesc()) || "无".equals(bean.getDesc()) || "null".equals(bean.getDesc())) {
            holder.locationimg.setVisibility(View.GONE);
            holder.location.setVisibility(View.GONE);
        } else {
            holder.locationimg.setVisibility(View.VISIBLE);
            holder.location.setVisibility(View.VISIBLE);
            holder.locationimg.setColorFilter(0xFFBDBDBD);
            holder.location.setText(bean.getDesc());
        }
        if (bean.isHide()) {
            holder.hide.setVisibility(View.VISIBLE);
            holder.hide.setColorFilter(0xFFBDBDBD);
        } else {
            holder.hide.setVisibility(View.GONE);
        }
        // The swipe layout carries three tags: the bound position as its plain tag, the holder
        // under R.id.week_index, and the bean under R.id.week_day_index; the click, long-press and
        // open callbacks read them back.
        holder.mySwipeLayout.setTag(position);
        holder.mySwipeLayout.setOnMainClickListener(new MySwipeLayout.OnMainClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag set at bind time, so it stays correct only while
                // rows are rebound after every reorder.
                int p = (int) v.getTag();
                onChildListener.onItem(p);
            }
        });
        holder.mySwipeLayout.setOnOpenListener(onOpenListener);
        holder.mySwipeLayout.setTag(R.id.week_index, holder);
        holder.mySwipeLayout.setOnLongClickListener(new MySwipeLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View v) {
                // Starting a drag clears the moved flag, stores the start row and sets the target
                // to -1, so a long press with no move is never saved.
                Config.isItemMove = false;
                Config.fromPosition = (int) v.getTag();
                Config.toPosition = -1;
                ProjectListHolder holder = (ProjectListHolder) v.getTag(R.id.week_index);
                mDragListener.onStartDrag(holder);
            }
        });
        holder.mySwipeLayout.setTag(R.id.week_day_index, bean);
        holder.mySwipeLayout.setOnOpenListener(onOpenListener);
    }

    /**
     * One listener instance is shared by every row; it identifies the row only through the tags on
     * the layout passed in.
     */
    private MySwipeLayout.OnOpenListener onOpenListener = new MySwipeLayout.OnOpenListener() {
        @Override
        public void onOpenLeft(MySwipeLayout layout) {
            // A left swipe is undone at once, so only right-side opens stay visible.
            layout.reset();
        }

        @Override
        public void onOpenRight(MySwipeLayout layout) {
            int position = (int) layout.getTag();
            ProjectListBean bean = (ProjectListBean) layout.getTag(R.id.week_day_index);
            if (onSwipeListener != null) {
                onSwipeListener.onOpenRight(position, bean);
            }
        }

        @Override
        public void onOpenEnd(MySwipeLayout layout) {
            // Closing the previously open layout before remembering this one keeps at most one row
            // swiped open at a time.
            if (dynamicSwipeLayout != null && dynamicSwipeLayout != layout && dynamicSwipeLayout
                    .isOpen()) {
                dynamicSwipeLayout.reset();
            }
            dynamicSwipeLayout = layout;
        }

        @Override
        public void onClose(MySwipeLayout layout) {

        }
    };

    @Override
    public int getItemCount() {
        return plist.size();
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /**
     * Lets callers close the remembered open row, for example before the list is changed; it does
     * nothing when no row is open.
     */
    public void closeSwipeLayout() {
        if (dynamicSwipeLayout != null && dynamicSwipeLayout.isOpen()) {
            dynamicSwipeLayout.reset();
        }
    }

    public interface OnSwipeListener {
        void onOpenRight(int position, ProjectListBean bean);
    }

    public class ProjectListHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder {

        private TextView name;
        private TextView id;
        private ImageView img;
        private ImageView check;
        private LinearLayout item;
        private TextView location;
        private ImageView locationimg;
        private ImageView hide;
        private MySwipeLayout mySwipeLayout;

        public ProjectListHolder(View itemView) {
            super(itemView);
            init(itemView);
        }

        private void init(View view) {
            name = (TextView) view.findViewById(R.id.name);
            id = (TextView) view.findViewById(R.id.id);
            img = (ImageView) view.findViewById(R.id.img);
            check = (ImageView) view.findViewById(R.id.check);
            item = (LinearLayout) view.findViewById(R.id.item);
            location = (TextView) view.findViewById(R.id.location);
            locationimg = (ImageView) view.findViewById(R.id.locationimg);
            hide = (ImageView) view.findViewById(R.id.hide);
            mySwipeLayout = (MySwipeLayout) view.findViewById(R.id.mySwipeLayout);
        }

        @Override
        public void onItemSelected() {
            // Lifts the dragged row above its neighbours for the length of the drag.
            itemView.setTranslationZ(10f);
        }

        @Override
        public void onItemClear() {
            itemView.setTranslationZ(0f);
            Config.isItemMove = true;
            // The order is saved only if the drag moved: a long press from row 1 to row 3 saves,
            // while dragging row 1 away and back to row 1 leaves toPosition equal to fromPosition
            // and saves nothing.
            if (Config.toPosition != -1 && Config.toPosition != Config.fromPosition) {


                // Each row's id is parsed as a long and used to load its ContextBean; an id that
                // is not a decimal long throws NumberFormatException.
                final List<ContextBean> list = new ArrayList<>();
                int i = 0;
                for (ProjectListBean bean : plist) {
                    ContextBean contextBean = SQL.getInstance().getContext(Long.parseLong(bean.getId()));
                    // Local sequence numbers start at 0, while getSortActionBean numbers the same
                    // order from 1.
                    contextBean.setSeq(i);
                    list.add(contextBean);
                    i++;
                }
                // When getNetWorkStart returns 1, the new order is saved locally and queued as a
                // type-8 SyncBean. Otherwise it is sent straight to syncContext, and only a failed
                // request saves and queues it the same way.
                if (NetUtil.getNetWorkStart(mContext) == 1) {
                    SQL.getInstance().updateContextList(list);
                    SyncBean syncBean = new SyncBean();
                    syncBean.setDataArr(getSortActionBean(list).toString());
                    syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                    syncBean.setType(8);
                    SQL.getInstance().insertSyncBean(syncBean);
                } else {
                    // The request body is the serialised RqSortActionBean; onError falls back to
                    // the same local update and sync queue entry as the branch above.
                    BaseNetService.syncContext(getSortActionBean(list).toString(),new MyObserver<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            SQL.getInstance().updateContextList(list);
                            SyncBean syncBean = new SyncBean();
                            syncBean.setDataArr(getSortActionBean(list).toString());
                            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                            syncBean.setType(8);
                            SQL.getInstance().insertSyncBean(syncBean);
                        }

                        @Override
                        public void onNext(ResultEntity<String> rq) {
                            // A successful reply carries a SyncDataBean whose data is a JSON array
                            // of strings, each handed to DoSync.doSync in order.
                            SyncDataBean dataBean = JSON.parseObject(rq.getData(), SyncDataBean.class);

                            List<String> list2 = JSON.parseArray(dataBean.getData(), String.class);

                            for (String s : list2) {
                                DoSync.doSync(s);
                            }

                        }
                    });
                }




                // Rebinding every row refreshes the position tags so that later clicks and swipes
                // report indices in the new order.
                notifyDataSetChanged();
            }
        }


        /**
         * Encodes the order as "id:rank" pairs joined by "|", with ranks starting at 1; ids 5, 9
         * and 2 in that order give "5:1|9:2|2:3", and an empty list gives "".
         */
        private RqSortActionBean getSortActionBean(List<ContextBean> list) {
            RqSortActionBean actionBean = new RqSortActionBean();
            actionBean.setUserId(UserSharedPreferences.getString("UserId"));
            actionBean.setOp("11");
            actionBean.setRoute("api/syncContext");
            String seqarry = "";
            for (int i = 0; i < list.size(); i++) {
                long id = list.get(i).getId();
                seqarry = seqarry + id + ":" + (i + 1);
                if (i != list.size() - 1) {
                    seqarry += "|";
                }
            }
            actionBean.setSeq_arry(seqarry);
            return actionBean;
        }
    }
}
