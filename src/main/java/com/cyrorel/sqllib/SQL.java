package com.cyrorel.sqllib;

import android.content.Context;

import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionCrossdayseqBean;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.bean.ActionSubBean;
import com.cyrorel.sqllib.bean.ActionTimeBean;
import com.cyrorel.sqllib.bean.AttatchBean;
import com.cyrorel.sqllib.bean.ContactBean;
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.FolderBean;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.RemindBean;
import com.cyrorel.sqllib.bean.ScheduleItemBean;
import com.cyrorel.sqllib.bean.SyncBean;
import com.cyrorel.sqllib.greendao.gen.ActionBeanDao;
import com.cyrorel.sqllib.greendao.gen.ActionCrossdayseqBeanDao;
import com.cyrorel.sqllib.greendao.gen.ActionRepeatBeanDao;
import com.cyrorel.sqllib.greendao.gen.ActionSubBeanDao;
import com.cyrorel.sqllib.greendao.gen.ActionTimeBeanDao;
import com.cyrorel.sqllib.greendao.gen.AttatchBeanDao;
import com.cyrorel.sqllib.greendao.gen.ContactBeanDao;
import com.cyrorel.sqllib.greendao.gen.ContextBeanDao;
import com.cyrorel.sqllib.greendao.gen.DaoMaster;
import com.cyrorel.sqllib.greendao.gen.DaoSession;
import com.cyrorel.sqllib.greendao.gen.FolderBeanDao;
import com.cyrorel.sqllib.greendao.gen.PerspectiveBeanDao;
import com.cyrorel.sqllib.greendao.gen.ProjectBeanDao;
import com.cyrorel.sqllib.greendao.gen.RemindBeanDao;
import com.cyrorel.sqllib.greendao.gen.ScheduleItemBeanDao;
import com.cyrorel.sqllib.greendao.gen.SyncBeanDao;
import com.cyrorel.sqllib.preferences.SQLSharePreferences;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地数据库：greenDAO 会话之上的全部查询与写入。
 * 时间除特别注明外都是秒；ActionTimeBean、ScheduleItemBean.timeStamp 和带 Ms 的参数是毫秒。
 * 各表主键是服务器 Id；本地新建的行先用 SQLite 的 rowid，服务器返回后用 update*(id, createTime, idLocal) 改写。
 */
public class SQL {
    private static final String DB_NAME = "wegoal.db";
    private static Context context;
    private static SQL instance;
    private final DaoSession session;

    /**
     * 应用启动时调用（Application.onCreate），测试也可以调用；之后 getInstance() 打开数据库。
     */
    public static synchronized void init(Context context) {
        SQL.context = context.getApplicationContext();
        SQLSharePreferences.init(SQL.context);
        instance = null;
    }

    public static synchronized SQL getInstance() {
        if (instance == null) {
            instance = new SQL();
        }
        return instance;
    }

