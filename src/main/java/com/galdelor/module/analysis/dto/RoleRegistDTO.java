package com.galdelor.module.analysis.dto;

import com.xd.framework.common.BaseRoleDTO;

/**
 * A signed report that a role was created.
 */
public class RoleRegistDTO extends BaseRoleDTO {
    /**
     * Role fields come from BaseRoleDTO; callers fill and sign them before sending.
     */
    public static RoleRegistDTO create() {
        return new RoleRegistDTO();
    }
}
