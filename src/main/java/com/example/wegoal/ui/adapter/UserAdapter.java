/*
 * Lists UserBean names and forwards taps on each row to the host. A tap on the row area reports
 * onItem and a tap on the img area reports onDelete, each with the row position that getView
 * stored as that view's tag. Each getView call inflates a fresh row and holder rather than reusing
 * convertView.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.cyrorel.sqllib.bean.UserBean;

import java.util.List;

public class UserAdapter extends BaseAdapter implements View.OnClickListener {
    
    private List<UserBean> userBeans;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    
    class ViewHolder {
        
        private LinearLayout list;
        private TextView text;
        private RelativeLayout img;
        
        public ViewHolder(View view) {
            init(view);
        }
        
        private void init(View view) {
            list = view.findViewById(R.id.list);
            text = view.findViewById(R.id.text);
            img = view.findViewById(R.id.img);
        }
        
    }
    
    /**
     * A null context is allowed here; getView then takes it from the parent on first use.
     */
    public UserAdapter(Context context, List<UserBean> userBeans) {
        this.mContext = context;
        this.userBeans = userBeans;
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        UserBean userBean = userBeans.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.user_item, null);
        ViewHolder holder = new ViewHolder(view);
        holder.text.setText(userBean.getName());
        // Both clickable areas carry the position as a plain Integer tag, which onClick casts back
        // to int.
        holder.list.setTag(position);
        holder.img.setTag(position);
        holder.list.setOnClickListener(this);
        holder.img.setOnClickListener(this);
        return view;
    }
    
    @Override
    public int getCount() {
        // A null list counts as no rows, so nothing else is asked for.
        return userBeans == null ? 0 : userBeans.size();
    }
    
    @Override
    public Object getItem(int position) {
        return userBeans.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public interface OnItemClickListener {
        void onItem(int position);
        void onDelete(int position);
    }
    
    /**
     * The listener must be set before rows can be tapped, since it is called without a check; taps
     * on other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                mOnItemClickListener.onDelete((int)v.getTag());
                break;
            case R.id.list:
                mOnItemClickListener.onItem((int)v.getTag());
                break;
            default:
                break;
        }
    }
}
