/*
 * Maps PerspectiveBean objects to rows of the SQLite table PERSPECTIVE_BEAN for greenDAO, whose
 * generic insert, update, load and query code calls the hooks defined here. createTable and
 * dropTable manage the schema. The two bindValues overloads copy an entity's 35 values into a
 * prepared statement, and readKey and the two readEntity methods copy a cursor row back. Every
 * field must sit at the same place everywhere: its ordinal in Properties equals its position in
 * the CREATE TABLE column list and its cursor offset, and its bind index is that number plus one.
 * After an insert, updateKeyAfterInsert stores the generated row id on the entity so that getKey
 * and hasKey see it.
 */
package com.cyrorel.sqllib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrorel.sqllib.bean.PerspectiveBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PERSPECTIVE_BEAN".
*/
public class PerspectiveBeanDao extends AbstractDao<PerspectiveBean, Long> {

    /**
     * Table name constant; createTable and dropTable spell the same name literally in their SQL,
     * so a rename has to change all three places.
     */
    public static final String TABLENAME = "PERSPECTIVE_BEAN";

    /**
     * Properties of entity PerspectiveBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are the ordinal that fixes the column's position, the Java type, the property
         * name, the primary-key flag and the SQL column name. Id is the only key property, and its
         * column is _id rather than ID, so raw SQL and QueryBuilder conditions must use that
         * column name.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * The column name is ID__LOCAL with a doubled underscore, so hand-written SQL that says
         * ID_LOCAL would not match it; referring to Properties.Id_Local.columnName avoids the
         * mismatch.
         */
        public final static Property Id_Local = new Property(1, String.class, "Id_Local", false, "ID__LOCAL");
        public final static Property Type = new Property(2, String.class, "Type", false, "TYPE");
        public final static Property Mid = new Property(3, String.class, "Mid", false, "MID");
        public final static Property UserId = new Property(4, String.class, "UserId", false, "USER_ID");
        public final static Property Name = new Property(5, String.class, "Name", false, "NAME");
        public final static Property Mode = new Property(6, String.class, "Mode", false, "MODE");
        public final static Property FocusId = new Property(7, String.class, "FocusId", false, "FOCUS_ID");
        public final static Property FocusContextId = new Property(8, String.class, "FocusContextId", false, "FOCUS_CONTEXT_ID");
        public final static Property FocusFolderId = new Property(9, String.class, "FocusFolderId", false, "FOCUS_FOLDER_ID");
        public final static Property Filter = new Property(10, String.class, "Filter", false, "FILTER");
        public final static Property GroupId = new Property(11, String.class, "GroupId", false, "GROUP_ID");
        public final static Property Sort = new Property(12, String.class, "Sort", false, "SORT");
        public final static Property Availability = new Property(13, String.class, "Availability", false, "AVAILABILITY");
        public final static Property Status = new Property(14, String.class, "Status", false, "STATUS");
        public final static Property EstimatedTime = new Property(15, String.class, "EstimatedTime", false, "ESTIMATED_TIME");
        public final static Property Display = new Property(16, String.class, "Display", false, "DISPLAY");
        /**
         * CreateTime is a boxed Long, so its column allows NULL, unlike StartTime and DueTime
         * further down, which are primitive long with NOT NULL columns.
         */
        public final static Property CreateTime = new Property(17, Long.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Cycle = new Property(18, String.class, "Cycle", false, "CYCLE");
        public final static Property Review = new Property(19, String.class, "Review", false, "REVIEW");
        public final static Property FromAction = new Property(20, String.class, "FromAction", false, "FROM_ACTION");
        public final static Property ActionId = new Property(21, String.class, "ActionId", false, "ACTION_ID");
        public final static Property Icon = new Property(22, String.class, "Icon", false, "ICON");
        /**
         * Seq and the other primitive properties (Day, StartTime, DueTime, Attatch, Contact,
         * ProjectLogic, ContextLogic) get NOT NULL columns, and the DAO binds and reads them
         * without null checks.
         */
        public final static Property Seq = new Property(23, int.class, "Seq", false, "SEQ");
        /**
         * The constant is named IfEdit but the property name is ifEdit, matching the getIfEdit and
         * setIfEdit accessors used in the bind and read methods.
         */
        public final static Property IfEdit = new Property(24, String.class, "ifEdit", false, "IF_EDIT");
        public final static Property IfActive = new Property(25, String.class, "ifActive", false, "IF_ACTIVE");
        public final static Property Op = new Property(26, String.class, "Op", false, "OP");
        public final static Property Route = new Property(27, String.class, "Route", false, "ROUTE");
        public final static Property Day = new Property(28, int.class, "Day", false, "DAY");
        public final static Property StartTime = new Property(29, long.class, "StartTime", false, "START_TIME");
        public final static Property DueTime = new Property(30, long.class, "DueTime", false, "DUE_TIME");
        public final static Property Attatch = new Property(31, int.class, "Attatch", false, "ATTATCH");
        public final static Property Contact = new Property(32, int.class, "Contact", false, "CONTACT");
        public final static Property ProjectLogic = new Property(33, int.class, "ProjectLogic", false, "PROJECT_LOGIC");
        /**
         * ContextLogic has ordinal 34, the highest, so the table has 35 columns; a new property
         * would take ordinal 35 and must be appended at the matching position in createTable, both
         * bindValues overloads and both readEntity methods.
         */
        public final static Property ContextLogic = new Property(34, int.class, "ContextLogic", false, "CONTEXT_LOGIC");
    }


