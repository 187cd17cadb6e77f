/*
 * Shows a list of ProjectListBean rows, each with a name, an id, a tinted icon and an on/off
 * switch image chosen from the bean's status. One click listener is shared by every row's checkR
 * container. It reads the row position from the view tag written in onBindViewHolder and passes it
 * to the OnChildListener set through setOnChildListener. That listener must be set before a row is
 * tapped, because the handler calls it without a null check.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.ui.activity.ChooseTimeActivity;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;

import java.util.List;

public class ModeProjectListAdapter extends RecyclerView.Adapter<ModeProjectListAdapter.ProjectListHolder> {
    private Context mContext;
    private List<ProjectListBean> plist;
    public ModeProjectListAdapter(List<ProjectListBean> plist) {
        this.plist = plist;
    }
    /**
     * A single instance serves all rows, so the row can only be identified through the tag on the
     * clicked view.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer position stored at the last bind, unboxed by the cast.
            int position=(int)v.getTag();
                if(v.getId()==R.id.checkR){
                    onChildListener.onCheck(position);
                }
            }
    };
    public void setOnChildListener(OnChildListener onChildListener) {
        this.onChildListener = onChildListener;
    }

    public interface OnChildListener{
        void onCheck(int i);
    }
    private OnChildListener onChildListener;
    @Override
    public ProjectListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //在这里加载布局
        if (mContext == null) {
            // The context of the first parent is cached and reused for every later inflation.
            mContext = parent.getContext();
        }
        View view= LayoutInflater.from(mContext).inflate(R.layout.modeperspectivelist_item,null);
        return new ProjectListHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectListHolder holder, int position) {
        holder.checkR.setOnClickListener(onClickListener);
        // The tag is rewritten on every bind because recycled holders carry the position of their
        // previous row.
        holder.checkR.setTag(position);
        ProjectListBean projectListBean=plist.get(position);
        holder.name.setText(projectListBean.getName());
        holder.id.setText(projectListBean.getId());
        // The bean's icon value is used as an index into Config.color, so it must lie within that
        // array's bounds.
        holder.img.setColorFilter(Config.color[projectListBean.getIcon()]);
        holder.checkR.setVisibility(View.VISIBLE);
        // A status of 0 turns the switch off; any other value turns it on.
        if(projectListBean.getStatus()==0){
            HomeActivity.switchOff(holder.check);
        }else{
            ChooseTimeActivity.changeSwitchOn(holder.check);
        }
        holder.dR.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return plist.size();
    }

    class ProjectListHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView id;
        private TextView desc;
        private ImageView check;
        private ImageView img;
private RelativeLayout checkR;
private RelativeLayout dR;
        public ProjectListHolder(View view) {
            super(view);
            init(view);
        }
        private void init(View itemView) {
            name = itemView.findViewById(R.id.name);
            id = itemView.findViewById(R.id.id);
            desc = itemView.findViewById(R.id.desc);
            img= itemView.findViewById(R.id.img);
            check = itemView.findViewById(R.id.check);
            checkR=itemView.findViewById(R.id.checkR);
            dR=itemView.findViewById(R.id.dR);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow positions rather than items.
        return position;
    }
}
