/*
 * Static Android helpers: a short toast, an error dialog with one button, a one-button dialog with
 * the caller's text and action, and values kept in one private SharedPreferences file. Those
 * values are a device id made once and then reused, the newest version code, and the SDK type of
 * the last login. Every write uses commit, which saves synchronously on the calling thread.
 */
package com.xd.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.xd.sdk.SDKType;

import java.util.UUID;

/**
 * Toasts, dialogs and the values the SDK keeps in SharedPreferences.
 */
public final class XAndroidUtils {
    private static final String PREFS = "xd_sdk_prefs";
    private static final String DEVICE_ID = "device_id";
    private static final String NEWEST_VERSION_CODE = "newest_version_code";
    private static final String LAST_LOGIN_TYPE = "last_login_type";

    public static void showTips(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorDialog(Activity activity, String msg) {
        // A null click listener on the button just closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("错误")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * With cancelable false, the button is the only way to close the dialog; btnInfo's text is
     * read once, when the dialog is built.
     */
    public static void showDialog(Activity activity, String msg, boolean cancelable, final IDialogBtnInfo btnInfo, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(btnInfo.getDesc(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        btnInfo.onClick();
                    }
                })
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getSharedPreferencesDeviceId(Context context) {
        return prefs(context).getString(DEVICE_ID, "");
    }

    public static void setSharedPreferencesDeviceId(Context context, String deviceId) {
        prefs(context).edit().putString(DEVICE_ID, deviceId).commit();
    }

    /**
     * The stored device id; the first call makes one and stores it.
     */
    public static String getDeviceMark(Context context) {
        String deviceId = getSharedPreferencesDeviceId(context);
        // The empty string is the stored default, so a missing id and an empty id both get a new
        // random UUID, which is saved before it is returned so that later calls return the same
        // id.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            setSharedPreferencesDeviceId(context, deviceId);
        }
        return deviceId;
    }

    public static void setNewestVersionCode(Context context, long versionCode) {
        prefs(context).edit().putLong(NEWEST_VERSION_CODE, versionCode).commit();
    }

    public static SDKType getLastLogintype(Context context) {
        // Falls back to SDKType.DEFAULT's name when nothing is stored; a stored name that matches
        // no SDKType makes valueOf throw IllegalArgumentException.
        return SDKType.valueOf(prefs(context).getString(LAST_LOGIN_TYPE, SDKType.DEFAULT.name()));
    }

    public static void setLastLogintype(Context context, SDKType sdkType) {
        prefs(context).edit().putString(LAST_LOGIN_TYPE, sdkType.name()).commit();
    }
}
