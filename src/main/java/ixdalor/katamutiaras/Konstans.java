package ixdalor.katamutiaras;

/**
 * Shared constants: the database name, the server address with its request values, and the keys
 * for intent extras.
 */
public class Konstans {

    //tag sistem
    public static final String NAMA_DB = "quote_db";

    //tag server, the address can be set with the system property katamutiaras.alamat_server
    public static final String TAG_ALAMAT_SERVER =
            System.getProperty("katamutiaras.alamat_server", "http://quotesondesign.com");
    public static final String PARAM_POSTPAGE = "1";
    public static final String PARAM_ORDERBY = "rand";

    //tag intent
    public static final String TAG_INTENT_PENULIS = "PENULIS_QUOTE";
    public static final String TAG_INTENT_KETERANGAN = "KETERANGAN_QUOTE";
    public static final int ID_BARIS_SATU = 1;
}
