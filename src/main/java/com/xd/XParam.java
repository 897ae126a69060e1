package com.xd;

/**
 * One key/value parameter, as SDK extras, login parameters and upload parameters carry them.
 */
public class XParam {
    private String key;
    /**
     * Kept as given, of any type; null key or value is not checked.
     */
    private Object value;

    public static XParam create(String key, Object value) {
        XParam param = new XParam();
        param.key = key;
        param.value = value;
        return param;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
