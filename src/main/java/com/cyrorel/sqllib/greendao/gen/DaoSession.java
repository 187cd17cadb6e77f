/*
 * Builds one session that owns a DAO for each entity table and ties them to a single database. The
 * constructor copies each entity's DaoConfig from the map it is given and gives the copy an
 * identity scope of the requested type. It then builds the matching DAO on that copy, with this
 * session as owner, and registers the DAO under its entity class with the base AbstractDaoSession.
 * Callers reach a table's DAO through its getter, and clear() empties the entity caches held by
 * the config copies without touching stored rows.
 */
package com.cyrorel.sqllib.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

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
import com.cyrorel.sqllib.greendao.gen.FolderBeanDao;
import com.cyrorel.sqllib.greendao.gen.PerspectiveBeanDao;
import com.cyrorel.sqllib.greendao.gen.ProjectBeanDao;
import com.cyrorel.sqllib.greendao.gen.RemindBeanDao;
import com.cyrorel.sqllib.greendao.gen.ScheduleItemBeanDao;
import com.cyrorel.sqllib.greendao.gen.SyncBeanDao;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each entity's DaoConfig; after the constructor each one holds the
     * identity scope its DAO caches loaded entities in, which is why clear() works through these
     * fields rather than through the DAOs.
     */
    private final DaoConfig actionBeanDaoConfig;
    private final DaoConfig actionCrossdayseqBeanDaoConfig;
    private final DaoConfig actionRepeatBeanDaoConfig;
    private final DaoConfig actionSubBeanDaoConfig;
    private final DaoConfig actionTimeBeanDaoConfig;
    private final DaoConfig attatchBeanDaoConfig;
    private final DaoConfig contactBeanDaoConfig;
    private final DaoConfig contextBeanDaoConfig;
    private final DaoConfig folderBeanDaoConfig;
    private final DaoConfig perspectiveBeanDaoConfig;
    private final DaoConfig projectBeanDaoConfig;
    private final DaoConfig remindBeanDaoConfig;
    private final DaoConfig scheduleItemBeanDaoConfig;
    private final DaoConfig syncBeanDaoConfig;

    /**
     * One DAO per table, created once in the constructor and final, so a getter returns the same
     * instance for the life of the session; two sessions built from the same map get separate DAOs
     * with separate caches.
     */
    private final ActionBeanDao actionBeanDao;
    private final ActionCrossdayseqBeanDao actionCrossdayseqBeanDao;
    private final ActionRepeatBeanDao actionRepeatBeanDao;
    private final ActionSubBeanDao actionSubBeanDao;
    private final ActionTimeBeanDao actionTimeBeanDao;
    private final AttatchBeanDao attatchBeanDao;
    private final ContactBeanDao contactBeanDao;
    private final ContextBeanDao contextBeanDao;
    private final FolderBeanDao folderBeanDao;
    private final PerspectiveBeanDao perspectiveBeanDao;
    private final ProjectBeanDao projectBeanDao;
    private final RemindBeanDao remindBeanDao;
    private final ScheduleItemBeanDao scheduleItemBeanDao;
    private final SyncBeanDao syncBeanDao;

    /**
     * The map must hold an entry for all fourteen DAO classes used below: a missing key makes get
     * return null, the following clone() throws a NullPointerException, and the session is never
     * built. type decides what identity scope the copies get, such as a session-wide cache or
     * none.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores db in the base session, which also holds the class-to-DAO registry that
        // registerDao fills below.
        super(db);

        // Cloning matters because the map's DaoConfig can be shared by several sessions built from
        // the same map; initialising the identity scope on the original would make those sessions
        // share one entity cache. Each block below repeats this copy-then-init pair for one table.
        actionBeanDaoConfig = daoConfigMap.get(ActionBeanDao.class).clone();
        actionBeanDaoConfig.initIdentityScope(type);

        actionCrossdayseqBeanDaoConfig = daoConfigMap.get(ActionCrossdayseqBeanDao.class).clone();
        actionCrossdayseqBeanDaoConfig.initIdentityScope(type);

        actionRepeatBeanDaoConfig = daoConfigMap.get(ActionRepeatBeanDao.class).clone();
        actionRepeatBeanDaoConfig.initIdentityScope(type);

        actionSubBeanDaoConfig = daoConfigMap.get(ActionSubBeanDao.class).clone();
        actionSubBeanDaoConfig.initIdentityScope(type);

        actionTimeBeanDaoConfig = daoConfigMap.get(ActionTimeBeanDao.class).clone();
        actionTimeBeanDaoConfig.initIdentityScope(type);

        attatchBeanDaoConfig = daoConfigMap.get(AttatchBeanDao.class).clone();
        attatchBeanDaoConfig.initIdentityScope(type);

        contactBeanDaoConfig = daoConfigMap.get(ContactBeanDao.class).clone();
        contactBeanDaoConfig.initIdentityScope(type);

        contextBeanDaoConfig = daoConfigMap.get(ContextBeanDao.class).clone();
        contextBeanDaoConfig.initIdentityScope(type);

        folderBeanDaoConfig = daoConfigMap.get(FolderBeanDao.class).clone();
        folderBeanDaoConfig.initIdentityScope(type);

        perspectiveBeanDaoConfig = daoConfigMap.get(PerspectiveBeanDao.class).clone();
        perspectiveBeanDaoConfig.initIdentityScope(type);

        projectBeanDaoConfig = daoConfigMap.get(ProjectBeanDao.class).clone();
        projectBeanDaoConfig.initIdentityScope(type);

        remindBeanDaoConfig = daoConfigMap.get(RemindBeanDao.class).clone();
        remindBeanDaoConfig.initIdentityScope(type);

        scheduleItemBeanDaoConfig = daoConfigMap.get(ScheduleItemBeanDao.class).clone();
        scheduleItemBeanDaoConfig.initIdentityScope(type);

        syncBeanDaoConfig = daoConfigMap.get(SyncBeanDao.class).clone();
        syncBeanDaoConfig.initIdentityScope(type);

        // DAOs are made only after every config has its identity scope, because AbstractDao picks
        // up the config's scope when it is constructed; a DAO built earlier would not get the
        // cache.
        actionBeanDao = new ActionBeanDao(actionBeanDaoConfig, this);
        actionCrossdayseqBeanDao = new ActionCrossdayseqBeanDao(actionCrossdayseqBeanDaoConfig, this);
        actionRepeatBeanDao = new ActionRepeatBeanDao(actionRepeatBeanDaoConfig, this);
        actionSubBeanDao = new ActionSubBeanDao(actionSubBeanDaoConfig, this);
        actionTimeBeanDao = new ActionTimeBeanDao(actionTimeBeanDaoConfig, this);
        attatchBeanDao = new AttatchBeanDao(attatchBeanDaoConfig, this);
        contactBeanDao = new ContactBeanDao(contactBeanDaoConfig, this);
        contextBeanDao = new ContextBeanDao(contextBeanDaoConfig, this);
        folderBeanDao = new FolderBeanDao(folderBeanDaoConfig, this);
        perspectiveBeanDao = new PerspectiveBeanDao(perspectiveBeanDaoConfig, this);
        projectBeanDao = new ProjectBeanDao(projectBeanDaoConfig, this);
        remindBeanDao = new RemindBeanDao(remindBeanDaoConfig, this);
        scheduleItemBeanDao = new ScheduleItemBeanDao(scheduleItemBeanDaoConfig, this);
        syncBeanDao = new SyncBeanDao(syncBeanDaoConfig, this);

        // Maps each entity class to its DAO in the base session, so the session's generic calls
        // that take a bean, such as insert, load or delete, find the right table; an entity class
        // left out here could not be used through those calls.
        registerDao(ActionBean.class, actionBeanDao);
        registerDao(ActionCrossdayseqBean.class, actionCrossdayseqBeanDao);
        registerDao(ActionRepeatBean.class, actionRepeatBeanDao);
        registerDao(ActionSubBean.class, actionSubBeanDao);
        registerDao(ActionTimeBean.class, actionTimeBeanDao);
        registerDao(AttatchBean.class, attatchBeanDao);
        registerDao(ContactBean.class, contactBeanDao);
        registerDao(ContextBean.class, contextBeanDao);
        registerDao(FolderBean.class, folderBeanDao);
        registerDao(PerspectiveBean.class, perspectiveBeanDao);
        registerDao(ProjectBean.class, projectBeanDao);
        registerDao(RemindBean.class, remindBeanDao);
        registerDao(ScheduleItemBean.class, scheduleItemBeanDao);
        registerDao(SyncBean.class, syncBeanDao);
    }
    
    /**
     * Empties the identity scopes of all fourteen configs, so later loads build fresh bean objects
     * from the database instead of returning cached instances; rows in the database stay as they
     * are.
     */
    public void clear() {
        actionBeanDaoConfig.clearIdentityScope();
        actionCrossdayseqBeanDaoConfig.clearIdentityScope();
        actionRepeatBeanDaoConfig.clearIdentityScope();
        actionSubBeanDaoConfig.clearIdentityScope();
        actionTimeBeanDaoConfig.clearIdentityScope();
        attatchBeanDaoConfig.clearIdentityScope();
        contactBeanDaoConfig.clearIdentityScope();
        contextBeanDaoConfig.clearIdentityScope();
        folderBeanDaoConfig.clearIdentityScope();
        perspectiveBeanDaoConfig.clearIdentityScope();
        projectBeanDaoConfig.clearIdentityScope();
        remindBeanDaoConfig.clearIdentityScope();
        scheduleItemBeanDaoConfig.clearIdentityScope();
        syncBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter hands out the DAO built in the constructor; the same object comes back on every
     * call.
     */
    public ActionBeanDao getActionBeanDao() {
        return actionBeanDao;
    }

    public ActionCrossdayseqBeanDao getActionCrossdayseqBeanDao() {
        return actionCrossdayseqBeanDao;
    }

    public ActionRepeatBeanDao getActionRepeatBeanDao() {
        return actionRepeatBeanDao;
    }

    public ActionSubBeanDao getActionSubBeanDao() {
        return actionSubBeanDao;
    }

    public ActionTimeBeanDao getActionTimeBeanDao() {
        return actionTimeBeanDao;
    }

    public AttatchBeanDao getAttatchBeanDao() {
        return attatchBeanDao;
    }

    public ContactBeanDao getContactBeanDao() {
        return contactBeanDao;
    }

    public ContextBeanDao getContextBeanDao() {
        return contextBeanDao;
    }

    public FolderBeanDao getFolderBeanDao() {
        return folderBeanDao;
    }

    public PerspectiveBeanDao getPerspectiveBeanDao() {
        return perspectiveBeanDao;
    }

    public ProjectBeanDao getProjectBeanDao() {
        return projectBeanDao;
    }

    public RemindBeanDao getRemindBeanDao() {
        return remindBeanDao;
    }

    public ScheduleItemBeanDao getScheduleItemBeanDao() {
        return scheduleItemBeanDao;
    }

    public SyncBeanDao getSyncBeanDao() {
        return syncBeanDao;
    }

}
