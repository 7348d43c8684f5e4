/*
 * Maps DbRiwayat objects to the DB_RIWAYAT table for greenDAO: it creates and drops the table,
 * binds entity fields into statements by position, and rebuilds entities from cursor rows. It
 * matches DbKataTerakhirDao column for column except for the key. Here the id is a nullable Long,
 * so it can be left for SQLite to assign on insert, it is read back with a null check, and hasKey
 * returns an answer instead of throwing.
 */
package ixdalor.katamutiaras.databases.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DB_RIWAYAT".
*/
public class DbRiwayatDao extends AbstractDao<DbRiwayat, Long> {

    public static final String TABLENAME = "DB_RIWAYAT";

    /**
     * Properties of entity DbRiwayat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long.class makes the key nullable. Positions 0 to 5 must match the CREATE TABLE order
         * and the cursor offsets used below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MStringIdQuote = new Property(1, String.class, "mStringIdQuote", false, "M_STRING_ID_QUOTE");
        public final static Property MStringPenulisQuoteJudul = new Property(2, String.class, "mStringPenulisQuoteJudul", false, "M_STRING_PENULIS_QUOTE_JUDUL");
        public final static Property MStringKeteranganQuote = new Property(3, String.class, "mStringKeteranganQuote", false, "M_STRING_KETERANGAN_QUOTE");
        public final static Property MStringLinkQuote = new Property(4, String.class, "mStringLinkQuote", false, "M_STRING_LINK_QUOTE");
        public final static Property MStringMetaData = new Property(5, String.class, "mStringMetaData", false, "M_STRING_META_DATA");
    }


    public DbRiwayatDao(DaoConfig config) {
        super(config);
    }
    
    public DbRiwayatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike DB_KATA_TERAKHIR, _id has no NOT NULL here, so an insert with no value bound for
        // it gets a rowid chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_RIWAYAT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"M_STRING_ID_QUOTE\" TEXT," + // 1: mStringIdQuote
                "\"M_STRING_PENULIS_QUOTE_JUDUL\" TEXT," + // 2: mStringPenulisQuoteJudul
                "\"M_STRING_KETERANGAN_QUOTE\" TEXT," + // 3: mStringKeteranganQuote
                "\"M_STRING_LINK_QUOTE\" TEXT," + // 4: mStringLinkQuote
                "\"M_STRING_META_DATA\" TEXT);"); // 5: mStringMetaData
        // Because of this unique index on the quote text, a plain insert of text that already
        // exists fails with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DB_RIWAYAT_M_STRING_KETERANGAN_QUOTE ON \"DB_RIWAYAT\"" +
                " (\"M_STRING_KETERANGAN_QUOTE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_RIWAYAT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbRiwayat entity) {
        // Clearing first leaves every parameter NULL unless it is set below, so a null id or field
        // does not inherit the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which lets SQLite pick the key on insert. For
        // example, the first insert into an empty table gets rowid 1.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mStringIdQuote = entity.getMStringIdQuote();
        if (mStringIdQuote != null) {
            stmt.bindString(2, mStringIdQuote);
        }
 
        String mStringPenulisQuoteJudul = entity.getMStringPenulisQuoteJudul();
        if (mStringPenulisQuoteJudul != null) {
            stmt.bindString(3, mStringPenulisQuoteJudul);
        }
 
        String mStringKeteranganQuote = entity.getMStringKeteranganQuote();
        if (mStringKeteranganQuote != null) {
            stmt.bindString(4, mStringKeteranganQuote);
        }
 
        String mStringLinkQuote = entity.getMStringLinkQuote();
        if (mStringLinkQuote != null) {
            stmt.bindString(5, mStringLinkQuote);
        }
 
        String mStringMetaData = entity.getMStringMetaData();
        if (mStringMetaData != null) {
            stmt.bindString(6, mStringMetaData);
        }
    }

    /**
     * Does the same binding as above for Android's SQLiteStatement, so both overloads must stay
     * identical when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbRiwayat entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mStringIdQuote = entity.getMStringIdQuote();
        if (mStringIdQuote != null) {
            stmt.bindString(2, mStringIdQuote);
        }
 
        String mStringPenulisQuoteJudul = entity.getMStringPenulisQuoteJudul();
        if (mStringPenulisQuoteJudul != null) {
            stmt.bindString(3, mStringPenulisQuoteJudul);
        }
 
        String mStringKeteranganQuote = entity.getMStringKeteranganQuote();
        if (mStringKeteranganQuote != null) {
            stmt.bindString(4, mStringKeteranganQuote);
        }
 
        String mStringLinkQuote = entity.getMStringLinkQuote();
        if (mStringLinkQuote != null) {
            stmt.bindString(5, mStringLinkQuote);
        }
 
        String mStringMetaData = entity.getMStringMetaData();
        if (mStringMetaData != null) {
            stmt.bindString(6, mStringMetaData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL. Column n of this entity is read at offset + n.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbRiwayat readEntity(Cursor cursor, int offset) {
        // Every column, the id included, is checked with isNull so that SQL NULL becomes Java
        // null. getLong alone would not yield null for the id.
        DbRiwayat entity = new DbRiwayat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mStringIdQuote
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mStringPenulisQuoteJudul
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mStringKeteranganQuote
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mStringLinkQuote
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // mStringMetaData
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbRiwayat entity, int offset) {
        // Overwrites all six fields of an existing entity from the row, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMStringIdQuote(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMStringPenulisQuoteJudul(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMStringKeteranganQuote(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMStringLinkQuote(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMStringMetaData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbRiwayat entity, long rowId) {
        // Stores the rowid SQLite assigned, so an entity inserted with a null id then holds its
        // new key, for example 1 after the first insert into an empty table.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbRiwayat entity) {
        // Returns null both for a null entity and for an entity whose id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbRiwayat entity) {
        // Returns true only when an id is present, such as after an insert or a load. A null
        // entity throws NullPointerException here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
