package com.sdk.xd_privacy.utils;

import android.content.Context;

/**
 * Looks resources up by name, so this code needs no R class.
 */
public final class ResUtil {
    public static int getLayoutID(String name, Context context) {
        // getIdentifier returns 0 when no layout has that name.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
