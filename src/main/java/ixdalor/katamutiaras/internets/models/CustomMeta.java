package ixdalor.katamutiaras.internets.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a post's "custom_meta" object: where the quote comes from.
 */
public class CustomMeta {

    @SerializedName("Source")
    private String sourceLink;

    public String getSourceLink() {
        return sourceLink;
    }
}
