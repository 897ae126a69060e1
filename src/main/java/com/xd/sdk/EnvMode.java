package com.xd.sdk;

/**
 * The server environment, from env_mode in xdConfig.properties.
 */
public enum EnvMode {
    /**
     * Only two modes; any other env_mode value has no constant here.
     */
    TEST,
    RELEASE,
}
