package com.example.wegoal.utils;

import com.alibaba.fastjson.JSON;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.bean.ActionSubBean;
import com.cyrorel.sqllib.bean.FolderBean;
import com.cyrorel.sqllib.bean.ProjectBean;

import java.util.List;

/**
 * Applies server replies to the local database. An insert acknowledgement swaps a row's local id
 * for the server id and moves its children to the new id. delete removes rows by their local id.
 */
public class DoSync2 {

    public static void doSync(String data) {
        // The payload arrives as a JSON string whose value is itself JSON, so it is unwrapped once
        // before any field is read.
        data = JSON.parseObject(data,String.class);
        String tableName=JSON.parseObject(data).getString("table");
        String type=JSON.parseObject(data).getString("Op");
        String localid=JSON.parseObject(data).getString("Id_Local");
        String id=JSON.parseObject(data).getString("Id");
        String createTime=JSON.parseObject(data).getString("CreateTime");
        // Only Op "1" is acted on. Any other Op, or a table not listed below, leaves the database
        // untouched. A missing "table" makes the switch on a null string throw.
        if("1".equals(type)){
            switch (tableName){
                case "wegoal_project":doProject(localid,id,createTime);break;
                case "wegoal_action" :doAction(localid,id,createTime);break;
                case "wegoal_folder" :doFolder(localid,id,createTime);break;
                case "wegoal_context":doContext(localid,id,createTime);break;
                case "wegoal_perspective" :doPerspective(localid,id,createTime);break;
                case "wegoal_action_sub" :doActionSub(localid,id,createTime);break;
            }
        }
    }

    /**
     * Children are looked up by the project's current id, so they must be re-pointed before setId
     * below replaces it.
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
                // Integer.parseInt sits outside the try, so an id that is not a valid int throws
                // before the rows are replaced.
                actionBean.setProjectId(Integer.parseInt(id));
            }
            SQL.getInstance().updateActions(syncAction);


            // If id or createTime fails to parse, the bean keeps its old values and is still
            // written back.
            try{
                projectBean.setId(Long.parseLong(id));
                projectBean.setCreateTime(Long.parseLong(createTime));
            }catch (Exception e){

            }
        }
        // The rows are deleted and inserted again rather than updated, because their id changes.
        SQL.getInstance().deleteProjectByIdLocal(localid);
        SQL.getInstance().insertprojectlist(projects);
    }

    private static void doAction(String localid,String id,String createTime) {
        ActionBean actionBean  = SQL.getInstance().getActionByIdlocal(Long.parseLong(localid));

        List<ActionSubBean> actionSubList = SQL.getInstance().getActionSubList(actionBean.getId());
        for(ActionSubBean actionSubBean : actionSubList){
            actionSubBean.setActionId(id);
        }
        // Sub-items and repeat rules are written back through the insert calls, now carrying the
        // server action id.
        SQL.getInstance().insertactionsublist(actionSubList);

        List<ActionRepeatBean> actionRepeatList = SQL.getInstance().getActionRepeatByActionId(actionBean.getId());
        for(ActionRepeatBean actionRepeatBean : actionRepeatList){
            actionRepeatBean.setActionId(id);
        }
        SQL.getInstance().insertactionrepeatlist(actionRepeatList);

        try{
            SQL.getInstance().updateAcrion(Long.parseLong(id),Long.parseLong(createTime),Long.parseLong(localid));
        }catch (Exception e){

        }

    }
    private static void doActionSub(String localid,String id,String createTime) {
        try{
            // Unlike the other tables, createTime is passed on as the raw string.
            SQL.getInstance().updateAcrionSub(Long.parseLong(id),createTime,Long.parseLong(localid));
        }catch (Exception e){

        }
    }

    private static void doFolder(String localid,String id,String createTime) {
        List<FolderBean> folders = SQL.getInstance().getFolderListByIdLocal(localid);
        for(FolderBean folderBean : folders){
            List<FolderBean> syncFolder = SQL.getInstance().getFolderListByFId(String.valueOf(folderBean.getId()));
            for(FolderBean folderBean1 : syncFolder){
                folderBean1.setFId(id);
            }
            SQL.getInstance().updateFolderList(syncFolder);

            // Projects are matched on the folder id narrowed to int.
            List<ProjectBean> syncProject = SQL.getInstance().getProjectByFolderId(folderBean.getId().intValue());
            for(ProjectBean projectBean : syncProject){
                projectBean.setFolderId(Integer.parseInt(id));
            }
            SQL.getInstance().updateProjectList(syncProject);

            // Runs once for every folder found, each time with the same arguments.
            try{
                SQL.getInstance().updateFolder(Long.parseLong(id),Long.parseLong(createTime),Long.parseLong(localid));
            }catch (Exception e){

            }
        }
    }

    private static void doContext(String localid,String id,String createTime) {
        try{
            SQL.getInstance().updateContext(Long.parseLong(id),Long.parseLong(createTime),Long.parseLong(localid));
        }catch (Exception e){

        }
    }
    private static void doPerspective(String localid,String id,String createTime) {
        try{
            SQL.getInstance().updatePerspective(Long.parseLong(id),Long.parseLong(createTime),Long.parseLong(localid));
        }catch (Exception e){

        }
    }

    /**
     * There is no Op check here; the row is removed by Id_Local alone. wegoal_action_sub is not
     * handled.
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
