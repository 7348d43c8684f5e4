/*
 * Plain entity for one row of DB_RIWAYAT. It has the same five text fields as DbKataTerakhir but a
 * boxed Long id, and DbRiwayatDao reads and writes it through the accessors and the all-fields
 * constructor.
 */
package ixdalor.katamutiaras.databases.models;

/**
 * Simpan Data untuk Riwayat Quote
 */
public class DbRiwayat {

    /**
     * Boxed so it can be null. DbRiwayatDao then leaves the key unbound, SQLite assigns a rowid,
     * and updateKeyAfterInsert stores that rowid here.
     */
    private Long id;
    private String mStringIdQuote;
    private String mStringPenulisQuoteJudul;
    /**
     * The column has a unique index, so the same non-null text can appear in at most one
     * DB_RIWAYAT row.
     */
    private String mStringKeteranganQuote;
    private String mStringLinkQuote;
    private String mStringMetaData;


    public DbRiwayat() {
    }

    /**
     * DbRiwayatDao.readEntity calls this, so the parameter order must follow columns 0 to 5.
     */
    public DbRiwayat(Long id, String mStringIdQuote,
            String mStringPenulisQuoteJudul, String mStringKeteranganQuote,
            String mStringLinkQuote, String mStringMetaData) {
        this.id = id;
        this.mStringIdQuote = mStringIdQuote;
        this.mStringPenulisQuoteJudul = mStringPenulisQuoteJudul;
        this.mStringKeteranganQuote = mStringKeteranganQuote;
        this.mStringLinkQuote = mStringLinkQuote;
        this.mStringMetaData = mStringMetaData;
    }


    public Long getId() {
        return this.id;
    }


    public void setId(Long id) {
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
