package com.xd.http;

/**
 * A server answer {"code":0,"msg":"...","data":{...}}; code 0 is success. A request that fails
 * before an answer has code -1 and the exception's message.
 */
public class HttpResult<T> {
    private final int code;
    private final String msg;
    private final T data;

    public HttpResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccessful() {
        // Any nonzero code is a failure, including -1 for a request that got no answer.
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null on failure, and when the answer's data is missing or JSON null.
     */
    public T getData() {
        return data;
    }
}
