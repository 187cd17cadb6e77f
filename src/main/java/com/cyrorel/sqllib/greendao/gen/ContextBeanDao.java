/*
 * Maps ContextBean objects to rows of the CONTEXT_BEAN table and back for greenDAO's AbstractDao,
 * which calls these methods to insert, update, load and key entities. The Properties ordinals, the
 * column list in createTable, the bind indexes and the cursor positions in both readEntity methods
 * all follow one order: ordinal n binds to parameter n+1 and is read from column offset+n. Fields
 * fall into two groups. int fields sit in NOT NULL INTEGER columns and are always bound; Long and
 * String fields sit in nullable columns and are bound only when non-null. An insert runs through
 * bindValues and then updateKeyAfterInsert, which writes the SQLite row id back.
 */
package com.cyrorel.sqllib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrorel.sqllib.bean.ContextBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTEXT_BEAN".
*/
public class ContextBeanDao extends AbstractDao<ContextBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "CONTEXT_BEAN";

    /**
     * Properties of entity ContextBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as the primary key, stored in "_id"; it and CreateTime are the only
         * Long properties.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * int.class marks a primitive field. Its column is declared NOT NULL, and it is bound and
         * read without null checks.
         */
        public final static Property Id_Local = new Property(1, int.class, "Id_Local", false, "ID__LOCAL");
        public final static Property UserId = new Property(2, int.class, "UserId", false, "USER_ID");
        public final static Property Mid = new Property(3, int.class, "Mid", false, "MID");
        public final static Property Type = new Property(4, int.class, "Type", false, "TYPE");
        public final static Property FId = new Property(5, int.class, "FId", false, "FID");
        public final static Property FId_Local = new Property(6, int.class, "FId_Local", false, "FID__LOCAL");
        /**
         * ContextName is a String, so unlike the int columns around it the column is nullable and
         * a null value round-trips as null.
         */
        public final static Property ContextName = new Property(7, String.class, "ContextName", false, "CONTEXT_NAME");
        public final static Property Status = new Property(8, int.class, "Status", false, "STATUS");
        public final static Property LocationX = new Property(9, String.class, "LocationX", false, "LOCATION_X");
        public final static Property LocationY = new Property(10, String.class, "LocationY", false, "LOCATION_Y");
        public final static Property Description = new Property(11, String.class, "Description", false, "DESCRIPTION");
        public final static Property IfFriend = new Property(12, int.class, "ifFriend", false, "IF_FRIEND");
        public final static Property FriendId = new Property(13, int.class, "FriendId", false, "FRIEND_ID");
        public final static Property LinkId = new Property(14, int.class, "LinkId", false, "LINK_ID");
        public final static Property GroupId = new Property(15, int.class, "GroupId", false, "GROUP_ID");
        public final static Property Sort = new Property(16, int.class, "Sort", false, "SORT");
        /**
         * CreateTime is the only non-key Long, so it is the only numeric column besides "_id" that
         * accepts NULL.
         */
        public final static Property CreateTime = new Property(17, Long.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Icon = new Property(18, int.class, "Icon", false, "ICON");
        public final static Property IfDisplay = new Property(19, int.class, "ifDisplay", false, "IF_DISPLAY");
        public final static Property Seq = new Property(20, int.class, "Seq", false, "SEQ");
        public final static Property FcFlag = new Property(21, int.class, "FcFlag", false, "FC_FLAG");
        public final static Property IsShow = new Property(22, int.class, "isShow", false, "IS_SHOW");
        public final static Property Op = new Property(23, String.class, "Op", false, "OP");
        public final static Property Route = new Property(24, String.class, "Route", false, "ROUTE");
        /**
         * Display3 at ordinal 25 is the last property, so one row spans 26 cursor columns, offset
         * through offset+25.
         */
        public final static Property Display3 = new Property(25, int.class, "Display3", false, "DISPLAY3");
    }


    public ContextBeanDao(DaoConfig config) {
        super(config);
    }

    public ContextBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so an existing
        // table is left as it is instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for int properties carry NOT NULL, so every insert must supply them, and
        // bindValues binds them unconditionally. "_id" is INTEGER PRIMARY KEY, so it is the row id
        // and SQLite fills it in when it is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTEXT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"ID__LOCAL\" INTEGER NOT NULL ," + // 1: Id_Local
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: UserId
                "\"MID\" INTEGER NOT NULL ," + // 3: Mid
                "\"TYPE\" INTEGER NOT NULL ," + // 4: Type
                "\"FID\" INTEGER NOT NULL ," + // 5: FId
                "\"FID__LOCAL\" INTEGER NOT NULL ," + // 6: FId_Local
                "\"CONTEXT_NAME\" TEXT," + // 7: ContextName
                "\"STATUS\" INTEGER NOT NULL ," + // 8: Status
                "\"LOCATION_X\" TEXT," + // 9: LocationX
                "\"LOCATION_Y\" TEXT," + // 10: LocationY
                "\"DESCRIPTION\" TEXT," + // 11: Description
                "\"IF_FRIEND\" INTEGER NOT NULL ," + // 12: ifFriend
                "\"FRIEND_ID\" INTEGER NOT NULL ," + // 13: FriendId
                "\"LINK_ID\" INTEGER NOT NULL ," + // 14: LinkId
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 15: GroupId
                "\"SORT\" INTEGER NOT NULL ," + // 16: Sort
                "\"CREATE_TIME\" INTEGER," + // 17: CreateTime
                "\"ICON\" INTEGER NOT NULL ," + // 18: Icon
                "\"IF_DISPLAY\" INTEGER NOT NULL ," + // 19: ifDisplay
                "\"SEQ\" INTEGER NOT NULL ," + // 20: Seq
                "\"FC_FLAG\" INTEGER NOT NULL ," + // 21: FcFlag
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 22: isShow
                "\"OP\" TEXT," + // 23: Op
                "\"ROUTE\" TEXT," + // 24: Route
                "\"DISPLAY3\" INTEGER NOT NULL );"); // 25: Display3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is skipped; with false the drop raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTEXT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContextBean entity) {
        // Every int parameter is rebound below, so clearing matters for the nullable ones: Id,
        // CreateTime and the String fields. Without it, a null ContextName would keep the previous
        // entity's name, because the statement is reused.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // int getters cannot return null, so these bind directly with no check, and their NOT NULL
        // columns always get a value, 0 included.
        stmt.bindLong(2, entity.getId_Local());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getMid());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getFId());
        stmt.bindLong(7, entity.getFId_Local());
 
        String ContextName = entity.getContextName();
        if (ContextName != null) {
            stmt.bindString(8, ContextName);
        }
        // Status has ordinal 8, so it binds to index 9, between the nullable strings at 8 and 10.
        stmt.bindLong(9, entity.getStatus());
 
        String LocationX = entity.getLocationX();
        if (LocationX != null) {
            stmt.bindString(10, LocationX);
        }
 
        String LocationY = entity.getLocationY();
        if (LocationY != null) {
            stmt.bindString(11, LocationY);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(12, Description);
        }
        stmt.bindLong(13, entity.getIfFriend());
        stmt.bindLong(14, entity.getFriendId());
        stmt.bindLong(15, entity.getLinkId());
        stmt.bindLong(16, entity.getGroupId());
        stmt.bindLong(17, entity.getSort());
 
        // A null CreateTime leaves parameter 18 unbound, so CREATE_TIME, the one nullable numeric
        // column besides "_id", stores NULL.
        Long CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindLong(18, CreateTime);
        }
        stmt.bindLong(19, entity.getIcon());
        stmt.bindLong(20, entity.getIfDisplay());
        stmt.bindLong(21, entity.getSeq());
        stmt.bindLong(22, entity.getFcFlag());
        stmt.bindLong(23, entity.getIsShow());
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(24, Op);
        }
 
        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(25, Route);
        }
        // Display3 binds to 26, the last parameter, matching the 26 columns declared in
        // createTable.
        stmt.bindLong(26, entity.getDisplay3());
    }

    /**
     * Same binding as the DatabaseStatement overload, but on a raw Android SQLiteStatement. Both
     * must bind the same fields at the same indexes with the same null handling, or rows differ by
     * statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContextBean entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getId_Local());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getMid());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getFId());
        stmt.bindLong(7, entity.getFId_Local());
 
        String ContextName = entity.getContextName();
        if (ContextName != null) {
            stmt.bindString(8, ContextName);
        }
        stmt.bindLong(9, entity.getStatus());
 
        String LocationX = entity.getLocationX();
        if (LocationX != null) {
            stmt.bindString(10, LocationX);
        }
 
        String LocationY = entity.getLocationY();
        if (LocationY != null) {
            stmt.bindString(11, LocationY);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(12, Description);
        }
        stmt.bindLong(13, entity.getIfFriend());
        stmt.bindLong(14, entity.getFriendId());
        stmt.bindLong(15, entity.getLinkId());
        stmt.bindLong(16, entity.getGroupId());
        stmt.bindLong(17, entity.getSort());
 
        Long CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindLong(18, CreateTime);
        }
        stmt.bindLong(19, entity.getIcon());
        stmt.bindLong(20, entity.getIfDisplay());
        stmt.bindLong(21, entity.getSeq());
        stmt.bindLong(22, entity.getFcFlag());
        stmt.bindLong(23, entity.getIsShow());
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(24, Op);
        }
 
        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(25, Route);
        }
        stmt.bindLong(26, entity.getDisplay3());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this table's columns; offset is 0 for a plain
        // query and larger when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ContextBean readEntity(Cursor cursor, int offset) {
        // Constructs the entity from 26 consecutive columns starting at offset. int fields use
        // getInt with no null check, relying on their NOT NULL columns, while Long and String
        // fields map SQL NULL to null. Example: at offset 0, Status comes from column 8 and
        // Display3 from column 25; at offset 5 they come from 13 and 30.
        ContextBean entity = new ContextBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // Id_Local
            cursor.getInt(offset + 2), // UserId
            cursor.getInt(offset + 3), // Mid
            cursor.getInt(offset + 4), // Type
            cursor.getInt(offset + 5), // FId
            cursor.getInt(offset + 6), // FId_Local
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ContextName
            cursor.getInt(offset + 8), // Status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LocationX
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // LocationY
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Description
            cursor.getInt(offset + 12), // ifFriend
            cursor.getInt(offset + 13), // FriendId
            cursor.getInt(offset + 14), // LinkId
            cursor.getInt(offset + 15), // GroupId
            cursor.getInt(offset + 16), // Sort
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // CreateTime
            cursor.getInt(offset + 18), // Icon
            cursor.getInt(offset + 19), // ifDisplay
            cursor.getInt(offset + 20), // Seq
            cursor.getInt(offset + 21), // FcFlag
            cursor.getInt(offset + 22), // isShow
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // Op
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // Route
            cursor.getInt(offset + 25) // Display3
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ContextBean entity, int offset) {
        // Refills an existing instance using the same column mapping as the constructor-based
        // readEntity; adding or moving a field means updating both methods, both bindValues
        // overloads and createTable.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_Local(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setMid(cursor.getInt(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setFId(cursor.getInt(offset + 5));
        entity.setFId_Local(cursor.getInt(offset + 6));
        entity.setContextName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setLocationX(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocationY(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIfFriend(cursor.getInt(offset + 12));
        entity.setFriendId(cursor.getInt(offset + 13));
        entity.setLinkId(cursor.getInt(offset + 14));
        entity.setGroupId(cursor.getInt(offset + 15));
        entity.setSort(cursor.getInt(offset + 16));
        entity.setCreateTime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setIcon(cursor.getInt(offset + 18));
        entity.setIfDisplay(cursor.getInt(offset + 19));
        entity.setSeq(cursor.getInt(offset + 20));
        entity.setFcFlag(cursor.getInt(offset + 21));
        entity.setIsShow(cursor.getInt(offset + 22));
        entity.setOp(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRoute(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDisplay3(cursor.getInt(offset + 25));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ContextBean entity, long rowId) {
        // Receives the row id SQLite assigned during the insert and stores it as the key, so later
        // updates and deletes can find the row. Example: a context inserted with a null Id that
        // lands at row id 7 then returns 7 from getId().
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ContextBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContextBean entity) {
        // A null Id means no key is set yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this class may be changed in place, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
