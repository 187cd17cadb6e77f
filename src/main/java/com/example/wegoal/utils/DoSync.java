/*
 * Keeps the local SQL database in step with the server's replies. doSync reads the table, Op,
 * local id, server id and creation time from one reply row. When the row acknowledges an insert,
 * it first re-keys the locally created row and its children through the private do* helpers, then
 * deletes, rewrites or inserts the row in its table. sendSyncList walks the stored SyncBean queue
 * through sendNext, posting one entry at a time and feeding every row the server returns back into
 * doSync. All database access goes through SQL.getInstance().
 */
package com.example.wegoal.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.bean.ActionSubBean;
import com.cyrorel.sqllib.bean.ContactBean;
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.FolderBean;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.SyncBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.sync.SyncDataBean;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Applies server replies to the local database. An insert acknowledgement swaps a row's local id
 * for the server id and moves its children to the new id; a row not yet stored is inserted, Op 3
 * deletes by id and any other Op rewrites the row. delete removes rows by their local id.
 * sendSyncList sends the changes queued offline.
 */
public class DoSync {
    // Route of a queued SyncBean by its type, where its data names none.
    private static final String[] ROUTES = {"api/syncFolder", "api/syncProject", "api/syncContext",
            "api/syncPerspective", "api/syncAction", "", "api/syncAction"};

    public static void doSync(String data) {
        // The incoming text is first read as a String, and each field below parses that String
        // again as a JSON object.
        data = JSON.parseObject(data,String.class);
        String tableName=JSON.parseObject(data).getString("table");
        String type=JSON.parseObject(data).getString("Op");
        String localid=JSON.parseObject(data).getString("Id_Local");
        String id=JSON.parseObject(data).getString("Id");
        String createTime=JSON.parseObject(data).getString("CreateTime");
        // Op "1" swaps the local id, when the row has one, for the server id. A missing "table"
        // makes the switch on a null string throw.
        if("1".equals(type) && localid != null && !"".equals(localid) && !"0".equals(localid)){
            // Each helper finds rows by their local id while they still hold the old id, so this
            // step must run before the write below, which then looks the row up under the server
            // id; wegoal_contact has no case here.
            switch (tableName){
                case "wegoal_project":doProject(localid,id,createTime);break;
                case "wegoal_action" :doAction(localid,id,createTime);break;
                case "wegoal_folder" :doFolder(localid,id,createTime);break;
                case "wegoal_context":doContext(localid,id,createTime);break;
                case "wegoal_perspective" :doPerspective(localid,id,createTime);break;
                case "wegoal_action_sub" :doActionSub(localid,id,createTime);break;
            }
        }
        // Delete is tested first, so Op "3" always deletes. Any Op other than "1" rewrites the
        // row, so for Op "1" the row is written only when no row with the server id exists yet:
        // after doAction has re-keyed a local action, getAction(id) finds it and nothing is
        // written, while for a row made on another device the lookup is null and the reply is
        // stored.
        boolean delete = "3".equals(type);
        boolean replace = !"1".equals(type);
        SQL sql = SQL.getInstance();
        // Tables other than these seven are ignored.
        switch (tableName){
            case "wegoal_action":
                ActionBean action = JSON.parseObject(data, ActionBean.class);
                if (delete) sql.deleteAction(action);
                else if (replace || sql.getAction(action.getId()) == null) sql.updateAction(action);
                break;
            case "wegoal_action_sub":
                ActionSubBean sub = JSON.parseObject(data, ActionSubBean.class);
                if (delete) sql.deleteActionSub(sub);
                else if (replace || sql.getActionSubBean(sub) == null) sql.updateActionSub(sub);
                break;
            case "wegoal_project":
                ProjectBean project = JSON.parseObject(data, ProjectBean.class);
                if (delete) sql.deleteProject(project);
                else if (replace || sql.getProjectById(project.getId()) == null) sql.updateProject(project);
                break;
            case "wegoal_folder":
                FolderBean folder = JSON.parseObject(data, FolderBean.class);
                if (delete) sql.deleteFolder(folder);
                else if (replace || sql.getFolderById(id) == null) sql.updateFolderList(Collections.singletonList(folder));
                break;
            case "wegoal_context":
                ContextBean context = JSON.parseObject(data, ContextBean.class);
                if (delete) sql.deleteContext(context);
                else if (replace || sql.getContext(context.getId()) == null) sql.updateContext(context);
                break;
            case "wegoal_perspective":
                PerspectiveBean perspective = JSON.parseObject(data, PerspectiveBean.class);
                if (delete) sql.deletePerspective(perspective);
                else if (replace || sql.getPerspective(id) == null) sql.updatePerspectiveList(Collections.singletonList(perspective));
                break;
            case "wegoal_contact":
                // Contacts go through insertContact, the only table here not written by an update
                // call.
                ContactBean contact = JSON.parseObject(data, ContactBean.class);
                if (delete) sql.deleteContact(contact);
                else if (replace || sql.getContact(contact.getId()) == null) sql.insertContact(contact);
                break;
        }
    }

