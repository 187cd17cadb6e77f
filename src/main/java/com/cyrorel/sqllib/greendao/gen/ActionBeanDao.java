/*
 * Maps ActionBean objects to rows of the SQLite table ACTION_BEAN and back, as a greenDAO
 * AbstractDao keyed by a nullable Long id. The Properties list fixes each field's position and
 * column name, and createTable lays out the same 75 columns in that order. The two bindValues
 * methods write an entity's fields into statement parameters 1 through 75, and readKey and both
 * readEntity methods read them back from cursor columns starting at a given offset. The base class
 * calls these methods: it binds values before running inserts and updates, then passes the new row
 * id to updateKeyAfterInsert. All of them rely on one shared column order, so adding, removing or
 * moving a column means changing the Properties list, the CREATE TABLE text, both binders and both
 * readers together.
 */
package com.cyrorel.sqllib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrorel.sqllib.bean.ActionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type Long matches the Id property. An entity whose Id is null has no key (hasKey returns
 * false), and inserting it lets SQLite choose the id.
 */
public class ActionBeanDao extends AbstractDao<ActionBean, Long> {
    /**
     * Must equal the quoted table name in createTable and dropTable. Those methods spell the name
     * out instead of using this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "ACTION_BEAN";

    /**
     * Properties of entity ActionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. The ordinal equals the column's position in CREATE TABLE and its cursor
         * offset, and is one less than its bind index (Id: ordinal 0, offset 0, parameter 1). Id
         * is the only key and the only boxed type, so it can hold null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * Column names cannot be rebuilt reliably from property names: Id_Local maps to ID__LOCAL
         * with a doubled underscore, while ContactId_old maps to CONTACT_ID_OLD with a single one.
         * Code that needs a column should take it from these constants.
         */
        public final static Property Id_Local = new Property(1, long.class, "Id_Local", false, "ID__LOCAL");
        public final static Property UserId = new Property(2, long.class, "UserId", false, "USER_ID");
        public final static Property BelongUserId = new Property(3, long.class, "BelongUserId", false, "BELONG_USER_ID");
        public final static Property ShareCreateUserId = new Property(4, long.class, "ShareCreateUserId", false, "SHARE_CREATE_USER_ID");
        public final static Property Mid = new Property(5, int.class, "Mid", false, "MID");
        public final static Property Type = new Property(6, int.class, "Type", false, "TYPE");
        public final static Property SeqType = new Property(7, int.class, "SeqType", false, "SEQ_TYPE");
        public final static Property Flag = new Property(8, int.class, "Flag", false, "FLAG");
        public final static Property FolderId = new Property(9, int.class, "FolderId", false, "FOLDER_ID");
        public final static Property FolderId_Local = new Property(10, int.class, "FolderId_Local", false, "FOLDER_ID__LOCAL");
        public final static Property ProjectId = new Property(11, int.class, "ProjectId", false, "PROJECT_ID");
        public final static Property ProjectId_Local = new Property(12, int.class, "ProjectId_Local", false, "PROJECT_ID__LOCAL");
        /**
         * ContextId and ContextId_Local are the only String properties whose columns are declared
         * NOT NULL. The binders and readers handle them without the null checks used for the other
         * strings.
         */
        public final static Property ContextId = new Property(13, String.class, "ContextId", false, "CONTEXT_ID");
        public final static Property ContextId_Local = new Property(14, String.class, "ContextId_Local", false, "CONTEXT_ID__LOCAL");
        public final static Property PerspectiveId = new Property(15, int.class, "PerspectiveId", false, "PERSPECTIVE_ID");
        public final static Property Name = new Property(16, String.class, "Name", false, "NAME");
        public final static Property Description = new Property(17, String.class, "Description", false, "DESCRIPTION");
        public final static Property Pic_Flag = new Property(18, int.class, "Pic_Flag", false, "PIC__FLAG");
        public final static Property Status = new Property(19, int.class, "Status", false, "STATUS");
        /**
         * Times, counts and ids declared as long.class are stored and read as 64-bit values.
         * Fields declared as int.class are read back with getInt, so their round trip stays within
         * int range.
         */
        public final static Property StartTime = new Property(20, long.class, "StartTime", false, "START_TIME");
        public final static Property LunarFlag = new Property(21, int.class, "LunarFlag", false, "LUNAR_FLAG");
        public final static Property DueTime = new Property(22, long.class, "DueTime", false, "DUE_TIME");
        public final static Property DurationTime = new Property(23, long.class, "DurationTime", false, "DURATION_TIME");
        public final static Property Cycle = new Property(24, String.class, "Cycle", false, "CYCLE");
        public final static Property RRULE = new Property(25, String.class, "RRULE", false, "RRULE");
        public final static Property Repeat_every = new Property(26, int.class, "Repeat_every", false, "REPEAT_EVERY");
        public final static Property Repeat_week = new Property(27, String.class, "Repeat_week", false, "REPEAT_WEEK");
        public final static Property Repeat_Duetime = new Property(28, long.class, "Repeat_Duetime", false, "REPEAT__DUETIME");
        public final static Property Repeat_num = new Property(29, int.class, "Repeat_num", false, "REPEAT_NUM");
        public final static Property Repeat_from = new Property(30, int.class, "Repeat_from", false, "REPEAT_FROM");
        public final static Property Flag_Cal = new Property(31, int.class, "Flag_Cal", false, "FLAG__CAL");
        public final static Property LocationX = new Property(32, String.class, "LocationX", false, "LOCATION_X");
        public final static Property LocationY = new Property(33, String.class, "LocationY", false, "LOCATION_Y");
        public final static Property UpdateTime = new Property(34, long.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property Review = new Property(35, long.class, "Review", false, "REVIEW");
        public final static Property CompleteTime = new Property(36, long.class, "CompleteTime", false, "COMPLETE_TIME");
        public final static Property CreateTime = new Property(37, long.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Remind = new Property(38, int.class, "Remind", false, "REMIND");
        public final static Property RemindTime = new Property(39, long.class, "RemindTime", false, "REMIND_TIME");
        public final static Property Seq = new Property(40, int.class, "Seq", false, "SEQ");
        public final static Property Cflag = new Property(41, int.class, "Cflag", false, "CFLAG");
        public final static Property FcFlag = new Property(42, int.class, "FcFlag", false, "FC_FLAG");
        public final static Property Name_Seg = new Property(43, String.class, "Name_Seg", false, "NAME__SEG");
        public final static Property Weather_City = new Property(44, int.class, "Weather_City", false, "WEATHER__CITY");
        public final static Property BookId = new Property(45, String.class, "BookId", false, "BOOK_ID");
        public final static Property Tomato = new Property(46, int.class, "Tomato", false, "TOMATO");
        public final static Property Busy = new Property(47, int.class, "Busy", false, "BUSY");
        public final static Property Op = new Property(48, String.class, "Op", false, "OP");
        /**
         * The property names isLastOne, dayTime, createTimeLocal and picPath begin in lower case
         * while their columns are upper case. SQL written by hand must use the column name, not
         * the property name.
         */
        public final static Property IsLastOne = new Property(49, int.class, "isLastOne", false, "IS_LAST_ONE");
        public final static Property DayTime = new Property(50, long.class, "dayTime", false, "DAY_TIME");
        public final static Property Cycle_repeat = new Property(51, String.class, "Cycle_repeat", false, "CYCLE_REPEAT");
        public final static Property RepeatNo = new Property(52, String.class, "RepeatNo", false, "REPEAT_NO");
        public final static Property RepeatId = new Property(53, long.class, "RepeatId", false, "REPEAT_ID");
        public final static Property ModifyAll = new Property(54, String.class, "ModifyAll", false, "MODIFY_ALL");
        public final static Property ActionId = new Property(55, String.class, "ActionId", false, "ACTION_ID");
        public final static Property LocationName = new Property(56, String.class, "LocationName", false, "LOCATION_NAME");
        public final static Property BookPage = new Property(57, String.class, "BookPage", false, "BOOK_PAGE");
        public final static Property BookProgress = new Property(58, String.class, "BookProgress", false, "BOOK_PROGRESS");
        public final static Property ReadLevel = new Property(59, String.class, "ReadLevel", false, "READ_LEVEL");
        public final static Property ContactId = new Property(60, String.class, "ContactId", false, "CONTACT_ID");
        public final static Property ProjectContactId = new Property(61, String.class, "ProjectContactId", false, "PROJECT_CONTACT_ID");
        public final static Property ContactId_old = new Property(62, String.class, "ContactId_old", false, "CONTACT_ID_OLD");
        public final static Property ProjectContactId_old = new Property(63, String.class, "ProjectContactId_old", false, "PROJECT_CONTACT_ID_OLD");
        public final static Property NextStartTime = new Property(64, long.class, "NextStartTime", false, "NEXT_START_TIME");
        public final static Property NextDueTime = new Property(65, long.class, "NextDueTime", false, "NEXT_DUE_TIME");
        public final static Property NextCount = new Property(66, long.class, "NextCount", false, "NEXT_COUNT");
        public final static Property Former_StartTime = new Property(67, long.class, "Former_StartTime", false, "FORMER__START_TIME");
        public final static Property Former_DueTime = new Property(68, long.class, "Former_DueTime", false, "FORMER__DUE_TIME");
        public final static Property Route = new Property(69, String.class, "Route", false, "ROUTE");
        public final static Property CreateTimeLocal = new Property(70, long.class, "createTimeLocal", false, "CREATE_TIME_LOCAL");
        public final static Property CompleteUserId = new Property(71, long.class, "CompleteUserId", false, "COMPLETE_USER_ID");
        public final static Property Seq_Schedule = new Property(72, long.class, "Seq_Schedule", false, "SEQ__SCHEDULE");
        public final static Property PicPath = new Property(73, String.class, "picPath", false, "PIC_PATH");
        /**
         * Timezone is the last property, with ordinal 74. The table therefore has 75 columns, and
         * the highest parameter index the binders use is 75.
         */
        public final static Property Timezone = new Property(74, String.class, "Timezone", false, "TIMEZONE");
    }


    /**
     * Passes only the configuration to the base class, so this DAO works without a session.
     */
    public ActionBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used when the DAO belongs to a DaoSession. Both the session and the config are handed to the
     * base class.
     */
    public ActionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing. With false, a second call on the
        // same database fails because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals. "_id" INTEGER PRIMARY KEY makes the
        // id an alias of SQLite's rowid, so an insert with no bound id receives a rowid from
        // SQLite. Columns backing primitive fields, plus the two context-id TEXT columns, are NOT
        // NULL. Every other TEXT column accepts NULL, which matches the null checks in bindValues
        // and the isNull checks in the readers.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"ID__LOCAL\" INTEGER NOT NULL ," + // 1: Id_Local
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: UserId
                "\"BELONG_USER_ID\" INTEGER NOT NULL ," + // 3: BelongUserId
                "\"SHARE_CREATE_USER_ID\" INTEGER NOT NULL ," + // 4: ShareCreateUserId
                "\"MID\" INTEGER NOT NULL ," + // 5: Mid
                "\"TYPE\" INTEGER NOT NULL ," + // 6: Type
                "\"SEQ_TYPE\" INTEGER NOT NULL ," + // 7: SeqType
                "\"FLAG\" INTEGER NOT NULL ," + // 8: Flag
                "\"FOLDER_ID\" INTEGER NOT NULL ," + // 9: FolderId
                "\"FOLDER_ID__LOCAL\" INTEGER NOT NULL ," + // 10: FolderId_Local
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 11: ProjectId
                "\"PROJECT_ID__LOCAL\" INTEGER NOT NULL ," + // 12: ProjectId_Local
                "\"CONTEXT_ID\" TEXT NOT NULL ," + // 13: ContextId
                "\"CONTEXT_ID__LOCAL\" TEXT NOT NULL ," + // 14: ContextId_Local
                "\"PERSPECTIVE_ID\" INTEGER NOT NULL ," + // 15: PerspectiveId
                "\"NAME\" TEXT," + // 16: Name
                "\"DESCRIPTION\" TEXT," + // 17: Description
                "\"PIC__FLAG\" INTEGER NOT NULL ," + // 18: Pic_Flag
                "\"STATUS\" INTEGER NOT NULL ," + // 19: Status
                "\"START_TIME\" INTEGER NOT NULL ," + // 20: StartTime
                "\"LUNAR_FLAG\" INTEGER NOT NULL ," + // 21: LunarFlag
                "\"DUE_TIME\" INTEGER NOT NULL ," + // 22: DueTime
                "\"DURATION_TIME\" INTEGER NOT NULL ," + // 23: DurationTime
                "\"CYCLE\" TEXT," + // 24: Cycle
                "\"RRULE\" TEXT," + // 25: RRULE
                "\"REPEAT_EVERY\" INTEGER NOT NULL ," + // 26: Repeat_every
                "\"REPEAT_WEEK\" TEXT," + // 27: Repeat_week
                "\"REPEAT__DUETIME\" INTEGER NOT NULL ," + // 28: Repeat_Duetime
                "\"REPEAT_NUM\" INTEGER NOT NULL ," + // 29: Repeat_num
                "\"REPEAT_FROM\" INTEGER NOT NULL ," + // 30: Repeat_from
                "\"FLAG__CAL\" INTEGER NOT NULL ," + // 31: Flag_Cal
                "\"LOCATION_X\" TEXT," + // 32: LocationX
                "\"LOCATION_Y\" TEXT," + // 33: LocationY
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 34: UpdateTime
                "\"REVIEW\" INTEGER NOT NULL ," + // 35: Review
                "\"COMPLETE_TIME\" INTEGER NOT NULL ," + // 36: CompleteTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 37: CreateTime
                "\"REMIND\" INTEGER NOT NULL ," + // 38: Remind
                "\"REMIND_TIME\" INTEGER NOT NULL ," + // 39: RemindTime
                "\"SEQ\" INTEGER NOT NULL ," + // 40: Seq
                "\"CFLAG\" INTEGER NOT NULL ," + // 41: Cflag
                "\"FC_FLAG\" INTEGER NOT NULL ," + // 42: FcFlag
                "\"NAME__SEG\" TEXT," + // 43: Name_Seg
                "\"WEATHER__CITY\" INTEGER NOT NULL ," + // 44: Weather_City
                "\"BOOK_ID\" TEXT," + // 45: BookId
                "\"TOMATO\" INTEGER NOT NULL ," + // 46: Tomato
                "\"BUSY\" INTEGER NOT NULL ," + // 47: Busy
                "\"OP\" TEXT," + // 48: Op
                "\"IS_LAST_ONE\" INTEGER NOT NULL ," + // 49: isLastOne
                "\"DAY_TIME\" INTEGER NOT NULL ," + // 50: dayTime
                "\"CYCLE_REPEAT\" TEXT," + // 51: Cycle_repeat
                "\"REPEAT_NO\" TEXT," + // 52: RepeatNo
                "\"REPEAT_ID\" INTEGER NOT NULL ," + // 53: RepeatId
                "\"MODIFY_ALL\" TEXT," + // 54: ModifyAll
                "\"ACTION_ID\" TEXT," + // 55: ActionId
                "\"LOCATION_NAME\" TEXT," + // 56: LocationName
                "\"BOOK_PAGE\" TEXT," + // 57: BookPage
                "\"BOOK_PROGRESS\" TEXT," + // 58: BookProgress
                "\"READ_LEVEL\" TEXT," + // 59: ReadLevel
                "\"CONTACT_ID\" TEXT," + // 60: ContactId
                "\"PROJECT_CONTACT_ID\" TEXT," + // 61: ProjectContactId
                "\"CONTACT_ID_OLD\" TEXT," + // 62: ContactId_old
                "\"PROJECT_CONTACT_ID_OLD\" TEXT," + // 63: ProjectContactId_old
                "\"NEXT_START_TIME\" INTEGER NOT NULL ," + // 64: NextStartTime
                "\"NEXT_DUE_TIME\" INTEGER NOT NULL ," + // 65: NextDueTime
                "\"NEXT_COUNT\" INTEGER NOT NULL ," + // 66: NextCount
                "\"FORMER__START_TIME\" INTEGER NOT NULL ," + // 67: Former_StartTime
                "\"FORMER__DUE_TIME\" INTEGER NOT NULL ," + // 68: Former_DueTime
                "\"ROUTE\" TEXT," + // 69: Route
                "\"CREATE_TIME_LOCAL\" INTEGER NOT NULL ," + // 70: createTimeLocal
                "\"COMPLETE_USER_ID\" INTEGER NOT NULL ," + // 71: CompleteUserId
                "\"SEQ__SCHEDULE\" INTEGER NOT NULL ," + // 72: Seq_Schedule
                "\"PIC_PATH\" TEXT," + // 73: picPath
                "\"TIMEZONE\" TEXT);"); // 74: Timezone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is a no-op instead of an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity: parameter i receives the property with
     * ordinal i - 1, so Timezone (ordinal 74) goes to parameter 75. This overload takes greenDAO's
     * DatabaseStatement. The SQLiteStatement overload below binds exactly the same indexes and
     * values, and the two must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionBean entity) {
        // Null fields are skipped rather than bound, so clearing first is what leaves a skipped
        // parameter as NULL. If the statement were bound again for another entity without
        // clearing, a null Name there would keep the name bound for the earlier entity.
        stmt.clearBindings();

        // A null Id leaves parameter 1 unbound after clearBindings, so an insert gives _id a rowid
        // chosen by SQLite. updateKeyAfterInsert then copies that rowid back into the entity. A
        // non-null Id is written as-is, which targets that exact row.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // Primitive fields are bound unconditionally, including zero. A FolderId of 0 is stored as
        // the integer 0, not treated as missing. int getters widen to long for bindLong, so Mid 7
        // is stored as 7.
        stmt.bindLong(2, entity.getId_Local());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getBelongUserId());
        stmt.bindLong(5, entity.getShareCreateUserId());
        stmt.bindLong(6, entity.getMid());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getSeqType());
        stmt.bindLong(9, entity.getFlag());
        stmt.bindLong(10, entity.getFolderId());
        stmt.bindLong(11, entity.getFolderId_Local());
        stmt.bindLong(12, entity.getProjectId());
        stmt.bindLong(13, entity.getProjectId_Local());
        // ContextId and ContextId_Local are bound with no null check, so the entity must hold
        // non-null strings for both. Their columns are NOT NULL as well.
        stmt.bindString(14, entity.getContextId());
        stmt.bindString(15, entity.getContextId_Local());
        stmt.bindLong(16, entity.getPerspectiveId());

        // Nullable String fields follow one pattern: bind the value when it is non-null, otherwise
        // leave the parameter cleared so the column gets NULL. An empty string is not null and is
        // stored as an empty string.
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(17, Name);
        }

        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(18, Description);
        }
        // Parameters 19 to 24 hold primitive flags and times with no null handling, each at its
        // ordinal plus one.
        stmt.bindLong(19, entity.getPic_Flag());
        stmt.bindLong(20, entity.getStatus());
        stmt.bindLong(21, entity.getStartTime());
        stmt.bindLong(22, entity.getLunarFlag());
        stmt.bindLong(23, entity.getDueTime());
        stmt.bindLong(24, entity.getDurationTime());

        String Cycle = entity.getCycle();
        if (Cycle != null) {
            stmt.bindString(25, Cycle);
        }

        String RRULE = entity.getRRULE();
        if (RRULE != null) {
            stmt.bindString(26, RRULE);
        }
        // Repeat_every (ordinal 26, parameter 27) sits between two nullable strings at parameters
        // 26 and 28. Its index must stay in step if either neighbour moves.
        stmt.bindLong(27, entity.getRepeat_every());

        String Repeat_week = entity.getRepeat_week();
        if (Repeat_week != null) {
            stmt.bindString(28, Repeat_week);
        }
        stmt.bindLong(29, entity.getRepeat_Duetime());
        stmt.bindLong(30, entity.getRepeat_num());
        stmt.bindLong(31, entity.getRepeat_from());
        stmt.bindLong(32, entity.getFlag_Cal());

        String LocationX = entity.getLocationX();
        if (LocationX != null) {
            stmt.bindString(33, LocationX);
        }

        String LocationY = entity.getLocationY();
        if (LocationY != null) {
            stmt.bindString(34, LocationY);
        }
        stmt.bindLong(35, entity.getUpdateTime());
        stmt.bindLong(36, entity.getReview());
        stmt.bindLong(37, entity.getCompleteTime());
        stmt.bindLong(38, entity.getCreateTime());
        stmt.bindLong(39, entity.getRemind());
        stmt.bindLong(40, entity.getRemindTime());
        stmt.bindLong(41, entity.getSeq());
        stmt.bindLong(42, entity.getCflag());
        stmt.bindLong(43, entity.getFcFlag());

        String Name_Seg = entity.getName_Seg();
        if (Name_Seg != null) {
            stmt.bindString(44, Name_Seg);
        }
        stmt.bindLong(45, entity.getWeather_City());

        String BookId = entity.getBookId();
        if (BookId != null) {
            stmt.bindString(46, BookId);
        }
        stmt.bindLong(47, entity.getTomato());
        stmt.bindLong(48, entity.getBusy());

        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(49, Op);
        }
        stmt.bindLong(50, entity.getIsLastOne());
        stmt.bindLong(51, entity.getDayTime());

        String Cycle_repeat = entity.getCycle_repeat();
        if (Cycle_repeat != null) {
            stmt.bindString(52, Cycle_repeat);
        }

        String RepeatNo = entity.getRepeatNo();
        if (RepeatNo != null) {
            stmt.bindString(53, RepeatNo);
        }
        // RepeatId is a long bound at parameter 54, between the nullable RepeatNo and ModifyAll.
        stmt.bindLong(54, entity.getRepeatId());

        String ModifyAll = entity.getModifyAll();
        if (ModifyAll != null) {
            stmt.bindString(55, ModifyAll);
        }

        String ActionId = entity.getActionId();
        if (ActionId != null) {
            stmt.bindString(56, ActionId);
        }

        String LocationName = entity.getLocationName();
        if (LocationName != null) {
            stmt.bindString(57, LocationName);
        }

        String BookPage = entity.getBookPage();
        if (BookPage != null) {
            stmt.bindString(58, BookPage);
        }

        String BookProgress = entity.getBookProgress();
        if (BookProgress != null) {
            stmt.bindString(59, BookProgress);
        }

        String ReadLevel = entity.getReadLevel();
        if (ReadLevel != null) {
            stmt.bindString(60, ReadLevel);
        }

        String ContactId = entity.getContactId();
        if (ContactId != null) {
            stmt.bindString(61, ContactId);
        }

        String ProjectContactId = entity.getProjectContactId();
        if (ProjectContactId != null) {
            stmt.bindString(62, ProjectContactId);
        }

        String ContactId_old = entity.getContactId_old();
        if (ContactId_old != null) {
            stmt.bindString(63, ContactId_old);
        }

        String ProjectContactId_old = entity.getProjectContactId_old();
        if (ProjectContactId_old != null) {
            stmt.bindString(64, ProjectContactId_old);
        }
        // Parameters 65 to 69 take the long values NextStartTime through Former_DueTime. bindLong
        // accepts the full 64-bit value, so nothing is narrowed.
        stmt.bindLong(65, entity.getNextStartTime());
        stmt.bindLong(66, entity.getNextDueTime());
        stmt.bindLong(67, entity.getNextCount());
        stmt.bindLong(68, entity.getFormer_StartTime());
        stmt.bindLong(69, entity.getFormer_DueTime());

        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(70, Route);
        }
        stmt.bindLong(71, entity.getCreateTimeLocal());
        stmt.bindLong(72, entity.getCompleteUserId());
        stmt.bindLong(73, entity.getSeq_Schedule());

        // picPath and Timezone take the last two parameters, 74 and 75. A column appended after
        // them would take 76 and needs the same position in CREATE TABLE, the Properties list and
        // both readers.
        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(74, picPath);
        }

        String Timezone = entity.getTimezone();
        if (Timezone != null) {
            stmt.bindString(75, Timezone);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, written against Android's
     * SQLiteStatement. Which overload runs depends on the statement type the caller passes, so
     * both must bind identical indexes and values.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionBean entity) {
        // Clearing matters here too: skipped null fields must end up NULL, not holding values left
        // over from an earlier binding.
        stmt.clearBindings();

        // Same Id rule as the other overload: a null Id leaves parameter 1 unbound, so an insert
        // lets SQLite pick the rowid.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getId_Local());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getBelongUserId());
        stmt.bindLong(5, entity.getShareCreateUserId());
        stmt.bindLong(6, entity.getMid());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getSeqType());
        stmt.bindLong(9, entity.getFlag());
        stmt.bindLong(10, entity.getFolderId());
        stmt.bindLong(11, entity.getFolderId_Local());
        stmt.bindLong(12, entity.getProjectId());
        stmt.bindLong(13, entity.getProjectId_Local());
        // As in the other overload, ContextId and ContextId_Local are bound without a null check
        // and must be non-null.
        stmt.bindString(14, entity.getContextId());
        stmt.bindString(15, entity.getContextId_Local());
        stmt.bindLong(16, entity.getPerspectiveId());

        // Nullable strings are bound only when present. A null string leaves its parameter
        // cleared, so the column gets NULL.
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(17, Name);
        }

        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(18, Description);
        }
        stmt.bindLong(19, entity.getPic_Flag());
        stmt.bindLong(20, entity.getStatus());
        stmt.bindLong(21, entity.getStartTime());
        stmt.bindLong(22, entity.getLunarFlag());
        stmt.bindLong(23, entity.getDueTime());
        stmt.bindLong(24, entity.getDurationTime());

        String Cycle = entity.getCycle();
        if (Cycle != null) {
            stmt.bindString(25, Cycle);
        }

        String RRULE = entity.getRRULE();
        if (RRULE != null) {
            stmt.bindString(26, RRULE);
        }
        stmt.bindLong(27, entity.getRepeat_every());

        String Repeat_week = entity.getRepeat_week();
        if (Repeat_week != null) {
            stmt.bindString(28, Repeat_week);
        }
        stmt.bindLong(29, entity.getRepeat_Duetime());
        stmt.bindLong(30, entity.getRepeat_num());
        stmt.bindLong(31, entity.getRepeat_from());
        stmt.bindLong(32, entity.getFlag_Cal());

        String LocationX = entity.getLocationX();
        if (LocationX != null) {
            stmt.bindString(33, LocationX);
        }

        String LocationY = entity.getLocationY();
        if (LocationY != null) {
            stmt.bindString(34, LocationY);
        }
        stmt.bindLong(35, entity.getUpdateTime());
        stmt.bindLong(36, entity.getReview());
        stmt.bindLong(37, entity.getCompleteTime());
        stmt.bindLong(38, entity.getCreateTime());
        stmt.bindLong(39, entity.getRemind());
        stmt.bindLong(40, entity.getRemindTime());
        stmt.bindLong(41, entity.getSeq());
        stmt.bindLong(42, entity.getCflag());
        stmt.bindLong(43, entity.getFcFlag());

        String Name_Seg = entity.getName_Seg();
        if (Name_Seg != null) {
            stmt.bindString(44, Name_Seg);
        }
        stmt.bindLong(45, entity.getWeather_City());

        String BookId = entity.getBookId();
        if (BookId != null) {
            stmt.bindString(46, BookId);
        }
        stmt.bindLong(47, entity.getTomato());
        stmt.bindLong(48, entity.getBusy());

        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(49, Op);
        }
        stmt.bindLong(50, entity.getIsLastOne());
        stmt.bindLong(51, entity.getDayTime());

        String Cycle_repeat = entity.getCycle_repeat();
        if (Cycle_repeat != null) {
            stmt.bindString(52, Cycle_repeat);
        }

        String RepeatNo = entity.getRepeatNo();
        if (RepeatNo != null) {
            stmt.bindString(53, RepeatNo);
        }
        stmt.bindLong(54, entity.getRepeatId());

        String ModifyAll = entity.getModifyAll();
        if (ModifyAll != null) {
            stmt.bindString(55, ModifyAll);
        }

        String ActionId = entity.getActionId();
        if (ActionId != null) {
            stmt.bindString(56, ActionId);
        }

        String LocationName = entity.getLocationName();
        if (LocationName != null) {
            stmt.bindString(57, LocationName);
        }

        String BookPage = entity.getBookPage();
        if (BookPage != null) {
            stmt.bindString(58, BookPage);
        }

        String BookProgress = entity.getBookProgress();
        if (BookProgress != null) {
            stmt.bindString(59, BookProgress);
        }

        String ReadLevel = entity.getReadLevel();
        if (ReadLevel != null) {
            stmt.bindString(60, ReadLevel);
        }

        String ContactId = entity.getContactId();
        if (ContactId != null) {
            stmt.bindString(61, ContactId);
        }

        String ProjectContactId = entity.getProjectContactId();
        if (ProjectContactId != null) {
            stmt.bindString(62, ProjectContactId);
        }

        String ContactId_old = entity.getContactId_old();
        if (ContactId_old != null) {
            stmt.bindString(63, ContactId_old);
        }

        String ProjectContactId_old = entity.getProjectContactId_old();
        if (ProjectContactId_old != null) {
            stmt.bindString(64, ProjectContactId_old);
        }
        stmt.bindLong(65, entity.getNextStartTime());
        stmt.bindLong(66, entity.getNextDueTime());
        stmt.bindLong(67, entity.getNextCount());
        stmt.bindLong(68, entity.getFormer_StartTime());
        stmt.bindLong(69, entity.getFormer_DueTime());

        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(70, Route);
        }
        stmt.bindLong(71, entity.getCreateTimeLocal());
        stmt.bindLong(72, entity.getCompleteUserId());
        stmt.bindLong(73, entity.getSeq_Schedule());

        // Same final indexes as the DatabaseStatement overload: picPath to 74 and Timezone to 75.
        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(74, picPath);
        }

        String Timezone = entity.getTimezone();
        if (Timezone != null) {
            stmt.bindString(75, Timezone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key from the column at offset, which is _id when offset is 0. The
        // isNull test makes a NULL _id come back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);    
    }    

    @Override
    public ActionBean readEntity(Cursor cursor, int offset) {
        // Builds a new ActionBean by passing all 75 columns to its constructor by position: cursor
        // column offset + i feeds argument i + 1. The argument order therefore follows the
        // Property ordinals exactly. offset is the index of this table's first column in the
        // cursor; with offset 3, Id comes from column 3 and Timezone from column 77. NOT NULL
        // columns are read with plain getInt, getLong or getString. Nullable TEXT columns and _id
        // go through isNull first, so a NULL stays null.
        ActionBean entity = new ActionBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // Id_Local
            cursor.getLong(offset + 2), // UserId
            cursor.getLong(offset + 3), // BelongUserId
            cursor.getLong(offset + 4), // ShareCreateUserId
            cursor.getInt(offset + 5), // Mid
            cursor.getInt(offset + 6), // Type
            cursor.getInt(offset + 7), // SeqType
            cursor.getInt(offset + 8), // Flag
            cursor.getInt(offset + 9), // FolderId
            cursor.getInt(offset + 10), // FolderId_Local
            cursor.getInt(offset + 11), // ProjectId
            cursor.getInt(offset + 12), // ProjectId_Local
            cursor.getString(offset + 13), // ContextId
            cursor.getString(offset + 14), // ContextId_Local
            cursor.getInt(offset + 15), // PerspectiveId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Name
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Description
            cursor.getInt(offset + 18), // Pic_Flag
            cursor.getInt(offset + 19), // Status
            cursor.getLong(offset + 20), // StartTime
            cursor.getInt(offset + 21), // LunarFlag
            cursor.getLong(offset + 22), // DueTime
            cursor.getLong(offset + 23), // DurationTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // Cycle
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // RRULE
            cursor.getInt(offset + 26), // Repeat_every
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // Repeat_week
            cursor.getLong(offset + 28), // Repeat_Duetime
            cursor.getInt(offset + 29), // Repeat_num
            cursor.getInt(offset + 30), // Repeat_from
            cursor.getInt(offset + 31), // Flag_Cal
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // LocationX
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // LocationY
            cursor.getLong(offset + 34), // UpdateTime
            cursor.getLong(offset + 35), // Review
            cursor.getLong(offset + 36), // CompleteTime
            cursor.getLong(offset + 37), // CreateTime
            cursor.getInt(offset + 38), // Remind
            cursor.getLong(offset + 39), // RemindTime
            cursor.getInt(offset + 40), // Seq
            cursor.getInt(offset + 41), // Cflag
            cursor.getInt(offset + 42), // FcFlag
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // Name_Seg
            cursor.getInt(offset + 44), // Weather_City
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // BookId
            cursor.getInt(offset + 46), // Tomato
            cursor.getInt(offset + 47), // Busy
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // Op
            cursor.getInt(offset + 49), // isLastOne
            cursor.getLong(offset + 50), // dayTime
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // Cycle_repeat
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // RepeatNo
            cursor.getLong(offset + 53), // RepeatId
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // ModifyAll
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // ActionId
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // LocationName
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // BookPage
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // BookProgress
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // ReadLevel
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // ContactId
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // ProjectContactId
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // ContactId_old
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // ProjectContactId_old
            cursor.getLong(offset + 64), // NextStartTime
            cursor.getLong(offset + 65), // NextDueTime
            cursor.getLong(offset + 66), // NextCount
            cursor.getLong(offset + 67), // Former_StartTime
            cursor.getLong(offset + 68), // Former_DueTime
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // Route
            cursor.getLong(offset + 70), // createTimeLocal
            cursor.getLong(offset + 71), // CompleteUserId
            cursor.getLong(offset + 72), // Seq_Schedule
            cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // picPath
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74) // Timezone
        );
        // The returned entity's Id is the row's _id, or null when that column was NULL.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the row, using the same offsets and null handling
     * as the constructor path. Every one of the 75 fields is overwritten, so a NULL text column
     * replaces any old value with null rather than keeping it.
     */
    @Override
    public void readEntity(Cursor cursor, ActionBean entity, int offset) {
        // Id is set first, with the same isNull test that readKey uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_Local(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setBelongUserId(cursor.getLong(offset + 3));
        entity.setShareCreateUserId(cursor.getLong(offset + 4));
        // int fields are read with getInt. Values written by bindValues came from ints, so they
        // fit without loss.
        entity.setMid(cursor.getInt(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setSeqType(cursor.getInt(offset + 7));
        entity.setFlag(cursor.getInt(offset + 8));
        entity.setFolderId(cursor.getInt(offset + 9));
        entity.setFolderId_Local(cursor.getInt(offset + 10));
        entity.setProjectId(cursor.getInt(offset + 11));
        entity.setProjectId_Local(cursor.getInt(offset + 12));
        // Both context-id columns are read with getString directly, with no isNull test, because
        // those columns are NOT NULL.
        entity.setContextId(cursor.getString(offset + 13));
        entity.setContextId_Local(cursor.getString(offset + 14));
        entity.setPerspectiveId(cursor.getInt(offset + 15));
        // Nullable text is checked with isNull first, so a NULL column sets null. An empty string
        // comes back as an empty string.
        entity.setName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDescription(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPic_Flag(cursor.getInt(offset + 18));
        entity.setStatus(cursor.getInt(offset + 19));
        // Time fields are read with getLong, keeping the full 64-bit value that bindLong stored.
        entity.setStartTime(cursor.getLong(offset + 20));
        entity.setLunarFlag(cursor.getInt(offset + 21));
        entity.setDueTime(cursor.getLong(offset + 22));
        entity.setDurationTime(cursor.getLong(offset + 23));
        entity.setCycle(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRRULE(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRepeat_every(cursor.getInt(offset + 26));
        entity.setRepeat_week(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRepeat_Duetime(cursor.getLong(offset + 28));
        entity.setRepeat_num(cursor.getInt(offset + 29));
        entity.setRepeat_from(cursor.getInt(offset + 30));
        entity.setFlag_Cal(cursor.getInt(offset + 31));
        entity.setLocationX(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setLocationY(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setUpdateTime(cursor.getLong(offset + 34));
        entity.setReview(cursor.getLong(offset + 35));
        entity.setCompleteTime(cursor.getLong(offset + 36));
        entity.setCreateTime(cursor.getLong(offset + 37));
        entity.setRemind(cursor.getInt(offset + 38));
        entity.setRemindTime(cursor.getLong(offset + 39));
        entity.setSeq(cursor.getInt(offset + 40));
        entity.setCflag(cursor.getInt(offset + 41));
        entity.setFcFlag(cursor.getInt(offset + 42));
        entity.setName_Seg(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setWeather_City(cursor.getInt(offset + 44));
        entity.setBookId(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setTomato(cursor.getInt(offset + 46));
        entity.setBusy(cursor.getInt(offset + 47));
        entity.setOp(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setIsLastOne(cursor.getInt(offset + 49));
        entity.setDayTime(cursor.getLong(offset + 50));
        entity.setCycle_repeat(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setRepeatNo(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setRepeatId(cursor.getLong(offset + 53));
        entity.setModifyAll(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setActionId(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setLocationName(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setBookPage(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setBookProgress(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setReadLevel(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setContactId(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setProjectContactId(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setContactId_old(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setProjectContactId_old(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setNextStartTime(cursor.getLong(offset + 64));
        entity.setNextDueTime(cursor.getLong(offset + 65));
        entity.setNextCount(cursor.getLong(offset + 66));
        entity.setFormer_StartTime(cursor.getLong(offset + 67));
        entity.setFormer_DueTime(cursor.getLong(offset + 68));
        entity.setRoute(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setCreateTimeLocal(cursor.getLong(offset + 70));
        entity.setCompleteUserId(cursor.getLong(offset + 71));
        entity.setSeq_Schedule(cursor.getLong(offset + 72));
        entity.setPicPath(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        // Timezone at offset + 74 is the last column read. The cursor must therefore have at least
        // offset + 75 columns.
        entity.setTimezone(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ActionBean entity, long rowId) {
        // The base class calls this after an insert, passing the rowid SQLite assigned. Storing it
        // in the entity makes hasKey true and ties later updates and deletes to that row. For
        // example, an entity inserted with a null Id that receives rowid 42 ends with Id 42, and
        // 42 is also returned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ActionBean entity) {
        // A null entity yields a null key instead of being dereferenced.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ActionBean entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws
        // NullPointerException. An entity whose Id was filled by updateKeyAfterInsert or by a
        // reader returns true.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns the constant true for every ActionBean. The answer does not depend on any field
        // of the entity.
        return true;
    }
    
}
