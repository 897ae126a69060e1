/*
 * Pairs each result code with its message. LoginTest expects LOGIN_FAIL's 1001 for an unknown
 * account type.
 */
package com.xd.sdk;

public enum SDKResultCode {
    LOGIN_FAIL(1001, "登录失败"),
    ;

    private final int code;
    private final String msg;

    SDKResultCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
