/*
 * Receives the finished request's result on the main thread from HttpUtils.postJson.
 */
package com.xd.http;

public interface HttpListener<T> {
    void onFinishRequest(HttpResult<T> result);
}
