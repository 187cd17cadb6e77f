/*
 * Keeps one greenDAO session over a single SQLite file in a process-wide singleton. It serves
 * lookups, writes and cascading deletes for actions and the rows tied to them: sub-actions, repeat
 * records, cross-day order, attachments and schedule items. It covers projects, folders, contexts,
 * perspectives and contacts in the same way, along with the home page schedule cache, generated
 * time ranges, reminders and the offline sync queue. init must run before the first getInstance,
 * because the constructor opens the database with the context that init stores; a later init
 * closes the open database and drops the instance, so the next getInstance reopens it. All
 * database access goes through the shared session, and most writes are insertOrReplace, so
 * inserting and updating a row whose key already exists behave alike.
 */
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
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Local database: every query and write on top of the greenDAO session.
 * Times are in seconds unless noted; ActionTimeBean, ScheduleItemBean.timeStamp and parameters named with Ms are milliseconds.
 * Each table's primary key is the server Id; a row created locally first uses SQLite's rowid, rewritten by update*(id, createTime, idLocal) once the server replies.
 */
public class SQL {
    /**
     * File name that the open helper creates or opens; the file persists across restarts.
     */
    private static final String DB_NAME = "wegoal.db";
    /**
     * Set only by init. The constructor reads it, so an instance built before init has no context
     * to open the database with.
     */
    private static Context context;
    /**
     * Built lazily by getInstance and reset to null by init. Both methods are synchronized on the
     * class, so a reset cannot interleave with creation.
     */
    private static SQL instance;
    /**
     * The only handle to the database, shared by every method of the instance.
     */
    private final DaoSession session;

    /**
     * Called when the app starts (Application.onCreate), tests may call it too; getInstance() opens the database afterwards.
     */
    public static synchronized void init(Context context) {
        // Keeps the application context, which lives as long as the process, rather than whatever
        // context the caller passed.
        SQL.context = context.getApplicationContext();
        SQLSharePreferences.init(SQL.context);
        // Closes the previous instance's database before the instance is dropped, so a repeated
        // init does not leave an old connection open beside the new one.
        if (instance != null) {
            instance.session.getDatabase().close();
        }
        // Forces the next getInstance to build a new session with the context just stored.
        instance = null;
    }

    public static synchronized SQL getInstance() {
        // Check and create happen inside the class lock, so two threads cannot each open their own
        // helper and session.
        if (instance == null) {
            instance = new SQL();
        }
        return instance;
    }

