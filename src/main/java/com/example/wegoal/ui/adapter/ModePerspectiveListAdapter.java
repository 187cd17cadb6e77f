/*
 * Shows ProjectListBean rows with an on/off switch, a description and a divider. A tap on a row's
 * switch area reaches OnChildListener.onCheck with the position stored in that area's tag. Switch
 * state comes from the bean's status and is drawn by static helpers on HomeActivity and
 * ChooseTimeActivity. Rows with id "7" or "9" have no switch, and the row with id "7" also drops
 * its divider.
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

import java.util.List;

public class ModePerspectiveListAdapter extends RecyclerView.Adapter<ModePerspectiveListAdapter.ProjectListHolder> {

    private Context mContext;
    /**
     * Each instance keeps its own list, given at construction.
     */
    private List<ProjectListBean> plist;
    private OnChildListener onChildListener;

    public interface OnChildListener {
        void onCheck(int index);
    }

    public void setOnChildListener(OnChildListener onChildListener) {
        this.onChildListener = onChildListener;
    }

    public ModePerspectiveListAdapter(List<ProjectListBean> plist) {
        this.plist = plist;
    }

    @Override
    public ProjectListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.modeperspectivelist_item, parent, false);
        ProjectListHolder holder = new ProjectListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ProjectListHolder holder, final int position) {
        // Every row shares one click listener, which reads the row index back from this tag; the
        // tag is reset at each bind, so it follows the current position.
        holder.checkR.setOnClickListener(onClickListener);
        holder.checkR.setTag(position);

        ProjectListBean bean = plist.get(position);
        holder.name.setText(bean.getName());
        holder.id.setText(bean.getId());
        holder.img.setImageResource(bean.getIcon());

        // Ids are compared as strings; for these two rows the switch area is hidden, so onCheck
        // can never fire for them.
        if("7".equals(bean.getId()) || "9".equals(bean.getId())){
            holder.checkR.setVisibility(View.GONE);
        }else{
            holder.checkR.setVisibility(View.VISIBLE);
            // Only status 0 draws the switch off; any other value, including negatives, draws it
            // on.
            if (bean.getStatus() == 0) {
                HomeActivity.switchOff(holder.check);
            } else {
                ChooseTimeActivity.changeSwitchOn(holder.check);
            }
        }

        // Only an exactly empty description hides the block; a null description fails this test
        // and leaves the block visible.
        if ("".equals(bean.getDesc())) {
            holder.dR.setVisibility(View.GONE);
        } else {
            holder.desc.setText(bean.getDesc());
            holder.dR.setVisibility(View.VISIBLE);
        }

        if ("7".equals(bean.getId())) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The view-id switch restricts the callback to checkR taps; a listener has to be set through
     * setOnChildListener before the first tap.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int p = (int) v.getTag();

            switch (v.getId()) {
                case R.id.checkR:
                    onChildListener.onCheck(p);
                    break;
            }
        }
    };

    @Override
    public int getItemCount() {
        return plist.size();
    }

    /**
     * Item ids are just positions, so an item's id changes whenever rows are inserted, removed or
     * moved.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ProjectListHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView id;
        private TextView desc;
        private ImageView img;
        private ImageView check;
        private RelativeLayout checkR;
        private RelativeLayout dR;
        private View line;

        public ProjectListHolder(View itemView) {
            super(itemView);
            init(itemView);
        }

        private void init(View view) {
            name = (TextView) view.findViewById(R.id.name);
            id = (TextView) view.findViewById(R.id.id);
            desc = (TextView) view.findViewById(R.id.desc);
            img = (ImageView) view.findViewById(R.id.img);
            check = (ImageView) view.findViewById(R.id.check);
            checkR = (RelativeLayout) view.findViewById(R.id.checkR);
            dR = (RelativeLayout) view.findViewById(R.id.dR);
            line = (View) view.findViewById(R.id.line);
        }

    }
}
