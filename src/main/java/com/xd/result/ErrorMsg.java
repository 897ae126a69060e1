/*
 * Holds an error code and its message, set by create; fromCode copies both from an SDKResultCode.
 */
package com.xd.result;

import com.xd.sdk.SDKResultCode;

/**
 * An error code with its message.
 */
public class ErrorMsg {
    private int code;
    private String msg;

    public static ErrorMsg create(int code, String msg) {
        ErrorMsg errorMsg = new ErrorMsg();
        errorMsg.code = code;
        errorMsg.msg = msg;
        return errorMsg;
    }

    /**
     * Takes the code and the message together from the SDK result code.
     */
    public static ErrorMsg fromCode(SDKResultCode resultCode) {
        return create(resultCode.getCode(), resultCode.getMsg());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