    /**
     * Builds the DAO from the table metadata in config alone, without a DaoSession.
     */
    public PerspectiveBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; the session is passed to AbstractDao together
     * with the config holding the table metadata.
     */
    public PerspectiveBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, which is the order readEntity reads them by offset.
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite row id, so an insert that
        // leaves it NULL gets a new id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSPECTIVE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"ID__LOCAL\" TEXT," + // 1: Id_Local
                "\"TYPE\" TEXT," + // 2: Type
                "\"MID\" TEXT," + // 3: Mid
                "\"USER_ID\" TEXT," + // 4: UserId
                "\"NAME\" TEXT," + // 5: Name
                "\"MODE\" TEXT," + // 6: Mode
                "\"FOCUS_ID\" TEXT," + // 7: FocusId
                "\"FOCUS_CONTEXT_ID\" TEXT," + // 8: FocusContextId
                "\"FOCUS_FOLDER_ID\" TEXT," + // 9: FocusFolderId
                "\"FILTER\" TEXT," + // 10: Filter
                "\"GROUP_ID\" TEXT," + // 11: GroupId
                "\"SORT\" TEXT," + // 12: Sort
                "\"AVAILABILITY\" TEXT," + // 13: Availability
                "\"STATUS\" TEXT," + // 14: Status
                "\"ESTIMATED_TIME\" TEXT," + // 15: EstimatedTime
                "\"DISPLAY\" TEXT," + // 16: Display
                "\"CREATE_TIME\" INTEGER," + // 17: CreateTime
                "\"CYCLE\" TEXT," + // 18: Cycle
                "\"REVIEW\" TEXT," + // 19: Review
                "\"FROM_ACTION\" TEXT," + // 20: FromAction
                "\"ACTION_ID\" TEXT," + // 21: ActionId
                "\"ICON\" TEXT," + // 22: Icon
                "\"SEQ\" INTEGER NOT NULL ," + // 23: Seq
                "\"IF_EDIT\" TEXT," + // 24: ifEdit
                "\"IF_ACTIVE\" TEXT," + // 25: ifActive
                "\"OP\" TEXT," + // 26: Op
                "\"ROUTE\" TEXT," + // 27: Route
                "\"DAY\" INTEGER NOT NULL ," + // 28: Day
                "\"START_TIME\" INTEGER NOT NULL ," + // 29: StartTime
                "\"DUE_TIME\" INTEGER NOT NULL ," + // 30: DueTime
                "\"ATTATCH\" INTEGER NOT NULL ," + // 31: Attatch
                "\"CONTACT\" INTEGER NOT NULL ," + // 32: Contact
                "\"PROJECT_LOGIC\" INTEGER NOT NULL ," + // 33: ProjectLogic
                "\"CONTEXT_LOGIC\" INTEGER NOT NULL );"); // 34: ContextLogic
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true
        // that case is a no-op. Either way an existing table is removed with all of its rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSPECTIVE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PerspectiveBean entity) {
        // Clearing first matters because greenDAO reuses the statement: a null field is simply
        // skipped below, and without this step it would keep the value bound for the previous
        // entity instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind positions are 1-based, so each field goes to its ordinal plus one, and Id (ordinal
        // 0) uses position 1. When Id is null it stays unbound, which lets SQLite assign the row
        // id on insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        // Each String field follows the same pattern: bindString at ordinal plus one when
        // non-null, otherwise no binding, so the column receives NULL; Id_Local, ordinal 1, goes
        // to position 2.
        String Id_Local = entity.getId_Local();
        if (Id_Local != null) {
            stmt.bindString(2, Id_Local);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(3, Type);
        }
 
        String Mid = entity.getMid();
        if (Mid != null) {
            stmt.bindString(4, Mid);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(5, UserId);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        String Mode = entity.getMode();
        if (Mode != null) {
            stmt.bindString(7, Mode);
        }
 
        String FocusId = entity.getFocusId();
        if (FocusId != null) {
            stmt.bindString(8, FocusId);
        }
 
        String FocusContextId = entity.getFocusContextId();
        if (FocusContextId != null) {
            stmt.bindString(9, FocusContextId);
        }
 
        String FocusFolderId = entity.getFocusFolderId();
        if (FocusFolderId != null) {
            stmt.bindString(10, FocusFolderId);
        }
 
        String Filter = entity.getFilter();
        if (Filter != null) {
            stmt.bindString(11, Filter);
        }
 
        String GroupId = entity.getGroupId();
        if (GroupId != null) {
            stmt.bindString(12, GroupId);
        }
 
        String Sort = entity.getSort();
        if (Sort != null) {
            stmt.bindString(13, Sort);
        }
 
        String Availability = entity.getAvailability();
        if (Availability != null) {
            stmt.bindString(14, Availability);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(15, Status);
        }
 
        String EstimatedTime = entity.getEstimatedTime();
        if (EstimatedTime != null) {
            stmt.bindString(16, EstimatedTime);
        }
 
        String Display = entity.getDisplay();
        if (Display != null) {
            stmt.bindString(17, Display);
        }
 
        // CreateTime is bound with bindLong at position 18 (ordinal 17); besides Id it is the only
        // numeric field that may be null and left unbound.
        Long CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindLong(18, CreateTime);
        }
 
        String Cycle = entity.getCycle();
        if (Cycle != null) {
            stmt.bindString(19, Cycle);
        }
 
        String Review = entity.getReview();
        if (Review != null) {
            stmt.bindString(20, Review);
        }
 
        String FromAction = entity.getFromAction();
        if (FromAction != null) {
            stmt.bindString(21, FromAction);
        }
 
        String ActionId = entity.getActionId();
        if (ActionId != null) {
            stmt.bindString(22, ActionId);
        }
 
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(23, Icon);
        }
        // Seq is a primitive and is bound at position 24 on every call, satisfying the NOT NULL
        // constraint on SEQ; an unset Seq is stored as 0.
        stmt.bindLong(24, entity.getSeq());
 
        // ifEdit continues at position 25 right after Seq; positions follow the ordinals, so
        // nullable and primitive fields interleave rather than being grouped by type.
        String ifEdit = entity.getIfEdit();
        if (ifEdit != null) {
            stmt.bindString(25, ifEdit);
        }
 
        String ifActive = entity.getIfActive();
        if (ifActive != null) {
            stmt.bindString(26, ifActive);
        }
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(27, Op);
        }
 
        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(28, Route);
        }
        // The last seven primitives are bound unconditionally at positions 29 to 35 (ordinals 28
        // to 34); int values such as Day widen to long for bindLong.
        stmt.bindLong(29, entity.getDay());
        stmt.bindLong(30, entity.getStartTime());
        stmt.bindLong(31, entity.getDueTime());
        stmt.bindLong(32, entity.getAttatch());
        stmt.bindLong(33, entity.getContact());
        stmt.bindLong(34, entity.getProjectLogic());
        stmt.bindLong(35, entity.getContextLogic());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PerspectiveBean entity) {
        // Same bindings as the DatabaseStatement overload, made on Android's SQLiteStatement
        // directly; any column change has to go into both overloads identically, or the two paths
        // would write different rows for the same entity.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Id_Local = entity.getId_Local();
        if (Id_Local != null) {
            stmt.bindString(2, Id_Local);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(3, Type);
        }
 
        String Mid = entity.getMid();
        if (Mid != null) {
            stmt.bindString(4, Mid);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(5, UserId);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        String Mode = entity.getMode();
        if (Mode != null) {
            stmt.bindString(7, Mode);
        }
 
        String FocusId = entity.getFocusId();
        if (FocusId != null) {
            stmt.bindString(8, FocusId);
        }
 
        String FocusContextId = entity.getFocusContextId();
        if (FocusContextId != null) {
            stmt.bindString(9, FocusContextId);
        }
 
        String FocusFolderId = entity.getFocusFolderId();
        if (FocusFolderId != null) {
            stmt.bindString(10, FocusFolderId);
        }
 
        String Filter = entity.getFilter();
        if (Filter != null) {
            stmt.bindString(11, Filter);
        }
 
        String GroupId = entity.getGroupId();
        if (GroupId != null) {
            stmt.bindString(12, GroupId);
        }
 
        String Sort = entity.getSort();
        if (Sort != null) {
            stmt.bindString(13, Sort);
        }
 
        String Availability = entity.getAvailability();
        if (Availability != null) {
            stmt.bindString(14, Availability);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(15, Status);
        }
 
        String EstimatedTime = entity.getEstimatedTime();
        if (EstimatedTime != null) {
            stmt.bindString(16, EstimatedTime);
        }
 
        String Display = entity.getDisplay();
        if (Display != null) {
            stmt.bindString(17, Display);
        }
 
        Long CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindLong(18, CreateTime);
        }
 
        String Cycle = entity.getCycle();
        if (Cycle != null) {
            stmt.bindString(19, Cycle);
        }
 
        String Review = entity.getReview();
        if (Review != null) {
            stmt.bindString(20, Review);
        }
 
        String FromAction = entity.getFromAction();
        if (FromAction != null) {
            stmt.bindString(21, FromAction);
        }
 
        String ActionId = entity.getActionId();
        if (ActionId != null) {
            stmt.bindString(22, ActionId);
        }
 
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(23, Icon);
        }
        stmt.bindLong(24, entity.getSeq());
 
        String ifEdit = entity.getIfEdit();
        if (ifEdit != null) {
            stmt.bindString(25, ifEdit);
        }
 
        String ifActive = entity.getIfActive();
        if (ifActive != null) {
            stmt.bindString(26, ifActive);
        }
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(27, Op);
        }
 
        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(28, Route);
        }
        stmt.bindLong(29, entity.getDay());
        stmt.bindLong(30, entity.getStartTime());
        stmt.bindLong(31, entity.getDueTime());
        stmt.bindLong(32, entity.getAttatch());
        stmt.bindLong(33, entity.getContact());
        stmt.bindLong(34, entity.getProjectLogic());
        stmt.bindLong(35, entity.getContextLogic());
    }

    /**
     * Reads only the key column at offset and returns null when _id is NULL; offset is where this
     * entity's columns begin in the cursor row, which is nonzero when other columns come first.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PerspectiveBean readEntity(Cursor cursor, int offset) {
        // Creates a new entity through its all-fields constructor, whose parameters must follow
        // ordinals 0 to 34. Each nullable column is tested with isNull first, so NULL becomes a
        // Java null; with offset 5, for example, Name (ordinal 5) is read from cursor column 10.
        // Primitive columns are read directly because the schema forbids NULL in them.
        PerspectiveBean entity = new PerspectiveBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Id_Local
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Mid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // UserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Mode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // FocusId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // FocusContextId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // FocusFolderId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Filter
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // GroupId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Sort
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Availability
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Status
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // EstimatedTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Display
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // CreateTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Cycle
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Review
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // FromAction
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ActionId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // Icon
            cursor.getInt(offset + 23), // Seq
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // ifEdit
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ifActive
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // Op
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // Route
            cursor.getInt(offset + 28), // Day
            cursor.getLong(offset + 29), // StartTime
            cursor.getLong(offset + 30), // DueTime
            cursor.getInt(offset + 31), // Attatch
            cursor.getInt(offset + 32), // Contact
            cursor.getInt(offset + 33), // ProjectLogic
            cursor.getInt(offset + 34) // ContextLogic
        );
        // The returned object is a fresh instance built from this row alone.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PerspectiveBean entity, int offset) {
        // Refills an existing entity in place instead of allocating a new one; each of the 35
        // mapped fields, Id included, is overwritten, so none keeps its previous value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_Local(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFocusId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFocusContextId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFocusFolderId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFilter(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGroupId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSort(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAvailability(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEstimatedTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDisplay(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreateTime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setCycle(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setReview(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFromAction(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setActionId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIcon(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSeq(cursor.getInt(offset + 23));
        entity.setIfEdit(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIfActive(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOp(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRoute(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDay(cursor.getInt(offset + 28));
        entity.setStartTime(cursor.getLong(offset + 29));
        entity.setDueTime(cursor.getLong(offset + 30));
        entity.setAttatch(cursor.getInt(offset + 31));
        entity.setContact(cursor.getInt(offset + 32));
        entity.setProjectLogic(cursor.getInt(offset + 33));
        // ContextLogic at offset + 34 is the last column, so one entity's row spans offset through
        // offset + 34, 35 columns in total.
        entity.setContextLogic(cursor.getInt(offset + 34));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PerspectiveBean entity, long rowId) {
        // rowId is the id SQLite produced for the insert; writing it onto the entity keeps the
        // object tied to its row, so a later update or delete that looks the row up via getKey
        // finds it.
        entity.setId(rowId);
        // The same value is returned as the entity's key, boxed to Long.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PerspectiveBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PerspectiveBean entity) {
        // Unlike getKey this calls getId on entity directly, so it expects a non-null argument;
        // false means no id is set yet, as for an entity not yet inserted through this DAO.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates against existing rows of this table.
        return true;
    }
    
}
