/*
 * Shows the sub-actions of an action as RecyclerView rows and turns each row's gestures into a
 * local database change plus a sync message. The gestures are delete, tick toggle and renaming
 * when the name field loses focus. Each one sets an op code and loads the parent ActionBean. It
 * then copies the action's contact IDs and its project's contact IDs with edge commas trimmed, and
 * builds a JSON payload. The payload is either queued as a SyncBean or sent through
 * BaseNetService.syncAction and queued only on error. The row list is a static field shared by all
 * instances, and the registered OnItemClickListener.onChange is called after every gesture so the
 * host can refresh.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.DoSync;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.SubActionEditText;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionSubBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.List;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewHolder> implements View.OnClickListener {
    
    /**
     * Host callback fired after every delete, rename or tick; the delete and rename paths call it
     * directly, so it must be set before rows can be used, while onClick does nothing at all when
     * it is null.
     */
    private OnItemClickListener mOnClickListener;
    /**
     * Static, so it is shared by every TextAdapter: setting it on one instance replaces the rows
     * of all of them, and the positions used in binding and click handlers index into this one
     * list.
     */
    private static List<ActionSubBean> actionSubBeanList;
    private Context mContext;
    
    public TextAdapter() { }
    
    /**
     * Kept by reference and read again at each bind and count call, so the adapter always shows
     * the list's current contents.
     */
    public void setActionSubBeanList(List<ActionSubBean> actionSubBeanList) {
        TextAdapter.actionSubBeanList = actionSubBeanList;
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnClickListener = listener;
    }
    
    /**
     * The context is taken from the first parent seen; it is later needed for the network check
     * and the dark color resources, and the row layout is inflated without attaching to the
     * parent.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.actionnextlist_item, parent, false);
        return new ViewHolder(view);
    }
    
    /**
     * Fills both the read-only label and the edit field with the name, then wires the delete area,
     * the tick area and the edit field's focus listener for this position.
     */
    @Override
    public void onBindViewHolder(TextAdapter.ViewHolder holder, final int position) {
        ActionSubBean actionSubBean = actionSubBeanList.get(position);
        holder.actionname.setText(actionSubBean.getName());
        holder.actionnameedit.setText(actionSubBean.getName());
        // 删除
        holder.delete.setTag(R.id.delete, holder.actionnameedit);
        // The bound position is stored on the delete view so the click handler reads it from the
        // tag when the tap happens.
        holder.delete.setTag(R.id.actionname, position);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local position shadows the parameter and holds the value tagged at the
                // latest bind of this holder.
                int position = (int) v.getTag(R.id.actionname);
                ActionSubBean asb = actionSubBeanList.get(position);
                // 只有创建者或创建时分配进行者才有权限删除子行动
                int cuserId = Integer.parseInt(UserSharedPreferences.getString("UserId"));
                int userCuser = Integer.parseInt(asb.getUserId());
                // The current user may delete only if their numeric ID equals the sub-action's
                // UserId or its ShareCreateUserId; a ShareCreateUserId that fails to parse counts
                // as 0. Example: current 17 and owner 17 passes; current 17, owner 5 and an
                // unparsable share ID (0) is refused with the toast.
                int shareUser = 0 ;
                try {
                    shareUser = Integer.parseInt(asb.getShareCreateUserId());
                } catch (Exception e) {
                    shareUser = 0;
                }
                if(cuserId != userCuser && cuserId != shareUser ){
                    // 只有创建者或分配进行者才有权限删除子行动!
                    ToastUtil.showLong("您没有权限删除此子行动！");
                    return;
                }
                // Op 24 is the code this adapter uses for deletes, here and for an edit that
                // empties the name; deleteActionSub receives the bean with this op and the contact
                // fields filled below.
                asb.setOp("24");
                //op联系人ID和项目联系人ID
                ActionBean ab = SQL.getInstance().getAction(Long.parseLong(asb.getActionId()));
                // ProjectId in the payload stays 0 when the parent action has no project.
                int projectID = 0;
                if (ab.getProjectId() != 0) {
                    projectID = ab.getProjectId();
                    String projectContactId = "";
                    // Any exception while looking up the project or reading its contact IDs leaves
                    // an empty string, so the trimming below still works.
                    try {
                        projectContactId = SQL.getInstance().getProjectById((long) ab.getProjectId()).getContactId();
                    } catch (Exception e) {
                        projectContactId = "";
                    }
                    // One leading and one trailing comma are removed: ",12,15," becomes "12,15",
                    // while ",,7" loses only one comma and becomes ",7". Each length check keeps
                    // substring off an empty string, so "," becomes "" after the first step and
                    // the second step is skipped.
                    if (projectContactId.length() > 0) {
                        if (projectContactId.substring(0, 1).equals(",")) {
                            projectContactId = projectContactId.substring(1);
                        }
                    }
                    if (projectContactId.length() > 0) {
                        if (projectContactId.substring(projectContactId.length() - 1).equals(",")) {
                            projectContactId = projectContactId.substring(0, projectContactId.length() - 1);
                        }
                    }
                    asb.setProjectContactId(projectContactId);
                } else {
                    asb.setProjectContactId("");
                }
                // The action's own contact IDs get the same trimming, but with no fallback, so the
                // parent action must exist and return a non-null contact string.
                String ContactId = ab.getContactId();
                if (ContactId.length() > 0) {
                    if (ContactId.substring(0, 1).equals(",")) {
                        ContactId = ContactId.substring(1);
                    }
                }
                if (ContactId.length() > 0) {
                    if (ContactId.substring(ContactId.length() - 1).equals(",")) {
                        ContactId = ContactId.substring(0, ContactId.length() - 1);
                    }
                }
                asb.setContactId(ContactId);
                // The local delete runs before the payload is sent, whatever the network state, so
                // the row is gone locally even when the sync is only queued.
                SQL.getInstance().deleteActionSub(asb);
                // The payload is built from a new bean made from asb. When the sub-action belongs
                // to another user, the payload carries op 32 instead of 24, names the owner as
                // BelongUserId and puts the current user in UserId.
                ActionSubBean actionSubBean = new ActionSubBean(asb);
                if (!actionSubBean.getUserId().equals(UserSharedPreferences.getString("UserId"))) {
                    actionSubBean.setOp("32");
                    actionSubBean.setBelongUserId(actionSubBean.getUserId());
                    actionSubBean.setUserId(UserSharedPreferences.getString("UserId"));
                }
                actionSubBean.setRoute("api/syncAction");
                // The bean's toString must yield a JSON object, since the payload is parsed from
                // it before UserName and ProjectId are added.
                JSONObject obj = JSONObject.parseObject(actionSubBean.toString());
                obj.put("UserName", UserSharedPreferences.getString("name"));
                obj.put("ProjectId", projectID);
                // When getNetWorkStart returns 1 the payload is only stored as a type 6 SyncBean;
                // for any other value it is sent now.
                if (NetUtil.getNetWorkStart(mContext) == 1) {
                    SyncBean syncBean = new SyncBean();
                    syncBean.setDataArr(obj.toString());
                    syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                    syncBean.setType(6);
                    SQL.getInstance().insertSyncBean(syncBean);
                } else {
                    BaseNetService.syncAction(obj.toString(), new MyObserver<String>() {
                        @Override
                        public void onNext(ResultEntity<String> resultEntity) {
                            // The response data is JSON for a SyncDataBean; its inner data string
                            // is parsed once more as a String and handed to DoSync.doSync.
                            String detailSyncData = JSON.parseObject(resultEntity.getData(), SyncDataBean.class).getData();
                            DoSync.doSync(JSON.parseObject(detailSyncData, String.class));
                        }
    
                        @Override
                        public void onCompleted() {
                        }
    
                        @Override
                        public void onError(Throwable e) {
                            // A failed send stores the same type 6 SyncBean as the queued branch,
                            // so the payload ends up in the queue either way.
                            SyncBean syncBean = new SyncBean();
                            syncBean.setDataArr(obj.toString());
                            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                            syncBean.setType(6);
                            SQL.getInstance().insertSyncBean(syncBean);
                        }
                    });
                }
                // Runs right after the send is started, before any server reply, so the host
                // refreshes from the already changed local data.
                mOnClickListener.onChange();
            }
        });
        
        // Status 0 shows the editable field and an empty box; any other status shows the read-only
        // label with a tick, so only open sub-actions can be renamed in place.
        if (actionSubBean.getStatus() == 0) {//未完成
            holder.check.setImageResource(R.mipmap.baseline_check_box_outline_blank_black_20);
            holder.check.setColorFilter(0xFF878787);
            holder.actionnameedit.setVisibility(View.VISIBLE);
            holder.actionname.setVisibility(View.GONE);
            // 不打勾
        } else {
            // 打勾
            holder.check.setImageResource(R.mipmap.greentick);
            holder.check.setColorFilter(-4342339);
            holder.actionnameedit.setVisibility(View.GONE);
            holder.actionname.setVisibility(View.VISIBLE);
            holder.actionname.setTextColor(-4342339);
        }
        // HomeActivity.getRealThemeColor below 100 picks fixed light colors, otherwise color
        // resources from mContext. This branch runs after the status branch and sets both text
        // colors again, so its color replaces the tick color given to finished rows.
        if (HomeActivity.getRealThemeColor() < 100) {
            holder.allcontent.setBackgroundColor(0xFFFFFFFF);
            holder.deleteimg.setColorFilter(0xFF757575);
            holder.actionnameedit.setTextColor(0xFF212121);
            holder.actionname.setTextColor(0xFF212121);
        } else {
            holder.deleteimg.setColorFilter(mContext.getColor(R.color.black_img));
            holder.allcontent.setBackgroundColor(mContext.getColor(R.color.black_body));
            holder.actionnameedit.setTextColor(mContext.getColor(R.color.black_text));
            holder.actionname.setTextColor(mContext.getColor(R.color.black_text));
        }
        // The list's own bean is tagged, not a copy, so onClick changes the list entry in place.
        holder.checkR.setTag(R.id.check, actionSubBean);
        holder.checkR.setOnClickListener(this);
        // Gaining focus only prepares the cursor; losing focus commits the edited name through the
        // same permission, contact and sync steps as delete.
        holder.actionnameedit.setOnItemChangeListener(holder.actionnameedit, new SubActionEditText.OnItemChangeListener() {
            @Override
            public void onChange(SubActionEditText itemLinearLayout, boolean isfocus) {
                if (isfocus) {
                    itemLinearLayout.setFocusable(true);
                    itemLinearLayout.setCursorVisible(true);
                    // 把光标移动到文字最后
                    itemLinearLayout.setSelection(itemLinearLayout.getText().length());
                }else{
                    // The bean comes from the tag set at the end of this bind and is then reloaded
                    // from the database, so the commit works on the stored row rather than the
                    // list entry.
                    ActionSubBean asb = (ActionSubBean) itemLinearLayout.getTag(R.id.actionnameedit);
                    asb = SQL.getInstance().getActionSubBean(asb);
                    // 只有创建者或创建时分配进行者才有权限，编辑子行动名。
                    int cuserId = Integer.parseInt(UserSharedPreferences.getString("UserId"));
                    int userCuser = Integer.parseInt(asb.getUserId());
                    // Same permission rule as delete: the current user must match UserId or the
                    // parsed ShareCreateUserId, with an unparsable share ID counting as 0.
                    int shareUser = 0 ;
                    try {
                        shareUser =Integer.parseInt(asb.getShareCreateUserId());
                    }catch (Exception e){
                        shareUser = 0;
                    }
                    if(cuserId != userCuser && cuserId != shareUser ){
                        ToastUtil.showLong("您没有权限编辑此子行动！");
                        return;
                    }
                    // The text is trimmed before the check below, so a name of only spaces counts
                    // as empty.
                    asb.setName(itemLinearLayout.getText().toString().trim());
                    ActionBean ab = SQL.getInstance().getAction(Long.parseLong(asb.getActionId()));
                     int projectID = 0;
                    if (ab.getProjectId() != 0) {
                        projectID = ab.getProjectId();
                        String projectContactId = "";
                        try {
                            projectContactId = SQL.getInstance().getProjectById((long) ab.getProjectId()).getContactId();
                        } catch (Exception e) {
                            projectContactId = "";
                        }
                        if (projectContactId.length() > 0) {
                            if (projectContactId.substring(0, 1).equals(",")) {
                                projectContactId = projectContactId.substring(1);
                            }
                        }
                        if (projectContactId.length() > 0) {
                            if (projectContactId.substring(projectContactId.length() - 1).equals(",")) {
                                projectContactId = projectContactId.substring(0, projectContactId.length() - 1);
                            }
                        }
                        asb.setProjectContactId(projectContactId);
                    } else {
                        asb.setProjectContactId("");
                    }
                    String ContactId = ab.getContactId();
                    if (ContactId.length() > 0) {
                        if (ContactId.substring(0, 1).equals(",")) {
                            ContactId = ContactId.substring(1);
                        }
                    }
                    if (ContactId.length() > 0) {
                        if (ContactId.substring(ContactId.length() - 1).equals(",")) {
                            ContactId = ContactId.substring(0, ContactId.length() - 1);
                        }
                    }
                    asb.setContactId(ContactId);
                    // An empty name deletes the sub-action with op 24; any other text updates it
                    // with op 23.
                    if("".equals(asb.getName())){
                        asb.setOp("24");
                        SQL.getInstance().deleteActionSub(asb);
                    }else{
                        asb.setOp("23");
                        SQL.getInstance().updateActionSub(asb);
                    }
                    ActionSubBean actionSubBean = new ActionSubBean(asb);
                    if (!actionSubBean.getUserId().equals(UserSharedPreferences.getString("UserId"))) {
                        // For another owner's sub-action, op 24 becomes 32 and op 23 becomes 31 in
                        // the payload only; asb keeps the op the switch reads.
                        switch (asb.getOp()){
                            case "24":
                                actionSubBean.setOp("32");
                                break;
                            case "23":
                                actionSubBean.setOp("31");
                                break;
                        }
                        actionSubBean.setBelongUserId(actionSubBean.getUserId());
                        actionSubBean.setUserId(UserSharedPreferences.getString("UserId"));
                    }
                    actionSubBean.setRoute("api/syncAction");
                    JSONObject obj = JSONObject.parseObject(actionSubBean.toString());
                    obj.put("UserName", UserSharedPreferences.getString("name"));
                    obj.put("ProjectId", projectID);
                    if (NetUtil.getNetWorkStart(mContext) == 1) {
                        SyncBean syncBean = new SyncBean();
                        syncBean.setDataArr(obj.toString());
                        syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                        syncBean.setType(6);
                        SQL.getInstance().insertSyncBean(syncBean);
                    } else {
                        BaseNetService.syncAction(obj.toString(), new MyObserver<String>() {
                            @Override
                            public void onNext(ResultEntity<String> resultEntity) {
                                String detailSyncData = JSON.parseObject(resultEntity.getData(), SyncDataBean.class).getData();
                                DoSync.doSync(JSON.parseObject(detailSyncData, String.class));
                            }
                
                            @Override
                            public void onCompleted() {
                            }
                
                            @Override
                            public void onError(Throwable e) {
                                SyncBean syncBean = new SyncBean();
                                syncBean.setDataArr(obj.toString());
                                syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                                syncBean.setType(6);
                                SQL.getInstance().insertSyncBean(syncBean);
                            }
                        });
                    }
                    mOnClickListener.onChange();
                }
            }
        });
        // Set on every bind, so when focus is later lost the handler finds the bean for the row
        // now bound to this holder.
        holder.actionnameedit.setTag(R.id.actionnameedit, actionSubBean);
    }
    
    @Override
    public void onClick(View v) {
        // Without a host callback a tap on the tick area changes nothing, neither status nor
        // database.
        if (mOnClickListener == null) {
            return;
        }
        // Only the tick area registers this adapter as its listener, so checkR is the only id
        // handled.
        switch (v.getId()) {
            case R.id.checkR:
                ActionSubBean actionSubBean = (ActionSubBean)v.getTag(R.id.check);
                actionSubBean.setOp("23");
                // The op is 23 in both directions. Status 0 becomes 9 and records the current user
                // as completer; any other status goes back to 0 and leaves CompleteUserId as it
                // was.
                if(actionSubBean.getStatus()== 0){
                    //为0，变成已经完成，并记录完成者
                    actionSubBean.setStatus(9);
                    actionSubBean.setCompleteUserId(UserSharedPreferences.getString("UserId"));
                }else{
                    // 否则变成未完成
                    actionSubBean.setStatus(0);
                }
                //op联系人ID和项目联系人ID
                ActionBean ab = SQL.getInstance().getAction(Long.parseLong(actionSubBean.getActionId()));
                int projectID = 0;
                if (ab.getProjectId() != 0) {
                    projectID = ab.getProjectId();
                    String projectContactId = "";
                    try {
                        projectContactId = SQL.getInstance().getProjectById((long) ab.getProjectId()).getContactId();
                    } catch (Exception e) {
                        projectContactId = "";
                    }
                    if (projectContactId.length() > 0) {
                        if (projectContactId.substring(0, 1).equals(",")) {
                            projectContactId = projectContactId.substring(1);
                        }
                    }
                    if (projectContactId.length() > 0) {
                        if (projectContactId.substring(projectContactId.length() - 1).equals(",")) {
                            projectContactId = projectContactId.substring(0, projectContactId.length() - 1);
                        }
                    }
                    actionSubBean.setProjectContactId(projectContactId);
                } else {
                    actionSubBean.setProjectContactId("");
                }
                String ContactId = ab.getContactId();
                if (ContactId.length() > 0) {
                    if (ContactId.substring(0, 1).equals(",")) {
                        ContactId = ContactId.substring(1);
                    }
                }
                if (ContactId.length() > 0) {
                    if (ContactId.substring(ContactId.length() - 1).equals(",")) {
                        ContactId = ContactId.substring(0, ContactId.length() - 1);
                    }
                }
                actionSubBean.setContactId(ContactId);
                // For another owner's sub-action the payload uses op 31, moves the owner into
                // BelongUserId and sends the current user as UserId; the local bean keeps op 23.
                ActionSubBean asb = new ActionSubBean(actionSubBean);
                if (!asb.getUserId().equals(UserSharedPreferences.getString("UserId"))) {
                    asb.setOp("31");
                    asb.setBelongUserId(asb.getUserId());
                    asb.setUserId(UserSharedPreferences.getString("UserId"));
                }
                asb.setRoute("api/syncAction");
                JSONObject obj = JSONObject.parseObject(asb.toString());
                obj.put("UserName", UserSharedPreferences.getString("name"));
                obj.put("ProjectId", projectID);
                // The local row is written in the queued branch and when the send fails. A sent
                // change makes no local write here, though the in-memory bean already holds the new
                // status.
                if (NetUtil.getNetWorkStart(mContext) == 1) {
                    //在这里更改表的状态
                    SQL.getInstance().updateActionSub(actionSubBean);
                    SyncBean syncBean = new SyncBean();
                    syncBean.setDataArr(obj.toString());
                    syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                    syncBean.setType(6);
                    SQL.getInstance().insertSyncBean(syncBean);
                } else {
                    BaseNetService.syncAction(obj.toString(), new MyObserver<String>() {
                        @Override
                        public void onNext(ResultEntity<String> resultEntity) {
                            String detailSyncData = JSON.parseObject(resultEntity.getData(), SyncDataBean.class).getData();
                            DoSync.doSync(JSON.parseObject(detailSyncData, String.class));
                        }
    
                        @Override
                        public void onCompleted() {
                        }
    
                        @Override
                        public void onError(Throwable e) {
                            SQL.getInstance().updateActionSub(actionSubBean);
                            SyncBean syncBean = new SyncBean();
                            syncBean.setDataArr(obj.toString());
                            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                            syncBean.setType(6);
                            SQL.getInstance().insertSyncBean(syncBean);
                        }
                    });
                }
                // Called right after dispatch, so the host sees the new status already set on the
                // list entry.
                mOnClickListener.onChange();
                break;
        }
    }
    
    @Override
    public int getItemCount() {
        // Reads the shared static list, which must be set before the RecyclerView asks for the
        // count.
        return actionSubBeanList.size();
    }
    
    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow rows' places rather than the sub-actions
        // themselves.
        return position;
    }
    
    /**
     * Single callback telling the host that a sub-action was changed locally.
     */
    public interface OnItemClickListener {
        void onChange();
    }
    
    /**
     * Looks up the row's views once per holder: the tick image and its clickable area, the delete
     * area and its icon, the editable and read-only name, and the row container that gets the
     * background color.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        
        private SubActionEditText actionnameedit;
        private TextView actionname;
        private ImageView check;
        private RelativeLayout checkR,delete;
        private ImageView deleteimg;
        private LinearLayout allcontent;
        public ViewHolder(View view) {
            super(view);
            init(view);
        }
        
        private void init(View view) {
            check = view.findViewById(R.id.check);
            checkR = view.findViewById(R.id.checkR);
            delete = view.findViewById(R.id.delete);
            actionnameedit = view.findViewById(R.id.actionnameedit);
            actionname = view.findViewById(R.id.actionname);
            deleteimg = view.findViewById(R.id.deleteimg);
            allcontent = view.findViewById(R.id.allcontent);
        }
    }
}
