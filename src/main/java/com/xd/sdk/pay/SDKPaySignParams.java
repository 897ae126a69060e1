package com.xd.sdk.pay;

/**
 * Pay params that an SDK hands back to be signed before it pays.
 */
public class SDKPaySignParams extends SDKPayParams {
}
