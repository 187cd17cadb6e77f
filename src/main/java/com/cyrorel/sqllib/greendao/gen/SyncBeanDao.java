/*
 * Maps SyncBean objects to the SYNC_BEAN table: an auto-incremented Long key, nullable DATA_ARR
 * and USER_ID text columns, and a NOT NULL integer TYPE. Writing binds the four fields to
 * parameters 1 to 4 and reading takes them from cursor offset to offset + 3; after an insert the
 * assigned id is copied back into the bean.
 */
package com.cyrorel.sqllib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrorel.sqllib.bean.SyncBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYNC_BEAN".
*/
public class SyncBeanDao extends AbstractDao<SyncBean, Long> {

    public static final String TABLENAME = "SYNC_BEAN";

    /**
     * Properties of entity SyncBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column positions; Type is int.class, so a bean cannot carry a
         * missing type.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property DataArr = new Property(1, String.class, "DataArr", false, "DATA_ARR");
        public final static Property UserId = new Property(2, String.class, "UserId", false, "USER_ID");
        public final static Property Type = new Property(3, int.class, "Type", false, "TYPE");
    }


    public SyncBeanDao(DaoConfig config) {
        super(config);
    }

    public SyncBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before in this table, so an
        // id freed by deleting the newest row is not reused, unlike the plain INTEGER PRIMARY KEY
        // of FOLDER_BEAN and REMIND_BEAN.
        db.execSQL("CREATE TABLE " + constraint + "\"SYNC_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"DATA_ARR\" TEXT," + // 1: DataArr
                "\"USER_ID\" TEXT," + // 2: UserId
                "\"TYPE\" INTEGER NOT NULL );"); // 3: Type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping discards all stored rows; with ifExists false the statement fails if the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYNC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SyncBean entity) {
        // A reused statement keeps old bindings, so without this reset a null DataArr or UserId
        // would carry the previous entity's value. A bean with a null Id leaves parameter 1 NULL,
        // and SQLite assigns the AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String DataArr = entity.getDataArr();
        if (DataArr != null) {
            stmt.bindString(2, DataArr);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(3, UserId);
        }
        // Type goes to parameter 4 without a null check, matching its NOT NULL column.
        stmt.bindLong(4, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SyncBean entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String DataArr = entity.getDataArr();
        if (DataArr != null) {
            stmt.bindString(2, DataArr);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(3, UserId);
        }
        stmt.bindLong(4, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SyncBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; for offset 2, Id is column 2 and Type column 5, with Type
        // read by getInt and no null check.
        SyncBean entity = new SyncBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // DataArr
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UserId
            cursor.getInt(offset + 3) // Type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SyncBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDataArr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SyncBean entity, long rowId) {
        // Copies the rowId SQLite assigned into the bean; the first insert into a new empty table,
        // for example, gives 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SyncBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SyncBean entity) {
        // Requires a non-null bean; false means the bean has no Id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
