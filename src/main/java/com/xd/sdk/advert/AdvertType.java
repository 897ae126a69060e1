/*
 * Advert kinds carried by AdvertParams; REWARD is the only one.
 */
package com.xd.sdk.advert;

public enum AdvertType {
    REWARD,
}
