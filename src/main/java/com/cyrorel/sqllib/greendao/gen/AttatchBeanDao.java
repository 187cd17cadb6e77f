/*
 * Maps AttatchBean objects to the ATTATCH_BEAN table for greenDAO. The table has an INTEGER _id
 * key and eight TEXT columns. bindValues writes the fields into statement parameters 1 to 9, and
 * the readEntity methods read cursor indexes offset + 0 to offset + 8 in the same order, so each
 * parameter is one above its cursor index. A null Id lets SQLite choose the key, which
 * updateKeyAfterInsert then copies into the entity.
 */
package com.cyrorel.sqllib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrorel.sqllib.bean.AttatchBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ATTATCH_BEAN".
*/
public class AttatchBeanDao extends AbstractDao<AttatchBean, Long> {

    /**
     * Must match the quoted name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "ATTATCH_BEAN";

    /**
     * Properties of entity AttatchBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Source = new Property(1, String.class, "Source", false, "SOURCE");
        public final static Property ObjectId = new Property(2, String.class, "ObjectId", false, "OBJECT_ID");
        public final static Property UserId = new Property(3, String.class, "UserId", false, "USER_ID");
        public final static Property Name = new Property(4, String.class, "Name", false, "NAME");
        public final static Property Type = new Property(5, String.class, "Type", false, "TYPE");
        /**
         * Size is kept as TEXT. Comparing or ordering it in SQL is textual, so "100" sorts before
         * "9".
         */
        public final static Property Size = new Property(6, String.class, "Size", false, "SIZE");
        public final static Property CreateTime = new Property(7, String.class, "CreateTime", false, "CREATE_TIME");
        /**
         * This is the only property whose name is lower case ("time"). Code that looks properties
         * up by name must use that spelling, while the column itself is TIME.
         */
        public final static Property Time = new Property(8, String.class, "time", false, "TIME");
    }


    public AttatchBeanDao(DaoConfig config) {
        super(config);
    }

    public AttatchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Lets createTable run against a database that may already hold the table without SQLite
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column apart from _id is nullable TEXT. Each field is therefore bound only when
        // non-null and read back with an isNull check.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTATCH_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"SOURCE\" TEXT," + // 1: Source
                "\"OBJECT_ID\" TEXT," + // 2: ObjectId
                "\"USER_ID\" TEXT," + // 3: UserId
                "\"NAME\" TEXT," + // 4: Name
                "\"TYPE\" TEXT," + // 5: Type
                "\"SIZE\" TEXT," + // 6: Size
                "\"CREATE_TIME\" TEXT," + // 7: CreateTime
                "\"TIME\" TEXT);"); // 8: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTATCH_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AttatchBean entity) {
        // Resets all nine parameters to NULL first. Because null fields are skipped, without this
        // a reused statement would carry over the previous entity's values.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // Binds the key only when it is present. Otherwise _id stays NULL and SQLite assigns a
            // fresh rowid on insert.
            stmt.bindLong(1, Id);
        }
 
        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(2, Source);
        }
 
        String ObjectId = entity.getObjectId();
        if (ObjectId != null) {
            stmt.bindString(3, ObjectId);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(4, UserId);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(5, Name);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(6, Type);
        }
 
        String Size = entity.getSize();
        if (Size != null) {
            stmt.bindString(7, Size);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(8, CreateTime);
        }
 
        String time = entity.getTime();
        if (time != null) {
            // Parameter 9 is the final column, TIME, at cursor index 8.
            stmt.bindString(9, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AttatchBean entity) {
        // Same steps for Android's SQLiteStatement. Keep it in step with the overload above.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(2, Source);
        }
 
        String ObjectId = entity.getObjectId();
        if (ObjectId != null) {
            stmt.bindString(3, ObjectId);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(4, UserId);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(5, Name);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(6, Type);
        }
 
        String Size = entity.getSize();
        if (Size != null) {
            stmt.bindString(7, Size);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(8, CreateTime);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(9, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at the table's offset in the cursor and returns null for a NULL key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AttatchBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order. Reordering the columns without reordering
        // these arguments would put values into the wrong fields.
        AttatchBean entity = new AttatchBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Source
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ObjectId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // UserId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Size
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CreateTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AttatchBean entity, int offset) {
        // Overwrites all nine fields of the given object, including setting null where a column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setObjectId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSize(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AttatchBean entity, long rowId) {
        // For INTEGER PRIMARY KEY tables the rowid is the _id, so the entity now holds the key
        // SQLite picked.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AttatchBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AttatchBean entity) {
        // No null guard here: a null entity throws a NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update stored rows of this entity by key.
        return true;
    }
    
}
