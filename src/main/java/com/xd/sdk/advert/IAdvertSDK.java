/*
 * Advert provider contract: check for an advert, then show one or hide it.
 */
package com.xd.sdk.advert;

import com.xd.sdk.ISDK;

/**
 * An advert provider.
 */
public interface IAdvertSDK extends ISDK {
    boolean hasAdvert();

    void showAdvert(AdvertParams params, SDKAdvertListener listener);

    void hideAdvert(AdvertParams params);
}
