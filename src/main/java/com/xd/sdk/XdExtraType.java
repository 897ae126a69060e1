package com.xd.sdk;

/**
 * Names of the extras the framework adds to reported data.
 */
public enum XdExtraType {
    /**
     * getName gives these lowercase strings, which differ from the constant names.
     */
    SESSION("session"),
    UID("uid"),
    ;

    private final String name;

    XdExtraType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
