package com.galdelor.module.activate.dto;

import com.xd.framework.common.BaseSignDTO;

/**
 * A signed activation of this device.
 */
public class ActivateDTO extends BaseSignDTO {
    /**
     * Starts empty; callers set base values, timestamp and sign before sending, as LoginService
     * does for LoginDTO.
     */
    public static ActivateDTO create() {
        return new ActivateDTO();
    }
}
