package com.galdelor.module.analysis.dto;

import com.xd.framework.common.BaseRoleDTO;

/**
 * A signed report of the seconds a role was online since the last one.
 */
public class RoleSessionDTO extends BaseRoleDTO {
    /**
     * Field names are the JSON keys; online_time is in seconds since the last report.
     */
    private int online_time;
    private String session;

    public static RoleSessionDTO create() {
        return new RoleSessionDTO();
    }

    /**
     * Setters return this so they chain with the base setters.
     */
    public RoleSessionDTO setOnline_time(int online_time) {
        this.online_time = online_time;
        return this;
    }

    public RoleSessionDTO setSession(String session) {
        this.session = session;
        return this;
    }
}
