/*
 * Shows project perspectives as swipeable rows in a RecyclerView and lets the user reorder them by
 * dragging, then saves the new order. A long press records the start position in the static Config
 * fields and hands the row's holder to the drag listener. onItemMove then swaps entries and
 * records the target, and the holder's onItemClear writes the final order. It either stores the
 * order locally and queues a type 8 SyncBean, or posts it to the server with the same local path
 * as the error fallback. Row taps and right swipes go to optional listeners, and
 * dynamicSwipeLayout keeps at most one row swiped open.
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
import com.example.wegoal.ui.home.activity.HomeActivity;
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
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 项目展示适配器
 */
public class PerspectiveAdapter extends RecyclerView.Adapter<PerspectiveAdapter.ProjectListHolder> implements IItemTouchHelperAdapter {

    /**
     * Held by reference, so drag swaps reorder the caller's list in place, and getPlist returns
     * that same reordered list.
     */
    private List<ProjectListBean> plist;
    /**
     * Taken from the first parent in onCreateViewHolder and later used for the network check in
     * onItemClear, so it is null until a row has been created.
     */
    private Context mContext;
    /**
     * Row opened most recently; onOpenEnd resets it when another row opens, and closeSwipeLayout
     * resets it on request.
     */
    private MySwipeLayout dynamicSwipeLayout;
    /**
     * Receives the bound position when a row's main area is tapped.
     */
    private OnChildListener onChildListener;
    /**
     * Given the row's holder on long press so it can start the drag.
     */
    private final OnStartDragListener mDragListener;
    /**
     * Optional; when null, right swipes are ignored.
     */
    private OnSwipeListener onSwipeListener;

    public PerspectiveAdapter(List<ProjectListBean> plist, OnStartDragListener mDragListener) {
        this.plist = plist;
        this.mDragListener = mDragListener;
    }

    public List<ProjectListBean> getPlist() {
        return plist;
    }

