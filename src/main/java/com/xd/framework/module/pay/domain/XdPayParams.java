package com.xd.framework.module.pay.domain;

import com.xd.sdk.pay.SDKPayParams;

/**
 * Adds nothing to SDKPayParams, so a game and the H5 bridge fill the same fields.
 */
public class XdPayParams extends SDKPayParams {
}
