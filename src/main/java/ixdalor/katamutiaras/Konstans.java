package ixdalor.katamutiaras;

/**
 * Shared constants: the database name, the server address with its request values, and the keys
 * for intent extras.
 */
public class Konstans {

    //tag sistem
    public static final String NAMA_DB = "quote_db";

    //tag server
    public static final String TAG_ALAMAT_SERVER = "http://quotesondesign.com";
    public static final String PARAM_POSTPAGE = "1";
    public static final String PARAM_ORDERBY = "rand";

    //tag intent
    public static final String TAG_INTENT_PENULIS = "PENULIS_QUOTE";
    public static final String TAG_INTENT_KETERANGAN = "KETERANGAN_QUOTE";
    public static final int ID_BARIS_SATU = 1;
}
