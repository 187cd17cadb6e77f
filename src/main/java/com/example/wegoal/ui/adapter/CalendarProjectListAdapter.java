/*
 * RecyclerView adapter for a list of ProjectListBean rows, each with a name, id, tinted icon and a
 * switch-like check image. A tap on a row's checkR area flips the bean's display flag in the
 * shared list and then tells the OnChildListener the position. The adapter itself does not rebind,
 * so the switch image changes only when the row is bound again. Binding picks the switch drawing
 * from the display flag. Theme-dependent text color comes from HomeActivity.getRealThemeColor.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class CalendarProjectListAdapter extends RecyclerView.Adapter<CalendarProjectListAdapter.ProjectListHolder> {
    private List<ProjectListBean> plist;
    private Context mContext;
    public CalendarProjectListAdapter(List<ProjectListBean> plist) {
        this.plist=plist;

    }


    /**
     * Replaces the list reference only; no change notification is sent.
     */
    public void setList(List<ProjectListBean> plist) {
        this.plist = plist;
    }
    public long getItemId(int position) {
        return position;
    }

    private OnChildListener onChildListener;
    public void setOnChildListener(OnChildListener onChildListener) {
        this.onChildListener = onChildListener;
    }
    public interface OnChildListener {
        void onCheck(int position);
    }
    /**
     * The bean is changed in place before the listener runs, so the listener already sees the new
     * flag.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.checkR:
                    ProjectListBean bean = plist.get(position);
                    // Display values "1" and "3" become "0"; every other value, null included,
                    // becomes "1".
                    if ("3".equals(bean.getDisplay()) || "1".equals(bean.getDisplay())) {
                        bean.setDisplay("0");
                    } else {
                        bean.setDisplay("1");
                    }
                    // Called with no null check, so a listener must be set before any tap.
                    onChildListener.onCheck(position);
                    break;
            }
        }
    };
    @NonNull
    @Override
    public ProjectListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.calendarprojectlist_item,null);
        return new ProjectListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectListHolder holder, int position) {
        // Listener and position tag are reset on every bind so recycled rows report their current
        // position.
        holder.checkR.setOnClickListener(onClickListener);
        holder.checkR.setTag(position);
        ProjectListBean ppl = plist.get(position);
        holder.name.setText(ppl.getName());
        if (HomeActivity.getRealThemeColor() < 100) {
            holder.name.setTextColor(0xFF212121);
        } else {
            holder.name.setTextColor(mContext.getColor(R.color.black_text));
        }
        holder.id.setText(ppl.getId());
        holder.img.setImageResource(ppl.getIcon());
        holder.img.setColorFilter(ppl.getColor());
        // Flags 1 and 3 draw the check through HomeActivity.switchOff; any other flag draws it
        // through ChooseTimeActivity.changeSwitchOn. Because a tap maps 1 and 3 to 0 and
        // everything else to 1, each tap flips which of the two is used at the next bind.
        if ("1".equals(ppl.getDisplay()) || "3".equals(ppl.getDisplay())) {
            HomeActivity.switchOff(holder.check);
        } else {
            ChooseTimeActivity.changeSwitchOn(holder.check);
        }
    }

    @Override
    public int getItemCount() {
        return plist.size();
    }

    class ProjectListHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView id;
        private ImageView img;
        private ImageView check;
        private RelativeLayout checkR;

        public ProjectListHolder(@NonNull View itemView) {
            super(itemView);
            init(itemView);
        }

        private void init(View v) {
            name = (TextView) v.findViewById(R.id.name);
            id = (TextView)v.findViewById(R.id.id);
            img = (ImageView)v.findViewById(R.id.img);
            check = (ImageView)v.findViewById(R.id.check);
            checkR = (RelativeLayout)v.findViewById(R.id.checkR);
        }
    }
}
