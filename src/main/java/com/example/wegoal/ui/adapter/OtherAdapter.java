/*
 * Lists attachments in a RecyclerView, one row per AttatchBean. Binding a row looks for a file of
 * that name in a wegoal folder on external storage and shows its media duration next to the name.
 * The date field is filled with the fixed text "time".
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wegoal.R;
import com.cyrorel.sqllib.bean.AttatchBean;

import java.util.List;

public class OtherAdapter extends RecyclerView.Adapter<OtherAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;

    public void setAttatchBeanList(List<AttatchBean> attatchBeanList) {
        this.attatchBeanList = attatchBeanList;
    }

    /**
     * getItemCount calls size on this list without a null check. So the list passed here or to the
     * setter must be non-null before the RecyclerView asks for a count.
     */
    public OtherAdapter(List<AttatchBean> attatchBeanList) {
        this.attatchBeanList = attatchBeanList;
    }

    private List<AttatchBean> attatchBeanList;


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView vName;
        private TextView vLength;
        private TextView vDateAdded;

        public ViewHolder(View view) { // 传入覆盖View对象的布局文件
            super(view);
            this.init(view);
        }

        private void init(View view) {
            vName = (TextView) view.findViewById(R.id.file_name_text);
            vLength = (TextView) view.findViewById(R.id.file_length_text);
            vDateAdded = (TextView) view.findViewById(R.id.file_date_added_text);
        }
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if(mContext==null){
            mContext = viewGroup.getContext();
        }
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // without attaching the view, which the RecyclerView does itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.other_view, viewGroup, false); // 引入布局转为View对象
        ViewHolder holder = new ViewHolder(view); // 保留对覆盖View中各对象的引用
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        AttatchBean attatchBean = attatchBeanList.get(i);

        // A new retriever is made for each bind and released in finally. Errors from release are
        // swallowed so binding still finishes.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        // The path is the external storage root, then /wegoal/, then the attachment name. For
        // example, clip.mp3 resolves to that folder's clip.mp3.
        String filePath = Environment.getExternalStorageDirectory() + "/wegoal/"+attatchBean.getName();
        // Duration is in milliseconds. If the file is missing or not readable media, the exception
        // is caught and vLength is cleared.
        try {
            mmr.setDataSource(filePath);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            holder.vLength.setText(duration);
        }catch (Exception e){
            holder.vLength.setText("");
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
            }
        }

        holder.vName.setText(attatchBean.getName());
        holder.vDateAdded.setText("time");


    }

    @Override // 返回总共多少个数据项
    public int getItemCount() {
        return attatchBeanList.size();
    }
    @Override // 返回消息在列表中的位置
    public long getItemId(int i) {return i;}

    public interface OnItemClickListener{

        public void onChange();

    }
    private OnItemClickListener mOnClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnClickListener) {
        this.mOnClickListener  = mOnClickListener;
    }
    @Override
    public void onClick(View v) {
        // onClick returns at once when no listener has been set.
        if(mOnClickListener == null){
            return;
        }
        switch (v.getId()){

        }
    }
}
