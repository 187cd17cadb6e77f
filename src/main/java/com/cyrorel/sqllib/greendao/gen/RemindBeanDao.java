/*
 * Maps RemindBean objects to the REMIND_BEAN table: a Long key in _id, a nullable NAME text and a
 * NOT NULL TIME integer. Binding writes the three fields to parameters 1 to 3 in column order, and
 * reading takes them back from cursor offset, offset + 1 and offset + 2.
 */
package com.cyrorel.sqllib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrorel.sqllib.bean.RemindBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REMIND_BEAN".
*/
public class RemindBeanDao extends AbstractDao<RemindBean, Long> {

    public static final String TABLENAME = "REMIND_BEAN";

    /**
     * Properties of entity RemindBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Time uses long.class to match the NOT NULL TIME column, while Id uses Long so a bean not
         * yet saved can have no key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Time = new Property(2, long.class, "Time", false, "TIME");
    }


    public RemindBeanDao(DaoConfig config) {
        super(config);
    }

    public RemindBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the SQLite rowid, so an insert with a null Id gets the
        // next number; without AUTOINCREMENT a deleted highest id may be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"NAME\" TEXT," + // 1: Name
                "\"TIME\" INTEGER NOT NULL );"); // 2: Time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMIND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemindBean entity) {
        // Clearing first stops a null Name from keeping the previous statement's value; Time is
        // bound unconditionally, so that parameter is never left unset.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemindBean entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RemindBean readEntity(Cursor cursor, int offset) {
        // With offset 0, Id comes from column 0, Name from 1 and Time from 2; Time is read as a
        // plain long with no null check, matching the NOT NULL column.
        RemindBean entity = new RemindBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getLong(offset + 2) // Time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RemindBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RemindBean entity, long rowId) {
        // Stores the rowId into the bean after insert, so the bean can then be updated or deleted
        // by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RemindBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemindBean entity) {
        // Needs a non-null bean; returns false for a RemindBean whose Id has not been set by an
        // insert or by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
