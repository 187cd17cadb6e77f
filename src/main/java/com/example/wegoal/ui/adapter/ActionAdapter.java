/*
 * RecyclerView adapter that turns each ProjectItemBean into a row. Each row has the name (dark or
 * gray), a secondary line, a cycle marker, an icon and a plain-text description. The secondary
 * line joins the context name, looked up through the SQL singleton, with start and due times
 * written in Chinese date units. The adapter is also the click listener for every row: binding
 * stores the row position as a keyed tag, and onClick reads it back and passes it to the
 * registered OnItemClickListener.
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

import com.example.wegoal.R;
import com.example.wegoal.ui.home.bean.ProjectItemBean;
import com.cyrorel.sqllib.SQL;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ActionHolder> implements View.OnClickListener {
    private List<ProjectItemBean> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    public ActionAdapter(Context context,List<ProjectItemBean> activityListDataList) {
        mContext = context;
        mData = activityListDataList;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onAction(int position);
    }
    @NonNull
    @Override
    public ActionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null context from the constructor, the parent's context is used from the first
        // holder creation onward.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view= LayoutInflater.from(mContext).inflate(R.layout.batchaction_list2,null);
        return new ActionHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull final ActionHolder holder, int position) {
        ProjectItemBean pp = mData.get(position);
        holder.name.setText(pp.getName());
        // Only an action flag of exactly 1 gives dark text; any other value shows the row grayed
        // out.
        if (pp.getIsAction() == 1) {
            holder.name.setTextColor(0xFF212121);
        } else {
            holder.name.setTextColor(0xFFBDBDBD);
        }
        String other = "";
        // A non-empty context name is followed by two spaces so that the time text appended below
        // stays separated from it.
        String projectName = SQL.getInstance().getContextName(pp.getContextId());
        if (!"".equals(projectName)) {
            other = projectName + "  ";
        }
        // Times are stored in seconds and Date expects milliseconds, hence the factor of 1000. The
        // deprecated getters count years from 1900 and months from 0, so the code adds 1900 and 1
        // below.
        Date dateFrom = new Date(pp.getStartTime()*1000);
        Date dateTo = new Date(pp.getDueTime()*1000);
        // A value of 0 means the time is unset. Only a start gives "…分开始" and only a due time
        // gives "…分截止". Both give the full start date and then only the due hour and minute.
        // Neither leaves nothing added. Minutes are not zero-padded, so 9:05 shows as 9时5分.
        if (pp.getStartTime() > 0 && pp.getDueTime() == 0) {
            other = other + (dateFrom.getYear() + 1900) + "年"
                    + (dateFrom.getMonth() + 1) + "月"
                    + dateFrom.getDate() + "日"
                    + dateFrom.getHours() + "时"
                    + dateFrom.getMinutes() + "分开始"
                    + "  ";
        } else if (pp.getDueTime() > 0 && pp.getStartTime() == 0) {
            other = other + (dateTo.getYear() + 1900) + "年"
                    + (dateTo.getMonth() + 1) + "月"
                    + dateTo.getDate() + "日"
                    + dateTo.getHours() + "时"
                    + dateTo.getMinutes() + "分截止"
                    + "  ";
        } else if (pp.getStartTime() > 0 && pp.getDueTime() > 0) {
            other = other + (dateFrom.getYear() + 1900) + "年"
                    + (dateFrom.getMonth() + 1) + "月"
                    + dateFrom.getDate() + "日"
                    + dateFrom.getHours() + "时"
                    + dateFrom.getMinutes() + "分-"
                    + dateTo.getHours() + "时"
                    + dateTo.getMinutes() + "分"
                    + "  ";
        }

        // The cycle marker hides only for an exactly empty cycle string; any other value shows it.
        if ("".equals(pp.getCycle())) {
            holder.other_img.setVisibility(View.GONE);
        } else {
            holder.other_img.setVisibility(View.VISIBLE);

        }
        holder.other.setText(other);




        // The whole middle row collapses only when there is neither a cycle nor any context or
        // time text.
        if ("".equals(pp.getCycle())&&"".equals(other)) {
            holder.middle.setVisibility(View.GONE);
        } else {
            holder.middle.setVisibility(View.VISIBLE);
        }
        holder.icon.setImageResource(pp.getIcon());

        // HTML entities are decoded first. Then any named entity still left, any tag, and the
        // characters ( / > ) < are removed. For example, "<p>a &amp;lt; b</p>" decodes to "<p>a
        // &lt; b</p>", loses "&lt;" and both tags, and ends as "a  b". Parentheses and slashes in
        // plain text are removed too.
        if (pp.getDescription().trim().length() > 0) {
            String str = StringEscapeUtils.unescapeHtml4(pp.getDescription());

            str = str.replaceAll("\\&[a-zA-Z]{1,10};", "");
            str = str.replaceAll("<[^>]*>", "");
            str = str.replaceAll("[(/>)<]", "");
            str = str.trim();//去空格
            if ("".equals(str)) {
                holder.desc.setVisibility(View.GONE);
            } else {

                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(str);
            }
        } else {
            holder.desc.setVisibility(View.GONE);
        }
        // The position is stored under the key R.id.lin, the same key onClick uses to read it
        // back; it is refreshed on every bind so a recycled row reports its current position.
        holder.lin.setOnClickListener(this);
        holder.lin.setTag(R.id.lin,position);

    }
    @Override
    public int getItemCount() {
        return mData.size();
    }
    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener has been set.
        if (mOnItemClickListener == null) {
            return;
        }
        final int position =(int) v.getTag(R.id.lin);
        switch (v.getId()) {
            case R.id.lin:
                mOnItemClickListener.onAction(position);
                break;
        }
    }

    /**
     * Caches the row's child views once per inflated layout so binding avoids repeated lookups.
     */
    class ActionHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin;
        private TextView name;
        private TextView other;
        private TextView desc;
        private ImageView icon;
        private ImageView other_img;
        private LinearLayout middle;
        public ActionHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            name=itemView.findViewById(R.id.name);
            other=itemView.findViewById(R.id.other);
            desc=itemView.findViewById(R.id.desc);
            icon=itemView.findViewById(R.id.icon);
            other_img=itemView.findViewById(R.id.other_img);
            middle=itemView.findViewById(R.id.middle);
            lin=itemView.findViewById(R.id.lin);
        }
    }
}
