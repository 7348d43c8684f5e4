/*
 * Plain entity for one row of DB_KATA_TERAKHIR, with a numeric id and five nullable text fields.
 * DbKataTerakhirDao reads and writes it through the accessors and the all-fields constructor.
 */
package ixdalor.katamutiaras.databases.models;

/**
 * Simpan Data untuk Quote Terakhir / Recent
 */
public class DbKataTerakhir {

    /**
     * A primitive long, so it can never be null and an unset id is 0. DbKataTerakhirDao always
     * binds it, so every insert writes this exact key, 0 included.
     */
    private long id;

    private String mStringIdQuote;
    private String mStringPenulisQuoteJudul;
    /**
     * The column for this field has a unique index, so no two rows can share the same non-null
     * text. SQLite still allows several NULLs.
     */
    private String mStringKeteranganQuote;
    private String mStringLinkQuote;
    private String mStringMetaData;

    public DbKataTerakhir() {
    }

    /**
     * DbKataTerakhirDao.readEntity calls this, so the parameter order must match columns 0 to 5.
     */
    public DbKataTerakhir(long id, String mStringIdQuote,
            String mStringPenulisQuoteJudul, String mStringKeteranganQuote,
            String mStringLinkQuote, String mStringMetaData) {
        this.id = id;
        this.mStringIdQuote = mStringIdQuote;
        this.mStringPenulisQuoteJudul = mStringPenulisQuoteJudul;
        this.mStringKeteranganQuote = mStringKeteranganQuote;
        this.mStringLinkQuote = mStringLinkQuote;
        this.mStringMetaData = mStringMetaData;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMStringIdQuote() {
        return this.mStringIdQuote;
    }

    public void setMStringIdQuote(String mStringIdQuote) {
        this.mStringIdQuote = mStringIdQuote;
    }

    public String getMStringPenulisQuoteJudul() {
        return this.mStringPenulisQuoteJudul;
    }

    public void setMStringPenulisQuoteJudul(String mStringPenulisQuoteJudul) {
        this.mStringPenulisQuoteJudul = mStringPenulisQuoteJudul;
    }

    public String getMStringKeteranganQuote() {
        return this.mStringKeteranganQuote;
    }

    public void setMStringKeteranganQuote(String mStringKeteranganQuote) {
        this.mStringKeteranganQuote = mStringKeteranganQuote;
    }

    public String getMStringLinkQuote() {
        return this.mStringLinkQuote;
    }

    public void setMStringLinkQuote(String mStringLinkQuote) {
        this.mStringLinkQuote = mStringLinkQuote;
    }

    public String getMStringMetaData() {
        return this.mStringMetaData;
    }

    public void setMStringMetaData(String mStringMetaData) {
        this.mStringMetaData = mStringMetaData;
    }

}
