/*
 * Fields of the activation answer with getters only, so their values can come only from
 * reflection-based deserialization such as Gson's, which matches JSON keys to these field names as
 * written.
 */
package com.galdelor.module.activate.dto;

/**
 * The game server's activation answer.
 */
public class ActivateResultDTO {
    private long version_code;
    private String language_version;
    private String wv_forget;
    private String wv_protocol;
    private int ad_callback;

    public long getVersion_code() {
        return version_code;
    }

    public String getLanguage_version() {
        return language_version;
    }

    public String getWv_forget() {
        return wv_forget;
    }

    public String getWv_protocol() {
        return wv_protocol;
    }

    public int getAd_callback() {
        return ad_callback;
    }
}