    private SQL() {
        // An upgrade keeps the stored rows and the sync queue; it only adds missing tables
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // With the second argument true, tables that already exist are left untouched and
                // only absent ones are created.
                DaoMaster.createAllTables(db, true);
            }
        };
        // No cache: callers often change the objects they fetch without saving them
        session = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }

    /**
     * Matches whole elements only. For example, inCsv("3,13", "1") is false while inCsv("3,13",
     * "13") is true; a null list is false.
     */
    private static boolean inCsv(String csv, String id) {
        return csv != null && Arrays.asList(csv.split(",")).contains(id);
    }

    /**
     * Treats null and the empty string alike; whitespace counts as content.
     */
    private static boolean isEmpty(String s) {
        return s == null || "".equals(s);
    }

    //-----------------------------Action-----------------------------
    public ActionBean getAction(long id) {
        // Looks up by primary key (the server Id, or the rowid of a not yet synced row); null when
        // absent.
        return session.getActionBeanDao().load(id);
    }

    public ActionBean getActionByIdlocal(long idLocal) {
        // The limit keeps unique from failing if several rows share one Id_Local; it returns the
        // first match, or null.
        return session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.Id_Local.eq(idLocal)).limit(1).unique();
    }

    /**
     * Collect box: status 1, oldest first
     */
    public List<ActionBean> getActionCollect() {
        // Id breaks ties between actions with the same CreateTimeLocal, so the order stays stable
        // between calls.
        return session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.Status.eq(1))
                .orderAsc(ActionBeanDao.Properties.CreateTimeLocal, ActionBeanDao.Properties.Id).list();
    }

    /**
     * Unfinished actions in a project
     */
    public List<ActionBean> getActionByProjectId(long projectId) {
        // Status 9 rows are left out; the rest come in Seq order, as the user arranged them.
        return session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.ProjectId.eq(projectId), ActionBeanDao.Properties.Status.notEq(9))
                .orderAsc(ActionBeanDao.Properties.Seq).list();
    }

    public List<ActionBean> getAllActionByProjectId(long projectId) {
        // No status filter and no ordering; deleteActionByProjectId uses it to remove every
        // action, finished ones included.
        return session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.ProjectId.eq(projectId)).list();
    }

    /**
     * Unfinished actions with a context; an action's ContextId is comma-separated ids
     */
    public List<ActionBean> getActionByContextId(Long contextId) {
        // The LIKE prefilter narrows the rows in SQL but also matches substrings, e.g. id 3 inside
        // "13,5". The inCsv check then keeps only actions that hold the exact id. Rows with a null
        // ContextId never match LIKE.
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
     * Unfinished actions in a perspective: the projects in FocusId, the contexts in FocusContextId (with ContextLogic 1 all the contexts are required)
     */
    public List<ActionBean> getActionByPerspectiveId(PerspectiveBean perspective) {
        List<ActionBean> list = new ArrayList<>();
        if (perspective == null) {
            return list;
        }
        // Loads every unfinished action and applies the perspective's filters in Java. The list
        // fields are comma-separated text that SQL cannot split.
        for (ActionBean a : session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.Status.notEq(9)).list()) {
            // An empty FocusId means no project filter; otherwise the action's project id must be
            // one of the listed ids.
            if (!isEmpty(perspective.getFocusId()) && !inCsv(perspective.getFocusId(), String.valueOf(a.getProjectId()))) {
                continue;
            }
            if (!isEmpty(perspective.getFocusContextId())) {
                // found counts the perspective's contexts that the action has; wanted counts the
                // non-empty entries in the list.
                int found = 0, wanted = 0;
                for (String c : perspective.getFocusContextId().split(",")) {
                    // Skips empty entries such as the middle one in "3,,5", so they do not raise
                    // wanted.
                    if (!"".equals(c)) {
                        wanted++;
                        if (inCsv(a.getContextId(), c)) found++;
                    }
                }
                // An action needs at least one of the contexts; with ContextLogic 1 it needs all
                // of them. For example, FocusContextId "3,5" and an action with "5,7" give found 1
                // and wanted 2, so it is kept unless ContextLogic is 1.
                if (found == 0 || (perspective.getContextLogic() == 1 && found < wanted)) {
                    continue;
                }
            }
            list.add(a);
        }
        return list;
    }

    public List<ActionBean> selectAllActions() {
        // Returns every row of every status, unordered.
        return session.getActionBeanDao().loadAll();
    }

    /**
     * Non-repeating actions whose start or due time falls within [fromMs, toMs] or that span it
     */
    public List<ActionBean> selectActions(long fromMs, long toMs) {
        List<ActionBean> list = new ArrayList<>();
        QueryBuilder<ActionBean> qb = session.getActionBeanDao().queryBuilder();
        // The two whereOr calls each add one condition, and greenDAO ANDs them: the action has no
        // Cycle AND has a start or a due time.
        qb.whereOr(ActionBeanDao.Properties.Cycle.isNull(), ActionBeanDao.Properties.Cycle.eq(""));
        qb.whereOr(ActionBeanDao.Properties.StartTime.gt(0), ActionBeanDao.Properties.DueTime.gt(0));
        for (ActionBean a : qb.orderAsc(ActionBeanDao.Properties.StartTime).list()) {
            // An action with only one of the two times becomes a single point at that time, so its
            // start and due are equal.
            long start = a.getStartTime() > 0 ? a.getStartTime() : a.getDueTime();
            long due = a.getDueTime() > 0 ? a.getDueTime() : a.getStartTime();
            // Rows are stored in seconds and the bounds in milliseconds, so the bounds are divided
            // down, dropping the remainder. Overlap test: fromMs 86,400,000 and toMs 172,799,999
            // give 86,400..172,799 s. An action from 50,000 to 90,000 s overlaps this range and is
            // added; one due at 200,000 s with no start is not.
            if (start <= toMs / 1000 && due >= fromMs / 1000) {
                list.add(a);
            }
        }
        return list;
    }

    public List<ActionBean> selectRepeatActions() {
        // Null and "" both mean not repeating, so both are excluded here and both are included by
        // selectActions.
        return session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.Cycle.isNotNull(), ActionBeanDao.Properties.Cycle.notEq("")).list();
    }

    public void insertAction(ActionBean actionBean) {
        // insertOrReplace overwrites a row with the same key instead of failing, so this and
        // updateAction do the same thing.
        session.getActionBeanDao().insertOrReplace(actionBean);
    }

    public void insertactionlist(List<ActionBean> list) {
        // One transaction for the whole list, so a failure leaves none of the rows written.
        session.getActionBeanDao().insertOrReplaceInTx(list);
    }

    public void updateAction(ActionBean actionBean) {
        session.getActionBeanDao().insertOrReplace(actionBean);
    }

    public void updateActions(List<ActionBean> list) {
        session.getActionBeanDao().insertOrReplaceInTx(list);
    }

    public void updateActions2(List<ActionBean> list) {
        // Same as updateActions.
        updateActions(list);
    }

    /**
     * Replaces a locally created action's (Id_Local) id with the server's Id and creation time
     */
    public void updateAcrion(long id, long createTime, long idLocal) {
        // Absent local row: nothing to rewrite, and the call returns quietly.
        ActionBean actionBean = getActionByIdlocal(idLocal);
        if (actionBean == null) {
            return;
        }
        // The delete must come before setId because greenDAO deletes by the entity's current key.
        // Deleting after the change would remove the wrong row and leave the rowid copy behind as
        // a duplicate.
        session.getActionBeanDao().delete(actionBean);
        actionBean.setId(id);
        actionBean.setCreateTime(createTime);
        session.getActionBeanDao().insertOrReplace(actionBean);
    }

    /**
     * Deletes it together with its sub-actions, repeat records, cross-day order, attachments and schedule items
     */
    public void deleteAction(ActionBean actionBean) {
        // The dependent rows are found through the action's id. Without an id they are not looked
        // up, and only the action row itself is deleted.
        if (actionBean.getId() != null) {
            String id = String.valueOf(actionBean.getId());
            // Sub-actions, repeat records and attachments store ActionId or ObjectId as text, so
            // the id is matched as a string. Cross-day order and schedule items are matched with
            // the numeric id.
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
        // The action row goes last, after its dependents.
        session.getActionBeanDao().delete(actionBean);
    }

    public void deleteActions(List<ActionBean> list) {
        // Each action gets its full cascade, one by one and not inside a single transaction.
        for (ActionBean actionBean : list) {
            deleteAction(actionBean);
        }
    }

    public void deleteActionByIdLocal(String idLocal) {
        // Id_Local is compared here with the string the caller passes.
        deleteActions(session.getActionBeanDao().queryBuilder()
                .where(ActionBeanDao.Properties.Id_Local.eq(idLocal)).list());
    }

    public void deleteActionByProjectId(long projectId) {
        deleteActions(getAllActionByProjectId(projectId));
    }

    /**
     * Actions in the projects of unsubscribed web calendars
     */
    public void deleteCalendarAction(long projectId) {
        // The same cascade as deleteActionByProjectId, applied to a calendar project.
        deleteActionByProjectId(projectId);
    }

    //-----------------------------ActionSub-----------------------------
    public List<ActionSubBean> getActionSubList(Long actionId) {
        // Ordered by Id, so sub-actions keep the order in which they were stored.
        return session.getActionSubBeanDao().queryBuilder()
                .where(ActionSubBeanDao.Properties.ActionId.eq(String.valueOf(actionId)))
                .orderAsc(ActionSubBeanDao.Properties.Id).list();
    }

    /**
     * The copy in the database; null when there is none
     */
    public ActionSubBean getActionSubBean(ActionSubBean actionSubBean) {
        // A server Id takes precedence; only rows without one fall back to the local id.
        if (actionSubBean.getId() != null) {
            return session.getActionSubBeanDao().load(actionSubBean.getId());
        }
        return getActionSubByIdLocal(actionSubBean.getId_Local());
    }

    private ActionSubBean getActionSubByIdLocal(long idLocal) {
        // As with actions, limit(1) keeps unique from failing on duplicate local ids.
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
        // Deleted under its old key before the key changes, for the same reason as updateAcrion.
        // Here the creation time is kept as text.
        session.getActionSubBeanDao().delete(actionSubBean);
        actionSubBean.setId(id);
        actionSubBean.setCreateTime(createTime);
        session.getActionSubBeanDao().insertOrReplace(actionSubBean);
    }

    //-----------------------------ActionRepeat-----------------------------
    private QueryBuilder<ActionRepeatBean> repeatsOf(Object actionId) {
        // Each call builds a fresh builder, so where clauses added by the caller are ANDed onto
        // the ActionId match. Because ActionId is text, a null id becomes "null" and matches only
        // rows holding that text.
        return session.getActionRepeatBeanDao().queryBuilder()
                .where(ActionRepeatBeanDao.Properties.ActionId.eq(String.valueOf(actionId)));
    }

    /**
     * The separate change to occurrence repeatNo of a repeating action; null when there is none
     */
    public ActionRepeatBean getActionRepeatByCount(ActionBean actionBean, long repeatNo) {
        // Occurrence numbers are exact here. At most one record is returned even if several share
        // a RepeatNo.
        return repeatsOf(actionBean.getId()).where(ActionRepeatBeanDao.Properties.RepeatNo.eq(repeatNo)).limit(1).unique();
    }

    /**
     * The latest "change all following" record before repeatNo
     */
    public ActionRepeatBean getActionRepeatMaxByCount(ActionBean actionBean, long repeatNo) {
        // Strictly before repeatNo, latest first. With "change all following" records at 2 and 5,
        // repeatNo 7 gives the record at 5, and repeatNo 5 gives the record at 2.
        return repeatsOf(actionBean.getId()).where(ActionRepeatBeanDao.Properties.RepeatNo.lt(repeatNo),
                ActionRepeatBeanDao.Properties.ModifyAll.eq("1"))
                .orderDesc(ActionRepeatBeanDao.Properties.RepeatNo).limit(1).unique();
    }

    /**
     * Deletes the records of occurrence repeatNo and later (0 for all)
     */
    public void deleteActionRepeatByCount(ActionBean actionBean, long repeatNo) {
        // ge makes the boundary occurrence part of the delete, so 0 clears every record with a
        // non-negative number.
        repeatsOf(actionBean.getId()).where(ActionRepeatBeanDao.Properties.RepeatNo.ge(repeatNo))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * The record for the pushed occurrence (by its original or changed start and due time); null when there is none
     */
    public ActionRepeatBean getActionRepeatByActionId(Long id, long idLocal, String startTime, String dueTime) {
        // The record may still carry either the server id or the local id, so both are accepted.
        QueryBuilder<ActionRepeatBean> qb = session.getActionRepeatBeanDao().queryBuilder();
        qb.whereOr(ActionRepeatBeanDao.Properties.ActionId.eq(String.valueOf(id)),
                ActionRepeatBeanDao.Properties.ActionId.eq(String.valueOf(idLocal)));
        // This second whereOr is ANDed with the id match. It accepts the occurrence by its current
        // times or by its former, pre-change times, so a moved occurrence is still found by the
        // times it was pushed with.
        qb.whereOr(qb.and(ActionRepeatBeanDao.Properties.StartTime.eq(String.valueOf(startTime)),
                ActionRepeatBeanDao.Properties.DueTime.eq(String.valueOf(dueTime))),
                qb.and(ActionRepeatBeanDao.Properties.Former_StartTime.eq(String.valueOf(startTime)),
                        ActionRepeatBeanDao.Properties.Former_DueTime.eq(String.valueOf(dueTime))));
        return qb.limit(1).unique();
    }

    /**
     * The latest "change all following" record before fromMs (as the template, if any) first, then the records starting within [fromMs, toMs], ordered by RepeatNo
     */
    public List<ActionRepeatBean> getActionRepeatByActionId(Long id, long fromMs, long toMs) {
        // StartTime is stored as text. Casting it to INTEGER makes the comparison numeric, since
        // as text "999" would sort after "1000".
        String start = "CAST(" + ActionRepeatBeanDao.Properties.StartTime.columnName + " AS INTEGER)";
        // Holds at most one row: the latest "change all following" record starting before the
        // window.
        List<ActionRepeatBean> list = repeatsOf(id).where(new WhereCondition.StringCondition(start + " < ?", fromMs / 1000),
                ActionRepeatBeanDao.Properties.ModifyAll.eq("1")).orderDesc(ActionRepeatBeanDao.Properties.RepeatNo).limit(1).list();
        // BETWEEN includes both ends. Its range starts where the first query's strict "<" stops,
        // so no record appears in both parts. For example, fromMs 1,000,000,000 gives a bound of
        // 1,000,000 s.
        list.addAll(repeatsOf(id).where(new WhereCondition.StringCondition(start + " BETWEEN ? AND ?", fromMs / 1000, toMs / 1000))
                .orderAsc(ActionRepeatBeanDao.Properties.RepeatNo).list());
        return list;
    }

    public List<ActionRepeatBean> getActionRepeatByActionId(Long id) {
        // Every record of the action, any status, unordered.
        return repeatsOf(id).list();
    }

    public List<ActionRepeatBean> getActionRepeatListByActionId(long actionId) {
        // Status is text here, so it is compared with the string "9".
        return repeatsOf(actionId).where(ActionRepeatBeanDao.Properties.Status.notEq("9"))
                .orderAsc(ActionRepeatBeanDao.Properties.RepeatNo).list();
    }

    public List<ActionRepeatBean> getActionDoneRepeatListByActionId(long actionId) {
        // Only finished occurrences, ordered by occurrence number.
        return repeatsOf(actionId).where(ActionRepeatBeanDao.Properties.Status.eq("9"))
                .orderAsc(ActionRepeatBeanDao.Properties.RepeatNo).list();
    }

    public List<ActionRepeatBean> selectAllActionRepeats() {
        return session.getActionRepeatBeanDao().loadAll();
    }

    public void updateActionRepeats2(List<ActionRepeatBean> list) {
        // Writes the whole list in one transaction, replacing rows with matching keys.
        session.getActionRepeatBeanDao().insertOrReplaceInTx(list);
    }

    public void insertOrReplaceActionRepeat(ActionRepeatBean actionRepeatBean) {
        session.getActionRepeatBeanDao().insertOrReplace(actionRepeatBean);
    }

    public void insertactionrepeatlist(List<ActionRepeatBean> list) {
        session.getActionRepeatBeanDao().insertOrReplaceInTx(list);
    }

    //-----------------------------Cross-day schedule order-----------------------------
    public ActionCrossdayseqBean getActionCrossdayseqByActionIdAndCount(Long actionId, int day) {
        // Ignores RepeatNo and returns the first row for that day, or null; use the three-argument
        // form for a specific occurrence.
        return session.getActionCrossdayseqBeanDao().queryBuilder()
                .where(ActionCrossdayseqBeanDao.Properties.ActionId.eq(actionId),
                        ActionCrossdayseqBeanDao.Properties.Day.eq(day)).limit(1).unique();
    }

    public ActionCrossdayseqBean getActionCrossdayseqByActionIdAndCount(Long actionId, int day, long count) {
        // Matches one occurrence of a repeating action on one day.
        return session.getActionCrossdayseqBeanDao().queryBuilder()
                .where(ActionCrossdayseqBeanDao.Properties.ActionId.eq(actionId),
                        ActionCrossdayseqBeanDao.Properties.Day.eq(day),
                        ActionCrossdayseqBeanDao.Properties.RepeatNo.eq(count)).limit(1).unique();
    }

    /**
     * The cross-day order written by the home page download and by DoSync
     */
    public void insertActionCrossdayseqList(List<ActionCrossdayseqBean> list) {
        // Written in one transaction; rows with existing keys are replaced.
        session.getActionCrossdayseqBeanDao().insertOrReplaceInTx(list);
    }

    //-----------------------------Attatch-----------------------------
    /**
     * Images (Type 1)
     */
    public List<AttatchBean> getAttatchImgByActionId(Long actionId) {
        // ObjectId is text, so the action id is converted before the comparison.
        return session.getAttatchBeanDao().queryBuilder()
                .where(AttatchBeanDao.Properties.ObjectId.eq(String.valueOf(actionId)),
                        AttatchBeanDao.Properties.Type.eq("1")).list();
    }

    /**
     * Other attachments (recordings etc.)
     */
    public List<AttatchBean> getAttatchFjByActionId(Long actionId) {
        // SQL's <> never matches NULL, so an attachment whose Type is null is in neither this list
        // nor the image list.
        return session.getAttatchBeanDao().queryBuilder()
                .where(AttatchBeanDao.Properties.ObjectId.eq(String.valueOf(actionId)),
                        AttatchBeanDao.Properties.Type.notEq("1")).list();
    }

    public void insertAttatch(AttatchBean attatchBean) {
        session.getAttatchBeanDao().insertOrReplace(attatchBean);
    }

    //-----------------------------Project-----------------------------
    public ProjectBean getProjectById(long id) {
        // Primary key lookup; null when there is no such project.
        return session.getProjectBeanDao().load(id);
    }

    public ProjectBean getProjectById2(long id) {
        // Same as getProjectById.
        return getProjectById(id);
    }

    /**
     * Child projects
     */
    public List<ProjectBean> getProjectByFId(int fid) {
        // The int is widened and matched as text, so 5 and 5L give the same "5".
        return getProjectListByFId((long) fid);
    }

    /**
     * Unfinished child projects
     */
    public List<ProjectBean> getShowProjectByFId(int fid) {
        // FId is text, so the parent id is converted before the comparison; finished projects
        // (status 9) are dropped.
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
        // Returns projects at every level and of every status in the folder.
        return session.getProjectBeanDao().queryBuilder()
                .where(ProjectBeanDao.Properties.FolderId.eq(folderId))
                .orderAsc(ProjectBeanDao.Properties.Seq).list();
    }

    /**
     * The unfinished first-level projects in a folder
     */
    public List<ProjectBean> getShowProjectByFolderId(int folderId) {
        // FId "0" marks a project with no parent project, i.e. one directly in the folder.
        return session.getProjectBeanDao().queryBuilder()
                .where(ProjectBeanDao.Properties.FolderId.eq(folderId), ProjectBeanDao.Properties.FId.eq("0"),
                        ProjectBeanDao.Properties.Status.notEq(9))
                .orderAsc(ProjectBeanDao.Properties.Seq).list();
    }

    public List<ProjectBean> getProjectListByIdLocal(String idLocal) {
        // Returns a list, since nothing here keeps Id_Local unique.
        return session.getProjectBeanDao().queryBuilder()
                .where(ProjectBeanDao.Properties.Id_Local.eq(idLocal)).list();
    }

    /**
     * 88 phone calendars, 89 subscribed web calendars
     */
    public List<ProjectBean> getProjectByType(int type) {
        // Results come in Seq order.
        return session.getProjectBeanDao().queryBuilder()
                .where(ProjectBeanDao.Properties.Type.eq(type)).orderAsc(ProjectBeanDao.Properties.Seq).list();
    }

    /**
     * Archived (finished, status 9) projects
     */
    public List<ProjectBean> getDoneProjectList() {
        return session.getProjectBeanDao().queryBuilder()
                .where(ProjectBeanDao.Properties.Status.eq(9)).orderAsc(ProjectBeanDao.Properties.Seq).list();
    }

    public String getProjectName(int id) {
        ProjectBean projectBean = getProjectById(id);
        // Falls back to "" for an absent project, so callers can show the result without a null
        // check.
        return projectBean == null ? "" : projectBean.getName();
    }

    /**
     * The index into Config.color; 0 when there is no such project
     */
    public int getProjectColor(int projectId) {
        ProjectBean projectBean = getProjectById(projectId);
        // Returns the stored color value when the project exists, otherwise 0.
        return projectBean == null ? 0 : projectBean.getColor();
    }

    public void insertProject(ProjectBean projectBean) {
        session.getProjectBeanDao().insertOrReplace(projectBean);
    }

    public void insertprojectlist(List<ProjectBean> list) {
        session.getProjectBeanDao().insertOrReplaceInTx(list);
    }

    public void updateProject(ProjectBean projectBean) {
        // Same as insertProject.
        session.getProjectBeanDao().insertOrReplace(projectBean);
    }

    public void updateProjectList(List<ProjectBean> list) {
        session.getProjectBeanDao().insertOrReplaceInTx(list);
    }

    public void deleteProject(ProjectBean projectBean) {
        // null is ignored instead of reaching greenDAO's delete.
        if (projectBean != null) {
            session.getProjectBeanDao().delete(projectBean);
        }
    }

    public void deleteProjectById(long id) {
        // Deletes the project row only, by key; its actions and child projects are not touched.
        session.getProjectBeanDao().deleteByKey(id);
    }

    public void deleteProjectByIdLocal(String idLocal) {
        // Deletes every project with that local id in one transaction.
        session.getProjectBeanDao().deleteInTx(getProjectListByIdLocal(idLocal));
    }

    public void deleteProjectList(List<ProjectBean> list) {
        session.getProjectBeanDao().deleteInTx(list);
    }

    //-----------------------------Folder-----------------------------
    public FolderBean getFolderById(String id) {
        // Long.parseLong throws NumberFormatException for null or non-numeric ids; nothing here
        // catches it.
        return session.getFolderBeanDao().load(Long.parseLong(id));
    }

    public List<FolderBean> getFolderListByFId(String fid) {
        // FId is compared as the caller's string and the folders come back in Seq order.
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
        // Each row is deleted under its old key before its id changes. If several rows share the
        // local id, all of them get the same server id and the last write replaces the earlier
        // ones.
        for (FolderBean folderBean : getFolderListByIdLocal(String.valueOf(idLocal))) {
            session.getFolderBeanDao().delete(folderBean);
            folderBean.setId(id);
            folderBean.setCreateTime(createTime);
            session.getFolderBeanDao().insertOrReplace(folderBean);
        }
    }

    public void deleteFolder(FolderBean folderBean) {
        // null is ignored.
        if (folderBean != null) {
            session.getFolderBeanDao().delete(folderBean);
        }
    }

    public void deleteFolderAll(List<FolderBean> list) {
        // Deletes the given folders in one transaction; their projects are not touched.
        session.getFolderBeanDao().deleteInTx(list);
    }

    public void deleteFolderByIdLocal(String idLocal) {
        session.getFolderBeanDao().deleteInTx(getFolderListByIdLocal(idLocal));
    }

    //-----------------------------Context-----------------------------
    public ContextBean getContext(long id) {
        // Primary key lookup; null when absent.
        return session.getContextBeanDao().load(id);
    }

    /**
     * Comma-separated context ids turned into names, e.g. "3,5" gives "家,电脑"; "" when there are none
     */
    public String getContextName(String contextIds) {
        StringBuilder sb = new StringBuilder();
        if (contextIds != null) {
            // Empty entries and non-numeric text are skipped, as are ids with no stored context.
            // For example, "3,x,9" with no context 9 yields only the name of context 3.
            for (String id : contextIds.split(",")) {
                ContextBean contextBean;
                try {
                    contextBean = getContext(Long.parseLong(id.trim()));
                } catch (NumberFormatException e) {
                    continue;
                }
                if (contextBean != null) {
                    // The separator goes only between names, so there is no leading or trailing
                    // comma.
                    if (sb.length() > 0) sb.append(",");
                    sb.append(contextBean.getContextName());
                }
            }
        }
        return sb.toString();
    }

    /**
     * All contexts, the default ones included, ordered by Seq
     */
    public List<ContextBean> selectAllContexts() {
        // Unfiltered, so this includes every stored context.
        return session.getContextBeanDao().queryBuilder().orderAsc(ContextBeanDao.Properties.Seq).list();
    }

    public void insertContext(ContextBean contextBean) {
        session.getContextBeanDao().insertOrReplace(contextBean);
    }

    public void updateContext(ContextBean contextBean) {
        session.getContextBeanDao().insertOrReplace(contextBean);
    }

    public void updateContext(long id, long createTime, long idLocal) {
        // Delete before setId for the same reason as the other id rewrites; every row with that
        // local id is rewritten.
        for (ContextBean contextBean : contextsByIdLocal(String.valueOf(idLocal))) {
            session.getContextBeanDao().delete(contextBean);
            contextBean.setId(id);
            contextBean.setCreateTime(createTime);
            session.getContextBeanDao().insertOrReplace(contextBean);
        }
    }

    private List<ContextBean> contextsByIdLocal(String idLocal) {
        // Id_Local is compared as text.
        return session.getContextBeanDao().queryBuilder()
                .where(ContextBeanDao.Properties.Id_Local.eq(idLocal)).list();
    }

    public void updateContextList(List<ContextBean> list) {
        session.getContextBeanDao().insertOrReplaceInTx(list);
    }

    public void deleteContext(ContextBean contextBean) {
        // Deletes the context row only; actions that list its id in ContextId keep it.
        session.getContextBeanDao().delete(contextBean);
    }

    public void deleteContextByIdLocal(String idLocal) {
        // Deletes the matching rows in one transaction.
        session.getContextBeanDao().deleteInTx(contextsByIdLocal(idLocal));
    }

    //-----------------------------Perspective-----------------------------
    public PerspectiveBean getPerspective(String id) {
        // Like getFolderById, null or non-numeric ids throw NumberFormatException.
        return session.getPerspectiveBeanDao().load(Long.parseLong(id));
    }

    public PerspectiveBean getPerspectiveByMid(String mid) {
        // At most one result, the first match; null when none.
        return session.getPerspectiveBeanDao().queryBuilder()
                .where(PerspectiveBeanDao.Properties.Mid.eq(mid)).limit(1).unique();
    }

    private List<PerspectiveBean> perspectivesByIdLocal(String idLocal) {
        return session.getPerspectiveBeanDao().queryBuilder()
                .where(PerspectiveBeanDao.Properties.Id_Local.eq(idLocal)).list();
    }

    public void updatePerspective(long id, long createTime, long idLocal) {
        // Rewritten under the server id with the same delete-then-insert order as the other
        // tables.
        for (PerspectiveBean perspectiveBean : perspectivesByIdLocal(String.valueOf(idLocal))) {
            session.getPerspectiveBeanDao().delete(perspectiveBean);
            perspectiveBean.setId(id);
            perspectiveBean.setCreateTime(createTime);
            session.getPerspectiveBeanDao().insertOrReplace(perspectiveBean);
        }
    }

    /**
     * All the user's perspectives, ordered by Seq
     */
    public List<PerspectiveBean> selectAllPerspectives() {
        return session.getPerspectiveBeanDao().queryBuilder().orderAsc(PerspectiveBeanDao.Properties.Seq).list();
    }

    public void updatePerspectiveList(List<PerspectiveBean> list) {
        // Writes the whole list in one transaction.
        session.getPerspectiveBeanDao().insertOrReplaceInTx(list);
    }

    public void deletePerspective(PerspectiveBean perspectiveBean) {
        session.getPerspectiveBeanDao().delete(perspectiveBean);
    }

    public void deletePerspectiveByIdLocal(String idLocal) {
        // Removes every perspective with that local id in one transaction.
        session.getPerspectiveBeanDao().deleteInTx(perspectivesByIdLocal(idLocal));
    }

    //-----------------------------Contact-----------------------------
    public ContactBean getContact(long id) {
        // Primary key lookup; null when absent.
        return session.getContactBeanDao().load(id);
    }

    /**
     * null when not a contact yet
     */
    public ContactBean getContactByContactId(String contactId) {
        // ContactId is text; limit(1) keeps unique from failing on duplicates.
        return session.getContactBeanDao().queryBuilder()
                .where(ContactBeanDao.Properties.ContactId.eq(contactId)).limit(1).unique();
    }

    public String getContactNameByContactId(int contactId) {
        ContactBean contactBean = getContactByContactId(String.valueOf(contactId));
        // A missing contact and a contact without a name both give "".
        return contactBean == null || contactBean.getContactName() == null ? "" : contactBean.getContactName();
    }

    public List<ContactBean> selectAllUserContacts() {
        // Every stored contact, ordered by FirstName.
        return session.getContactBeanDao().queryBuilder().orderAsc(ContactBeanDao.Properties.FirstName).list();
    }

    /**
     * Contacts whose name or phone contains keyword
     */
    public List<ContactBean> selectAllUserContacts(String keyword) {
        QueryBuilder<ContactBean> qb = session.getContactBeanDao().queryBuilder();
        // The keyword goes straight into LIKE, so a % or _ in it acts as a wildcard, and a null
        // keyword becomes the text "null".
        qb.whereOr(ContactBeanDao.Properties.ContactName.like("%" + keyword + "%"),
                ContactBeanDao.Properties.Phone.like("%" + keyword + "%"));
        return qb.orderAsc(ContactBeanDao.Properties.FirstName).list();
    }

    public void insertContact(ContactBean contactBean) {
        // An existing key is replaced.
        session.getContactBeanDao().insertOrReplace(contactBean);
    }

    public void deleteContact(ContactBean contactBean) {
        session.getContactBeanDao().delete(contactBean);
    }

    /**
     * Empties the tables whose rows the start's download (Welcome) replaces with the server's.
     */
    public void deleteUserData() {
        // Ten tables are emptied. The sync queue, the schedule cache, the time ranges and the
        // reminders are not in this array and are kept.
        for (AbstractDao<?, ?> dao : new AbstractDao<?, ?>[]{session.getFolderBeanDao(), session.getProjectBeanDao(),
                session.getContextBeanDao(), session.getActionBeanDao(), session.getActionRepeatBeanDao(),
                session.getActionSubBeanDao(), session.getPerspectiveBeanDao(), session.getContactBeanDao(),
                session.getAttatchBeanDao(), session.getActionCrossdayseqBeanDao()}) {
            dao.deleteAll();
        }
    }

    //-----------------------------Schedule (home page schedule cache)-----------------------------
    public void insertScheduleItemBeanList(List<ScheduleItemBean> list) {
        // Writes the whole list in one transaction; matching keys are replaced.
        session.getScheduleItemBeanDao().insertOrReplaceInTx(list);
    }

    /**
     * The schedule items shown on one day (local midnight, ms)
     */
    public List<ScheduleItemBean> getScheduleItemListByTimeStampMonth(long dayMs) {
        // TimeStamp holds the day's midnight in milliseconds and must match exactly. isClass 2,
        // IsAction and IsShow narrow the rows to visible real items, sorted by start time and then
        // Seq.
        return session.getScheduleItemBeanDao().queryBuilder()
                .where(ScheduleItemBeanDao.Properties.TimeStamp.eq(dayMs), ScheduleItemBeanDao.Properties.IsClass.eq(2),
                        ScheduleItemBeanDao.Properties.IsAction.eq(true), ScheduleItemBeanDao.Properties.IsShow.eq(true))
                .orderAsc(ScheduleItemBeanDao.Properties.StartTime, ScheduleItemBeanDao.Properties.Seq).list();
    }

    /**
     * The week header row (isClass 0) of the week starting on this day (local midnight, ms); null when there is none
     */
    public ScheduleItemBean getWeekScheduleItem(long dayMs) {
        // Only the week header row for that exact timestamp; an ordinary day gives null.
        return session.getScheduleItemBeanDao().queryBuilder()
                .where(ScheduleItemBeanDao.Properties.TimeStamp.eq(dayMs), ScheduleItemBeanDao.Properties.IsClass.eq(0))
                .limit(1).unique();
    }

    public ScheduleItemBean getScheduleItemByStartTime(Long actionId, String startTime) {
        long start;
        // A null or non-numeric start time gives null instead of an exception, since parseLong
        // throws NumberFormatException for both.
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
        // The occurrence with the lowest Count, or null when the action has no schedule items.
        return session.getScheduleItemBeanDao().queryBuilder()
                .where(ScheduleItemBeanDao.Properties.Actionid.eq(actionId))
                .orderAsc(ScheduleItemBeanDao.Properties.Count).limit(1).unique();
    }

    /**
     * The first week (isClass 0)
     */
    public ScheduleItemBean getFirstScheduleWeekItem() {
        // Sorting the week headers by TimeStamp finds the earliest cached week; with no headers
        // the result is null.
        return session.getScheduleItemBeanDao().queryBuilder().where(ScheduleItemBeanDao.Properties.IsClass.eq(0))
                .orderAsc(ScheduleItemBeanDao.Properties.TimeStamp).limit(1).unique();
    }

    public ScheduleItemBean getLastScheduleWeekItem() {
        // The latest cached week header, or null.
        return session.getScheduleItemBeanDao().queryBuilder().where(ScheduleItemBeanDao.Properties.IsClass.eq(0))
                .orderDesc(ScheduleItemBeanDao.Properties.TimeStamp).limit(1).unique();
    }

    /**
     * An action's occurrences not yet reached from nowMs on, ordered by occurrence number
     */
    public List<ScheduleItemBean> getScheduleListByActionIdAndTime(long actionId, long nowMs) {
        // StartTime is in seconds, so nowMs is divided down; 5,000,999 ms compares as 5,000 s, and
        // an occurrence starting exactly then is included.
        return session.getScheduleItemBeanDao().queryBuilder()
                .where(ScheduleItemBeanDao.Properties.Actionid.eq(actionId), ScheduleItemBeanDao.Properties.StartTime.ge(nowMs / 1000))
                .orderAsc(ScheduleItemBeanDao.Properties.Count).list();
    }

    public void deleteScheduleItemListBycount(Long actionId, long count) {
        // Removes the rows of one occurrence of the action.
        session.getScheduleItemBeanDao().queryBuilder()
                .where(ScheduleItemBeanDao.Properties.Actionid.eq(actionId), ScheduleItemBeanDao.Properties.Count.eq(count))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Placeholder rows of empty days: those before today, and those on days that already have schedule items
     */
    public void deleteDiscardScheduleItemList(long todayMs) {
        // Raw SQL, because the subquery cannot be built with greenDAO's builder. TIME_STAMP is in
        // milliseconds, like todayMs. For example, a placeholder on a day that also has an item
        // with IS_ACTION=1 and IS_CLASS=2 is deleted even if that day is in the future.
        session.getDatabase().execSQL("DELETE FROM " + ScheduleItemBeanDao.TABLENAME + " WHERE IS_ACTION=0 AND (TIME_STAMP<?"
                + " OR TIME_STAMP IN (SELECT TIME_STAMP FROM " + ScheduleItemBeanDao.TABLENAME + " WHERE IS_ACTION=1 AND IS_CLASS=2))",
                new Object[]{todayMs});
    }

    /**
     * All placeholder rows of empty days
     */
    public void deleteScheduleItemNotActionList() {
        // Real items and week headers are kept; only the placeholders go.
        session.getScheduleItemBeanDao().queryBuilder().where(ScheduleItemBeanDao.Properties.IsAction.eq(false))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void clearScheduleItemBean() {
        // Empties the whole schedule cache, week headers included.
        session.getScheduleItemBeanDao().deleteAll();
    }

    public void deleteScheduleItemByClass(int isClass) {
        // Deletes only the rows of the given class, e.g. 0 for the week headers.
        session.getScheduleItemBeanDao().queryBuilder().where(ScheduleItemBeanDao.Properties.IsClass.eq(isClass))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Whether a project's schedule items are shown
     */
    public void updateScheduleItem(Long projectId, boolean show) {
        // Raw SQL updates every matching row in one statement. Booleans are stored as 1 and 0, so
        // the flag is written that way.
        session.getDatabase().execSQL("UPDATE " + ScheduleItemBeanDao.TABLENAME + " SET IS_SHOW=? WHERE PROJECT_ID=?",
                new Object[]{show ? 1 : 0, projectId});
    }

    //-----------------------------ActionTime (ranges with generated schedule items, ms)-----------------------------
    public void insertActionTime(ActionTimeBean actionTimeBean) {
        // Plain insert: a row whose key already exists makes it fail instead of replacing the row.
        session.getActionTimeBeanDao().insert(actionTimeBean);
    }

    public void insertActionTimeList(List<ActionTimeBean> list) {
        // The list is inserted in one transaction, so one conflicting key fails the whole batch.
        session.getActionTimeBeanDao().insertInTx(list);
    }

    public void clearActionTimeBean() {
        session.getActionTimeBeanDao().deleteAll();
    }

    public List<ActionTimeBean> getActionTimeList() {
        // Every range, earliest start first.
        return session.getActionTimeBeanDao().queryBuilder().orderAsc(ActionTimeBeanDao.Properties.StartTime).list();
    }

    /**
     * Of the ranges starting at or before startMs, the one ending latest; null when there is none
     */
    public ActionTimeBean getMaxActionTimeBean(long startMs) {
        // Ranges [0,100], [50,300] and [400,500] with startMs 200 give [50,300]: the first two
        // start in time, and 300 is the latest end.
        return session.getActionTimeBeanDao().queryBuilder().where(ActionTimeBeanDao.Properties.StartTime.le(startMs))
                .orderDesc(ActionTimeBeanDao.Properties.DueTime).limit(1).unique();
    }

    /**
     * Of the ranges ending at or after endMs, the one starting earliest; null when there is none
     */
    public ActionTimeBean getMinActionTimeBean(long endMs) {
        // With the same ranges, endMs 350 gives [400,500], while endMs 250 gives [50,300], the
        // earliest start among those ending late enough.
        return session.getActionTimeBeanDao().queryBuilder().where(ActionTimeBeanDao.Properties.DueTime.ge(endMs))
                .orderAsc(ActionTimeBeanDao.Properties.StartTime).limit(1).unique();
    }

    //-----------------------------Remind-----------------------------
    /**
     * Recently used reminders, most recent first; the one equal to chosenTime is marked chosen
     */
    public List<RemindBean> getRemindBeanList(long chosenTime) {
        // Newest first, because larger Ids were stored later.
        List<RemindBean> list = session.getRemindBeanDao().queryBuilder().orderDesc(RemindBeanDao.Properties.Id).list();
        for (RemindBean remindBean : list) {
            // The flag is only set on the returned objects and never saved. With no identity
            // cache, the next call starts from unmarked copies.
            remindBean.setChoose(remindBean.getTime() == chosenTime);
        }
        return list;
    }

    //-----------------------------Sync (offline queue)-----------------------------
    public void insertSyncBean(SyncBean syncBean) {
        // Plain insert, so each queued change gets its own row and Id.
        session.getSyncBeanDao().insert(syncBean);
    }

    /**
     * The queue waiting to be sent, first in first out
     */
    public List<SyncBean> getSyncBeanList() {
        // The FIFO order relies on Ids growing with each insert.
        return session.getSyncBeanDao().queryBuilder().orderAsc(SyncBeanDao.Properties.Id).list();
    }

    /**
     * One entry the server has accepted
     */
    public void deleteSyncBean(SyncBean syncBean) {
        // Deletes only the entry passed in; the rest of the queue stays in order.
        session.getSyncBeanDao().delete(syncBean);
    }
}
