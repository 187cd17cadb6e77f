/*
 * Lists actions in a RecyclerView, each row showing the action name on a rounded background chosen
 * from its project's color. The type field decides grouping. A header above a row is shown when
 * the row starts a new group, judged against the previous row, and hidden otherwise. Project
 * names, context names and colors are read from the database on every bind. Taps on a name are
 * reported with the row position to the listener, if one is set.
 */
package com.example.wegoal.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;

import java.util.List;

public class DoActionAdapter extends RecyclerView.Adapter<DoActionAdapter.ViewHolder> {

    /**
     * Grouping mode read on each bind; setData can change it together with the list.
     */
    private int type;
    private List<ActionBean> mActionBeans;
    private OnItemLongClickListener mOnItemClickListener;
    private Context mContext;


    public List<ActionBean> getmActionBeans() {
        return mActionBeans;
    }

    /**
     * type：0，不显示分组 1，按项目分组 2，按标签分组
     */
    public DoActionAdapter(Context context,List<ActionBean> list,int type) {
        mContext = context;
        mActionBeans = list;
        this.type = type;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller refreshes afterwards.
     */
    public void setmActionBeans(List<ActionBean> mActionBeans) {
        this.mActionBeans = mActionBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.doaction_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActionBean actionBean = mActionBeans.get(position);
        // The row position goes in the name's tag so the one listener can report which row was
        // tapped.
        holder.doactionname.setText(" " + actionBean.getName());
        holder.doactionname.setTag(position);
        holder.doactionname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onAction((int) view.getTag());
            }
        });

        // Theme values below 100 give the header dark text, larger values a light gray.
        int color = HomeActivity.getRealThemeColor();
        if(color < 100){
            holder.groupname.setTextColor(0xFF212121);
        }else{
            holder.groupname.setTextColor(0xFFBDBDBD);
        }

        // Project color indexes 1 to 11 map to radius_3dp2 through radius_3dp12, one above the
        // index; 0 or any other value keeps radius_3dp1. For example, index 4 selects radius_3dp5.
        int projectColor = SQL.getInstance().getProjectColor(mActionBeans.get(position).getProjectId());
        int resource = R.drawable.radius_3dp1;
        switch (projectColor) {
            case 1:
                resource = R.drawable.radius_3dp2;
                break;
            case 2:
                resource = R.drawable.radius_3dp3;
                break;
            case 3:
                resource = R.drawable.radius_3dp4;
                break;
            case 4:
                resource = R.drawable.radius_3dp5;
                break;
            case 5:
                resource = R.drawable.radius_3dp6;
                break;
            case 6:
                resource = R.drawable.radius_3dp7;
                break;
            case 7:
                resource = R.drawable.radius_3dp8;
                break;
            case 8:
                resource = R.drawable.radius_3dp9;
                break;
            case 9:
                resource = R.drawable.radius_3dp10;
                break;
            case 10:
                resource = R.drawable.radius_3dp11;
                break;

            case 11:
                resource = R.drawable.radius_3dp12;
                break;

        }
        holder.doaction.setBackgroundResource(resource);

        // Reset on every bind because rows are recycled; only the first row under project grouping
        // can show it again.
        holder.nodoaction.setVisibility(View.GONE);
        switch (type){
            // Mode 0 hides the header on every row.
            case 0:
                holder.group.setVisibility(View.GONE);
                break;
            // Project grouping: status 1 rows share one header with the inbox text, shown only
            // when such a row is at position 0. Other rows get a project-name header at position
            // 0, where the project id changes, or right after a status 1 row. For statuses
            // [1,1,0,0,0] with projects [-,-,5,5,9], headers appear at 0 (inbox), 2 (project 5)
            // and 4 (project 9).
            case 1:
                if(actionBean.getStatus() == 1){
                    if(position == 0){
                        holder.group.setVisibility(View.VISIBLE);
                        holder.groupname.setText(mContext.getText(R.string.inbox));
                    }else{
                        holder.group.setVisibility(View.GONE);
                    }
                }else {
                    if (position == 0) {
                        holder.nodoaction.setVisibility(View.VISIBLE);
                        holder.group.setVisibility(View.VISIBLE);
                        holder.groupname.setText(SQL.getInstance().getProjectName(actionBean.getProjectId()));
                    } else {
                        if (actionBean.getProjectId() != mActionBeans.get(position - 1).getProjectId() || mActionBeans.get(position - 1).getStatus() == 1) {
                            holder.group.setVisibility(View.VISIBLE);
                            holder.groupname.setText(SQL.getInstance().getProjectName(actionBean.getProjectId()));
                        } else {
                            holder.group.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Context grouping has only two groups. A blank name becomes one fixed string, that
            // same string is kept, and every other name becomes a second fixed string. A header
            // shows at position 0 and wherever the normalized name differs from the previous
            // row's, so each group gets one header when rows arrive sorted by group.
            case 2:
                if(position ==0){
                    holder.group.setVisibility(View.VISIBLE);
                    String contextName = SQL.getInstance().getContextName(actionBean.getContextId());
                    if("".equals(contextName.trim())){
                        contextName ="没有标签";
                    }else if("没有标签".equals(contextName)){

                    }else{
                        contextName="有标签";
                    }
                    holder.groupname.setText(contextName);

                }else{
                    String contextName1 = SQL.getInstance().getContextName(actionBean.getContextId());
                    String contextName2 = SQL.getInstance().getContextName(mActionBeans.get(position-1).getContextId());
                    if("".equals(contextName1.trim())){
                        contextName1 ="没有标签";
                    }else if("没有标签".equals(contextName1)){

                    }else{
                        contextName1="有标签";
                    }
                    if("".equals(contextName2.trim())){
                        contextName2 ="没有标签";
                    }else if("没有标签".equals(contextName2)){

                    }else{
                        contextName2="有标签";
                    }
                    if(!contextName1.equals(contextName2)){
                        holder.group.setVisibility(View.VISIBLE);
                        holder.groupname.setText(contextName1);
                    }else{
                        holder.group.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }


    /**
     * Replaces both list and mode without notifying. Since headers depend on the previous row, the
     * whole list needs rebinding afterwards.
     */
    public void setData(List<ActionBean> list,int type){
        mActionBeans = list;
        this.type = type;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView doactionname;
        private TextView groupname;
        private RelativeLayout group;
        private RelativeLayout doaction;
        private RelativeLayout nodoaction;


        public ViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            doactionname = view.findViewById(R.id.doactionname);
            groupname = view.findViewById(R.id.groupname);
            group = view.findViewById(R.id.group);
            doaction = view.findViewById(R.id.doaction);
            nodoaction = view.findViewById(R.id.nodoaction);
        }

    }

    /**
     * Receives the tapped row's position as stored in its tag at bind time.
     */
    public interface OnItemLongClickListener{
        void onAction(int pos);
    }

    public void setmOnItemClickListener(OnItemLongClickListener mOnItemClickListener){
            this.mOnItemClickListener = mOnItemClickListener;
    }
    @Override
    public int getItemCount() {
        return mActionBeans.size();
    }


}
