/*
 * Maps ProjectBean objects to and from rows of the SQLite table PROJECT_BEAN through greenDAO's
 * AbstractDao, keyed by a nullable Long in the _id column. All 46 columns follow one shared order
 * across the Properties ordinals, the columns in createTable, the parameter indices in both
 * bindValues overloads and the cursor reads in both readEntity overloads. A column at ordinal n is
 * bound at parameter n + 1 and read from cursor column offset + n. createTable and dropTable are
 * static and need only a Database, so the schema can be set up before any DAO instance exists.
 */
package com.cyrorel.sqllib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrorel.sqllib.bean.ProjectBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PROJECT_BEAN".
*/
public class ProjectBeanDao extends AbstractDao<ProjectBean, Long> {

    /**
     * Table name constant; createTable and dropTable spell the same name as their own quoted
     * literal, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "PROJECT_BEAN";

    /**
     * Properties of entity ProjectBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, the Java type, the property name, whether it is the
         * primary key and the column name. Only Id is marked as key, and its column is _id. The
         * ordinal is the position used everywhere else: Id is 0, so it is bound at parameter 1 and
         * read from cursor column offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * Primitive types such as long and int match columns declared NOT NULL in createTable and
         * are bound and read without null checks. Long and String properties, including Id, may be
         * null and map to columns that accept NULL.
         */
        public final static Property Id_Local = new Property(1, long.class, "Id_Local", false, "ID__LOCAL");
        public final static Property Mid = new Property(2, int.class, "Mid", false, "MID");
        public final static Property UserId = new Property(3, int.class, "UserId", false, "USER_ID");
        public final static Property Type = new Property(4, int.class, "Type", false, "TYPE");
        public final static Property SeqType = new Property(5, int.class, "SeqType", false, "SEQ_TYPE");
        public final static Property PClass = new Property(6, int.class, "pClass", false, "P_CLASS");
        public final static Property Color = new Property(7, int.class, "Color", false, "COLOR");
        public final static Property FolderId = new Property(8, int.class, "FolderId", false, "FOLDER_ID");
        public final static Property FolderId_Local = new Property(9, int.class, "FolderId_Local", false, "FOLDER_ID__LOCAL");
        /**
         * From ordinal 10 onward, text and integer columns interleave; for example, ContextId at
         * ordinal 10 is bound at parameter 11 and read from cursor column offset + 10.
         */
        public final static Property ContextId = new Property(10, String.class, "ContextId", false, "CONTEXT_ID");
        public final static Property Name = new Property(11, String.class, "Name", false, "NAME");
        public final static Property Description = new Property(12, String.class, "Description", false, "DESCRIPTION");
        public final static Property ContactId = new Property(13, String.class, "ContactId", false, "CONTACT_ID");
        public final static Property Status = new Property(14, int.class, "Status", false, "STATUS");
        /**
         * StartTime, DueTime, UpdateTime, ReviewStartTime, ReviewEndTime, CompleteTime and
         * CreateTime are boxed Long, so a missing time stays null on the entity and NULL in the
         * table rather than turning into 0. DurationTime, by contrast, is a primitive int and NOT
         * NULL.
         */
        public final static Property StartTime = new Property(15, Long.class, "StartTime", false, "START_TIME");
        public final static Property DueTime = new Property(16, Long.class, "DueTime", false, "DUE_TIME");
        public final static Property DurationTime = new Property(17, int.class, "DurationTime", false, "DURATION_TIME");
        public final static Property UpdateTime = new Property(18, Long.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property Review = new Property(19, int.class, "Review", false, "REVIEW");
        public final static Property ReviewRate = new Property(20, int.class, "ReviewRate", false, "REVIEW_RATE");
        public final static Property ReviewStartTime = new Property(21, Long.class, "ReviewStartTime", false, "REVIEW_START_TIME");
        public final static Property ReviewEndTime = new Property(22, Long.class, "ReviewEndTime", false, "REVIEW_END_TIME");
        public final static Property CompleteTime = new Property(23, Long.class, "CompleteTime", false, "COMPLETE_TIME");
        public final static Property IfAuto = new Property(24, int.class, "ifAuto", false, "IF_AUTO");
        public final static Property CreateTime = new Property(25, Long.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Seq = new Property(26, int.class, "Seq", false, "SEQ");
        public final static Property FileFlag = new Property(27, int.class, "FileFlag", false, "FILE_FLAG");
        public final static Property FcFlag = new Property(28, int.class, "FcFlag", false, "FC_FLAG");
        public final static Property Name_Seg = new Property(29, String.class, "Name_Seg", false, "NAME__SEG");
        public final static Property Background = new Property(30, int.class, "Background", false, "BACKGROUND");
        public final static Property AccessPermission = new Property(31, int.class, "AccessPermission", false, "ACCESS_PERMISSION");
        public final static Property TimeZone = new Property(32, String.class, "TimeZone", false, "TIME_ZONE");
        public final static Property Display = new Property(33, String.class, "Display", false, "DISPLAY");
        public final static Property Display2 = new Property(34, String.class, "Display2", false, "DISPLAY2");
        public final static Property Display3 = new Property(35, String.class, "Display3", false, "DISPLAY3");
        public final static Property IsShow = new Property(36, int.class, "isShow", false, "IS_SHOW");
        public final static Property DelFlag = new Property(37, int.class, "DelFlag", false, "DEL_FLAG");
        public final static Property Op = new Property(38, String.class, "Op", false, "OP");
        public final static Property FId = new Property(39, String.class, "FId", false, "FID");
        public final static Property FId_Local = new Property(40, String.class, "FId_Local", false, "FID__LOCAL");
        public final static Property Sort = new Property(41, int.class, "Sort", false, "SORT");
        public final static Property Route = new Property(42, String.class, "Route", false, "ROUTE");
        public final static Property ContactId_old = new Property(43, String.class, "ContactId_old", false, "CONTACT_ID_OLD");
        public final static Property Display_old = new Property(44, String.class, "Display_old", false, "DISPLAY_OLD");
        /**
         * ViewMode has the last ordinal, 45, giving 46 columns in total. A new property would take
         * ordinal 46 and must appear at the matching position in createTable, both bindValues
         * overloads, both readEntity overloads and the ProjectBean constructor argument list.
         */
        public final static Property ViewMode = new Property(45, int.class, "ViewMode", false, "VIEW_MODE");
    }


    /**
     * Creates a DAO tied only to its DaoConfig, with no DaoSession.
     */
    public ProjectBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the DaoSession to AbstractDao, linking this DAO to the session that
     * created it.
     */
    public ProjectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "PROJECT_BEAN"
        // (...) and does nothing when the table already exists; with false, SQLite reports an
        // error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals given in each trailing comment. _id
        // is INTEGER PRIMARY KEY, so SQLite treats it as the row id and fills it in when NULL is
        // inserted. Every primitive-backed column is NOT NULL, while the Long and String columns
        // carry no constraint and accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"ID__LOCAL\" INTEGER NOT NULL ," + // 1: Id_Local
                "\"MID\" INTEGER NOT NULL ," + // 2: Mid
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: UserId
                "\"TYPE\" INTEGER NOT NULL ," + // 4: Type
                "\"SEQ_TYPE\" INTEGER NOT NULL ," + // 5: SeqType
                "\"P_CLASS\" INTEGER NOT NULL ," + // 6: pClass
                "\"COLOR\" INTEGER NOT NULL ," + // 7: Color
                "\"FOLDER_ID\" INTEGER NOT NULL ," + // 8: FolderId
                "\"FOLDER_ID__LOCAL\" INTEGER NOT NULL ," + // 9: FolderId_Local
                "\"CONTEXT_ID\" TEXT," + // 10: ContextId
                "\"NAME\" TEXT," + // 11: Name
                "\"DESCRIPTION\" TEXT," + // 12: Description
                "\"CONTACT_ID\" TEXT," + // 13: ContactId
                "\"STATUS\" INTEGER NOT NULL ," + // 14: Status
                "\"START_TIME\" INTEGER," + // 15: StartTime
                "\"DUE_TIME\" INTEGER," + // 16: DueTime
                "\"DURATION_TIME\" INTEGER NOT NULL ," + // 17: DurationTime
                "\"UPDATE_TIME\" INTEGER," + // 18: UpdateTime
                "\"REVIEW\" INTEGER NOT NULL ," + // 19: Review
                "\"REVIEW_RATE\" INTEGER NOT NULL ," + // 20: ReviewRate
                "\"REVIEW_START_TIME\" INTEGER," + // 21: ReviewStartTime
                "\"REVIEW_END_TIME\" INTEGER," + // 22: ReviewEndTime
                "\"COMPLETE_TIME\" INTEGER," + // 23: CompleteTime
                "\"IF_AUTO\" INTEGER NOT NULL ," + // 24: ifAuto
                "\"CREATE_TIME\" INTEGER," + // 25: CreateTime
                "\"SEQ\" INTEGER NOT NULL ," + // 26: Seq
                "\"FILE_FLAG\" INTEGER NOT NULL ," + // 27: FileFlag
                "\"FC_FLAG\" INTEGER NOT NULL ," + // 28: FcFlag
                "\"NAME__SEG\" TEXT," + // 29: Name_Seg
                "\"BACKGROUND\" INTEGER NOT NULL ," + // 30: Background
                "\"ACCESS_PERMISSION\" INTEGER NOT NULL ," + // 31: AccessPermission
                "\"TIME_ZONE\" TEXT," + // 32: TimeZone
                "\"DISPLAY\" TEXT," + // 33: Display
                "\"DISPLAY2\" TEXT," + // 34: Display2
                "\"DISPLAY3\" TEXT," + // 35: Display3
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 36: isShow
                "\"DEL_FLAG\" INTEGER NOT NULL ," + // 37: DelFlag
                "\"OP\" TEXT," + // 38: Op
                "\"FID\" TEXT," + // 39: FId
                "\"FID__LOCAL\" TEXT," + // 40: FId_Local
                "\"SORT\" INTEGER NOT NULL ," + // 41: Sort
                "\"ROUTE\" TEXT," + // 42: Route
                "\"CONTACT_ID_OLD\" TEXT," + // 43: ContactId_old
                "\"DISPLAY_OLD\" TEXT," + // 44: Display_old
                "\"VIEW_MODE\" INTEGER NOT NULL );"); // 45: ViewMode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping an absent table does not fail; without it,
        // SQLite reports an error for a missing table. Dropping removes every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies every entity field into a prepared statement through greenDAO's DatabaseStatement
     * wrapper, at parameter index ordinal + 1 because SQLite parameters are numbered from 1. Its
     * body mirrors the SQLiteStatement overload line for line, so any edit to one must be repeated
     * in the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjectBean entity) {
        // Clearing first resets every parameter to NULL, so a reused statement never keeps a value
        // from an earlier entity in a slot that is skipped below because the current field is
        // null.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves parameter 1 NULL, so on insert SQLite assigns a fresh row id to _id; a
        // non-null Id is written as given.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // Primitive fields are bound unconditionally; bindLong widens each int to long, and
        // reading it back with getInt yields the same number.
        stmt.bindLong(2, entity.getId_Local());
        stmt.bindLong(3, entity.getMid());
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getSeqType());
        stmt.bindLong(7, entity.getPClass());
        stmt.bindLong(8, entity.getColor());
        stmt.bindLong(9, entity.getFolderId());
        stmt.bindLong(10, entity.getFolderId_Local());
 
        // Text fields follow the same pattern as Id: bound only when non-null, otherwise left NULL
        // by clearBindings. For example, an entity with Name "Home" and ContextId null binds
        // "Home" at parameter 12 and leaves parameter 11 NULL.
        String ContextId = entity.getContextId();
        if (ContextId != null) {
            stmt.bindString(11, ContextId);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(12, Name);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(13, Description);
        }
 
        String ContactId = entity.getContactId();
        if (ContactId != null) {
            stmt.bindString(14, ContactId);
        }
        // Status is a primitive NOT NULL column, so it is always written; an entity whose status
        // is 0 stores 0, not NULL.
        stmt.bindLong(15, entity.getStatus());
 
        // Times are bound as raw long values in whatever unit the entity holds, and a null time is
        // stored as NULL rather than 0.
        Long StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindLong(16, StartTime);
        }
 
        Long DueTime = entity.getDueTime();
        if (DueTime != null) {
            stmt.bindLong(17, DueTime);
        }
        stmt.bindLong(18, entity.getDurationTime());
 
        Long UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindLong(19, UpdateTime);
        }
        stmt.bindLong(20, entity.getReview());
        stmt.bindLong(21, entity.getReviewRate());
 
        Long ReviewStartTime = entity.getReviewStartTime();
        if (ReviewStartTime != null) {
            stmt.bindLong(22, ReviewStartTime);
        }
 
        Long ReviewEndTime = entity.getReviewEndTime();
        if (ReviewEndTime != null) {
            stmt.bindLong(23, ReviewEndTime);
        }
 
        Long CompleteTime = entity.getCompleteTime();
        if (CompleteTime != null) {
            stmt.bindLong(24, CompleteTime);
        }
        stmt.bindLong(25, entity.getIfAuto());
 
        Long CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindLong(26, CreateTime);
        }
        stmt.bindLong(27, entity.getSeq());
        stmt.bindLong(28, entity.getFileFlag());
        stmt.bindLong(29, entity.getFcFlag());
 
        String Name_Seg = entity.getName_Seg();
        if (Name_Seg != null) {
            stmt.bindString(30, Name_Seg);
        }
        stmt.bindLong(31, entity.getBackground());
        stmt.bindLong(32, entity.getAccessPermission());
 
        String TimeZone = entity.getTimeZone();
        if (TimeZone != null) {
            stmt.bindString(33, TimeZone);
        }
 
        String Display = entity.getDisplay();
        if (Display != null) {
            stmt.bindString(34, Display);
        }
 
        String Display2 = entity.getDisplay2();
        if (Display2 != null) {
            stmt.bindString(35, Display2);
        }
 
        String Display3 = entity.getDisplay3();
        if (Display3 != null) {
            stmt.bindString(36, Display3);
        }
        stmt.bindLong(37, entity.getIsShow());
        stmt.bindLong(38, entity.getDelFlag());
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(39, Op);
        }
 
        String FId = entity.getFId();
        if (FId != null) {
            stmt.bindString(40, FId);
        }
 
        String FId_Local = entity.getFId_Local();
        if (FId_Local != null) {
            stmt.bindString(41, FId_Local);
        }
        stmt.bindLong(42, entity.getSort());
 
        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(43, Route);
        }
 
        String ContactId_old = entity.getContactId_old();
        if (ContactId_old != null) {
            stmt.bindString(44, ContactId_old);
        }
 
        String Display_old = entity.getDisplay_old();
        if (Display_old != null) {
            stmt.bindString(45, Display_old);
        }
        // ViewMode at parameter 46 fills the last slot, matching the 46 columns that createTable
        // defines.
        stmt.bindLong(46, entity.getViewMode());
    }

    /**
     * Same binding as the DatabaseStatement overload, written against Android's SQLiteStatement.
     * Both overloads must keep identical indices and null handling, or rows written through one
     * path would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjectBean entity) {
        // As in the other overload, clearing first makes skipped nullable slots NULL instead of
        // values left by an earlier entity.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getId_Local());
        stmt.bindLong(3, entity.getMid());
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getSeqType());
        stmt.bindLong(7, entity.getPClass());
        stmt.bindLong(8, entity.getColor());
        stmt.bindLong(9, entity.getFolderId());
        stmt.bindLong(10, entity.getFolderId_Local());
 
        String ContextId = entity.getContextId();
        if (ContextId != null) {
            stmt.bindString(11, ContextId);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(12, Name);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(13, Description);
        }
 
        String ContactId = entity.getContactId();
        if (ContactId != null) {
            stmt.bindString(14, ContactId);
        }
        stmt.bindLong(15, entity.getStatus());
 
        Long StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindLong(16, StartTime);
        }
 
        Long DueTime = entity.getDueTime();
        if (DueTime != null) {
            stmt.bindLong(17, DueTime);
        }
        stmt.bindLong(18, entity.getDurationTime());
 
        Long UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindLong(19, UpdateTime);
        }
        stmt.bindLong(20, entity.getReview());
        stmt.bindLong(21, entity.getReviewRate());
 
        Long ReviewStartTime = entity.getReviewStartTime();
        if (ReviewStartTime != null) {
            stmt.bindLong(22, ReviewStartTime);
        }
 
        Long ReviewEndTime = entity.getReviewEndTime();
        if (ReviewEndTime != null) {
            stmt.bindLong(23, ReviewEndTime);
        }
 
        Long CompleteTime = entity.getCompleteTime();
        if (CompleteTime != null) {
            stmt.bindLong(24, CompleteTime);
        }
        stmt.bindLong(25, entity.getIfAuto());
 
        Long CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindLong(26, CreateTime);
        }
        stmt.bindLong(27, entity.getSeq());
        stmt.bindLong(28, entity.getFileFlag());
        stmt.bindLong(29, entity.getFcFlag());
 
        String Name_Seg = entity.getName_Seg();
        if (Name_Seg != null) {
            stmt.bindString(30, Name_Seg);
        }
        stmt.bindLong(31, entity.getBackground());
        stmt.bindLong(32, entity.getAccessPermission());
 
        // TimeZone, like every String column, is bound only when present; an empty string is still
        // bound and stored as an empty string, which stays distinct from NULL.
        String TimeZone = entity.getTimeZone();
        if (TimeZone != null) {
            stmt.bindString(33, TimeZone);
        }
 
        String Display = entity.getDisplay();
        if (Display != null) {
            stmt.bindString(34, Display);
        }
 
        String Display2 = entity.getDisplay2();
        if (Display2 != null) {
            stmt.bindString(35, Display2);
        }
 
        String Display3 = entity.getDisplay3();
        if (Display3 != null) {
            stmt.bindString(36, Display3);
        }
        stmt.bindLong(37, entity.getIsShow());
        stmt.bindLong(38, entity.getDelFlag());
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(39, Op);
        }
 
        String FId = entity.getFId();
        if (FId != null) {
            stmt.bindString(40, FId);
        }
 
        String FId_Local = entity.getFId_Local();
        if (FId_Local != null) {
            stmt.bindString(41, FId_Local);
        }
        stmt.bindLong(42, entity.getSort());
 
        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(43, Route);
        }
 
        String ContactId_old = entity.getContactId_old();
        if (ContactId_old != null) {
            stmt.bindString(44, ContactId_old);
        }
 
        String Display_old = entity.getDisplay_old();
        if (Display_old != null) {
            stmt.bindString(45, Display_old);
        }
        stmt.bindLong(46, entity.getViewMode());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, from this entity's first column at offset + 0, and returns
        // null when _id is NULL. offset lets the entity's columns start later in a wider row; for
        // example, offset 5 reads the key from cursor column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProjectBean readEntity(Cursor cursor, int offset) {
        // Builds a new ProjectBean by passing all 46 cursor values to its constructor in ordinal
        // order, so the constructor's parameter order must match the Properties list. Nullable
        // columns are checked with isNull and become null; NOT NULL columns are read directly with
        // getInt or getLong. With offset 3, Name (ordinal 11) comes from cursor column 14.
        ProjectBean entity = new ProjectBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // Id_Local
            cursor.getInt(offset + 2), // Mid
            cursor.getInt(offset + 3), // UserId
            cursor.getInt(offset + 4), // Type
            cursor.getInt(offset + 5), // SeqType
            cursor.getInt(offset + 6), // pClass
            cursor.getInt(offset + 7), // Color
            cursor.getInt(offset + 8), // FolderId
            cursor.getInt(offset + 9), // FolderId_Local
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ContextId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Description
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ContactId
            cursor.getInt(offset + 14), // Status
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // StartTime
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // DueTime
            cursor.getInt(offset + 17), // DurationTime
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // UpdateTime
            cursor.getInt(offset + 19), // Review
            cursor.getInt(offset + 20), // ReviewRate
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // ReviewStartTime
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // ReviewEndTime
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // CompleteTime
            cursor.getInt(offset + 24), // ifAuto
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // CreateTime
            cursor.getInt(offset + 26), // Seq
            cursor.getInt(offset + 27), // FileFlag
            cursor.getInt(offset + 28), // FcFlag
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // Name_Seg
            cursor.getInt(offset + 30), // Background
            cursor.getInt(offset + 31), // AccessPermission
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // TimeZone
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // Display
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // Display2
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // Display3
            cursor.getInt(offset + 36), // isShow
            cursor.getInt(offset + 37), // DelFlag
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // Op
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // FId
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // FId_Local
            cursor.getInt(offset + 41), // Sort
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // Route
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // ContactId_old
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // Display_old
            cursor.getInt(offset + 45) // ViewMode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProjectBean entity, int offset) {
        // Refills an existing entity in place instead of allocating a new one, reading the same
        // columns at the same offsets as the constructing overload. Every field is overwritten,
        // including Id, so no earlier value on the entity survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Id_Local is the only non-key column read with getLong; every other primitive column is
        // read with getInt, matching its int type in Properties.
        entity.setId_Local(cursor.getLong(offset + 1));
        entity.setMid(cursor.getInt(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setSeqType(cursor.getInt(offset + 5));
        entity.setPClass(cursor.getInt(offset + 6));
        entity.setColor(cursor.getInt(offset + 7));
        entity.setFolderId(cursor.getInt(offset + 8));
        entity.setFolderId_Local(cursor.getInt(offset + 9));
        entity.setContextId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setContactId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setStartTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setDueTime(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setDurationTime(cursor.getInt(offset + 17));
        entity.setUpdateTime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setReview(cursor.getInt(offset + 19));
        entity.setReviewRate(cursor.getInt(offset + 20));
        entity.setReviewStartTime(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setReviewEndTime(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setCompleteTime(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setIfAuto(cursor.getInt(offset + 24));
        entity.setCreateTime(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setSeq(cursor.getInt(offset + 26));
        entity.setFileFlag(cursor.getInt(offset + 27));
        entity.setFcFlag(cursor.getInt(offset + 28));
        entity.setName_Seg(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBackground(cursor.getInt(offset + 30));
        entity.setAccessPermission(cursor.getInt(offset + 31));
        entity.setTimeZone(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setDisplay(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setDisplay2(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setDisplay3(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setIsShow(cursor.getInt(offset + 36));
        entity.setDelFlag(cursor.getInt(offset + 37));
        entity.setOp(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setFId(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setFId_Local(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setSort(cursor.getInt(offset + 41));
        entity.setRoute(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setContactId_old(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setDisplay_old(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setViewMode(cursor.getInt(offset + 45));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProjectBean entity, long rowId) {
        // Receives the row id produced by an insert; because _id is INTEGER PRIMARY KEY, that row
        // id is the key itself, so it is copied onto the entity and returned. Example: inserting
        // an entity with Id null that SQLite stores as row 7 sets Id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProjectBean entity) {
        // A null entity yields a null key, and so does an entity not yet inserted whose Id is
        // still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ProjectBean entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity; false means the entity has no Id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; ProjectBean has a setter for every column, which readEntity(cursor, entity,
        // offset) and updateKeyAfterInsert use to change entities in place.
        return true;
    }
    
}
