package com.xd.sdk;

/**
 * Each SDK type names a factory class (SDKType.getFactoryName) that makes its SDK.
 */
public interface ISDKFactory {
    /**
     * Returns the SDK for the type that names this factory.
     */
    ISDK createSDK();
}
