/*
 * Maps ActionRepeatBean objects to a 26-column SQLite table through greenDAO's AbstractDao. The
 * Properties ordinals 0 to 25 fix the column order. createTable declares the columns in that
 * order, both bindValues overloads bind at ordinal + 1, and readEntity reads at offset + ordinal,
 * so any column change must be made in every place. Only RepeatNo and Seq_Schedule are primitives
 * stored NOT NULL. Id, Id_Local and RemindTime are nullable integers, and all other columns are
 * nullable text. Id is the primary key, and the row id generated on insert is copied back onto the
 * entity.
 */
package com.cyrorel.sqllib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrorel.sqllib.bean.ActionRepeatBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTION_REPEAT_BEAN".
*/
public class ActionRepeatBeanDao extends AbstractDao<ActionRepeatBean, Long> {

    /**
     * The name is repeated as a literal inside createTable and dropTable, so keep all three
     * identical.
     */
    public static final String TABLENAME = "ACTION_REPEAT_BEAN";

    /**
     * Properties of entity ActionRepeatBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key; its column _id becomes the SQLite rowid
         * alias.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * Id_Local is a separate nullable integer column, not a key. Its column name doubles the
         * underscore: Id_Local becomes ID__LOCAL.
         */
        public final static Property Id_Local = new Property(1, Long.class, "Id_Local", false, "ID__LOCAL");
        /**
         * ActionId is text here, while the cross-day sequence table stores its ActionId as a
         * non-null integer.
         */
        public final static Property ActionId = new Property(2, String.class, "ActionId", false, "ACTION_ID");
        /**
         * A primitive int, so it maps to a NOT NULL column and is bound on every insert or update.
         */
        public final static Property RepeatNo = new Property(3, int.class, "RepeatNo", false, "REPEAT_NO");
        public final static Property ModifyAll = new Property(4, String.class, "ModifyAll", false, "MODIFY_ALL");
        public final static Property UserId = new Property(5, String.class, "UserId", false, "USER_ID");
        public final static Property StartTime = new Property(6, String.class, "StartTime", false, "START_TIME");
        /**
         * An underscore followed by a capital letter becomes a double underscore in the column
         * name, as in Former_StartTime to FORMER__START_TIME.
         */
        public final static Property Former_StartTime = new Property(7, String.class, "Former_StartTime", false, "FORMER__START_TIME");
        public final static Property DueTime = new Property(8, String.class, "DueTime", false, "DUE_TIME");
        public final static Property Former_DueTime = new Property(9, String.class, "Former_DueTime", false, "FORMER__DUE_TIME");
        public final static Property DurationTime = new Property(10, String.class, "DurationTime", false, "DURATION_TIME");
        public final static Property Cycle = new Property(11, String.class, "Cycle", false, "CYCLE");
        /**
         * Here the underscore is followed by a lowercase letter, so Cycle_repeat keeps a single
         * underscore as CYCLE_REPEAT.
         */
        public final static Property Cycle_repeat = new Property(12, String.class, "Cycle_repeat", false, "CYCLE_REPEAT");
        public final static Property Repeat_every = new Property(13, String.class, "Repeat_every", false, "REPEAT_EVERY");
        public final static Property Repeat_week = new Property(14, String.class, "Repeat_week", false, "REPEAT_WEEK");
        public final static Property Repeat_Duetime = new Property(15, String.class, "Repeat_Duetime", false, "REPEAT__DUETIME");
        public final static Property Repeat_num = new Property(16, String.class, "Repeat_num", false, "REPEAT_NUM");
        public final static Property Description = new Property(17, String.class, "Description", false, "DESCRIPTION");
        public final static Property Status = new Property(18, String.class, "Status", false, "STATUS");
        public final static Property CreateTime = new Property(19, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property CompleteTime = new Property(20, String.class, "CompleteTime", false, "COMPLETE_TIME");
        public final static Property Op = new Property(21, String.class, "Op", false, "OP");
        public final static Property Route = new Property(22, String.class, "Route", false, "ROUTE");
        /**
         * RemindTime is a boxed Long, so it can be NULL, unlike the primitive Seq_Schedule that
         * follows.
         */
        public final static Property RemindTime = new Property(23, Long.class, "RemindTime", false, "REMIND_TIME");
        /**
         * Seq_Schedule is a primitive long, so its column is NOT NULL and it is always bound.
         */
        public final static Property Seq_Schedule = new Property(24, long.class, "Seq_Schedule", false, "SEQ__SCHEDULE");
        /**
         * This is the last ordinal, 25, so rows have 26 columns and bind indices run from 1 to 26.
         */
        public final static Property Timezone = new Property(25, String.class, "Timezone", false, "TIMEZONE");
    }


    public ActionRepeatBeanDao(DaoConfig config) {
        super(config);
    }

