/*
 * RecyclerView adapter listing ProjectListBean rows. Each row has a name, an id, the icon tinted
 * with the item's color, and a check image whose tint follows the theme. A tap on a row's checkR
 * area only passes the row position to the OnChildListener; the bean is left unchanged. setList
 * swaps the list reference and does not notify the RecyclerView, so the caller has to trigger a
 * refresh.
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
import com.example.wegoal.ui.home.activity.HomeActivity;

import java.util.List;

public class AddCalendarAdapter extends RecyclerView.Adapter<AddCalendarAdapter.ProjectListHolder> {
    private List<ProjectListBean> plist;
    private Context mContext;
    /**
     * The constructor takes no context; it is set from the parent on first holder creation, which
     * always comes before any bind that uses it.
     */
    public AddCalendarAdapter(List<ProjectListBean> plist) {
        this.plist=plist;

    }


    public void setList(List<ProjectListBean> plist) {
        this.plist = plist;
    }
    /**
     * Ids equal positions, so an item's id changes whenever rows shift.
     */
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
     * One listener serves every row and reads the position from the plain view tag.
     * onChildListener is called without a null check, so it must be set before the first tap.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.checkR:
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
        View view= LayoutInflater.from(mContext).inflate(R.layout.addcalendar_item,null);
        return new ProjectListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectListHolder holder, int position) {
        // Listener and tag are set on every bind so a recycled view reports the position it now
        // shows.
        holder.checkR.setOnClickListener(onClickListener);
        holder.checkR.setTag(position);
        ProjectListBean ppl = plist.get(position);
        holder.name.setText(ppl.getName());
        holder.id.setText(ppl.getId());
        holder.img.setImageResource(ppl.getIcon());
        holder.img.setColorFilter(ppl.getColor());
        // Theme values below 100 use a fixed dark tint for name and check; higher values use the
        // black_text and black_img colors.
        if (HomeActivity.getRealThemeColor() < 100) {
            holder.name.setTextColor(0xFF212121);
            holder.check.setColorFilter(0xFF212121);
        } else {
            holder.name.setTextColor(mContext.getColor(R.color.black_text));
            holder.check.setColorFilter(mContext.getColor(R.color.black_img));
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
            id = (TextView) v.findViewById(R.id.id);
            img = (ImageView) v.findViewById(R.id.img);
            checkR = (RelativeLayout) v.findViewById(R.id.checkR);
            check = (ImageView) v.findViewById(R.id.check);
        }
    }
}
