/*
 * Each createSDK call returns a new XNoneSDK of type XD_NONE.
 */
package com.sdk.galdelor;

import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;

public class XNoneSDKFactory implements ISDKFactory {

	@Override
	public ISDK createSDK() {
		return new XNoneSDK(SDKType.XD_NONE);
	}
}
