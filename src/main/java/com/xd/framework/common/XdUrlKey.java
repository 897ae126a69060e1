package com.xd.framework.common;

import com.xd.framework.XdManager;

/**
 * The framework's paths on the game server (server_url in xdConfig.properties).
 */
public enum XdUrlKey {
    CHR_REPORT("/chr/report"),
    REPORT_ORDER("/order/report"),
    ;

    private final String path;

    XdUrlKey(String path) {
        this.path = path;
    }

    public String getUrl() {
        // Read on each call, so XdData must be loaded first. The path starts with "/", so a
        // server_url ending in "/" gives "//".
        return XdManager.get().getXdData().getServerUrl() + path;
    }
}
