/*
 * Maps DbKataTerakhir objects to the DB_KATA_TERAKHIR table for greenDAO. Static helpers create
 * and drop the table, the bindValues overloads copy fields into a statement by position, and
 * readKey and readEntity rebuild entities from a cursor row. Column positions 0 to 5 are shared by
 * Properties, the CREATE TABLE text, the binding (shifted by one) and the cursor reads, so all
 * four must change together.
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
 * DAO for table "DB_KATA_TERAKHIR".
*/
public class DbKataTerakhirDao extends AbstractDao<DbKataTerakhir, Long> {

    public static final String TABLENAME = "DB_KATA_TERAKHIR";

    /**
     * Properties of entity DbKataTerakhir.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key. The last argument is the SQL column name,
         * which for the id is _id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property MStringIdQuote = new Property(1, String.class, "mStringIdQuote", false, "M_STRING_ID_QUOTE");
        public final static Property MStringPenulisQuoteJudul = new Property(2, String.class, "mStringPenulisQuoteJudul", false, "M_STRING_PENULIS_QUOTE_JUDUL");
        public final static Property MStringKeteranganQuote = new Property(3, String.class, "mStringKeteranganQuote", false, "M_STRING_KETERANGAN_QUOTE");
        public final static Property MStringLinkQuote = new Property(4, String.class, "mStringLinkQuote", false, "M_STRING_LINK_QUOTE");
        public final static Property MStringMetaData = new Property(5, String.class, "mStringMetaData", false, "M_STRING_META_DATA");
    }


    public DbKataTerakhirDao(DaoConfig config) {
        super(config);
    }
    
    public DbKataTerakhirDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, both the table and its unique index get IF NOT EXISTS, so
        // running this on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_KATA_TERAKHIR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"M_STRING_ID_QUOTE\" TEXT," + // 1: mStringIdQuote
                "\"M_STRING_PENULIS_QUOTE_JUDUL\" TEXT," + // 2: mStringPenulisQuoteJudul
                "\"M_STRING_KETERANGAN_QUOTE\" TEXT," + // 3: mStringKeteranganQuote
                "\"M_STRING_LINK_QUOTE\" TEXT," + // 4: mStringLinkQuote
                "\"M_STRING_META_DATA\" TEXT);"); // 5: mStringMetaData
        // Because of this unique index, a plain insert of a second row with the same
        // M_STRING_KETERANGAN_QUOTE text fails with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DB_KATA_TERAKHIR_M_STRING_KETERANGAN_QUOTE ON \"DB_KATA_TERAKHIR\"" +
                " (\"M_STRING_KETERANGAN_QUOTE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_KATA_TERAKHIR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbKataTerakhir entity) {
        // Clearing first leaves each parameter NULL unless it is bound below, so a null field
        // cannot keep a value bound for an earlier entity.
        stmt.clearBindings();
        // Parameters are 1-based, so column n binds at index n+1. The id is bound without a check,
        // even when it is 0.
        stmt.bindLong(1, entity.getId());
 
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
     * Does the same binding as the DatabaseStatement overload, for Android's SQLiteStatement, so
     * the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbKataTerakhir entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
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
        // The offset is the cursor index of this entity's first column, so column n is read at
        // offset + n. For example, with offset 6 the id is at 6 and the meta data at 11. No null
        // check is needed because _id is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public DbKataTerakhir readEntity(Cursor cursor, int offset) {
        // The arguments follow column order, and each text column is checked with isNull so a NULL
        // column gives a null field.
        DbKataTerakhir entity = new DbKataTerakhir( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mStringIdQuote
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mStringPenulisQuoteJudul
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mStringKeteranganQuote
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mStringLinkQuote
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // mStringMetaData
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbKataTerakhir entity, int offset) {
        // Overwrites all six fields of an existing entity from the row, so an object already held
        // can be refreshed in place.
        entity.setId(cursor.getLong(offset + 0));
        entity.setMStringIdQuote(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMStringPenulisQuoteJudul(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMStringKeteranganQuote(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMStringLinkQuote(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMStringMetaData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbKataTerakhir entity, long rowId) {
        // Writes back the rowid SQLite reports. Because the id was bound explicitly, this equals
        // the id that was set, for example 0 if it was never set.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbKataTerakhir entity) {
        // Boxes the primitive id, so any non-null entity yields a key, 0 included.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbKataTerakhir entity) {
        // Always throws, because a primitive long cannot show whether a key was ever set. Callers
        // must choose insert or update themselves.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