    /**
     * An action of a subscribed calendar.
     */
    public static void insertAction(String data) {
        SQL.getInstance().insertAction(JSON.parseObject(data, ActionBean.class));
    }

    /**
     * The project of a subscribed calendar.
     */
    public static void insertProject(String data) {
        SQL.getInstance().insertProject(JSON.parseObject(data, ProjectBean.class));
    }

    /**
     * Called at start (Welcome). When online, the queued changes go to their routes one at a time,
     * oldest first; each one the server took is applied like a direct reply and leaves the queue.
     * A failed or refused request stops the round, and it and the rest wait for the next start.
     * sent runs when the round went through, failed when a request failed or was refused.
     */
    public static void sendSyncList(Context context, Runnable sent, Runnable failed) {
        // When NetUtil.getNetWorkStart returns 1, nothing is sent and neither sent nor failed
        // runs.
        if (NetUtil.getNetWorkStart(context) != 1) {
            sendNext(SQL.getInstance().getSyncBeanList().iterator(), sent, failed);
        }
    }

    /**
     * Iteration is asynchronous: each call posts one entry and the observer's onCompleted calls
     * this again with the same iterator, so only one request is in flight at a time.
     */
    private static void sendNext(final Iterator<SyncBean> queue, final Runnable sent, final Runnable failed) {
        // An exhausted queue reports success, so with nothing queued sent runs at once.
        if (!queue.hasNext()) {
            sent.run();
            return;
        }
        final SyncBean syncBean = queue.next();
        // A Route stored in the entry's JSON wins; otherwise the bean's type indexes ROUTES, e.g.
        // type 1 posts to api/syncProject, so the type must lie within the array's seven slots.
        String route = JSON.parseObject(syncBean.getDataArr()).getString("Route");
        BaseNetService.post(route == null ? ROUTES[syncBean.getType()] : route, syncBean.getDataArr(), new MyObserver<String>() {
            // a refused change stays queued and ends the round, as an error does
            private boolean refused;

            @Override
            public void onNext(ResultEntity<String> result) {
                // Kept in a field because onCompleted, which decides whether the round goes on,
                // does not receive the result.
                refused = !result.isOk();
                if (result.isOk()) {
                    // The entry leaves the queue as soon as the server accepts it, so it is not
                    // sent again on the next start.
                    SQL.getInstance().deleteSyncBean(syncBean);
                    // data is one row, an array of rows, or (a context deleted) {data: array};
                    // user info and settings come back with no rows.
                    SyncDataBean reply = JSON.parseObject(result.getData(), SyncDataBean.class);
                    // A reply with no rows still counts as sent and the round continues.
                    if (reply == null || reply.getData() == null) {
                        return;
                    }
                    Object changes = JSON.parse(reply.getData());
                    // Example: a data value of {"data":[row1,row2]} is unwrapped to its two-row
                    // array and each row goes through doSync in order; a single bare row is
                    // wrapped in a one-item list.
                    if (changes instanceof JSONObject && ((JSONObject) changes).containsKey("data")) {
                        changes = JSON.parse(((JSONObject) changes).getString("data"));
                    }
                    for (Object change : changes instanceof JSONArray ? (JSONArray) changes : Collections.singletonList(changes)) {
                        doSync(JSON.toJSONString(change));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                failed.run();
            }

            @Override
            public void onCompleted() {
                // A refusal ends the round with failed and leaves the remaining entries unsent;
                // otherwise the next entry is posted, which makes sent run only after the last one
                // completes.
                if (refused) {
                    failed.run();
                    return;
                }
                sendNext(queue, sent, failed);
            }
        });
    }

    /**
     * Re-keys every project row stored under localid: child projects whose FId is the old id and
     * actions under the old project id are moved to the server id while lookups can still use the
     * old id, then the rows are removed by local id and written back with their new id.
     */
    private static void doProject(String localid,String id,String createTime) {
        List<ProjectBean> projects = SQL.getInstance().getProjectListByIdLocal(localid);
        for(ProjectBean projectBean : projects){
            List<ProjectBean> syncProject = SQL.getInstance().getProjectListByFId(projectBean.getId());
            for(ProjectBean projectBean1 : syncProject){
                projectBean1.setFId(id);
            }
            SQL.getInstance().updateProjectList(syncProject);

            List<ActionBean> syncAction = SQL.getInstance().getAllActionByProjectId(projectBean.getId());
            for(ActionBean actionBean : syncAction){
                actionBean.setProjectId(Integer.parseInt(id));
            }
            SQL.getInstance().updateActions(syncAction);


            try{
                // If createTime is null or not numeric, parseLong throws after the id is already
                // set, so the row is written back with the server id and its old creation time.
                projectBean.setId(Long.parseLong(id));
                projectBean.setCreateTime(Long.parseLong(createTime));
            }catch (Exception e){

            }
        }
        SQL.getInstance().deleteProjectByIdLocal(localid);
        SQL.getInstance().insertprojectlist(projects);
    }

    private static void doAction(String localid,String id,String createTime) {
        // With no local row for localid nothing is re-keyed, and doSync's later lookup by server
        // id finds nothing and writes the reply through updateAction.
        ActionBean actionBean  = SQL.getInstance().getActionByIdlocal(Long.parseLong(localid));
        if (actionBean == null) return;

        // Sub-actions and repeat rules move to the server id before the action itself, because
        // both lookups use the action's current id.
        List<ActionSubBean> actionSubList = SQL.getInstance().getActionSubList(actionBean.getId());
        for(ActionSubBean actionSubBean : actionSubList){
            actionSubBean.setActionId(id);
        }
        SQL.getInstance().insertactionsublist(actionSubList);

        List<ActionRepeatBean> actionRepeatList = SQL.getInstance().getActionRepeatByActionId(actionBean.getId());
        for(ActionRepeatBean actionRepeatBean : actionRepeatList){
            actionRepeatBean.setActionId(id);
        }
        SQL.getInstance().insertactionrepeatlist(actionRepeatList);

        try{
            // If id or createTime fails to parse, the exception is swallowed and the action row
            // itself is left unchanged.
            SQL.getInstance().updateAcrion(Long.parseLong(id),Long.parseLong(createTime),Long.parseLong(localid));
        }catch (Exception e){

        }

    }
    private static void doActionSub(String localid,String id,String createTime) {
        try{
            SQL.getInstance().updateAcrionSub(Long.parseLong(id),createTime,Long.parseLong(localid));
        }catch (Exception e){

        }
    }

    private static void doFolder(String localid,String id,String createTime) {
        // For each folder stored under localid, child folders (by FId) and projects (by folder id)
        // move to the server id before the folder row is re-keyed; with several rows under one
        // local id, that final call repeats with the same arguments.
        List<FolderBean> folders = SQL.getInstance().getFolderListByIdLocal(localid);
        for(FolderBean folderBean : folders){
            List<FolderBean> syncFolder = SQL.getInstance().getFolderListByFId(String.valueOf(folderBean.getId()));
            for(FolderBean folderBean1 : syncFolder){
                folderBean1.setFId(id);
            }
            SQL.getInstance().updateFolderList(syncFolder);

            List<ProjectBean> syncProject = SQL.getInstance().getProjectByFolderId(folderBean.getId().intValue());
            for(ProjectBean projectBean : syncProject){
                projectBean.setFolderId(Integer.parseInt(id));
            }
            SQL.getInstance().updateProjectList(syncProject);

            try{
                SQL.getInstance().updateFolder(Long.parseLong(id),Long.parseLong(createTime),Long.parseLong(localid));
            }catch (Exception e){

            }
        }
    }

    /**
     * A failed parse of any of the three values leaves the context row unchanged.
     */
    private static void doContext(String localid,String id,String createTime) {
        try{
            SQL.getInstance().updateContext(Long.parseLong(id),Long.parseLong(createTime),Long.parseLong(localid));
        }catch (Exception e){

        }
    }
    /**
     * A failed parse of any of the three values leaves the perspective row unchanged.
     */
    private static void doPerspective(String localid,String id,String createTime) {
        try{
            SQL.getInstance().updatePerspective(Long.parseLong(id),Long.parseLong(createTime),Long.parseLong(localid));
        }catch (Exception e){

        }
    }

    /**
     * Removes a locally created row by its Id_Local alone; tables other than project, action,
     * folder, context and perspective, such as wegoal_action_sub and wegoal_contact, are left
     * untouched, and a missing table throws as in doSync.
     */
    public static void delete(String data) {
        data = JSON.parseObject(data,String.class);
        String tableName=JSON.parseObject(data).getString("table");
        switch (tableName){
            case "wegoal_project":SQL.getInstance().deleteProjectByIdLocal(JSON.parseObject(data).getString("Id_Local"));break;
            case "wegoal_action" :SQL.getInstance().deleteActionByIdLocal(JSON.parseObject(data).getString("Id_Local"));break;
            case "wegoal_folder" :SQL.getInstance().deleteFolderByIdLocal(JSON.parseObject(data).getString("Id_Local"));break;
            case "wegoal_context":SQL.getInstance().deleteContextByIdLocal(JSON.parseObject(data).getString("Id_Local"));break;
            case "wegoal_perspective" :SQL.getInstance().deletePerspectiveByIdLocal(JSON.parseObject(data).getString("Id_Local"));break;
        }
    }
}
