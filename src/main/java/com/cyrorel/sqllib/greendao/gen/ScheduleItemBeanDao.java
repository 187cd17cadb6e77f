/*
 * Maps ScheduleItemBean objects to rows of one SQLite table through greenDAO's AbstractDao, with
 * the id column as the Long primary key. The static schema helpers create or drop the table, and
 * the Properties ordinals fix the column order. That order is reused everywhere: columns are
 * declared in it, statement parameters are bound at ordinal plus one, and cursor columns are read
 * at offset plus ordinal. Boolean fields are stored as INTEGER 0 or 1. After an insert, the
 * generated row id is written back into the bean, so adding or reordering a field means changing
 * every one of these places together.
 */
package com.cyrorel.sqllib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrorel.sqllib.bean.ScheduleItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCHEDULE_ITEM_BEAN".
 */
public class ScheduleItemBeanDao extends AbstractDao<ScheduleItemBean, Long> {

    /**
     * Table name exposed to callers; the CREATE and DROP statements below spell the same name
     * literally, so a rename must change all three.
     */
    public static final String TABLENAME = "SCHEDULE_ITEM_BEAN";

    /**
     * Properties of entity ScheduleItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal must equal the column's position in createTable and its cursor offset in
         * readEntity, and ordinal plus one is its parameter index in bindValues. Only this
         * property has the key flag set, and its column is named "_id" rather than following the
         * upper-case naming of the rest.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive Java types such as long.class pair with NOT NULL columns, while boxed types
         * (Long) and most Strings pair with nullable columns, as the CREATE statement shows for
         * each column.
         */
        public final static Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property Mouth = new Property(2, int.class, "mouth", false, "MOUTH");
        public final static Property YearAndMonth = new Property(3, String.class, "yearAndMonth", false, "YEAR_AND_MONTH");
        /**
         * Booleans have no SQLite type of their own; this property is stored as INTEGER and
         * converted with 1L/0L when written and with a non-zero test when read.
         */
        public final static Property IsFristWeek = new Property(4, boolean.class, "isFristWeek", false, "IS_FRIST_WEEK");
        public final static Property WeekCount = new Property(5, String.class, "weekCount", false, "WEEK_COUNT");
        public final static Property IntervalDay = new Property(6, String.class, "intervalDay", false, "INTERVAL_DAY");
        public final static Property IsClass = new Property(7, int.class, "isClass", false, "IS_CLASS");
        public final static Property Daytime = new Property(8, long.class, "daytime", false, "DAYTIME");
        public final static Property DayCount = new Property(9, int.class, "dayCount", false, "DAY_COUNT");
        public final static Property WeekNum = new Property(10, String.class, "weekNum", false, "WEEK_NUM");
        /**
         * Actionid and Actionidlocal are boxed Long, so a null in the bean becomes SQL NULL and is
         * read back as null instead of 0.
         */
        public final static Property Actionid = new Property(11, Long.class, "actionid", false, "ACTIONID");
        public final static Property Actionidlocal = new Property(12, Long.class, "actionidlocal", false, "ACTIONIDLOCAL");
        public final static Property StartTime = new Property(13, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(14, long.class, "endTime", false, "END_TIME");
        public final static Property IsDay = new Property(15, boolean.class, "isDay", false, "IS_DAY");
        public final static Property Content = new Property(16, String.class, "content", false, "CONTENT");
        public final static Property Pic = new Property(17, String.class, "pic", false, "PIC");
        public final static Property IsAction = new Property(18, boolean.class, "isAction", false, "IS_ACTION");
        public final static Property Flag = new Property(19, int.class, "flag", false, "FLAG");
        public final static Property IsDone = new Property(20, boolean.class, "isDone", false, "IS_DONE");
        public final static Property ProjectId = new Property(21, int.class, "projectId", false, "PROJECT_ID");
        public final static Property ContextId = new Property(22, String.class, "contextId", false, "CONTEXT_ID");
        public final static Property Desc = new Property(23, String.class, "desc", false, "DESC");
        public final static Property IsShow = new Property(24, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property IsShowCycle = new Property(25, boolean.class, "isShowCycle", false, "IS_SHOW_CYCLE");
        public final static Property Count = new Property(26, Long.class, "count", false, "COUNT");
        public final static Property Mid = new Property(27, String.class, "mid", false, "MID");
        public final static Property ContactId = new Property(28, String.class, "contactId", false, "CONTACT_ID");
        public final static Property Width = new Property(29, int.class, "width", false, "WIDTH");
        public final static Property Leftwidth = new Property(30, int.class, "leftwidth", false, "LEFTWIDTH");
        public final static Property IsFirst = new Property(31, boolean.class, "isFirst", false, "IS_FIRST");
        /**
         * Cycle is the one String property whose column is declared NOT NULL, and the bind and
         * read code below treat it without the null checks used for the other text fields.
         */
        public final static Property Cycle = new Property(32, String.class, "cycle", false, "CYCLE");
        public final static Property UserId = new Property(33, long.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(34, int.class, "type", false, "TYPE");
        public final static Property LocationName = new Property(35, String.class, "locationName", false, "LOCATION_NAME");
        public final static Property Subname = new Property(36, String.class, "subname", false, "SUBNAME");
        public final static Property Picbool = new Property(37, boolean.class, "picbool", false, "PICBOOL");
        public final static Property Fjbool = new Property(38, boolean.class, "fjbool", false, "FJBOOL");
        public final static Property Seq = new Property(39, long.class, "seq", false, "SEQ");
        /**
         * Highest ordinal is 40, so the table has 41 columns and bindValues fills parameters 1
         * through 41.
         */
        public final static Property Status = new Property(40, int.class, "status", false, "STATUS");
    }


    /**
     * Builds the DAO from configuration alone, with no session passed to the base class.
     */
    public ScheduleItemBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also hands the owning DaoSession to AbstractDao.
     */
    public ScheduleItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "SCHEDULE_ITEM_BEAN" (...), so calling it on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column declarations appear in ordinal order 0 to 40. AUTOINCREMENT on _id lets SQLite
        // assign the key when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULE_ITEM_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"MOUTH\" INTEGER NOT NULL ," + // 2: mouth
                "\"YEAR_AND_MONTH\" TEXT," + // 3: yearAndMonth
                "\"IS_FRIST_WEEK\" INTEGER NOT NULL ," + // 4: isFristWeek
                "\"WEEK_COUNT\" TEXT," + // 5: weekCount
                "\"INTERVAL_DAY\" TEXT," + // 6: intervalDay
                "\"IS_CLASS\" INTEGER NOT NULL ," + // 7: isClass
                "\"DAYTIME\" INTEGER NOT NULL ," + // 8: daytime
                "\"DAY_COUNT\" INTEGER NOT NULL ," + // 9: dayCount
                "\"WEEK_NUM\" TEXT," + // 10: weekNum
                "\"ACTIONID\" INTEGER," + // 11: actionid
                "\"ACTIONIDLOCAL\" INTEGER," + // 12: actionidlocal
                "\"START_TIME\" INTEGER NOT NULL ," + // 13: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 14: endTime
                "\"IS_DAY\" INTEGER NOT NULL ," + // 15: isDay
                "\"CONTENT\" TEXT," + // 16: content
                "\"PIC\" TEXT," + // 17: pic
                "\"IS_ACTION\" INTEGER NOT NULL ," + // 18: isAction
                "\"FLAG\" INTEGER NOT NULL ," + // 19: flag
                "\"IS_DONE\" INTEGER NOT NULL ," + // 20: isDone
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 21: projectId
                "\"CONTEXT_ID\" TEXT," + // 22: contextId
                "\"DESC\" TEXT," + // 23: desc
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 24: isShow
                "\"IS_SHOW_CYCLE\" INTEGER NOT NULL ," + // 25: isShowCycle
                "\"COUNT\" INTEGER," + // 26: count
                "\"MID\" TEXT," + // 27: mid
                "\"CONTACT_ID\" TEXT," + // 28: contactId
                "\"WIDTH\" INTEGER NOT NULL ," + // 29: width
                "\"LEFTWIDTH\" INTEGER NOT NULL ," + // 30: leftwidth
                "\"IS_FIRST\" INTEGER NOT NULL ," + // 31: isFirst
                "\"CYCLE\" TEXT NOT NULL ," + // 32: cycle
                "\"USER_ID\" INTEGER NOT NULL ," + // 33: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 34: type
                "\"LOCATION_NAME\" TEXT," + // 35: locationName
                "\"SUBNAME\" TEXT," + // 36: subname
                "\"PICBOOL\" INTEGER NOT NULL ," + // 37: picbool
                "\"FJBOOL\" INTEGER NOT NULL ," + // 38: fjbool
                "\"SEQ\" INTEGER NOT NULL ," + // 39: seq
                "\"STATUS\" INTEGER NOT NULL );"); // 40: status
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example ifExists true yields DROP TABLE IF EXISTS "SCHEDULE_ITEM_BEAN", which
        // succeeds even when the table is absent; with false, dropping a missing table is an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHEDULE_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into a prepared statement, using parameter index ordinal
     * plus one. For example TimeStamp (ordinal 1) goes to parameter 2 and Status (ordinal 40) to
     * parameter 41.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduleItemBean entity) {
        // Statements are reused across entities, and null fields below are skipped rather than
        // bound. Clearing first resets every parameter to NULL, so a skipped field writes NULL
        // instead of a value left over from the previous entity.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT key assign a new row
        // id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getMouth());

        String yearAndMonth = entity.getYearAndMonth();
        if (yearAndMonth != null) {
            stmt.bindString(4, yearAndMonth);
        }
        // True is written as 1 and false as 0.
        stmt.bindLong(5, entity.getIsFristWeek() ? 1L : 0L);

        String weekCount = entity.getWeekCount();
        if (weekCount != null) {
            stmt.bindString(6, weekCount);
        }

        String intervalDay = entity.getIntervalDay();
        if (intervalDay != null) {
            stmt.bindString(7, intervalDay);
        }
        // int fields such as isClass are widened to long for bindLong; the column stores them as
        // INTEGER.
        stmt.bindLong(8, entity.getIsClass());
        stmt.bindLong(9, entity.getDaytime());
        stmt.bindLong(10, entity.getDayCount());

        String weekNum = entity.getWeekNum();
        if (weekNum != null) {
            stmt.bindString(11, weekNum);
        }

        // Boxed Long fields are bound only when non-null, the same pattern used for the nullable
        // String columns.
        Long actionid = entity.getActionid();
        if (actionid != null) {
            stmt.bindLong(12, actionid);
        }

        Long actionidlocal = entity.getActionidlocal();
        if (actionidlocal != null) {
            stmt.bindLong(13, actionidlocal);
        }
        stmt.bindLong(14, entity.getStartTime());
        stmt.bindLong(15, entity.getEndTime());
        stmt.bindLong(16, entity.getIsDay() ? 1L : 0L);

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(17, content);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(18, pic);
        }
        stmt.bindLong(19, entity.getIsAction() ? 1L : 0L);
        stmt.bindLong(20, entity.getFlag());
        stmt.bindLong(21, entity.getIsDone() ? 1L : 0L);
        stmt.bindLong(22, entity.getProjectId());

