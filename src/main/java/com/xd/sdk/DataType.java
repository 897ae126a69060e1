package com.xd.sdk;

/**
 * Keys of the extras the framework gives each SDK.
 */
public enum DataType {
    /**
     * Lookups go by these strings, not the constant names, so renaming a constant keeps its key.
     */
    ENV_MODE("env_mode"),
    CALLBACK_URL("callback_url"),
    ;

    private final String key;

    DataType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
