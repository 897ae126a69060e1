package com.xd.sdk;

/**
 * The functions an SDK type can declare.
 */
public enum SDKFunctionType {
    /**
     * Only these functions can be declared; a new function needs a constant here.
     */
    LOGIN,
    PAY,
    GAME,
    ADVERT,
    SHARE,
    NOTIFICATION,
    DELIVER,
    BIND,
    DELETE,
    DEVICEINFO,
}