        String contextId = entity.getContextId();
        if (contextId != null) {
            stmt.bindString(23, contextId);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(24, desc);
        }
        stmt.bindLong(25, entity.getIsShow() ? 1L : 0L);
        stmt.bindLong(26, entity.getIsShowCycle() ? 1L : 0L);

        Long count = entity.getCount();
        if (count != null) {
            stmt.bindLong(27, count);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(28, mid);
        }

        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(29, contactId);
        }
        stmt.bindLong(30, entity.getWidth());
        stmt.bindLong(31, entity.getLeftwidth());
        stmt.bindLong(32, entity.getIsFirst() ? 1L : 0L);
        // Bound without a null check, unlike the other text fields, in line with the NOT NULL
        // CYCLE column.
        stmt.bindString(33, entity.getCycle());
        stmt.bindLong(34, entity.getUserId());
        stmt.bindLong(35, entity.getType());

        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(36, locationName);
        }

        String subname = entity.getSubname();
        if (subname != null) {
            stmt.bindString(37, subname);
        }
        stmt.bindLong(38, entity.getPicbool() ? 1L : 0L);
        stmt.bindLong(39, entity.getFjbool() ? 1L : 0L);
        stmt.bindLong(40, entity.getSeq());
        // Last parameter, 41, matching the highest ordinal 40.
        stmt.bindLong(41, entity.getStatus());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement directly.
     * The two bodies must stay identical in index order and null handling, or rows would differ
     * depending on which statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduleItemBean entity) {
        // Clears the bindings for the same reason as in the other overload: skipped null fields
        // must end up NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getMouth());

        String yearAndMonth = entity.getYearAndMonth();
        if (yearAndMonth != null) {
            stmt.bindString(4, yearAndMonth);
        }
        stmt.bindLong(5, entity.getIsFristWeek() ? 1L : 0L);

        String weekCount = entity.getWeekCount();
        if (weekCount != null) {
            stmt.bindString(6, weekCount);
        }

        String intervalDay = entity.getIntervalDay();
        if (intervalDay != null) {
            stmt.bindString(7, intervalDay);
        }
        stmt.bindLong(8, entity.getIsClass());
        stmt.bindLong(9, entity.getDaytime());
        stmt.bindLong(10, entity.getDayCount());

        String weekNum = entity.getWeekNum();
        if (weekNum != null) {
            stmt.bindString(11, weekNum);
        }

        Long actionid = entity.getActionid();
        if (actionid != null) {
            stmt.bindLong(12, actionid);
        }

        Long actionidlocal = entity.getActionidlocal();
        if (actionidlocal != null) {
            stmt.bindLong(13, actionidlocal);
        }
        stmt.bindLong(14, entity.getStartTime());
        stmt.bindLong(15, entity.getEndTime());
        stmt.bindLong(16, entity.getIsDay() ? 1L : 0L);

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(17, content);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(18, pic);
        }
        stmt.bindLong(19, entity.getIsAction() ? 1L : 0L);
        stmt.bindLong(20, entity.getFlag());
        stmt.bindLong(21, entity.getIsDone() ? 1L : 0L);
        stmt.bindLong(22, entity.getProjectId());

        String contextId = entity.getContextId();
        if (contextId != null) {
            stmt.bindString(23, contextId);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(24, desc);
        }
        stmt.bindLong(25, entity.getIsShow() ? 1L : 0L);
        stmt.bindLong(26, entity.getIsShowCycle() ? 1L : 0L);

        Long count = entity.getCount();
        if (count != null) {
            stmt.bindLong(27, count);
        }

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(28, mid);
        }

        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(29, contactId);
        }
        stmt.bindLong(30, entity.getWidth());
        stmt.bindLong(31, entity.getLeftwidth());
        stmt.bindLong(32, entity.getIsFirst() ? 1L : 0L);
        // Cycle again is bound without a null check, as in the other overload.
        stmt.bindString(33, entity.getCycle());
        stmt.bindLong(34, entity.getUserId());
        stmt.bindLong(35, entity.getType());

        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(36, locationName);
        }

        String subname = entity.getSubname();
        if (subname != null) {
            stmt.bindString(37, subname);
        }
        stmt.bindLong(38, entity.getPicbool() ? 1L : 0L);
        stmt.bindLong(39, entity.getFjbool() ? 1L : 0L);
        stmt.bindLong(40, entity.getSeq());
        stmt.bindLong(41, entity.getStatus());
    }

    /**
     * Reads only the key from the current cursor row. The id sits at offset plus ordinal 0, and a
     * NULL there yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new bean from the current cursor row. Column ordinal n is read at offset + n, so a
     * query whose entity columns start at position 5 has id at 5 and status at 45. Arguments are
     * passed positionally, so their order must match the bean's constructor parameters.
     */
    @Override
    public ScheduleItemBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so SQL NULL becomes Java null. Booleans
        // are read as short and compared with zero, so any non-zero stored value reads as true.
        // Cycle at offset + 32 is read with no null test.
        ScheduleItemBean entity = new ScheduleItemBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // timeStamp
                cursor.getInt(offset + 2), // mouth
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // yearAndMonth
                cursor.getShort(offset + 4) != 0, // isFristWeek
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // weekCount
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // intervalDay
                cursor.getInt(offset + 7), // isClass
                cursor.getLong(offset + 8), // daytime
                cursor.getInt(offset + 9), // dayCount
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // weekNum
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // actionid
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // actionidlocal
                cursor.getLong(offset + 13), // startTime
                cursor.getLong(offset + 14), // endTime
                cursor.getShort(offset + 15) != 0, // isDay
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // content
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // pic
                cursor.getShort(offset + 18) != 0, // isAction
                cursor.getInt(offset + 19), // flag
                cursor.getShort(offset + 20) != 0, // isDone
                cursor.getInt(offset + 21), // projectId
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // contextId
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // desc
                cursor.getShort(offset + 24) != 0, // isShow
                cursor.getShort(offset + 25) != 0, // isShowCycle
                cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // count
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // mid
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // contactId
                cursor.getInt(offset + 29), // width
                cursor.getInt(offset + 30), // leftwidth
                cursor.getShort(offset + 31) != 0, // isFirst
                cursor.getString(offset + 32), // cycle
                cursor.getLong(offset + 33), // userId
                cursor.getInt(offset + 34), // type
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // locationName
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // subname
                cursor.getShort(offset + 37) != 0, // picbool
                cursor.getShort(offset + 38) != 0, // fjbool
                cursor.getLong(offset + 39), // seq
                cursor.getInt(offset + 40) // status
        );
        // Returns the new bean; nothing here registers it with a session or cache.
        return entity;
    }

    /**
     * Refills an existing bean from the cursor instead of allocating one. Every field, the id
     * included, is overwritten, using the same offsets and conversions as the constructing
     * overload.
     */
    @Override
    public void readEntity(Cursor cursor, ScheduleItemBean entity, int offset) {
        // A NULL id column sets the bean's id to null rather than keeping its previous key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.getLong(offset + 1));
        entity.setMouth(cursor.getInt(offset + 2));
        entity.setYearAndMonth(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsFristWeek(cursor.getShort(offset + 4) != 0);
        entity.setWeekCount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIntervalDay(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsClass(cursor.getInt(offset + 7));
        entity.setDaytime(cursor.getLong(offset + 8));
        entity.setDayCount(cursor.getInt(offset + 9));
        entity.setWeekNum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setActionid(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setActionidlocal(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setStartTime(cursor.getLong(offset + 13));
        entity.setEndTime(cursor.getLong(offset + 14));
        entity.setIsDay(cursor.getShort(offset + 15) != 0);
        entity.setContent(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPic(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsAction(cursor.getShort(offset + 18) != 0);
        entity.setFlag(cursor.getInt(offset + 19));
        entity.setIsDone(cursor.getShort(offset + 20) != 0);
        entity.setProjectId(cursor.getInt(offset + 21));
        entity.setContextId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDesc(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsShow(cursor.getShort(offset + 24) != 0);
        entity.setIsShowCycle(cursor.getShort(offset + 25) != 0);
        entity.setCount(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setMid(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setContactId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setWidth(cursor.getInt(offset + 29));
        entity.setLeftwidth(cursor.getInt(offset + 30));
        entity.setIsFirst(cursor.getShort(offset + 31) != 0);
        // Cycle is copied straight from the cursor, with no isNull branch.
        entity.setCycle(cursor.getString(offset + 32));
        entity.setUserId(cursor.getLong(offset + 33));
        entity.setType(cursor.getInt(offset + 34));
        entity.setLocationName(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setSubname(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPicbool(cursor.getShort(offset + 37) != 0);
        entity.setFjbool(cursor.getShort(offset + 38) != 0);
        entity.setSeq(cursor.getLong(offset + 39));
        entity.setStatus(cursor.getInt(offset + 40));
    }

    /**
     * Called after an insert with the row id SQLite produced. If an insert returns 7, the bean's
     * id becomes 7 and 7 is returned as the key, so later updates and deletes on the same object
     * find its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ScheduleItemBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the primary key of the entity, or null when either the entity or its id is null.
     * This lets callers ask for the key of an absent entity without a null check of their own.
     */
    @Override
    public Long getKey(ScheduleItemBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True exactly when the bean carries an id. A bean built with a null id reports no key until
     * an insert fills it in through updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(ScheduleItemBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returns a constant true, declaring to the base DAO that entities of this type may be updated
     * in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
