package com.xd.framework.module;

import com.xd.service.IServiceType;

/**
 * The framework's services, in the order XdManager adds them.
 */
public enum XdServiceType implements IServiceType {
    /**
     * getName returns these strings, not the constant names. Renaming a constant leaves the name
     * string unchanged.
     */
    SDK("sdk"),
    LOGIN("login"),
    PAY("pay"),
    ADVERT("advert"),
    NOTIFICATION("notification"),
    SHARE("share"),
    ;

    private final String name;

    XdServiceType(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
