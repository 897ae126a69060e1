package com.galdelor.common;

import com.xd.framework.XdManager;

/**
 * The game SDK's paths on the game server (server_url in xdConfig.properties).
 */
public enum UrlKey {
    ACTIVATE_PATH("/activate"),
    LOGIN("/login"),
    ROLE_REGIST("/role/regist"),
    ROLE_LOGIN("/role/login"),
    ROLE_SESSION("/role/session"),
    PAY("/pay"),
    ;

    private final String path;

    UrlKey(String path) {
        this.path = path;
    }

    /**
     * Reads server_url on every call, so XdManager.init must have run; before it getXdData() is
     * null and this throws. A trailing slash in server_url gives a double slash.
     */
    public String getUrl() {
        return XdManager.get().getXdData().getServerUrl() + path;
    }
}