    public ActionRepeatBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement must match the ordinals, because readEntity reads
        // columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_REPEAT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"ID__LOCAL\" INTEGER," + // 1: Id_Local
                "\"ACTION_ID\" TEXT," + // 2: ActionId
                "\"REPEAT_NO\" INTEGER NOT NULL ," + // 3: RepeatNo
                "\"MODIFY_ALL\" TEXT," + // 4: ModifyAll
                "\"USER_ID\" TEXT," + // 5: UserId
                "\"START_TIME\" TEXT," + // 6: StartTime
                "\"FORMER__START_TIME\" TEXT," + // 7: Former_StartTime
                "\"DUE_TIME\" TEXT," + // 8: DueTime
                "\"FORMER__DUE_TIME\" TEXT," + // 9: Former_DueTime
                "\"DURATION_TIME\" TEXT," + // 10: DurationTime
                "\"CYCLE\" TEXT," + // 11: Cycle
                "\"CYCLE_REPEAT\" TEXT," + // 12: Cycle_repeat
                "\"REPEAT_EVERY\" TEXT," + // 13: Repeat_every
                "\"REPEAT_WEEK\" TEXT," + // 14: Repeat_week
                "\"REPEAT__DUETIME\" TEXT," + // 15: Repeat_Duetime
                "\"REPEAT_NUM\" TEXT," + // 16: Repeat_num
                "\"DESCRIPTION\" TEXT," + // 17: Description
                "\"STATUS\" TEXT," + // 18: Status
                "\"CREATE_TIME\" TEXT," + // 19: CreateTime
                "\"COMPLETE_TIME\" TEXT," + // 20: CompleteTime
                "\"OP\" TEXT," + // 21: Op
                "\"ROUTE\" TEXT," + // 22: Route
                "\"REMIND_TIME\" INTEGER," + // 23: RemindTime
                "\"SEQ__SCHEDULE\" INTEGER NOT NULL ," + // 24: Seq_Schedule
                "\"TIMEZONE\" TEXT);"); // 25: Timezone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "ACTION_REPEAT_BEAN", which
        // succeeds even if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_REPEAT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionRepeatBean entity) {
        // The statement is reused between entities, so clearing first makes every skipped null
        // field bind as NULL instead of keeping an earlier value.
        stmt.clearBindings();
 
        // A null Id leaves parameter 1 unbound, so SQLite assigns the rowid on insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        // Id_Local binds at 2, its ordinal 1 plus one, and only when it is non-null.
        Long Id_Local = entity.getId_Local();
        if (Id_Local != null) {
            stmt.bindLong(2, Id_Local);
        }
 
        String ActionId = entity.getActionId();
        if (ActionId != null) {
            stmt.bindString(3, ActionId);
        }
        // RepeatNo is bound without a null check because it is a primitive int.
        stmt.bindLong(4, entity.getRepeatNo());
 
        String ModifyAll = entity.getModifyAll();
        if (ModifyAll != null) {
            stmt.bindString(5, ModifyAll);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(6, UserId);
        }
 
        String StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindString(7, StartTime);
        }
 
        String Former_StartTime = entity.getFormer_StartTime();
        if (Former_StartTime != null) {
            stmt.bindString(8, Former_StartTime);
        }
 
        String DueTime = entity.getDueTime();
        if (DueTime != null) {
            stmt.bindString(9, DueTime);
        }
 
        String Former_DueTime = entity.getFormer_DueTime();
        if (Former_DueTime != null) {
            stmt.bindString(10, Former_DueTime);
        }
 
        String DurationTime = entity.getDurationTime();
        if (DurationTime != null) {
            stmt.bindString(11, DurationTime);
        }
 
        String Cycle = entity.getCycle();
        if (Cycle != null) {
            stmt.bindString(12, Cycle);
        }
 
        String Cycle_repeat = entity.getCycle_repeat();
        if (Cycle_repeat != null) {
            stmt.bindString(13, Cycle_repeat);
        }
 
        String Repeat_every = entity.getRepeat_every();
        if (Repeat_every != null) {
            stmt.bindString(14, Repeat_every);
        }
 
        String Repeat_week = entity.getRepeat_week();
        if (Repeat_week != null) {
            stmt.bindString(15, Repeat_week);
        }
 
        String Repeat_Duetime = entity.getRepeat_Duetime();
        if (Repeat_Duetime != null) {
            stmt.bindString(16, Repeat_Duetime);
        }
 
        String Repeat_num = entity.getRepeat_num();
        if (Repeat_num != null) {
            stmt.bindString(17, Repeat_num);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(18, Description);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(19, Status);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(20, CreateTime);
        }
 
        String CompleteTime = entity.getCompleteTime();
        if (CompleteTime != null) {
            stmt.bindString(21, CompleteTime);
        }
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(22, Op);
        }
 
        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(23, Route);
        }
 
        // RemindTime is the only nullable Long besides the ids; it binds at 24 when present.
        Long RemindTime = entity.getRemindTime();
        if (RemindTime != null) {
            stmt.bindLong(24, RemindTime);
        }
        // Seq_Schedule at ordinal 24 binds at 25 on every call, matching its NOT NULL column.
        stmt.bindLong(25, entity.getSeq_Schedule());
 
        // Timezone at ordinal 25 is the last parameter, 26.
        String Timezone = entity.getTimezone();
        if (Timezone != null) {
            stmt.bindString(26, Timezone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionRepeatBean entity) {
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
        // Like the other overload, RepeatNo is bound unconditionally at index 4.
        stmt.bindLong(4, entity.getRepeatNo());
 
        String ModifyAll = entity.getModifyAll();
        if (ModifyAll != null) {
            stmt.bindString(5, ModifyAll);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(6, UserId);
        }
 
        String StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindString(7, StartTime);
        }
 
        String Former_StartTime = entity.getFormer_StartTime();
        if (Former_StartTime != null) {
            stmt.bindString(8, Former_StartTime);
        }
 
        String DueTime = entity.getDueTime();
        if (DueTime != null) {
            stmt.bindString(9, DueTime);
        }
 
        String Former_DueTime = entity.getFormer_DueTime();
        if (Former_DueTime != null) {
            stmt.bindString(10, Former_DueTime);
        }
 
        String DurationTime = entity.getDurationTime();
        if (DurationTime != null) {
            stmt.bindString(11, DurationTime);
        }
 
        String Cycle = entity.getCycle();
        if (Cycle != null) {
            stmt.bindString(12, Cycle);
        }
 
        String Cycle_repeat = entity.getCycle_repeat();
        if (Cycle_repeat != null) {
            stmt.bindString(13, Cycle_repeat);
        }
 
        String Repeat_every = entity.getRepeat_every();
        if (Repeat_every != null) {
            stmt.bindString(14, Repeat_every);
        }
 
        String Repeat_week = entity.getRepeat_week();
        if (Repeat_week != null) {
            stmt.bindString(15, Repeat_week);
        }
 
        String Repeat_Duetime = entity.getRepeat_Duetime();
        if (Repeat_Duetime != null) {
            stmt.bindString(16, Repeat_Duetime);
        }
 
        String Repeat_num = entity.getRepeat_num();
        if (Repeat_num != null) {
            stmt.bindString(17, Repeat_num);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(18, Description);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(19, Status);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(20, CreateTime);
        }
 
        String CompleteTime = entity.getCompleteTime();
        if (CompleteTime != null) {
            stmt.bindString(21, CompleteTime);
        }
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(22, Op);
        }
 
        String Route = entity.getRoute();
        if (Route != null) {
            stmt.bindString(23, Route);
        }
 
        Long RemindTime = entity.getRemindTime();
        if (RemindTime != null) {
            stmt.bindLong(24, RemindTime);
        }
        // Seq_Schedule binds at 25 here too, with no null check.
        stmt.bindLong(25, entity.getSeq_Schedule());
 
        String Timezone = entity.getTimezone();
        if (Timezone != null) {
            stmt.bindString(26, Timezone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at offset + 0; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ActionRepeatBean readEntity(Cursor cursor, int offset) {
        // Builds the entity from 26 consecutive columns starting at offset; every nullable column
        // is checked with isNull before reading.
        ActionRepeatBean entity = new ActionRepeatBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // Id_Local
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ActionId
            cursor.getInt(offset + 3), // RepeatNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ModifyAll
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // UserId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // StartTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Former_StartTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DueTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Former_DueTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // DurationTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Cycle
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Cycle_repeat
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Repeat_every
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Repeat_week
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Repeat_Duetime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Repeat_num
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Description
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Status
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // CreateTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // CompleteTime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Op
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // Route
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // RemindTime
            cursor.getLong(offset + 24), // Seq_Schedule
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // Timezone
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActionRepeatBean entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, using the same column
        // positions as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId_Local(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Only this setter and setSeq_Schedule receive primitive values read without a NULL check.
        entity.setRepeatNo(cursor.getInt(offset + 3));
        entity.setModifyAll(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFormer_StartTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDueTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFormer_DueTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDurationTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCycle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCycle_repeat(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRepeat_every(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRepeat_week(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRepeat_Duetime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRepeat_num(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDescription(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStatus(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCreateTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCompleteTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOp(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRoute(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // A NULL column clears RemindTime to null rather than leaving its old value.
        entity.setRemindTime(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setSeq_Schedule(cursor.getLong(offset + 24));
        entity.setTimezone(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ActionRepeatBean entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's Id and the returned key, so
        // later updates can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ActionRepeatBean entity) {
        // A null entity gives a null key instead of a dereference.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActionRepeatBean entity) {
        // This dereferences the entity directly; it returns false until an Id is set or assigned
        // by insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity, not just insert them.
        return true;
    }

}
