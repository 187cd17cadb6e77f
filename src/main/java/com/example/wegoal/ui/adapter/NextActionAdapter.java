/*
 * Binds a list of sub-actions (ActionSubBean) to list rows. Each row has a check box, a name field
 * and a delete button, and each gesture on a row becomes a sync change. Toggling the check,
 * deleting, or leaving the name field after an edit all follow the same path. The handler loads
 * the parent ActionBean and its project, copies trimmed contact ids onto the bean, and builds a
 * JSON payload with the user name and project id. It then either queues that payload as a SyncBean
 * or sends it with BaseNetService.syncAction. The host hears about each change through
 * OnItemClickListener.onChange and about editing through onShow.
 */
package com.example.wegoal.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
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

/**
 * The adapter is the shared click listener for every row's check area. The delete and name
 * handlers are anonymous classes, and getView creates new ones for each row.
 */
public class NextActionAdapter  extends BaseAdapter implements View.OnClickListener {


    /**
     * The field is static, so every instance of this adapter reads and writes one list. getCount,
     * getView and the delete handler all index into it.
     */
    private static List<ActionSubBean> actionSubBeanList;
    /**
     * Taken from the first parent passed to getView. The row handlers later use it for the network
     * check and the input method service.
     */
    private Context mContext;

    /**
     * Because the field is static, this replaces the list for every instance. It does not call
     * notifyDataSetChanged itself.
     */
    public void setActionSubBeanList(List<ActionSubBean> actionSubBeanList) {
        NextActionAdapter.actionSubBeanList = actionSubBeanList;
    }

