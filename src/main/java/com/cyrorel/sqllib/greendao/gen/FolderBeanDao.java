/*
 * Maps FolderBean objects to rows of the FOLDER_BEAN table through greenDAO's AbstractDao, with a
 * Long key stored in the _id column. createTable and dropTable manage the table, the two
 * bindValues methods write a bean into the twelve parameters of an insert or update statement, and
 * readKey and the two readEntity methods turn a cursor row back into a key or a bean. The column
 * order in createTable, the Property ordinals, the bind indexes and the cursor offsets follow one
 * sequence, so a new field must be added at the same position in each.
 */
package com.cyrorel.sqllib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrorel.sqllib.bean.FolderBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FOLDER_BEAN".
*/
public class FolderBeanDao extends AbstractDao<FolderBean, Long> {

    /**
     * Table name greenDAO uses when composing this DAO's statements; it matches the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "FOLDER_BEAN";

    /**
     * Properties of entity FolderBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true argument marks Id as primary key on column _id. A Property's ordinal is its
         * column position, so offset + ordinal reads it from a cursor and ordinal + 1 is its bind
         * index; Seq and DelFlag use int.class to match their NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Id_Local = new Property(1, String.class, "Id_Local", false, "ID__LOCAL");
        public final static Property Mid = new Property(2, String.class, "Mid", false, "MID");
        public final static Property UserId = new Property(3, String.class, "UserId", false, "USER_ID");
        public final static Property Name = new Property(4, String.class, "Name", false, "NAME");
        public final static Property FId = new Property(5, String.class, "FId", false, "FID");
        public final static Property FId_Local = new Property(6, String.class, "FId_Local", false, "FID__LOCAL");
        public final static Property CreateTime = new Property(7, Long.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Seq = new Property(8, int.class, "Seq", false, "SEQ");
        public final static Property Op = new Property(9, String.class, "Op", false, "OP");
        public final static Property DelFlag = new Property(10, int.class, "DelFlag", false, "DEL_FLAG");
        public final static Property Route = new Property(11, String.class, "Route", false, "ROUTE");
    }


    public FolderBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession, which passes its per-session config copy; the DAO then uses that
     * config's identity scope.
     */
    public FolderBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table leaves that table and its rows in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id declared INTEGER PRIMARY KEY is SQLite's rowid, so inserting a bean whose Id is null
        // lets SQLite assign the number.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLDER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"ID__LOCAL\" TEXT," + // 1: Id_Local
                "\"MID\" TEXT," + // 2: Mid
                "\"USER_ID\" TEXT," + // 3: UserId
                "\"NAME\" TEXT," + // 4: Name
                "\"FID\" TEXT," + // 5: FId
                "\"FID__LOCAL\" TEXT," + // 6: FId_Local
                "\"CREATE_TIME\" INTEGER," + // 7: CreateTime
                "\"SEQ\" INTEGER NOT NULL ," + // 8: Seq
                "\"OP\" TEXT," + // 9: Op
                "\"DEL_FLAG\" INTEGER NOT NULL ," + // 10: DelFlag
                "\"ROUTE\" TEXT);"); // 11: Route
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the DROP fails when the table is missing; with it nothing happens in
        // that case. Dropping removes every folder row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLDER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FolderBean entity) {
        // Statements are reused, and a null field skips its bind, so only this clear makes that
        // parameter NULL instead of the previous entity's value; saving a bean with Name null
        // right after one with a name stores NULL, not the old name.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // Bind index is the Property ordinal plus one because SQL parameters count from 1: Id
            // (ordinal 0) goes to 1, Route (ordinal 11) to 12.
            stmt.bindLong(1, Id);
        }
 
        String Id_Local = entity.getId_Local();
        if (Id_Local != null) {
            stmt.bindString(2, Id_Local);
        }
 
        String Mid = entity.getMid();
        if (Mid != null) {
            stmt.bindString(3, Mid);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(4, UserId);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(5, Name);
        }
 
        String FId = entity.getFId();
        if (FId != null) {
            stmt.bindString(6, FId);
        }
 
        String FId_Local = entity.getFId_Local();
        if (FId_Local != null) {
            stmt.bindString(7, FId_Local);
        }
 
        Long CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindLong(8, CreateTime);
        }
        // Seq and DelFlag come from int getters and are bound without a null check, so these NOT
        // NULL columns always receive a value.
        stmt.bindLong(9, entity.getSeq());
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(10, Op);
        }
        stmt.bindLong(11, entity.getDelFlag());
 
        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(12, Route);
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement; its indexes and null handling must stay
     * identical to the DatabaseStatement version above, or rows written through the two paths
     * would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FolderBean entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Id_Local = entity.getId_Local();
        if (Id_Local != null) {
            stmt.bindString(2, Id_Local);
        }
 
        String Mid = entity.getMid();
        if (Mid != null) {
            stmt.bindString(3, Mid);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(4, UserId);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(5, Name);
        }
 
        String FId = entity.getFId();
        if (FId != null) {
            stmt.bindString(6, FId);
        }
 
        String FId_Local = entity.getFId_Local();
        if (FId_Local != null) {
            stmt.bindString(7, FId_Local);
        }
 
        Long CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindLong(8, CreateTime);
        }
        stmt.bindLong(9, entity.getSeq());
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(10, Op);
        }
        stmt.bindLong(11, entity.getDelFlag());
 
        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(12, Route);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query; a NULL
        // _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FolderBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; with offset 3, Id is read from cursor column 3 and Route
        // from column 14. Nullable columns are checked with isNull so they come back as null,
        // while Seq and DelFlag are read directly as int.
        FolderBean entity = new FolderBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Id_Local
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Mid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // UserId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // FId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // FId_Local
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // CreateTime
            cursor.getInt(offset + 8), // Seq
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Op
            cursor.getInt(offset + 10), // DelFlag
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // Route
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FolderBean entity, int offset) {
        // Overwrites every field of an existing bean from the row with the same offsets as the
        // constructing readEntity, so a bean already held elsewhere is refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_Local(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFId_Local(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSeq(cursor.getInt(offset + 8));
        entity.setOp(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDelFlag(cursor.getInt(offset + 10));
        entity.setRoute(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FolderBean entity, long rowId) {
        // Writes the rowId the database assigned into the bean, so a bean inserted with a null Id
        // afterwards carries its new key, for example 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FolderBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FolderBean entity) {
        // Unlike getKey this reads entity without a null check, so a bean must be passed; one
        // never inserted, with a null Id, reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
