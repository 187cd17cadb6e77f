/*
 * Maps ActionSubBean objects to and from the ACTION_SUB_BEAN SQLite table for greenDAO's
 * AbstractDao. The schema SQL, the Properties ordinals, the bindValues parameter indexes and the
 * cursor indexes in readEntity all follow one column order, from _id at position 0 to
 * COMPLETE_USER_ID at 18. A statement parameter is always the cursor index plus one. AbstractDao
 * calls bindValues to write an entity and readEntity or readKey to load one. After an insert,
 * updateKeyAfterInsert stores the new row id in the entity so that later updates and deletes can
 * find the row by key.
 */
package com.cyrorel.sqllib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrorel.sqllib.bean.ActionSubBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTION_SUB_BEAN".
*/
public class ActionSubBeanDao extends AbstractDao<ActionSubBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable. Otherwise queries built
     * from it address a different table.
     */
    public static final String TABLENAME = "ACTION_SUB_BEAN";

    /**
     * Properties of entity ActionSubBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is also the cursor index relative to offset.
         * The flag marks the primary key, and the last argument is the real column name, here
         * "_id" rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * The stored column has a doubled underscore. Queries should use this Property instead of
         * a hand-typed name.
         */
        public final static Property Id_Local = new Property(1, Long.class, "Id_Local", false, "ID__LOCAL");
        public final static Property ActionId = new Property(2, String.class, "ActionId", false, "ACTION_ID");
        public final static Property UserId = new Property(3, String.class, "UserId", false, "USER_ID");
        public final static Property ShareCreateUserId = new Property(4, String.class, "ShareCreateUserId", false, "SHARE_CREATE_USER_ID");
        /**
         * The times are stored as TEXT rather than numbers. SQL comparisons and ORDER BY on them
         * are therefore string comparisons: "9" sorts after "10" unless the strings have equal
         * length.
         */
        public final static Property StartTime = new Property(5, String.class, "StartTime", false, "START_TIME");
        public final static Property DueTime = new Property(6, String.class, "DueTime", false, "DUE_TIME");
        public final static Property DurationTime = new Property(7, String.class, "DurationTime", false, "DURATION_TIME");
        public final static Property Name = new Property(8, String.class, "Name", false, "NAME");
        public final static Property Description = new Property(9, String.class, "Description", false, "DESCRIPTION");
        /**
         * Status is the only primitive field. That is why its column is NOT NULL and it is bound
         * and read without a null check.
         */
        public final static Property Status = new Property(10, int.class, "Status", false, "STATUS");
        public final static Property CompleteTime = new Property(11, String.class, "CompleteTime", false, "COMPLETE_TIME");
        public final static Property CreateTime = new Property(12, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Op = new Property(13, String.class, "Op", false, "OP");
        public final static Property Route = new Property(14, String.class, "Route", false, "ROUTE");
        public final static Property ContactId = new Property(15, String.class, "ContactId", false, "CONTACT_ID");
        public final static Property ProjectContactId = new Property(16, String.class, "ProjectContactId", false, "PROJECT_CONTACT_ID");
        public final static Property BelongUserId = new Property(17, String.class, "BelongUserId", false, "BELONG_USER_ID");
        public final static Property CompleteUserId = new Property(18, String.class, "CompleteUserId", false, "COMPLETE_USER_ID");
    }


    public ActionSubBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form hands the session to AbstractDao. The single-argument form above creates the DAO
     * without one.
     */
    public ActionSubBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds on a database that already has the table
        // instead of making SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Adding or moving a column here needs the same change in Properties, in both bindValues
        // overloads and in both readEntity methods, because they all use the positional order.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_SUB_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"ID__LOCAL\" INTEGER," + // 1: Id_Local
                "\"ACTION_ID\" TEXT," + // 2: ActionId
                "\"USER_ID\" TEXT," + // 3: UserId
                "\"SHARE_CREATE_USER_ID\" TEXT," + // 4: ShareCreateUserId
                "\"START_TIME\" TEXT," + // 5: StartTime
                "\"DUE_TIME\" TEXT," + // 6: DueTime
                "\"DURATION_TIME\" TEXT," + // 7: DurationTime
                "\"NAME\" TEXT," + // 8: Name
                "\"DESCRIPTION\" TEXT," + // 9: Description
                "\"STATUS\" INTEGER NOT NULL ," + // 10: Status
                "\"COMPLETE_TIME\" TEXT," + // 11: CompleteTime
                "\"CREATE_TIME\" TEXT," + // 12: CreateTime
                "\"OP\" TEXT," + // 13: Op
                "\"ROUTE\" TEXT," + // 14: Route
                "\"CONTACT_ID\" TEXT," + // 15: ContactId
                "\"PROJECT_CONTACT_ID\" TEXT," + // 16: ProjectContactId
                "\"BELONG_USER_ID\" TEXT," + // 17: BelongUserId
                "\"COMPLETE_USER_ID\" TEXT);"); // 18: CompleteUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table is not there.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_SUB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionSubBean entity) {
        // The statement can be reused across entities, and null fields below are skipped rather
        // than bound. Without clearing, a skipped parameter would keep the previous entity's
        // value; after clearing it is NULL.
        stmt.clearBindings();
 
        // When Id is null, parameter 1 stays NULL. For an INTEGER PRIMARY KEY column, SQLite then
        // assigns the next rowid on insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long Id_Local = entity.getId_Local();
        if (Id_Local != null) {
            stmt.bindLong(2, Id_Local);
        }
 
        String ActionId = entity.getActionId();
        if (ActionId != null) {
            stmt.bindString(3, ActionId);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(4, UserId);
        }
 
        String ShareCreateUserId = entity.getShareCreateUserId();
        if (ShareCreateUserId != null) {
            stmt.bindString(5, ShareCreateUserId);
        }
 
        String StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindString(6, StartTime);
        }
 
        String DueTime = entity.getDueTime();
        if (DueTime != null) {
            stmt.bindString(7, DueTime);
        }
 
        String DurationTime = entity.getDurationTime();
        if (DurationTime != null) {
            stmt.bindString(8, DurationTime);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(9, Name);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(10, Description);
        }
        // Bound unconditionally because an int has no null. A default of 0 is written as 0, never
        // as NULL, which the NOT NULL column requires.
        stmt.bindLong(11, entity.getStatus());
 
        String CompleteTime = entity.getCompleteTime();
        if (CompleteTime != null) {
            stmt.bindString(12, CompleteTime);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(13, CreateTime);
        }
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(14, Op);
        }
 
        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(15, Route);
        }
 
        String ContactId = entity.getContactId();
        if (ContactId != null) {
            stmt.bindString(16, ContactId);
        }
 
        String ProjectContactId = entity.getProjectContactId();
        if (ProjectContactId != null) {
            stmt.bindString(17, ProjectContactId);
        }
 
        String BelongUserId = entity.getBelongUserId();
        if (BelongUserId != null) {
            stmt.bindString(18, BelongUserId);
        }
 
        String CompleteUserId = entity.getCompleteUserId();
        if (CompleteUserId != null) {
            // Parameter 19 is the last column, cursor index 18 plus one.
            stmt.bindString(19, CompleteUserId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionSubBean entity) {
        // Same binding for Android's own SQLiteStatement. The two overloads must stay identical,
        // or rows written through one path will differ from the other.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long Id_Local = entity.getId_Local();
        if (Id_Local != null) {
            stmt.bindLong(2, Id_Local);
        }
 
        String ActionId = entity.getActionId();
        if (ActionId != null) {
            stmt.bindString(3, ActionId);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(4, UserId);
        }
 
        String ShareCreateUserId = entity.getShareCreateUserId();
        if (ShareCreateUserId != null) {
            stmt.bindString(5, ShareCreateUserId);
        }
 
        String StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindString(6, StartTime);
        }
 
        String DueTime = entity.getDueTime();
        if (DueTime != null) {
            stmt.bindString(7, DueTime);
        }
 
        String DurationTime = entity.getDurationTime();
        if (DurationTime != null) {
            stmt.bindString(8, DurationTime);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(9, Name);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(10, Description);
        }
        stmt.bindLong(11, entity.getStatus());
 
        String CompleteTime = entity.getCompleteTime();
        if (CompleteTime != null) {
            stmt.bindString(12, CompleteTime);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(13, CreateTime);
        }
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(14, Op);
        }
 
        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(15, Route);
        }
 
        String ContactId = entity.getContactId();
        if (ContactId != null) {
            stmt.bindString(16, ContactId);
        }
 
        String ProjectContactId = entity.getProjectContactId();
        if (ProjectContactId != null) {
            stmt.bindString(17, ProjectContactId);
        }
 
        String BelongUserId = entity.getBelongUserId();
        if (BelongUserId != null) {
            stmt.bindString(18, BelongUserId);
        }
 
        String CompleteUserId = entity.getCompleteUserId();
        if (CompleteUserId != null) {
            stmt.bindString(19, CompleteUserId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, so offset + 0 is _id. A NULL
        // key comes back as Java null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ActionSubBean readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull first, so a NULL value becomes a Java null
        // rather than whatever the cursor getter returns for NULL. Status skips the check because
        // its column is NOT NULL.
        ActionSubBean entity = new ActionSubBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // Id_Local
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ActionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // UserId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ShareCreateUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // StartTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DueTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DurationTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Description
            cursor.getInt(offset + 10), // Status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // CompleteTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // CreateTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Op
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Route
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ContactId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ProjectContactId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // BelongUserId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // CompleteUserId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActionSubBean entity, int offset) {
        // Refills an existing object in place and sets every field, writing null where a column is
        // NULL. No value from the object's earlier state survives the call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_Local(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShareCreateUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDueTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDurationTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setCompleteTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOp(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRoute(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setContactId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProjectContactId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBelongUserId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCompleteUserId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ActionSubBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY table, the SQLite rowid is the _id value. If an entity was
        // inserted with a null Id and SQLite chose 7, getId() returns 7 afterwards and later
        // updates by key hit that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ActionSubBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActionSubBean entity) {
        // Unlike getKey, this does not guard against a null entity. Passing null throws a
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be updated by key, not
        // only inserted and deleted.
        return true;
    }
    
}
