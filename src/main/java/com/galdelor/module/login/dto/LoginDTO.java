package com.galdelor.module.login.dto;

import com.xd.framework.common.BaseSignDTO;

/**
 * A signed login of this device with an account type.
 */
public class LoginDTO extends BaseSignDTO {
    private String account_type;

    public static LoginDTO create(String accountType) {
        LoginDTO loginDTO = new LoginDTO();
        // Set from AccountType.name(), so the JSON carries the constant's name.
        loginDTO.account_type = accountType;
        return loginDTO;
    }
}
