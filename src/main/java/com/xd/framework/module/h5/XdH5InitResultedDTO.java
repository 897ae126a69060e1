package com.xd.framework.module.h5;

/**
 * The init data (the device activation answer) as the H5 page gets it.
 */
public class XdH5InitResultedDTO {
    /**
     * There are no accessors, so only reflection, such as JSON mapping, fills or reads these
     * fields.
     */
    private long version_code;
    private String language_version;
    private String wv_forget;
    private String wv_protocol;
    private int ad_callback;
}
