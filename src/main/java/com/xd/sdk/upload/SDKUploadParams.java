/*
 * Collects key/value pairs as XParam entries in the order they are added. Duplicate keys stay as
 * separate entries, and the getter returns the list itself.
 */
package com.xd.sdk.upload;

import com.xd.XParam;

import java.util.ArrayList;
import java.util.List;

public class SDKUploadParams {
    private List<XParam> uploadParams = new ArrayList<>();

    public void addUploadParam(String key, Object value) {
        uploadParams.add(XParam.create(key, value));
    }

    public List<XParam> getUploadParams() {
        return uploadParams;
    }
}
