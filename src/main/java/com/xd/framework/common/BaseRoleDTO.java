/*
 * Adds the account uid and the current server and role to a signed request; setUid and update fill
 * these fields, and both should run before the inherited setSign.
 */
package com.xd.framework.common;

import com.xd.sdk.GameData;

/**
 * A signed report about the account's role.
 */
public class BaseRoleDTO extends BaseSignDTO {
    private String uid;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    private String role_level;

    public BaseRoleDTO setUid(String uid) {
        this.uid = uid;
        return this;
    }

    /**
     * Copies the five server and role fields from the GameData snapshot, and leaves uid as setUid
     * set it.
     */
    public BaseRoleDTO update(GameData gameData) {
        server_id = gameData.getServerId();
        server_name = gameData.getServerName();
        role_id = gameData.getRoleId();
        role_name = gameData.getRoleName();
        role_level = gameData.getRoleLevel();
        return this;
    }
}
