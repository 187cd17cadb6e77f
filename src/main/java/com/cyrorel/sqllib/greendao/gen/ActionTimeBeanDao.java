/*
 * Maps ActionTimeBean objects to the ACTION_TIME_BEAN table for greenDAO. The table has three
 * columns: _id, START_TIME and DUE_TIME. The Properties ordinals, the bind parameters (ordinal
 * plus one) and the cursor reads all use that order. bindValues writes an entity, readEntity
 * rebuilds one, and updateKeyAfterInsert copies the new row id into the entity after an insert.
 */
package com.cyrorel.sqllib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrorel.sqllib.bean.ActionTimeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTION_TIME_BEAN".
*/
public class ActionTimeBeanDao extends AbstractDao<ActionTimeBean, Long> {

    public static final String TABLENAME = "ACTION_TIME_BEAN";

    /**
     * Properties of entity ActionTimeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * Unlike ActionSubBean's text times, these are primitive longs stored as INTEGER NOT NULL.
         * SQL comparisons and sorting on them are therefore numeric.
         */
        public final static Property StartTime = new Property(1, long.class, "StartTime", false, "START_TIME");
        public final static Property DueTime = new Property(2, long.class, "DueTime", false, "DUE_TIME");
    }


    public ActionTimeBeanDao(DaoConfig config) {
        super(config);
    }

    public ActionTimeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL constraints match the primitive fields. A row written by this DAO always
        // has both values, with 0 for unset ones.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_TIME_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"START_TIME\" INTEGER NOT NULL ," + // 1: StartTime
                "\"DUE_TIME\" INTEGER NOT NULL );"); // 2: DueTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_TIME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionTimeBean entity) {
        // Clearing matters only for parameter 1, which is skipped when Id is null. Parameters 2
        // and 3 are always overwritten.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // No null check is needed because a long cannot be null.
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getDueTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionTimeBean entity) {
        // Mirrors the DatabaseStatement overload above. The two must change together.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getDueTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ActionTimeBean readEntity(Cursor cursor, int offset) {
        // Only the key is checked with isNull. The time columns are NOT NULL, so getLong reads
        // them directly.
        ActionTimeBean entity = new ActionTimeBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // StartTime
            cursor.getLong(offset + 2) // DueTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActionTimeBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.getLong(offset + 1));
        entity.setDueTime(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ActionTimeBean entity, long rowId) {
        // Stores the SQLite rowid, which equals _id here, so hasKey returns true for the entity
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ActionTimeBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActionTimeBean entity) {
        // Throws on a null entity, whereas getKey returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
