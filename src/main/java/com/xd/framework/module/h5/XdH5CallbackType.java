package com.xd.framework.module.h5;

/**
 * The message names the H5 bridge sends to the page's xdSdkJsGetMessage.
 */
public enum XdH5CallbackType {
    /**
     * Messages carry these strings, so changing one changes what the page receives.
     */
    INITSUCCEECD("initSucceed"),
    LOGINSUCCEECD("loginSucceed"),
    LOGINFAIL("loginFail"),
    PAYEND("payEnd"),
    SHOWADSUCCESS("showAdSuccess"),
    GAMEEXIT("gameExit"),
    ;

    private final String name;

    XdH5CallbackType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
