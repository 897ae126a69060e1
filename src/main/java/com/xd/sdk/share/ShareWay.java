/*
 * Lists the share targets, each with an id, a lowercase name, the SDKType that handles it, an
 * Android package name and a class name. Both constants have id 0 and an empty class name, so
 * those fields do not tell them apart.
 */
package com.xd.sdk.share;

import com.xd.sdk.SDKType;

public enum ShareWay {
    TAPTAP(0, "taptap", SDKType.TAPTAP, "com.sdk.taptap",""),
    FACEBOOK(0, "facebook", SDKType.FACEBOOK, "com.facebook.katana",""),
    ;

    private int id;
    private String name;
    private SDKType sdkType;
    private String packageName;
    private String className;

    ShareWay(int id, String name, SDKType sdkType,String packageName,String className) {
        this.id = id;
        this.name = name;
        this.sdkType = sdkType;
        this.packageName = packageName;
        this.className = className;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the lowercase field, such as "taptap", and not the constant name "TAPTAP" that
     * ShareParams stores.
     */
    public String getName() {
        return name;
    }

    public SDKType getSDKType() {
        return sdkType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }
}
