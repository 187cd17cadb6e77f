/*
 * Maps ContactBean objects to rows of the CONTACT_BEAN table and back for greenDAO's AbstractDao,
 * which calls these methods to insert, update, load and key entities. Properties fixes each
 * field's column position. createTable, both bindValues overloads and both readEntity methods must
 * keep that same order: the property with ordinal n binds to parameter n+1 and is read from cursor
 * column offset+n. An insert runs through bindValues and then updateKeyAfterInsert, which copies
 * the SQLite row id back into the entity. Every column here is nullable, and a null field becomes
 * SQL NULL.
 */
package com.cyrorel.sqllib.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrorel.sqllib.bean.ContactBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTACT_BEAN".
*/
public class ContactBeanDao extends AbstractDao<ContactBean, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable; renaming means
     * changing all three together.
     */
    public static final String TABLENAME = "CONTACT_BEAN";

    /**
     * Properties of entity ContactBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used for binding and cursor reads, and the
         * fourth marks the primary key; in this class only Id has it, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property ContactId = new Property(2, String.class, "ContactId", false, "CONTACT_ID");
        public final static Property ContactName = new Property(3, String.class, "ContactName", false, "CONTACT_NAME");
        public final static Property Phone = new Property(4, String.class, "Phone", false, "PHONE");
        public final static Property Icon = new Property(5, String.class, "Icon", false, "ICON");
        public final static Property Email = new Property(6, String.class, "Email", false, "EMAIL");
        public final static Property Description = new Property(7, String.class, "Description", false, "DESCRIPTION");
        /**
         * The property name is lowercase "firstName" while the column is FIRST_NAME; ordinal 8 and
         * FIRST_NAME must stay aligned with createTable.
         */
        public final static Property FirstName = new Property(8, String.class, "firstName", false, "FIRST_NAME");
        public final static Property CreateTime = new Property(9, Long.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Op = new Property(10, String.class, "Op", false, "OP");
    }


    public ContactBeanDao(DaoConfig config) {
        super(config);
    }

    public ContactBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" as INTEGER PRIMARY KEY makes it SQLite's row id. An insert that leaves
        // it NULL lets SQLite choose the value, which updateKeyAfterInsert then writes back.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"CONTACT_ID\" TEXT," + // 2: ContactId
                "\"CONTACT_NAME\" TEXT," + // 3: ContactName
                "\"PHONE\" TEXT," + // 4: Phone
                "\"ICON\" TEXT," + // 5: Icon
                "\"EMAIL\" TEXT," + // 6: Email
                "\"DESCRIPTION\" TEXT," + // 7: Description
                "\"FIRST_NAME\" TEXT," + // 8: firstName
                "\"CREATE_TIME\" INTEGER," + // 9: CreateTime
                "\"OP\" TEXT);"); // 10: Op
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail; with false it
        // raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactBean entity) {
        // The statement is reused across entities, so earlier bindings are cleared first, and any
        // parameter left unbound below is NULL rather than the previous entity's value. Example:
        // binding a contact with a phone and then one with a null phone stores NULL in PHONE for
        // the second.
        stmt.clearBindings();
 
        // A null Id leaves parameter 1 unbound, so "_id" receives NULL and SQLite assigns the next
        // row id.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(2, UserId);
        }
 
        String ContactId = entity.getContactId();
        if (ContactId != null) {
            stmt.bindString(3, ContactId);
        }
 
        String ContactName = entity.getContactName();
        if (ContactName != null) {
            stmt.bindString(4, ContactName);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(5, Phone);
        }
 
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(6, Icon);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(7, Email);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(8, Description);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(9, firstName);
        }
 
        // The parameter index is the ordinal plus one: CreateTime has ordinal 9, so it binds to 10
        // with bindLong because it is a Long.
        Long CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindLong(10, CreateTime);
        }
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(11, Op);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on a raw Android SQLiteStatement. Both
     * overloads must list the same fields at the same indexes, or rows written through one
     * statement type differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactBean entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(2, UserId);
        }
 
        String ContactId = entity.getContactId();
        if (ContactId != null) {
            stmt.bindString(3, ContactId);
        }
 
        String ContactName = entity.getContactName();
        if (ContactName != null) {
            stmt.bindString(4, ContactName);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(5, Phone);
        }
 
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(6, Icon);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(7, Email);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(8, Description);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(9, firstName);
        }
 
        Long CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindLong(10, CreateTime);
        }
 
        String Op = entity.getOp();
        if (Op != null) {
            stmt.bindString(11, Op);
        }
    }

    /**
     * Reads only the key column; offset is where this table's columns begin in the cursor, 0 for a
     * plain query.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ContactBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+10 in Properties order, turning
        // SQL NULL into Java null via isNull. Example: with offset 3, Phone (ordinal 4) is read
        // from cursor column 7.
        ContactBean entity = new ContactBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ContactId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ContactName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Icon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Email
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // firstName
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // CreateTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // Op
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ContactBean entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor-based
        // readEntity above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContactId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFirstName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setOp(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ContactBean entity, long rowId) {
        // Receives the row id SQLite assigned during the insert. Storing it gives the entity a
        // key, so later updates and deletes can find its row. Example: a contact inserted with a
        // null Id that lands at row id 42 then returns 42 from getId().
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ContactBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactBean entity) {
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
