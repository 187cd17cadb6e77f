/*
 * Shows notice rows in one of two layouts, chosen per item by its id. An empty id gives a
 * show-more row whose tap reaches onShowMore. "0" gives a line naming the creator with the
 * creation time, plus the last change time when it differs. Any other id gives the notice text
 * above its creation date. Times are stored as Unix seconds and formatted in local time with a
 * 12-hour morning, noon or afternoon prefix, and each row's background follows the current theme.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.net.response.NoticeBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.ht.baselib.utils.LogUtils;
import com.cyrorel.sqllib.SQL;

import java.util.Date;
import java.util.List;

public class NoticeAdapter extends BaseAdapter implements View.OnClickListener{

    /**
     * Taken from the first parent passed to getView.
     */
    private Context mContext;
    private List<NoticeBean> noticeBeanList;

    public NoticeAdapter(List<NoticeBean> noticeBeanList) {
        this.noticeBeanList = noticeBeanList;
    }

    public List<NoticeBean> getNoticeBeanList() {
        return noticeBeanList;
    }

    public void setNoticeBeanList(List<NoticeBean> noticeBeanList) {
        this.noticeBeanList = noticeBeanList;
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener  = mOnItemClickListener;
    }

    @Override
    public void onClick(View v) {
        LogUtils.info("================");
        // Only the show-more row registers this listener, so its id is the one case handled.
        switch (v.getId()){
            case R.id.showmore:
                LogUtils.info("================");
                mOnItemClickListener.onShowMore();
                break;
        }
    }

    class ViewHolder {
        private TextView toptext;
        private TextView bottomtext;
        private RelativeLayout showmore;

        private RelativeLayout allcontent;

        public ViewHolder(View view ,int type) { // 传入覆盖View对象的布局文件
            this.init(view, type);
        }

        /**
         * Type 1 binds the two text views, and any other type binds only the show-more button.
         * allcontent is looked up for both, so both layouts must contain it.
         */
        private void init(View view ,int type) {
            if(type == 1) {
                toptext = (TextView) view.findViewById(R.id.toptext);
                bottomtext = (TextView) view.findViewById(R.id.bottomtext);
            }else {
                showmore = (RelativeLayout)view.findViewById(R.id.showmore);
            }
            allcontent = (RelativeLayout)view.findViewById(R.id.allcontent);
        }
    }


    @Override // 返回总共多少个数据项
    public int getCount() {
        return noticeBeanList == null ? 0 : noticeBeanList.size();
    }
    @Override // 返回指定位置的数据项
    public NoticeBean getItem(int i) {
        return noticeBeanList.get(i);
    }
    @Override // 返回消息在列表中的位置
    public long getItemId(int i) {return i;}

    @Override // 绘制并显示每一项
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(mContext==null){
            mContext = viewGroup.getContext();
        }
        // A fresh view is inflated on each call, picked by the notice id, instead of reusing the
        // passed view.
        ViewHolder holder;
        NoticeBean noticeBean = noticeBeanList.get(i);
        if("".equals(noticeBean.getId())){
            view = LayoutInflater.from(mContext).inflate(R.layout.noticeitemmore ,null); // 引入布局转为View对象
            holder = new ViewHolder(view ,0); // 保留对覆盖View中各对象的引用
            holder.showmore.setOnClickListener(this);
        }else if("0".equals(noticeBean.getId())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.noticeitem2 ,null); // 引入布局转为View对象
            holder = new ViewHolder(view ,1); // 保留对覆盖View中各对象的引用
            holder.bottomtext.setVisibility(View.GONE);
            // CreateTime is in seconds and is multiplied by 1000 for Date's milliseconds. The
            // deprecated getters read it in the default time zone; getYear counts from 1900 and
            // getMonth counts from 0.
            Date date = new Date(Long.parseLong(noticeBean.getCreateTime())*1000);
            //按照传入的格式生成形式
            int ourHour = date.getHours() ;
            String ourHourString ;
            // Hours 13 to 23 subtract 12 and take the afternoon prefix, 12 keeps the noon prefix,
            // and 0 to 11 take the morning prefix. Minutes are not zero-padded, so 15:07 prints as
            // the afternoon prefix followed by "3:7".
            if(ourHour > 12){
                ourHourString = "下午"+(ourHour - 12 );
            }else if(ourHour == 12){
                ourHourString = "中午"+ourHour;
            }else {
                ourHourString = "上午"+ourHour;
            }
            // The creator's name comes from the contact table, looked up by the numeric UserId.
            String descrption = SQL.getInstance().getContactNameByContactId(Integer.parseInt(noticeBean.getUserId())) +" 创建于" + (date.getYear()+1900) + "年" + (date.getMonth()+1) + "月" + (date.getDate()) +"日 " + ourHourString+":"+ date.getMinutes();

            // The times are compared as strings, so the last-change part appears only when the two
            // values differ as text.
            if(!noticeBean.getCreateTime().equals(noticeBean.getUpdateTime())) {
                Date date1 = new Date(Long.parseLong(noticeBean.getUpdateTime())*1000);
                //按照传入的格式生成形式
                int ourHour1 = date1.getHours() ;
                String ourHourString1 ;
                if(ourHour1 > 12){
                    ourHourString1 = "下午"+(ourHour1 - 12 );
                }else if(ourHour1 == 12){
                    ourHourString1 = "中午"+ourHour1;
                }else {
                    ourHourString1 = "上午"+ourHour1;
                }
                descrption += " 最后修改于" + (date1.getYear()+1900) + "年" + (date1.getMonth()+1) + "月" + (date1.getDate()) +"日 " + ourHourString1+":"+ date1.getMinutes();
            }
            holder.toptext.setText(descrption);
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.noticeitem2 ,null); // 引入布局转为View对象
            holder = new ViewHolder(view ,1); // 保留对覆盖View中各对象的引用
            holder.bottomtext.setVisibility(View.VISIBLE);
            // An empty title blanks both texts. Otherwise the top line joins title, summary and
            // content with single spaces.
            if(!"".equals(noticeBean.getTitle())){
                holder.toptext.setText(noticeBean.getTitle() +" "+ noticeBean.getSummary()+" "+ noticeBean.getContent());
                Date date = new Date(Long.parseLong(noticeBean.getCreateTime())*1000);
                //按照传入的格式生成形式
                int ourHour = date.getHours() ;
                String ourHourString ;
                if(ourHour > 12){
                    ourHourString = "下午"+(ourHour - 12 );
                }else if(ourHour == 12){
                    ourHourString = "中午"+ourHour;
                }else {
                    ourHourString = "上午"+ourHour;
                }
                // Date only, in the same format as the "0" row but without the creator name.
                String descrption = (date.getYear()+1900) + "年" + (date.getMonth()+1) + "月" + (date.getDate()) +"日 " + ourHourString+":"+ date.getMinutes();
                holder.bottomtext.setText(descrption);
            }else{
                holder.toptext.setText("");
                holder.bottomtext.setText("");
            }
        }
        // Values below 100 give a white background, and other values use the dark body colour
        // resource.
        int nowtheme = HomeActivity.getRealThemeColor();
        if(nowtheme < 100) {
            //亮色主题
            holder.allcontent.setBackgroundColor(0xFFFFFFFF);
        }else {
            //暗色主题
            holder.allcontent.setBackgroundColor(mContext.getColor(R.color.black_body));
        }
        return view;
    }

    public interface OnItemClickListener{
        //展示更多
        public void onShowMore();

    }
}
