/*
 * Holds the five role fields as strings: server id, server name, role id, role name and role
 * level. Each setter returns this, so calls can be chained in one statement, as PayTest does.
 * updateGameData merges another instance into this one field by field, and showLog writes all five
 * fields through XLog.d under the tag "GameData".
 */
package com.xd.sdk;

import com.xd.XUtils;
import com.xd.log.XLog;

/**
 * The role fields that the game reports and that reports and orders carry.
 */
public class GameData {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;

    public String getServerId() {
        return serverId;
    }

    /**
     * The setter returns the value typed as GameData, so a chain that starts on a subclass such as
     * AnalysisData ends as a GameData.
     */
    public GameData setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public GameData setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public GameData setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public GameData setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public GameData setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    /**
     * Takes only the non-empty fields of the source, so a partial report keeps the rest.
     */
    public void updateGameData(GameData sourceData) {
        // Example: the current serverId is "s1" and the source's is empty, so "s1" stays; if the
        // source's is "s2", it replaces it. A null sourceData throws NullPointerException here.
        if (XUtils.isNotEmpty(sourceData.serverId)) {
            serverId = sourceData.serverId;
        }
        if (XUtils.isNotEmpty(sourceData.serverName)) {
            serverName = sourceData.serverName;
        }
        if (XUtils.isNotEmpty(sourceData.roleId)) {
            roleId = sourceData.roleId;
        }
        if (XUtils.isNotEmpty(sourceData.roleName)) {
            roleName = sourceData.roleName;
        }
        if (XUtils.isNotEmpty(sourceData.roleLevel)) {
            roleLevel = sourceData.roleLevel;
        }
    }

    public void showLog() {
        XLog.d("GameData", "serverId:" + serverId + " serverName:" + serverName + " roleId:" + roleId
                + " roleName:" + roleName + " roleLevel:" + roleLevel);
    }
}
