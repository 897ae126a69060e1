package com.sdk.galdelor;

import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;

/**
 * Factory for the XD_GAME type, returning an XGameSDK.
 */
public class XGameSDKFactory implements ISDKFactory {

	@Override
	public ISDK createSDK() {
		// Found by name through XUtils.createSDK, so this class needs its public no-arg
		// constructor.
		return new XGameSDK(SDKType.XD_GAME);
	}
}
