/*
 * Gson model of one post returned by getDataQuote. Each field is filled from the JSON key named in
 * its SerializedName annotation, and the getters and setters only read and write those fields.
 */
package ixdalor.katamutiaras.internets.models;

import com.google.gson.annotations.SerializedName;

public class QuoteItem {

    @SerializedName("ID")
    private String idQuote;

    @SerializedName("title")
    private String judulQuote;

    @SerializedName("content")
    private String isiQuote;

    @SerializedName("link")
    private String linkQuote;

    /**
     * A nested object that stays null when the JSON has no custom_meta key, which is why
     * susunDataQuoteWebView checks it before reading it.
     */
    @SerializedName("custom_meta")
    private CustomMeta metaData;

    /**
     * The no-argument constructor lets Gson create an instance before it assigns the fields.
     */
    public QuoteItem() {

    }

    public String getIdQuote() {
        return idQuote;
    }

    public void setIdQuote(String idQuote) {
        this.idQuote = idQuote;
    }

    public String getJudulQuote() {
        return judulQuote;
    }

    public void setJudulQuote(String judulQuote) {
        this.judulQuote = judulQuote;
    }

    public String getIsiQuote() {
        return isiQuote;
    }

    public void setIsiQuote(String isiQuote) {
        this.isiQuote = isiQuote;
    }

    public String getLinkQuote() {
        return linkQuote;
    }

    public void setLinkQuote(String linkQuote) {
        this.linkQuote = linkQuote;
    }

    public CustomMeta getMetaData() {
        return metaData;
    }

    public void setMetaData(CustomMeta metaData) {
        this.metaData = metaData;
    }

}
