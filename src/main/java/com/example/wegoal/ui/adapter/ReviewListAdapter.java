/*
 * Shows completed ActionRepeatBean entries as review rows. Each row shows the current user's name
 * and avatar from UserSharedPreferences. The description has its HTML stripped and is hidden when
 * nothing is left, and the completion time is shown as "YYYY - MM - DD". Row ids are simply the
 * positions.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.utils.MyImageView;
import com.ht.baselib.share.UserSharedPreferences;
import com.cyrorel.sqllib.bean.ActionRepeatBean;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ReviewListHolder> {

    private Context mContext;
    /**
     * Each instance shows the list given to its own constructor.
     */
    private List<ActionRepeatBean> plist;

    public ReviewListAdapter(List<ActionRepeatBean> plist) {
        this.plist = plist;
    }
    
    @Override
    public ReviewListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the first parent and reused for inflation and image loading.
        if(mContext == null){
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.review_item, parent, false);
        return new ReviewListHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewListHolder holder, int position) {
        ActionRepeatBean bean = plist.get(position);
        // Every row shows the same current-user name and the avatar file named after UserId with
        // ".jpg".
        holder.username.setText(UserSharedPreferences.getString("name"));
        holder.img.setImageURL(UserSharedPreferences.getString("UserId") + ".jpg", mContext);
        if (bean.getDescription() != null && !"".equals(bean.getDescription())) {
            // Decodes entities, drops any left undecoded, then strips tags. For example,
            // "&lt;p&gt;Hi&lt;/p&gt;" becomes "<p>Hi</p>" and then "Hi".
            String noHTMLString = StringEscapeUtils.unescapeHtml4(bean.getDescription()).replaceAll("\\&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>", "");//将实体字符串转成html代码
            // Then removes any remaining '(', '/', '>', ')' or '<' characters, so "a/b (x)"
            // becomes "ab x".
            String content = noHTMLString.replaceAll("[(/>)<]", "");
            content = content.trim();
            // A description that is empty after cleanup and trimming hides the text view.
            if ("".equals(content)) {
                holder.desc.setVisibility(View.GONE);
            } else {
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(content);
            }
        } else {
            holder.desc.setVisibility(View.GONE);
        }
        // completeTime is a string of epoch seconds, scaled to milliseconds; a null or non-numeric
        // value makes Long.parseLong throw NumberFormatException.
        Date date = new Date(Long.parseLong(bean.getCompleteTime()) * 1000);
        String month = String.valueOf(date.getMonth() + 1);
        // getMonth is zero-based, so index 2 becomes "3" and is padded to "03"; days below 10 are
        // padded the same way.
        month = date.getMonth() + 1 < 10 ? "0" + month : month;
        String day = String.valueOf(date.getDate());
        day = date.getDate() < 10 ? "0" + day : day;
        // getYear counts from 1900, so adding 1900 gives the full year.
        holder.time.setText(date.getYear() + 1900 + " - " + month + " - " + day);
    }

    @Override
    public int getItemCount() {
        return plist.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ReviewListHolder extends RecyclerView.ViewHolder {
        private TextView username, time, desc;
        private MyImageView img;

        public ReviewListHolder(View item) {
            super(item);
            init(item);
        }
        private void init(View item) {
            username = (TextView) item.findViewById(R.id.username);
            time = (TextView) item.findViewById(R.id.time);
            desc = (TextView) item.findViewById(R.id.desc);
            img = (MyImageView) item.findViewById(R.id.img);
        }
    }
}
