package com.xd.sdk.advert;

import com.xd.XListener;

/**
 * Adds a click on the advert to the base listener.
 */
public interface SDKAdvertListener extends XListener {
    /**
     * Extra to the outcome calls; a click is not a success.
     */
    void onClick();
}
