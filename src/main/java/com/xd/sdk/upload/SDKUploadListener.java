/*
 * A callback that hands over a set of parameters to upload to a server.
 */
package com.xd.sdk.upload;

public interface SDKUploadListener {
    void needUploadServer(SDKUploadParams uploadParams);
}