    private SQL() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // 不用缓存：调用方常修改取到的对象而不保存
        session = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }

    private static boolean inCsv(String csv, String id) {
        return csv != null && Arrays.asList(csv.split(",")).contains(id);
    }

    private static boolean isEmpty(String s) {
        return s == null || "".equals(s);
    }

    //-----------------------------Action-----------------------------
    public ActionBean getAction(long id) {
        return session.getActionBeanDao().load(id);
    }

    public ActionBean getActionByIdlocal(long idLocal) {
        return session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.Id_Local.eq(idLocal)).limit(1).unique();
    }

    /**
     * 收集箱：状态 1，先建的在前
     */
    public List<ActionBean> getActionCollect() {
        return session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.Status.eq(1))
                .orderAsc(ActionBeanDao.Properties.CreateTimeLocal, ActionBeanDao.Properties.Id).list();
    }

    /**
     * 分组中未完成的行动
     */
    public List<ActionBean> getActionByProjectId(long projectId) {
        return session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.ProjectId.eq(projectId), ActionBeanDao.Properties.Status.notEq(9))
                .orderAsc(ActionBeanDao.Properties.Seq).list();
    }

    public List<ActionBean> getAllActionByProjectId(long projectId) {
        return session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.ProjectId.eq(projectId)).list();
    }

    /**
     * 标签下未完成的行动；行动的 ContextId 是以逗号分隔的 id
     */
    public List<ActionBean> getActionByContextId(Long contextId) {
        List<ActionBean> list = new ArrayList<>();
        for (ActionBean a : session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.ContextId.like("%" + contextId + "%"),
                        ActionBeanDao.Properties.Status.notEq(9)).list()) {
            if (inCsv(a.getContextId(), String.valueOf(contextId))) {
                list.add(a);
            }
        }
        return list;
    }

    /**
     * 视角中未完成的行动：FocusId 中的分组，FocusContextId 中的标签（ContextLogic 1 时须含全部标签）
     */
    public List<ActionBean> getActionByPerspectiveId(PerspectiveBean perspective) {
        List<ActionBean> list = new ArrayList<>();
        if (perspective == null) {
            return list;
        }
        for (ActionBean a : session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.Status.notEq(9)).list()) {
            if (!isEmpty(perspective.getFocusId()) && !inCsv(perspective.getFocusId(), String.valueOf(a.getProjectId()))) {
                continue;
            }
            if (!isEmpty(perspective.getFocusContextId())) {
                int found = 0, wanted = 0;
                for (String c : perspective.getFocusContextId().split(",")) {
                    if (!"".equals(c)) {
                        wanted++;
                        if (inCsv(a.getContextId(), c)) found++;
                    }
                }
                if (found == 0 || (perspective.getContextLogic() == 1 && found < wanted)) {
                    continue;
                }
            }
            list.add(a);
        }
        return list;
    }

    public List<ActionBean> selectAllActions() {
        return session.getActionBeanDao().loadAll();
    }

    /**
     * 不重复的行动中，开始或截止时间落在 [fromMs, toMs] 内或跨过它的
     */
    public List<ActionBean> selectActions(long fromMs, long toMs) {
        List<ActionBean> list = new ArrayList<>();
        QueryBuilder<ActionBean> qb = session.getActionBeanDao().queryBuilder();
        qb.whereOr(ActionBeanDao.Properties.Cycle.isNull(), ActionBeanDao.Properties.Cycle.eq(""));
        qb.whereOr(ActionBeanDao.Properties.StartTime.gt(0), ActionBeanDao.Properties.DueTime.gt(0));
        for (ActionBean a : qb.orderAsc(ActionBeanDao.Properties.StartTime).list()) {
            long start = a.getStartTime() > 0 ? a.getStartTime() : a.getDueTime();
            long due = a.getDueTime() > 0 ? a.getDueTime() : a.getStartTime();
            if (start <= toMs / 1000 && due >= fromMs / 1000) {
                list.add(a);
            }
        }
        return list;
    }

    public List<ActionBean> selectRepeatActions() {
        return session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.Cycle.isNotNull(), ActionBeanDao.Properties.Cycle.notEq("")).list();
    }

    public void insertAction(ActionBean actionBean) {
        session.getActionBeanDao().insertOrReplace(actionBean);
    }

    public void insertactionlist(List<ActionBean> list) {
        session.getActionBeanDao().insertOrReplaceInTx(list);
    }

    public void updateAction(ActionBean actionBean) {
        session.getActionBeanDao().insertOrReplace(actionBean);
    }

    public void updateActions(List<ActionBean> list) {
        session.getActionBeanDao().insertOrReplaceInTx(list);
    }

    public void updateActions2(List<ActionBean> list) {
        updateActions(list);
    }

    /**
     * 本地新建的行动（Id_Local）换成服务器的 Id 和创建时间
     */
    public void updateAcrion(long id, long createTime, long idLocal) {
        ActionBean actionBean = getActionByIdlocal(idLocal);
        if (actionBean == null) {
            return;
        }
        session.getActionBeanDao().delete(actionBean);
        actionBean.setId(id);
        actionBean.setCreateTime(createTime);
        session.getActionBeanDao().insertOrReplace(actionBean);
    }

    /**
     * 连同子行动、重复记录、跨天顺序、附件和日程一起删除
     */
    public void deleteAction(ActionBean actionBean) {
        if (actionBean.getId() != null) {
            String id = String.valueOf(actionBean.getId());
            session.getActionSubBeanDao().queryBuilder().where(ActionSubBeanDao.Properties.ActionId.eq(id))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            session.getActionRepeatBeanDao().queryBuilder().where(ActionRepeatBeanDao.Properties.ActionId.eq(id))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            session.getActionCrossdayseqBeanDao().queryBuilder().where(ActionCrossdayseqBeanDao.Properties.ActionId.eq(actionBean.getId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            session.getAttatchBeanDao().queryBuilder().where(AttatchBeanDao.Properties.ObjectId.eq(id))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            session.getScheduleItemBeanDao().queryBuilder().where(ScheduleItemBeanDao.Properties.Actionid.eq(actionBean.getId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        session.getActionBeanDao().delete(actionBean);
    }

    public void deleteActions(List<ActionBean> list) {
        for (ActionBean actionBean : list) {
            deleteAction(actionBean);
        }
    }

    public void deleteActionByIdLocal(String idLocal) {
        deleteActions(session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.Id_Local.eq(idLocal)).list());
    }

    public void deleteActionByProjectId(long projectId) {
        deleteActions(getAllActionByProjectId(projectId));
    }

    /**
     * 取消订阅的网络日历分组下的行动
     */
    public void deleteCalendarAction(long projectId) {
        deleteActionByProjectId(projectId);
    }

    //-----------------------------ActionSub-----------------------------
    public List<ActionSubBean> getActionSubList(Long actionId) {
        return session.getActionSubBeanDao().queryBuilder()
                .where(ActionSubBeanDao.Properties.ActionId.eq(String.valueOf(actionId)))
                .orderAsc(ActionSubBeanDao.Properties.Id).list();
    }

    /**
     * 数据库中的那一份；没有时为 null
     */
    public ActionSubBean getActionSubBean(ActionSubBean actionSubBean) {
        if (actionSubBean.getId() != null) {
            return session.getActionSubBeanDao().load(actionSubBean.getId());
        }
        return getActionSubByIdLocal(actionSubBean.getId_Local());
    }

    private ActionSubBean getActionSubByIdLocal(long idLocal) {
        return session.getActionSubBeanDao().queryBuilder()
                .where(ActionSubBeanDao.Properties.Id_Local.eq(idLocal)).limit(1).unique();
    }

    public void insertActionSub(ActionSubBean actionSubBean) {
        session.getActionSubBeanDao().insertOrReplace(actionSubBean);
    }

    public void insertactionsublist(List<ActionSubBean> list) {
        session.getActionSubBeanDao().insertOrReplaceInTx(list);
    }

    public void updateActionSub(ActionSubBean actionSubBean) {
        session.getActionSubBeanDao().insertOrReplace(actionSubBean);
    }

    public void deleteActionSub(ActionSubBean actionSubBean) {
        session.getActionSubBeanDao().delete(actionSubBean);
    }

    public void updateAcrionSub(long id, String createTime, long idLocal) {
        ActionSubBean actionSubBean = getActionSubByIdLocal(idLocal);
        if (actionSubBean == null) {
            return;
        }
        session.getActionSubBeanDao().delete(actionSubBean);
        actionSubBean.setId(id);
        actionSubBean.setCreateTime(createTime);
        session.getActionSubBeanDao().insertOrReplace(actionSubBean);
    }

    //-----------------------------ActionRepeat-----------------------------
    private QueryBuilder<ActionRepeatBean> repeatsOf(Object actionId) {
        return session.getActionRepeatBeanDao().queryBuilder()
                .where(ActionRepeatBeanDao.Properties.ActionId.eq(String.valueOf(actionId)));
    }

    /**
     * 重复行动第 repeatNo 次的单独修改；没有时为 null
     */
    public ActionRepeatBean getActionRepeatByCount(ActionBean actionBean, long repeatNo) {
        return repeatsOf(actionBean.getId()).where(ActionRepeatBeanDao.Properties.RepeatNo.eq(repeatNo)).limit(1).unique();
    }

    /**
     * repeatNo 之前最近一次“修改以后全部”的记录
     */
    public ActionRepeatBean getActionRepeatMaxByCount(ActionBean actionBean, long repeatNo) {
        return repeatsOf(actionBean.getId()).where(ActionRepeatBeanDao.Properties.RepeatNo.lt(repeatNo),
                ActionRepeatBeanDao.Properties.ModifyAll.eq("1"))
                .orderDesc(ActionRepeatBeanDao.Properties.RepeatNo).limit(1).unique();
    }

    /**
     * 删除第 repeatNo 次及以后的记录（0 为全部）
     */
    public void deleteActionRepeatByCount(ActionBean actionBean, long repeatNo) {
        repeatsOf(actionBean.getId()).where(ActionRepeatBeanDao.Properties.RepeatNo.ge(repeatNo))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 推送的这一次（原来的或改后的开始、截止时间）对应的记录；没有时为 null
     */
    public ActionRepeatBean getActionRepeatByActionId(Long id, long idLocal, String startTime, String dueTime) {
        QueryBuilder<ActionRepeatBean> qb = session.getActionRepeatBeanDao().queryBuilder();
        qb.whereOr(ActionRepeatBeanDao.Properties.ActionId.eq(String.valueOf(id)),
                ActionRepeatBeanDao.Properties.ActionId.eq(String.valueOf(idLocal)));
        qb.whereOr(qb.and(ActionRepeatBeanDao.Properties.StartTime.eq(String.valueOf(startTime)),
                ActionRepeatBeanDao.Properties.DueTime.eq(String.valueOf(dueTime))),
                qb.and(ActionRepeatBeanDao.Properties.Former_StartTime.eq(String.valueOf(startTime)),
                        ActionRepeatBeanDao.Properties.Former_DueTime.eq(String.valueOf(dueTime))));
        return qb.limit(1).unique();
    }

    /**
     * fromMs 之前最近一次“修改以后全部”的记录（作为模板，如有）在前，再是开始于 [fromMs, toMs] 的记录，按 RepeatNo 排列
     */
    public List<ActionRepeatBean> getActionRepeatByActionId(Long id, long fromMs, long toMs) {
        String start = "CAST(" + ActionRepeatBeanDao.Properties.StartTime.columnName + " AS INTEGER)";
        List<ActionRepeatBean> list = repeatsOf(id).where(new WhereCondition.StringCondition(start + " < ?", fromMs / 1000),
                ActionRepeatBeanDao.Properties.ModifyAll.eq("1")).orderDesc(ActionRepeatBeanDao.Properties.RepeatNo).limit(1).list();
        list.addAll(repeatsOf(id).where(new WhereCondition.StringCondition(start + " BETWEEN ? AND ?", fromMs / 1000, toMs / 1000))
                .orderAsc(ActionRepeatBeanDao.Properties.RepeatNo).list());
        return list;
    }

    public List<ActionRepeatBean> getActionRepeatByActionId(Long id) {
        return repeatsOf(id).list();
    }

    public List<ActionRepeatBean> getActionRepeatListByActionId(long actionId) {
        return repeatsOf(actionId).where(ActionRepeatBeanDao.Properties.Status.notEq("9"))
                .orderAsc(ActionRepeatBeanDao.Properties.RepeatNo).list();
    }

    public List<ActionRepeatBean> getActionDoneRepeatListByActionId(long actionId) {
        return repeatsOf(actionId).where(ActionRepeatBeanDao.Properties.Status.eq("9"))
                .orderAsc(ActionRepeatBeanDao.Properties.RepeatNo).list();
    }

    public List<ActionRepeatBean> selectAllActionRepeats() {
        return session.getActionRepeatBeanDao().loadAll();
    }

    public void updateActionRepeats2(List<ActionRepeatBean> list) {
        session.getActionRepeatBeanDao().insertOrReplaceInTx(list);
    }

    public void insertOrReplaceActionRepeat(ActionRepeatBean actionRepeatBean) {
        session.getActionRepeatBeanDao().insertOrReplace(actionRepeatBean);
    }

    public void insertactionrepeatlist(List<ActionRepeatBean> list) {
        session.getActionRepeatBeanDao().insertOrReplaceInTx(list);
    }

    //-----------------------------跨天日程顺序-----------------------------
    public ActionCrossdayseqBean getActionCrossdayseqByActionIdAndCount(Long actionId, int day) {
        return session.getActionCrossdayseqBeanDao().queryBuilder()
                .where(ActionCrossdayseqBeanDao.Properties.ActionId.eq(actionId),
                        ActionCrossdayseqBeanDao.Properties.Day.eq(day)).limit(1).unique();
    }

    public ActionCrossdayseqBean getActionCrossdayseqByActionIdAndCount(Long actionId, int day, long count) {
        return session.getActionCrossdayseqBeanDao().queryBuilder()
                .where(ActionCrossdayseqBeanDao.Properties.ActionId.eq(actionId),
                        ActionCrossdayseqBeanDao.Properties.Day.eq(day),
                        ActionCrossdayseqBeanDao.Properties.RepeatNo.eq(count)).limit(1).unique();
    }

    /**
     * 首页下载与 DoSync 写入的跨天顺序
     */
    public void insertActionCrossdayseqList(List<ActionCrossdayseqBean> list) {
        session.getActionCrossdayseqBeanDao().insertOrReplaceInTx(list);
    }

    //-----------------------------Attatch-----------------------------
    /**
     * 图片（Type 1）
     */
    public List<AttatchBean> getAttatchImgByActionId(Long actionId) {
        return session.getAttatchBeanDao().queryBuilder()
                .where(AttatchBeanDao.Properties.ObjectId.eq(String.valueOf(actionId)),
                        AttatchBeanDao.Properties.Type.eq("1")).list();
    }

    /**
     * 其他附件（录音等）
     */
    public List<AttatchBean> getAttatchFjByActionId(Long actionId) {
        return session.getAttatchBeanDao().queryBuilder()
                .where(AttatchBeanDao.Properties.ObjectId.eq(String.valueOf(actionId)),
                        AttatchBeanDao.Properties.Type.notEq("1")).list();
    }

    public void insertAttatch(AttatchBean attatchBean) {
        session.getAttatchBeanDao().insertOrReplace(attatchBean);
    }

    //-----------------------------Project-----------------------------
    public ProjectBean getProjectById(long id) {
        return session.getProjectBeanDao().load(id);
    }

    public ProjectBean getProjectById2(long id) {
        return getProjectById(id);
    }

    /**
     * 子分组
     */
    public List<ProjectBean> getProjectByFId(int fid) {
        return getProjectListByFId((long) fid);
    }

    /**
     * 未完成的子分组
     */
    public List<ProjectBean> getShowProjectByFId(int fid) {
        return session.getProjectBeanDao().queryBuilder()
                .where(ProjectBeanDao.Properties.FId.eq(String.valueOf(fid)), ProjectBeanDao.Properties.Status.notEq(9))
                .orderAsc(ProjectBeanDao.Properties.Seq).list();
    }

    public List<ProjectBean> getProjectListByFId(Long fid) {
        return session.getProjectBeanDao().queryBuilder()
                .where(ProjectBeanDao.Properties.FId.eq(String.valueOf(fid)))
                .orderAsc(ProjectBeanDao.Properties.Seq).list();
    }

    public List<ProjectBean> getProjectByFolderId(int folderId) {
        return session.getProjectBeanDao().queryBuilder()
                .where(ProjectBeanDao.Properties.FolderId.eq(folderId))
                .orderAsc(ProjectBeanDao.Properties.Seq).list();
    }

    /**
     * 文件夹下第一层未完成的分组
     */
    public List<ProjectBean> getShowProjectByFolderId(int folderId) {
        return session.getProjectBeanDao().queryBuilder()
                .where(ProjectBeanDao.Properties.FolderId.eq(folderId), ProjectBeanDao.Properties.FId.eq("0"),
                        ProjectBeanDao.Properties.Status.notEq(9))
                .orderAsc(ProjectBeanDao.Properties.Seq).list();
    }

    public List<ProjectBean> getProjectListByIdLocal(String idLocal) {
        return session.getProjectBeanDao().queryBuilder()
                .where(ProjectBeanDao.Properties.Id_Local.eq(idLocal)).list();
    }

    /**
     * 88 手机日历，89 订阅的网络日历
     */
    public List<ProjectBean> getProjectByType(int type) {
        return session.getProjectBeanDao().queryBuilder()
                .where(ProjectBeanDao.Properties.Type.eq(type)).orderAsc(ProjectBeanDao.Properties.Seq).list();
    }

    /**
     * 已归档（完成，状态 9）的分组
     */
    public List<ProjectBean> getDoneProjectList() {
        return session.getProjectBeanDao().queryBuilder()
                .where(ProjectBeanDao.Properties.Status.eq(9)).orderAsc(ProjectBeanDao.Properties.Seq).list();
    }

    public String getProjectName(int id) {
        ProjectBean projectBean = getProjectById(id);
        return projectBean == null ? "" : projectBean.getName();
    }

    /**
     * Config.color 的下标；没有此分组时为 0
     */
    public int getProjectColor(int projectId) {
        ProjectBean projectBean = getProjectById(projectId);
        return projectBean == null ? 0 : projectBean.getColor();
    }

    public void insertProject(ProjectBean projectBean) {
        session.getProjectBeanDao().insertOrReplace(projectBean);
    }

    public void insertprojectlist(List<ProjectBean> list) {
        session.getProjectBeanDao().insertOrReplaceInTx(list);
    }

    public void updateProject(ProjectBean projectBean) {
        session.getProjectBeanDao().insertOrReplace(projectBean);
    }

    public void updateProjectList(List<ProjectBean> list) {
        session.getProjectBeanDao().insertOrReplaceInTx(list);
    }

    public void deleteProject(ProjectBean projectBean) {
        if (projectBean != null) {
            session.getProjectBeanDao().delete(projectBean);
        }
    }

    public void deleteProjectById(long id) {
        session.getProjectBeanDao().deleteByKey(id);
    }

    public void deleteProjectByIdLocal(String idLocal) {
        session.getProjectBeanDao().deleteInTx(getProjectListByIdLocal(idLocal));
    }

    public void deleteProjectList(List<ProjectBean> list) {
        session.getProjectBeanDao().deleteInTx(list);
    }

    //-----------------------------Folder-----------------------------
    public FolderBean getFolderById(String id) {
        return session.getFolderBeanDao().load(Long.parseLong(id));
    }

    public List<FolderBean> getFolderListByFId(String fid) {
        return session.getFolderBeanDao().queryBuilder()
                .where(FolderBeanDao.Properties.FId.eq(fid)).orderAsc(FolderBeanDao.Properties.Seq).list();
    }

    public List<FolderBean> getFolderListByIdLocal(String idLocal) {
        return session.getFolderBeanDao().queryBuilder()
                .where(FolderBeanDao.Properties.Id_Local.eq(idLocal)).list();
    }

    public void insertfolderlist(List<FolderBean> list) {
        session.getFolderBeanDao().insertOrReplaceInTx(list);
    }

    public void updateFolderList(List<FolderBean> list) {
        session.getFolderBeanDao().insertOrReplaceInTx(list);
    }

    public void updateFolder(long id, long createTime, long idLocal) {
        for (FolderBean folderBean : getFolderListByIdLocal(String.valueOf(idLocal))) {
            session.getFolderBeanDao().delete(folderBean);
            folderBean.setId(id);
            folderBean.setCreateTime(createTime);
            session.getFolderBeanDao().insertOrReplace(folderBean);
        }
    }

    public void deleteFolder(FolderBean folderBean) {
        if (folderBean != null) {
            session.getFolderBeanDao().delete(folderBean);
        }
    }

    public void deleteFolderAll(List<FolderBean> list) {
        session.getFolderBeanDao().deleteInTx(list);
    }

    public void deleteFolderByIdLocal(String idLocal) {
        session.getFolderBeanDao().deleteInTx(getFolderListByIdLocal(idLocal));
    }

    //-----------------------------Context-----------------------------
    public ContextBean getContext(long id) {
        return session.getContextBeanDao().load(id);
    }

    /**
     * 以逗号分隔的标签 id 换成名称，如 "3,5" 得 "家,电脑"；没有时为 ""
     */
    public String getContextName(String contextIds) {
        StringBuilder sb = new StringBuilder();
        if (contextIds != null) {
            for (String id : contextIds.split(",")) {
                ContextBean contextBean;
                try {
                    contextBean = getContext(Long.parseLong(id.trim()));
                } catch (NumberFormatException e) {
                    continue;
                }
                if (contextBean != null) {
                    if (sb.length() > 0) sb.append(",");
                    sb.append(contextBean.getContextName());
                }
            }
        }
        return sb.toString();
    }

    /**
     * 全部标签，包括默认标签，按 Seq 排列
     */
    public List<ContextBean> selectAllContexts() {
        return session.getContextBeanDao().queryBuilder().orderAsc(ContextBeanDao.Properties.Seq).list();
    }

    public void insertContext(ContextBean contextBean) {
        session.getContextBeanDao().insertOrReplace(contextBean);
    }

    public void updateContext(ContextBean contextBean) {
        session.getContextBeanDao().insertOrReplace(contextBean);
    }

    public void updateContext(long id, long createTime, long idLocal) {
        for (ContextBean contextBean : contextsByIdLocal(String.valueOf(idLocal))) {
            session.getContextBeanDao().delete(contextBean);
            contextBean.setId(id);
            contextBean.setCreateTime(createTime);
            session.getContextBeanDao().insertOrReplace(contextBean);
        }
    }

    private List<ContextBean> contextsByIdLocal(String idLocal) {
        return session.getContextBeanDao().queryBuilder()
                .where(ContextBeanDao.Properties.Id_Local.eq(idLocal)).list();
    }

    public void updateContextList(List<ContextBean> list) {
        session.getContextBeanDao().insertOrReplaceInTx(list);
    }

    public void deleteContext(ContextBean contextBean) {
        session.getContextBeanDao().delete(contextBean);
    }

    public void deleteContextByIdLocal(String idLocal) {
        session.getContextBeanDao().deleteInTx(contextsByIdLocal(idLocal));
    }

    //-----------------------------Perspective-----------------------------
    public PerspectiveBean getPerspective(String id) {
        return session.getPerspectiveBeanDao().load(Long.parseLong(id));
    }

    public PerspectiveBean getPerspectiveByMid(String mid) {
        return session.getPerspectiveBeanDao().queryBuilder()
                .where(PerspectiveBeanDao.Properties.Mid.eq(mid)).limit(1).unique();
    }

    private List<PerspectiveBean> perspectivesByIdLocal(String idLocal) {
        return session.getPerspectiveBeanDao().queryBuilder()
                .where(PerspectiveBeanDao.Properties.Id_Local.eq(idLocal)).list();
    }

    public void updatePerspective(long id, long createTime, long idLocal) {
        for (PerspectiveBean perspectiveBean : perspectivesByIdLocal(String.valueOf(idLocal))) {
            session.getPerspectiveBeanDao().delete(perspectiveBean);
            perspectiveBean.setId(id);
            perspectiveBean.setCreateTime(createTime);
            session.getPerspectiveBeanDao().insertOrReplace(perspectiveBean);
        }
    }

    /**
     * 用户的全部透视，按 Seq 排列
     */
    public List<PerspectiveBean> selectAllPerspectives() {
        return session.getPerspectiveBeanDao().queryBuilder().orderAsc(PerspectiveBeanDao.Properties.Seq).list();
    }

    public void updatePerspectiveList(List<PerspectiveBean> list) {
        session.getPerspectiveBeanDao().insertOrReplaceInTx(list);
    }

    public void deletePerspective(PerspectiveBean perspectiveBean) {
        session.getPerspectiveBeanDao().delete(perspectiveBean);
    }

    public void deletePerspectiveByIdLocal(String idLocal) {
        session.getPerspectiveBeanDao().deleteInTx(perspectivesByIdLocal(idLocal));
    }

    //-----------------------------Contact-----------------------------
    public ContactBean getContact(long id) {
        return session.getContactBeanDao().load(id);
    }

    /**
     * 还不是联系人时为 null
     */
    public ContactBean getContactByContactId(String contactId) {
        return session.getContactBeanDao().queryBuilder()
                .where(ContactBeanDao.Properties.ContactId.eq(contactId)).limit(1).unique();
    }

    public String getContactNameByContactId(int contactId) {
        ContactBean contactBean = getContactByContactId(String.valueOf(contactId));
        return contactBean == null || contactBean.getContactName() == null ? "" : contactBean.getContactName();
    }

    public List<ContactBean> selectAllUserContacts() {
        return session.getContactBeanDao().queryBuilder().orderAsc(ContactBeanDao.Properties.FirstName).list();
    }

    /**
     * 名称或电话含 keyword 的联系人
     */
    public List<ContactBean> selectAllUserContacts(String keyword) {
        QueryBuilder<ContactBean> qb = session.getContactBeanDao().queryBuilder();
        qb.whereOr(ContactBeanDao.Properties.ContactName.like("%" + keyword + "%"),
                ContactBeanDao.Properties.Phone.like("%" + keyword + "%"));
        return qb.orderAsc(ContactBeanDao.Properties.FirstName).list();
    }

    public void insertContact(ContactBean contactBean) {
        session.getContactBeanDao().insertOrReplace(contactBean);
    }

    public void deleteContact(ContactBean contactBean) {
        session.getContactBeanDao().delete(contactBean);
    }

    /**
     * Empties the tables whose rows the start's download (Welcome) replaces with the server's.
     */
    public void deleteUserData() {
        for (AbstractDao<?, ?> dao : new AbstractDao<?, ?>[]{session.getFolderBeanDao(), session.getProjectBeanDao(),
                session.getContextBeanDao(), session.getActionBeanDao(), session.getActionRepeatBeanDao(),
                session.getActionSubBeanDao(), session.getPerspectiveBeanDao(), session.getContactBeanDao(),
                session.getAttatchBeanDao(), session.getActionCrossdayseqBeanDao()}) {
            dao.deleteAll();
        }
    }

    //-----------------------------Schedule（首页日程缓存）-----------------------------
    public void insertScheduleItemBeanList(List<ScheduleItemBean> list) {
        session.getScheduleItemBeanDao().insertOrReplaceInTx(list);
    }

    /**
     * 某一天（当地零点，毫秒）显示的日程
     */
    public List<ScheduleItemBean> getScheduleItemListByTimeStampMonth(long dayMs) {
        return session.getScheduleItemBeanDao().queryBuilder()
                .where(ScheduleItemBeanDao.Properties.TimeStamp.eq(dayMs), ScheduleItemBeanDao.Properties.IsClass.eq(2),
                        ScheduleItemBeanDao.Properties.IsAction.eq(true), ScheduleItemBeanDao.Properties.IsShow.eq(true))
                .orderAsc(ScheduleItemBeanDao.Properties.StartTime, ScheduleItemBeanDao.Properties.Seq).list();
    }

    /**
     * 从这一天（当地零点，毫秒）开始的那一周的周标题行（isClass 0），没有时为 null
     */
    public ScheduleItemBean getWeekScheduleItem(long dayMs) {
        return session.getScheduleItemBeanDao().queryBuilder()
                .where(ScheduleItemBeanDao.Properties.TimeStamp.eq(dayMs), ScheduleItemBeanDao.Properties.IsClass.eq(0))
                .limit(1).unique();
    }

    public ScheduleItemBean getScheduleItemByStartTime(Long actionId, String startTime) {
        long start;
        try {
            start = Long.parseLong(startTime);
        } catch (NumberFormatException e) {
            return null;
        }
        return session.getScheduleItemBeanDao().queryBuilder()
                .where(ScheduleItemBeanDao.Properties.Actionid.eq(actionId), ScheduleItemBeanDao.Properties.StartTime.eq(start))
                .limit(1).unique();
    }

    public ScheduleItemBean getFirstScheduleItem(Long actionId) {
        return session.getScheduleItemBeanDao().queryBuilder()
                .where(ScheduleItemBeanDao.Properties.Actionid.eq(actionId))
                .orderAsc(ScheduleItemBeanDao.Properties.Count).limit(1).unique();
    }

    /**
     * 第一周（isClass 0）
     */
    public ScheduleItemBean getFirstScheduleWeekItem() {
        return session.getScheduleItemBeanDao().queryBuilder().where(ScheduleItemBeanDao.Properties.IsClass.eq(0))
                .orderAsc(ScheduleItemBeanDao.Properties.TimeStamp).limit(1).unique();
    }

    public ScheduleItemBean getLastScheduleWeekItem() {
        return session.getScheduleItemBeanDao().queryBuilder().where(ScheduleItemBeanDao.Properties.IsClass.eq(0))
                .orderDesc(ScheduleItemBeanDao.Properties.TimeStamp).limit(1).unique();
    }

    /**
     * 行动从 nowMs 起还未到的各次，按次数排列
     */
    public List<ScheduleItemBean> getScheduleListByActionIdAndTime(long actionId, long nowMs) {
        return session.getScheduleItemBeanDao().queryBuilder()
                .where(ScheduleItemBeanDao.Properties.Actionid.eq(actionId), ScheduleItemBeanDao.Properties.StartTime.ge(nowMs / 1000))
                .orderAsc(ScheduleItemBeanDao.Properties.Count).list();
    }

    public void deleteScheduleItemListBycount(Long actionId, long count) {
        session.getScheduleItemBeanDao().queryBuilder()
                .where(ScheduleItemBeanDao.Properties.Actionid.eq(actionId), ScheduleItemBeanDao.Properties.Count.eq(count))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 空白日的占位行：今天以前的，和那天已有日程的
     */
    public void deleteDiscardScheduleItemList(long todayMs) {
        session.getDatabase().execSQL("DELETE FROM " + ScheduleItemBeanDao.TABLENAME + " WHERE IS_ACTION=0 AND (TIME_STAMP<?"
                + " OR TIME_STAMP IN (SELECT TIME_STAMP FROM " + ScheduleItemBeanDao.TABLENAME + " WHERE IS_ACTION=1 AND IS_CLASS=2))",
                new Object[]{todayMs});
    }

    /**
     * 全部空白日的占位行
     */
    public void deleteScheduleItemNotActionList() {
        session.getScheduleItemBeanDao().queryBuilder().where(ScheduleItemBeanDao.Properties.IsAction.eq(false))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteScheduleItemByClass(int isClass) {
        session.getScheduleItemBeanDao().queryBuilder().where(ScheduleItemBeanDao.Properties.IsClass.eq(isClass))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 分组的日程是否显示
     */
    public void updateScheduleItem(Long projectId, boolean show) {
        session.getDatabase().execSQL("UPDATE " + ScheduleItemBeanDao.TABLENAME + " SET IS_SHOW=? WHERE PROJECT_ID=?",
                new Object[]{show ? 1 : 0, projectId});
    }

    //-----------------------------ActionTime（已生成日程的区间，毫秒）-----------------------------
    public void insertActionTime(ActionTimeBean actionTimeBean) {
        session.getActionTimeBeanDao().insert(actionTimeBean);
    }

    public void insertActionTimeList(List<ActionTimeBean> list) {
        session.getActionTimeBeanDao().insertInTx(list);
    }

    public void clearActionTimeBean() {
        session.getActionTimeBeanDao().deleteAll();
    }

    public List<ActionTimeBean> getActionTimeList() {
        return session.getActionTimeBeanDao().queryBuilder().orderAsc(ActionTimeBeanDao.Properties.StartTime).list();
    }

    /**
     * 在 startMs 或之前开始的区间中结束得最晚的；没有时为 null
     */
    public ActionTimeBean getMaxActionTimeBean(long startMs) {
        return session.getActionTimeBeanDao().queryBuilder().where(ActionTimeBeanDao.Properties.StartTime.le(startMs))
                .orderDesc(ActionTimeBeanDao.Properties.DueTime).limit(1).unique();
    }

    /**
     * 在 endMs 或之后结束的区间中开始得最早的；没有时为 null
     */
    public ActionTimeBean getMinActionTimeBean(long endMs) {
        return session.getActionTimeBeanDao().queryBuilder().where(ActionTimeBeanDao.Properties.DueTime.ge(endMs))
                .orderAsc(ActionTimeBeanDao.Properties.StartTime).limit(1).unique();
    }

    //-----------------------------Remind-----------------------------
    /**
     * 最近使用的提醒，最近的在前；与 chosenTime 相同的标为选中
     */
    public List<RemindBean> getRemindBeanList(long chosenTime) {
        List<RemindBean> list = session.getRemindBeanDao().queryBuilder().orderDesc(RemindBeanDao.Properties.Id).list();
        for (RemindBean remindBean : list) {
            remindBean.setChoose(remindBean.getTime() == chosenTime);
        }
        return list;
    }

    //-----------------------------Sync（离线队列）-----------------------------
    public void insertSyncBean(SyncBean syncBean) {
        session.getSyncBeanDao().insert(syncBean);
    }

    /**
     * 待发送的队列，先进先出
     */
    public List<SyncBean> getSyncBeanList() {
        return session.getSyncBeanDao().queryBuilder().orderAsc(SyncBeanDao.Properties.Id).list();
    }

    /**
     * 服务器已收下的一条
     */
    public void deleteSyncBean(SyncBean syncBean) {
        session.getSyncBeanDao().delete(syncBean);
    }
}