    /**
     * onClick returns early when no listener is set, so a check tap then changes nothing.
     */
    private OnItemClickListener mOnClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnClickListener) {
        this.mOnClickListener  = mOnClickListener;
    }
    @Override
    public void onClick(View v) {
        if(mOnClickListener == null){
            return;
        }
        switch (v.getId()) {
            // The check area carries its row's bean under the R.id.check tag, which getView sets.
            case R.id.checkR:
                ActionSubBean actionSubBean = (ActionSubBean) v.getTag(R.id.check);
                // Op "23" is the code sent for this change. It is rewritten to "31" below when
                // another user owns the sub-action.
                actionSubBean.setOp("23");
                // Status flips between 0 and 9. Going to 9 also records the current user as
                // completer; going back to 0 leaves the completer unchanged on the bean.
                if(actionSubBean.getStatus() == 0){
                    actionSubBean.setStatus(9);
                    actionSubBean.setCompleteUserId(UserSharedPreferences.getString("UserId"));
                }else {
                    actionSubBean.setStatus(0);
                }
                // ActionId is stored as a string and parsed to a long to load the parent action,
                // whose project and contacts are copied onto the sub-action.
                ActionBean actionBean = SQL.getInstance().getAction(Long.parseLong(actionSubBean.getActionId()));
                // Stays 0 when the action has no project, and is sent as the payload's ProjectId.
                int ProjectId = 0;
                if(actionBean.getProjectId() == 0){
                    actionSubBean.setProjectContactId("");
                }else {
                    ProjectId = actionBean.getProjectId();
                    String contacts = "";
                    // Any exception from the project lookup is swallowed, which leaves contacts as
                    // an empty string.
                    try {
                        contacts = SQL.getInstance().getProjectById((long) actionBean.getProjectId()).getContactId();
                    }catch (Exception e){

                    }

                    // Strips at most one leading and one trailing comma. For example, ",12,34,"
                    // becomes "12,34", and "," becomes "", which is why the trailing check tests
                    // the length again.
                    if(contacts.length() > 0 ){
                        if(contacts.substring(0,1).equals(",")){
                            contacts = contacts.substring(1);
                        }
                        if(contacts.length() > 0 && contacts.substring(contacts.length() -1,contacts.length()).equals(",")){
                            contacts = contacts.substring(0,contacts.length() -1);
                        }
                        actionSubBean.setProjectContactId(contacts) ;
                    }else {
                        actionSubBean.setProjectContactId(contacts) ;
                    }
                }

                // The action's own contact ids get the same trimming. This lookup has no try
                // around it, so it needs a non-null contact string.
                String contacts = actionBean.getContactId();
                if(contacts.length() > 0 ){
                    if(contacts.substring(0,1).equals(",")){
                        contacts = contacts.substring(1);
                    }
                    if(contacts.length() > 0 && contacts.substring(contacts.length() -1,contacts.length()).equals(",")){
                        contacts = contacts.substring(0,contacts.length() -1);
                    }
                    actionSubBean.setContactId(contacts);
                }else {
                    actionSubBean.setContactId(contacts);
                }
                // The op and owner rewrite below is applied to sendSubAction, which is the object
                // serialized. It is not applied to actionSubBean, which is what gets stored
                // locally.
                ActionSubBean sendSubAction = new ActionSubBean(actionSubBean);
                // When another user owns the sub-action, op 23 becomes 31, BelongUserId keeps the
                // owner and UserId becomes the current user. Example: owner "5" and current user
                // "7" give BelongUserId 5, UserId 7 and op 31.
                if(!sendSubAction.getUserId().equals(UserSharedPreferences.getString("UserId"))){
                    sendSubAction.setOp("31");
                    sendSubAction.setBelongUserId(sendSubAction.getUserId());//子行动所属
                    sendSubAction.setUserId(UserSharedPreferences.getString("UserId"));
                }
                sendSubAction.setRoute("api/syncAction");
                // The bean's toString output is parsed as JSON, so it must produce a JSON object.
                // UserName and ProjectId are then added next to its fields.
                final JSONObject jsonObject = JSONObject.parseObject(sendSubAction.toString());
                jsonObject.put("UserName", UserSharedPreferences.getString("name"));
                jsonObject.put("ProjectId", ProjectId);
                //更新数据库
                if(NetUtil.getNetWorkStart(mContext) == 1){
                    // The toggled bean is written to the local table only here and in onError. A
                    // successful request instead hands the server reply to DoSync.doSync.
                    SQL.getInstance().updateActionSub(actionSubBean);
                    SyncBean syncBean = new SyncBean();
                    syncBean.setDataArr(jsonObject.toString());
                    syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                    syncBean.setType(6);
                    SQL.getInstance().insertSyncBean(syncBean);
                }else {
                    //联网,比较版本号发送
                    BaseNetService.syncAction(jsonObject.toString(), new MyObserver<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            SQL.getInstance().updateActionSub(actionSubBean);
                            SyncBean syncBean = new SyncBean();
                            syncBean.setDataArr(jsonObject.toString());
                            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                            syncBean.setType(6);
                            SQL.getInstance().insertSyncBean(syncBean);
                        }

                        @Override
                        public void onNext(ResultEntity<String> resultEntity) {
                            // The reply is unwrapped twice. The resultEntity data parses to a
                            // SyncDataBean, and that bean's data field is parsed again as a JSON
                            // string before DoSync.doSync receives it.
                            SyncDataBean syncDataBean = JSON.parseObject(resultEntity.getData(),SyncDataBean.class);
                            String actionSubDatas= syncDataBean.getData();
                            String actionSubBeanCuds =  JSON.parseObject(actionSubDatas,String.class);
                            DoSync.doSync(actionSubBeanCuds);
                        }
                    });
                }
                // Called once the local write or the syncAction call has returned, not from the
                // observer callbacks.
                mOnClickListener.onChange();
                break;

            default:
                break;

        }

    }

    /**
     * Holds the views of one row. getView builds a new holder for every row it inflates.
     */
    class ViewHolder {

        private ImageView check; // icon
        private LinearLayout allcontent;
        private RelativeLayout checkR;
        private RelativeLayout delete;
        private ImageView deleteimg;

        /**
         * The editable name is shown while status is 0; actionname is the read-only copy shown
         * otherwise.
         */
        private SubActionEditText actionnameedit;
        private TextView actionname;

        public ViewHolder(View view) { // 传入覆盖View对象的布局文件
            this.init(view);
        }

        private void init(View view) {
            check = (ImageView) view.findViewById(R.id.check);
            checkR = (RelativeLayout) view.findViewById(R.id.checkR);
            delete = (RelativeLayout) view.findViewById(R.id.delete);
            actionnameedit = (SubActionEditText) view.findViewById(R.id.actionnameedit);
            actionname = (TextView) view.findViewById(R.id.actionname);
            deleteimg = (ImageView) view.findViewById(R.id.deleteimg);
            allcontent = (LinearLayout) view.findViewById(R.id.allcontent);


        }
    }




    @Override // 返回总共多少个数据项
    public int getCount() {
        // A null list reports zero rows.
        return actionSubBeanList == null ? 0 : actionSubBeanList.size();
    }

    @Override // 返回指定位置的数据项
    public ActionSubBean getItem(int i) {
        return actionSubBeanList.get(i);
    }

    @Override // 返回消息在列表中的位置
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when rows shift.
        return i;
    }

    @Override // 绘制并显示每一项
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if(mContext==null){
            mContext = viewGroup.getContext();
        }
        // A new row is inflated on every call and the passed-in view is replaced, so no holder
        // state carries over between rows.
        view = LayoutInflater.from(mContext).inflate(R.layout.actionnextlist_item, null); // 引入布局转为View对象
        ViewHolder holder = new ViewHolder(view); // 保留对覆盖View中各对象的引用

        final ActionSubBean actionSubBean = actionSubBeanList.get(i);
        holder.actionname.setText(actionSubBean.getName());
        holder.actionnameedit.setText(actionSubBean.getName());
        // The delete button carries the row position under R.id.actionname. The handler resolves
        // that position against the static list at click time.
        holder.delete.setTag(R.id.delete, holder.actionnameedit);
        holder.delete.setTag(R.id.actionname, i);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag(R.id.actionname);
                ActionSubBean actionSubBean = actionSubBeanList.get(index);
                // Both ids are parsed as int, so the stored UserId and the sub-action's UserId
                // must be numeric strings.
                int userId = Integer.parseInt(UserSharedPreferences.getString("UserId"));
                int actionSubUserId = Integer.parseInt(actionSubBean.getUserId());
                // Stays 0 when ShareCreateUserId is empty or not a number. Example: user 7, owner
                // 5 and share "" give 7 != 5 and 7 != 0, so the toast shows and nothing is
                // deleted.
                int actionSubShareId = 0;
                try {
                    actionSubShareId = Integer.parseInt(actionSubBean.getShareCreateUserId());
                }catch (Exception e){

                }
                if(userId != actionSubUserId && userId != actionSubShareId ){
                    //如果不是本人创建的行动或本人分享的行动
                    ToastUtil.showLong("您没有权限删除此子行动！");
                    return;
                }
                // Op "24" is sent for a delete. It becomes "32" below when another user owns the
                // sub-action.
                actionSubBean.setOp("24");

                ActionBean actionBean = SQL.getInstance().getAction(Long.parseLong(actionSubBean.getActionId()));
                int ProjectId = 0;
                if(actionBean.getProjectId() == 0){
                    actionSubBean.setProjectContactId("");
                }else {
                    ProjectId = actionBean.getProjectId();
                    String contacts = "";
                    try {
                        contacts = SQL.getInstance().getProjectById((long) actionBean.getProjectId()).getContactId();
                    }catch (Exception e){

                    }

                    if(contacts.length() > 0 ){
                        if(contacts.substring(0,1).equals(",")){
                            contacts = contacts.substring(1);
                        }
                        if(contacts.length() > 0 && contacts.substring(contacts.length() -1,contacts.length()).equals(",")){
                            contacts = contacts.substring(0,contacts.length() -1);
                        }
                        actionSubBean.setProjectContactId(contacts) ;
                    }else {
                        actionSubBean.setProjectContactId(contacts) ;
                    }
                }

                String contacts = actionBean.getContactId();
                if(contacts.length() > 0 ){
                    if(contacts.substring(0,1).equals(",")){
                        contacts = contacts.substring(1);
                    }
                    if(contacts.length() > 0 && contacts.substring(contacts.length() -1,contacts.length()).equals(",")){
                        contacts = contacts.substring(0,contacts.length() -1);
                    }
                    actionSubBean.setContactId(contacts);
                }else {
                    actionSubBean.setContactId(contacts);
                }
                // The local row is deleted before the payload is sent or queued, in both network
                // branches.
                SQL.getInstance().deleteActionSub(actionSubBean);
                ActionSubBean sendSubAction = new ActionSubBean(actionSubBean);
                if(!sendSubAction.getUserId().equals(UserSharedPreferences.getString("UserId"))){
                    sendSubAction.setOp("32");
                    sendSubAction.setBelongUserId(sendSubAction.getUserId());//子行动所属
                    sendSubAction.setUserId(UserSharedPreferences.getString("UserId"));
                }
                sendSubAction.setRoute("api/syncAction");
                final JSONObject jsonObject = JSONObject.parseObject(sendSubAction.toString());
                jsonObject.put("UserName", UserSharedPreferences.getString("name"));
                jsonObject.put("ProjectId", ProjectId);
                // Same rule as the toggle: 1 queues the payload now, and any other value sends it
                // and queues it only on error. No local update follows, because the row is already
                // deleted.
                if(NetUtil.getNetWorkStart(mContext) == 1){
                    SyncBean syncBean = new SyncBean();
                    syncBean.setDataArr(jsonObject.toString());
                    syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                    syncBean.setType(6);
                    SQL.getInstance().insertSyncBean(syncBean);
                }else {
                    //联网,比较版本号发送
                    BaseNetService.syncAction(jsonObject.toString(),new MyObserver<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            SyncBean syncBean = new SyncBean();
                            syncBean.setDataArr(jsonObject.toString());
                            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                            syncBean.setType(6);
                            SQL.getInstance().insertSyncBean(syncBean);
                        }

                        @Override
                        public void onNext(ResultEntity<String> resultEntity) {
                            SyncDataBean syncDataBean = JSON.parseObject(resultEntity.getData(),SyncDataBean.class);
                            String actionSubDatas= syncDataBean.getData();
                            String actionSubBeanCuds =  JSON.parseObject(actionSubDatas,String.class);
                            DoSync.doSync(actionSubBeanCuds);
                        }
                    });
                }
                // Called after the delete and the send-or-queue step, whatever the request's
                // outcome.
                mOnClickListener.onChange();
            }
        });

        // Theme values below 100 use the fixed colours in the first branch. Other values read
        // colour resources from mContext.
        int nowtheme = HomeActivity.getRealThemeColor();
        // Status 0 shows the empty box and the editable field. Any other status shows the green
        // tick and the read-only name.
        if(actionSubBean.getStatus() ==0){
            //未完成
            holder.check.setImageResource(R.mipmap.baseline_check_box_outline_blank_black_20);
            holder.actionnameedit.setVisibility(View.VISIBLE) ;
            holder.actionname.setVisibility(View.GONE) ;
        }else {
            holder.check.setImageResource(R.mipmap.greentick);
            holder.actionnameedit.setVisibility(View.GONE) ;
            holder.actionname.setVisibility(View.VISIBLE) ;
        }
        if(nowtheme < 100) {
            //亮色主题
            if(actionSubBean.getStatus() ==0){
                //未完成
                holder.check.setColorFilter(0xFF878787);
            }else {
                holder.check.setColorFilter(0xFFBDBDBD);
            }
            holder.allcontent.setBackgroundColor(0xFFFFFFFF);
            holder.deleteimg.setColorFilter(0xFF757575);
            holder.actionnameedit.setTextColor(0xFF212121);
            holder.actionname.setTextColor(0xFFBDBDBD);
        }else {
            //暗色主题
            holder.check.setColorFilter(mContext.getColor(R.color.black_img));
            holder.deleteimg.setColorFilter(mContext.getColor(R.color.black_img));
            holder.allcontent.setBackgroundColor(mContext.getColor(R.color.black_body));
            holder.actionnameedit.setTextColor(mContext.getColor(R.color.black_text));
            holder.actionname.setTextColor(mContext.getColor(R.color.black_text));
        }

        // onClick reads this bean back under R.id.check to find which sub-action to toggle.
        holder.checkR.setTag(R.id.check, actionSubBean);
        holder.checkR.setOnClickListener(this);

        // Focus changes on the name field drive editing: gaining focus opens the field for input,
        // and losing focus saves any change.
        holder.actionnameedit.setOnItemChangeListener(holder.actionnameedit, new SubActionEditText.OnItemChangeListener() {
            @Override
            public void onChange(SubActionEditText editText, boolean isFocus) {
                if(isFocus){
                    //获得焦点
                    mOnClickListener.onShow();

                    // The field is made focusable and the soft keyboard is forced open. The cursor
                    // is then placed after the last character of the current name.
                    editText.setFocusable(true);
                    editText.setCursorVisible(true);
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                    }
                    editText.setSelection( editText.getText().length());
                }else {
                    // The bean comes from the tag set at the end of getView. It is re-read from
                    // the database so the comparison uses the stored name, and nothing happens if
                    // that lookup returns null.
                    ActionSubBean actionSubBean = (ActionSubBean)editText.getTag(R.id.actionnameedit);
                    ActionSubBean actionSubBean1 = SQL.getInstance().getActionSubBean(actionSubBean);
                    if(actionSubBean1 != null) {
                        // The same owner-or-sharer check as the delete handler, with its own
                        // message.
                        int userId = Integer.parseInt(UserSharedPreferences.getString("UserId"));
                        int actionSubUserId = Integer.parseInt(actionSubBean1.getUserId());
                        int actionSubShareId = 0;
                        try {
                            actionSubShareId = Integer.parseInt(actionSubBean1.getShareCreateUserId());
                        }catch (Exception e){

                        }
                        if(userId != actionSubUserId && userId != actionSubShareId ){
                            //如果不是本人创建的行动或本人分享的行动
                            ToastUtil.showLong("您没有权限编辑此子行动！");
                            return;
                        }
                        // Only a change in the trimmed text counts. For example, "  Buy milk "
                        // against a stored "Buy milk" does nothing.
                        if(!editText.getText().toString().trim().equals(actionSubBean1.getName())){
                            //修改状态
                            actionSubBean1.setName(editText.getText().toString().trim());
                            ActionBean actionBean = SQL.getInstance().getAction(Long.parseLong(actionSubBean1.getActionId()));
                            int ProjectId = 0;
                            if(actionBean.getProjectId() == 0){
                                actionSubBean1.setProjectContactId("");
                            }else {
                                ProjectId = actionBean.getProjectId();
                                String contacts = "";
                                try {
                                    contacts = SQL.getInstance().getProjectById((long) actionBean.getProjectId()).getContactId();
                                }catch (Exception e){

                                }

                                if(contacts.length() > 0 ){
                                    if(contacts.substring(0,1).equals(",")){
                                        contacts = contacts.substring(1);
                                    }
                                    if(contacts.length() > 0 && contacts.substring(contacts.length() -1,contacts.length()).equals(",")){
                                        contacts = contacts.substring(0,contacts.length() -1);
                                    }
                                    actionSubBean1.setProjectContactId(contacts) ;
                                }else {
                                    actionSubBean1.setProjectContactId(contacts) ;
                                }
                            }

                            String contacts = actionBean.getContactId();
                            if(contacts.length() > 0 ){
                                if(contacts.substring(0,1).equals(",")){
                                    contacts = contacts.substring(1);
                                }
                                if(contacts.length() > 0 && contacts.substring(contacts.length() -1,contacts.length()).equals(",")){
                                    contacts = contacts.substring(0,contacts.length() -1);
                                }
                                actionSubBean1.setContactId(contacts);
                            }else {
                                actionSubBean1.setContactId(contacts);
                            }
                            // Clearing the name deletes the sub-action with op 24, and any other
                            // name updates it with op 23. Both cases write locally before sending.
                            if("".equals(actionSubBean1.getName())){
                                actionSubBean1.setOp("24");
                                SQL.getInstance().deleteActionSub(actionSubBean1);
                            }else {
                                actionSubBean1.setOp("23");
                                SQL.getInstance().updateActionSub(actionSubBean1);
                            }

                            ActionSubBean sendSubAction = new ActionSubBean(actionSubBean1);
                            if(!sendSubAction.getUserId().equals(UserSharedPreferences.getString("UserId"))){
                                // Maps the local op to the code used when another user owns the
                                // sub-action: 24 becomes 32 and 23 becomes 31.
                                switch (actionSubBean1.getOp()){
                                    case "24":
                                        sendSubAction.setOp("32");
                                        break;
                                    case "23":
                                        sendSubAction.setOp("31");
                                        break;
                                }
                                sendSubAction.setBelongUserId(sendSubAction.getUserId());//子行动所属
                                sendSubAction.setUserId(UserSharedPreferences.getString("UserId"));
                            }
                            sendSubAction.setRoute("api/syncAction");
                            final JSONObject jsonObject = JSONObject.parseObject(sendSubAction.toString());

                            jsonObject.put("UserName", UserSharedPreferences.getString("name"));
                            jsonObject.put("ProjectId", ProjectId);


                            //更新数据库
                            if(NetUtil.getNetWorkStart(mContext) == 1){
                                SyncBean syncBean = new SyncBean();
                                syncBean.setDataArr(jsonObject.toString());
                                syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                                syncBean.setType(6);
                                SQL.getInstance().insertSyncBean(syncBean);
                            }else {
                                //联网,比较版本号发送
                                BaseNetService.syncAction(jsonObject.toString(), new MyObserver<String>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        SyncBean syncBean = new SyncBean();
                                        syncBean.setDataArr(jsonObject.toString());
                                        syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                                        syncBean.setType(6);
                                        SQL.getInstance().insertSyncBean(syncBean);
                                    }

                                    @Override
                                    public void onNext(ResultEntity<String> resultEntity) {
                                        SyncDataBean syncDataBean = JSON.parseObject(resultEntity.getData(),SyncDataBean.class);
                                        String actionSubDatas= syncDataBean.getData();
                                        String actionSubBeanCuds =  JSON.parseObject(actionSubDatas,String.class);
                                        DoSync.doSync(actionSubBeanCuds);
                                    }
                                });
                            }
                            // Reached only when the name changed and the permission check passed.
                            mOnClickListener.onChange();
                        }
                        }

                }
            }
        });
        holder.actionnameedit.setTag(R.id.actionnameedit,actionSubBean);
        return view;
    }
    /**
     * Host callbacks: onShow runs when a name field gains focus, and onChange runs after a toggle,
     * a delete or a saved edit.
     */
    public interface OnItemClickListener{
        //展示编辑
        public void onShow();

        public void onChange();
    }
}