    public void setPlist(List<ProjectListBean> plist) {
        this.plist = plist;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // A target row with isClass 2 and id "0" is never swapped, so no row can be dragged past
        // it.
        if (plist.get(toPosition).getIsClass() == 2 && "0".equals(plist.get(toPosition).getId())) {
            return;
        }
        Collections.swap(plist, fromPosition, toPosition);
        Config.toPosition = toPosition;
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public ProjectListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.projectlist_item, parent, false);
        return new ProjectListHolder(view);
    }

    public void setOnChildListener(OnChildListener onChildListener) {
        this.onChildListener = onChildListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ProjectListHolder holder, int position) {
        ProjectListBean bean = plist.get(position);

        holder.name.setText(bean.getName());
        holder.id.setText(bean.getId());
        holder.img.setImageResource(bean.getIcon());
        // The bean's color value is passed straight in as the View visibility constant for the
        // icon.
        holder.img.setVisibility(bean.getColor());
        if (bean.isHide()) {
            holder.hide.setVisibility(View.VISIBLE);
        } else {
            holder.hide.setVisibility(View.GONE);
        }

        // A real theme color below 100 gets the darker text and tint pair; 100 and above gets the
        // lighter greys.
        if (HomeActivity.getRealThemeColor() < 100) {
            holder.name.setTextColor(0xFF212121);
            holder.hide.setColorFilter(0xFF757575);
        } else {
            holder.name.setTextColor(0xFF8D8D8D);
            holder.hide.setColorFilter(0xFF6A6A6A);
        }

        // The default tag carries the bound position, which the click, long-click and right-open
        // handlers read back.
        holder.mySwipeLayout.setTag(position);
        holder.mySwipeLayout.setOnMainClickListener(new MySwipeLayout.OnMainClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                onChildListener.onItem(position);
            }
        });
        holder.mySwipeLayout.setOnOpenListener(onOpenListener);
        // The holder is stored under a keyed tag so the long-click handler can pass it to the drag
        // listener.
        holder.mySwipeLayout.setTag(R.id.week_index, holder);//将 ItemHolder传递
        holder.mySwipeLayout.setOnLongClickListener(new MySwipeLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View v) {
                // Marks a drag in progress and resets toPosition to -1, so onItemClear saves
                // nothing unless onItemMove actually ran.
                Config.isItemMove = false;
                Config.fromPosition = (Integer) v.getTag();
                Config.toPosition = -1;
                ProjectListHolder holder = (ProjectListHolder) v.getTag(R.id.week_index);
                mDragListener.onStartDrag(holder);
            }
        });
        // The bound bean is passed on to onSwipeListener when the row opens to the right.
        holder.mySwipeLayout.setTag(R.id.week_day_index, bean);
        holder.mySwipeLayout.setOnOpenListener(onOpenListener);
    }

    /**
     * A single listener is shared by all rows; each callback identifies its row through the
     * layout's tags.
     */
    private MySwipeLayout.OnOpenListener onOpenListener = new MySwipeLayout.OnOpenListener() {

        @Override
        public void onOpenLeft(MySwipeLayout mySwipeLayout) {
            // A left swipe is undone at once, so only right swipes leave a row open.
            mySwipeLayout.reset();
        }

        @Override
        public void onOpenRight(MySwipeLayout mySwipeLayout) {

            int position = (int) mySwipeLayout.getTag();
            ProjectListBean bean = (ProjectListBean) mySwipeLayout.getTag(R.id.week_day_index);
            if (onSwipeListener != null) {
                onSwipeListener.onOpenRight(position, bean);
            }
        }

        @Override
        public void onClose(MySwipeLayout mySwipeLayout) {

        }

        @Override
        public void onOpenEnd(MySwipeLayout mySwipeLayout) {
            // Closes the previously opened row if it is a different one still open, then remembers
            // this row.
            if (dynamicSwipeLayout != null && dynamicSwipeLayout != mySwipeLayout && dynamicSwipeLayout.isOpen()) {
                dynamicSwipeLayout.reset();
            }
            dynamicSwipeLayout = mySwipeLayout;
        }
    };

    @Override
    public int getItemCount() {
        return plist.size();
    }

    public interface OnChildListener {
        void onItem(int position);
    }

    public interface OnSwipeListener {
        void onOpenRight(int position, ProjectListBean bean);
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /**
     * Lets callers close the open row, for example before the list changes.
     */
    public void closeSwipeLayout() {
        if (dynamicSwipeLayout != null && dynamicSwipeLayout.isOpen()) {
            dynamicSwipeLayout.reset();
        }
    }

    public class ProjectListHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder {

        private TextView name, id;
        private ImageView img, hide;
        private LinearLayout item;
        private MySwipeLayout mySwipeLayout;

        public ProjectListHolder(View item) {
            super(item);
            init(item);
        }

        private void init(View item) {
            name = (TextView)item.findViewById(R.id.name);
            id = (TextView)item.findViewById(R.id.id);
            img = (ImageView)item.findViewById(R.id.img);
            this.item = (LinearLayout)item.findViewById(R.id.item);
            hide = (ImageView)item.findViewById(R.id.hide);
            mySwipeLayout = (MySwipeLayout) item.findViewById(R.id.mySwipeLayout);
        }

        @Override
        public void onItemSelected() {
            // Raises the row while it is being dragged.
            itemView.setTranslationZ(10);
        }

        @Override
        public void onItemClear() {
            itemView.setTranslationZ(0);
            // The order is saved only when the drop target differs from the long-press start; a
            // press without a move leaves toPosition at -1 and skips the save.
            Config.isItemMove = true;

            //当项目表有上下移动更新时，通知服务器或本地更新所有表内容
            if (Config.toPosition != -1 && Config.toPosition != Config.fromPosition) {
                // Re-reads each perspective by id and numbers it from 0 in the current list order;
                // rows A, B, C get seq 0, 1, 2.
                int i = 0;
                final List<PerspectiveBean> list = new ArrayList<>();
                for (ProjectListBean bean : plist) {
                    PerspectiveBean perspectiveBean = SQL.getInstance().getPerspective(bean.getId());
                    perspectiveBean.setSeq(i);
                    list.add(perspectiveBean);
                    i++;
                }
                // When getNetWorkStart returns 1, the local table is updated and a type 8 SyncBean
                // with the request JSON is queued; any other value posts to the server.
                if (1 == NetUtil.getNetWorkStart(mContext)) {
                    SQL.getInstance().updatePerspectiveList(list);
                    SyncBean syncBean = new SyncBean();
                    syncBean.setDataArr(getSortActionBean(list).toString());
                    syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                    syncBean.setType(8);
                    SQL.getInstance().insertSyncBean(syncBean);
                } else {
                    BaseNetService.syncPerspective(getSortActionBean(list).toString(), new MyObserver<String>() {
                        @Override
                        public void onError(Throwable e) {
                            // A failed request falls back to the same local update and queued
                            // SyncBean as the branch above.
                            SQL.getInstance().updatePerspectiveList(list);
                            SyncBean syncBean = new SyncBean();
                            syncBean.setDataArr(getSortActionBean(list).toString());
                            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                            syncBean.setType(8);
                            SQL.getInstance().insertSyncBean(syncBean);
                        }
                        @Override
                        public void onNext(ResultEntity<String> objectResultEntity) {
                            // The result data holds a SyncDataBean whose data is a JSON array of
                            // strings, and each string is applied through DoSync.doSync.
                            SyncDataBean syncDataBean = JSON.parseObject(objectResultEntity.getData(), SyncDataBean.class);
                            List<String> dataList = JSON.parseArray(syncDataBean.getData(), String.class);
                            for (Iterator<String> iterator = dataList.iterator(); iterator.hasNext(); ) {
                                DoSync.doSync(iterator.next());
                            }
                        }
                        @Override
                        public void onCompleted() {
                        }
                    });
                }

                // Rebinds every row so the position tags match the new order.
                notifyDataSetChanged();// 刷新
            }
        }

        /**
         * Builds the sort request with fixed op and route, and a seq_arry of id:position pairs
         * numbered from 1 and joined by "|".
         */
        private RqSortActionBean getSortActionBean(List<PerspectiveBean> list) {
            RqSortActionBean rqSortActionBean = new RqSortActionBean();
            rqSortActionBean.setUserId(UserSharedPreferences.getString("UserId"));
            rqSortActionBean.setOp("11");
            rqSortActionBean.setRoute("api/syncPerspective");

            // For rows A, B, C this produces "A:1|B:2|C:3", and an empty list leaves it "".
            String arry = "";
            for (int i = 0; i < list.size(); i++) {
                arry += list.get(i).getId() + ":" + (i + 1);
                if (i != list.size() - 1) {
                    arry += "|";
                }
            }
            rqSortActionBean.setSeq_arry(arry);
            return rqSortActionBean;
        }
    }
}
