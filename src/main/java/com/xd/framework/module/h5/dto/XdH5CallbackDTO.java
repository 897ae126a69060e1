package com.xd.framework.module.h5.dto;

/**
 * One message to the H5 page: its name and its data.
 */
public class XdH5CallbackDTO {
    /**
     * m carries the message name. data may be any object or null.
     */
    private String m;
    private Object data;

    public XdH5CallbackDTO setM(String m) {
        this.m = m;
        return this;
    }

    public XdH5CallbackDTO setData(Object data) {
        this.data = data;
        return this;
    }
}
