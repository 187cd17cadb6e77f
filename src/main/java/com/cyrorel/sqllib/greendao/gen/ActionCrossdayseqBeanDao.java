/*
 * Maps ActionCrossdayseqBean objects to rows of a seven-column SQLite table through greenDAO's
 * AbstractDao. The Properties ordinals fix the column order. createTable declares the columns in
 * that order, bindValues binds each at ordinal + 1, and readEntity reads each at offset + ordinal,
 * so all three must stay aligned when a column changes. Id is the nullable primary key, and after
 * an insert the generated row id is written back onto the entity. Op is the only other nullable
 * column; the rest are primitives stored NOT NULL.
 */
package com.cyrorel.sqllib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrorel.sqllib.bean.ActionCrossdayseqBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTION_CROSSDAYSEQ_BEAN".
*/
public class ActionCrossdayseqBeanDao extends AbstractDao<ActionCrossdayseqBean, Long> {

    /**
     * The table name is repeated as a quoted literal in createTable and dropTable, so a rename
     * must touch all three.
     */
    public static final String TABLENAME = "ACTION_CROSSDAYSEQ_BEAN";

    /**
     * Properties of entity ActionCrossdayseqBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are the ordinal, Java type, property name, whether it is the primary key, and
         * the column name; only Id is marked as the key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property ActionId = new Property(1, long.class, "ActionId", false, "ACTION_ID");
        public final static Property RepeatNo = new Property(2, long.class, "RepeatNo", false, "REPEAT_NO");
        public final static Property Day = new Property(3, int.class, "Day", false, "DAY");
        public final static Property Seq = new Property(4, long.class, "Seq", false, "SEQ");
        public final static Property Op = new Property(5, String.class, "Op", false, "OP");
        public final static Property UserId = new Property(6, long.class, "UserId", false, "USER_ID");
    }


    public ActionCrossdayseqBeanDao(DaoConfig config) {
        super(config);
    }

    public ActionCrossdayseqBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of the SQLite rowid, so a row
        // inserted with no bound id gets a generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_CROSSDAYSEQ_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"ACTION_ID\" INTEGER NOT NULL ," + // 1: ActionId
                "\"REPEAT_NO\" INTEGER NOT NULL ," + // 2: RepeatNo
                "\"DAY\" INTEGER NOT NULL ," + // 3: Day
                "\"SEQ\" INTEGER NOT NULL ," + // 4: Seq
                "\"OP\" TEXT," + // 5: Op
                "\"USER_ID\" INTEGER NOT NULL );"); // 6: UserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists false yields DROP TABLE "ACTION_CROSSDAYSEQ_BEAN", which errors if
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_CROSSDAYSEQ_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionCrossdayseqBean entity) {
        // The statement is reused, so clearing it first makes a skipped null Id or Op bind as NULL
        // rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // SQL parameters are 1-based, so each binds at ordinal + 1; for example, ActionId at
        // ordinal 1 binds at 2.
        stmt.bindLong(2, entity.getActionId());
        stmt.bindLong(3, entity.getRepeatNo());
        // The int Day is widened to long for binding.
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getSeq());
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(6, Op);
        }
        stmt.bindLong(7, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionCrossdayseqBean entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getActionId());
        stmt.bindLong(3, entity.getRepeatNo());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getSeq());
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(6, Op);
        }
        stmt.bindLong(7, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of the entity's columns, returning null when it
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ActionCrossdayseqBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal in constructor argument order; only Id and Op
        // are checked for NULL.
        ActionCrossdayseqBean entity = new ActionCrossdayseqBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // ActionId
            cursor.getLong(offset + 2), // RepeatNo
            cursor.getInt(offset + 3), // Day
            cursor.getLong(offset + 4), // Seq
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Op
            cursor.getLong(offset + 6) // UserId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActionCrossdayseqBean entity, int offset) {
        // Refreshes an existing entity in place, using the same column mapping as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActionId(cursor.getLong(offset + 1));
        entity.setRepeatNo(cursor.getLong(offset + 2));
        entity.setDay(cursor.getInt(offset + 3));
        entity.setSeq(cursor.getLong(offset + 4));
        entity.setOp(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ActionCrossdayseqBean entity, long rowId) {
        // The row id SQLite assigned on insert becomes both the entity's Id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ActionCrossdayseqBean entity) {
        // A null entity yields a null key instead of a dereference.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActionCrossdayseqBean entity) {
        // Unlike getKey, this dereferences the entity directly; it reports false until an Id is
        // set or assigned by insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity, not just insert them.
        return true;
    }

}
