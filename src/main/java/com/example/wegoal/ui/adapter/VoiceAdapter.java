/*
 * Shows audio attachments as cards, one per AttatchBean. Each bind builds a file path from the
 * attachment name and reads metadata from that file with MediaMetadataRetriever on the UI thread.
 * The list can be swapped through setAttatchBeanList; the click listener setup follows the same
 * pattern as the other adapters.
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

public class VoiceAdapter extends RecyclerView.Adapter<VoiceAdapter.ViewHolder> implements View.OnClickListener {
    
    private OnItemClickListener mOnClickListener;
    private Context mContext;
    private List<AttatchBean> attatchBeanList;
    
    /**
     * The list must not be null, since the item count and binding read it directly.
     */
    public VoiceAdapter(List<AttatchBean> attatchBeanList) {
        this.attatchBeanList = attatchBeanList;
    }
    
    public void setAttatchBeanList(List<AttatchBean> attatchBeanList) {
        this.attatchBeanList = attatchBeanList;
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnClickListener = listener;
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_view, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        AttatchBean attatchBean = attatchBeanList.get(position);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // Example: an attachment named "a.amr" is read from the wegoal folder under external
        // storage, as wegoal/a.amr.
        String path = Environment.getExternalStorageDirectory() + "/wegoal/" + attatchBean.getName();
        try {
            mmr.setDataSource(path);
            // The metadata string is shown as returned, without formatting; any failure while
            // opening or reading the file clears the field instead.
            String length = mmr.extractMetadata(9); // 时长
            holder.vLength.setText(length);
        } catch (Exception e) {
            holder.vLength.setText("");
        } finally {
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }
        holder.vName.setText(attatchBean.getName());
        holder.vDateAdded.setText("time");
    }
    
    @Override
    public void onClick(View v) {
        if (mOnClickListener == null) {
            return;
        }
        switch (v.getId()) {
            default:
                break;
        }
    }
    
    @Override
    public int getItemCount() {
        // Counts the list passed in last, by the constructor or setAttatchBeanList.
        return attatchBeanList.size();
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public interface OnItemClickListener {
        void onChange();
    }
    
    class ViewHolder extends RecyclerView.ViewHolder {
        
        private TextView vName;
        private TextView vLength; //播放时长
        private TextView vDateAdded;
        
        public ViewHolder(View view) {
            super(view);
            init(view);
        }
        
        private void init(View view) {
            vName = view.findViewById(R.id.file_name_text);
            vLength = view.findViewById(R.id.file_length_text);
            vDateAdded = view.findViewById(R.id.file_date_added_text);
        }
    }
}
