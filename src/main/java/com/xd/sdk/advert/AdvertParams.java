package com.xd.sdk.advert;

/**
 * Which advert to show or hide; built only through create().
 */
public final class AdvertParams {
    /**
     * Set once in create() with no setter, so params never change.
     */
    private AdvertType type;

    private AdvertParams() {
    }

    public static AdvertParams create(AdvertType type) {
        AdvertParams params = new AdvertParams();
        params.type = type;
        return params;
    }

    public AdvertType getType() {
        return type;
    }
}
