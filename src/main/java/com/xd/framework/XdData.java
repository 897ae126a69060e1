/*
 * Built from loaded Properties: env_mode, channel_id, server_url and app_key are read once and
 * fixed, each with a default when missing. The SDK channel id and init data start empty and are
 * set later.
 */
package com.xd.framework;

import com.xd.sdk.EnvMode;

import java.util.Properties;

/**
 * The values of xdConfig.properties, and the data the SDKs give back during init.
 */
public class XdData {
    private final EnvMode envMode;
    private final String channelId;
    private final String serverUrl;
    private final String appKey;
    private String sdkChannelId = "";
    private String initData = "";

    public XdData(Properties properties) {
        // A missing env_mode means RELEASE; a value that names no EnvMode makes valueOf throw
        // IllegalArgumentException and fails construction.
        envMode = EnvMode.valueOf(properties.getProperty("env_mode", EnvMode.RELEASE.name()));
        channelId = properties.getProperty("channel_id", "");
        // UrlKey appends its paths to this, so an empty value gives bare paths such as "/login".
        serverUrl = properties.getProperty("server_url", "");
        appKey = properties.getProperty("app_key", "");
    }

    public EnvMode getEnvMode() {
        return envMode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setSdkChannelId(String sdkChannelId) {
        this.sdkChannelId = sdkChannelId;
    }

    /**
     * The activation answer as JSON.
     */
    public String getInitData() {
        return initData;
    }

    public void setInitData(String initData) {
        this.initData = initData;
    }
}
