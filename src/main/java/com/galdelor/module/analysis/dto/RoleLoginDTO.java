package com.galdelor.module.analysis.dto;

import com.xd.framework.common.BaseRoleDTO;

/**
 * A signed report that a role logged in.
 */
public class RoleLoginDTO extends BaseRoleDTO {
    /**
     * Role fields come from BaseRoleDTO; callers fill and sign them before sending.
     */
    public static RoleLoginDTO create() {
        return new RoleLoginDTO();
    }
}
