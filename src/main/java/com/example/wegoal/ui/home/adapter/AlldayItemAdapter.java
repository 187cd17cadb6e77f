/*
 * Supplies the rows of a list of ScheduleItemBean entries for a ListView-style widget, showing
 * each entry's content over a background color. getView reuses a recycled row through the
 * ViewHolder kept in its tag. It takes the color from the home screen theme when the project id is
 * 0, and from the project's stored color otherwise.
 */
package com.example.wegoal.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ScheduleItemBean;

import java.util.List;

public class AlldayItemAdapter extends BaseAdapter {


    private List<ScheduleItemBean> actionBeans;

    private Context context;

    public AlldayItemAdapter(List<ScheduleItemBean> actionBeans) {
        this.actionBeans = actionBeans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows.
        return actionBeans == null ? 0 : actionBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return actionBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The context comes from the first parent seen and is kept for later inflations.
        if (context == null) {
            context = viewGroup.getContext();
        }
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.alldayitem_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        ScheduleItemBean actionBean = actionBeans.get(i);
        holder.name.setText(actionBean.getContent());
        // A project id of 0 uses the theme index into Config.defaultcolor. Any other id looks up
        // the project's color index in the database and uses it to select from Config.color.
        if(actionBean.getProjectId() == 0){
            int color = HomeActivity.getThemeColor();
            holder.main.setBackgroundColor(Config.defaultcolor[color]);
        }else{
            int color = SQL.getInstance().getProjectColor(actionBean.getProjectId());
            holder.main.setBackgroundColor(Config.color[color]);
        }

        return view;
    }


    class ViewHolder {
        TextView name;
        LinearLayout main;
        public ViewHolder(View view) {
            init(view);
        }

        private void init(View view) {
            main = view.findViewById(R.id.main);
            name = view.findViewById(R.id.name);
        }

    }
}
