package com.xd.android;

import android.app.Activity;

/**
 * Holds the activity the SDK works in, and runs work on the main thread.
 */
public final class XAndroidManager {
    private static final XAndroidManager ins = new XAndroidManager();
    private final AndroidExecutor executor = new AndroidExecutor();
    /**
     * Set by init, login, pay and share; null until one of them runs. The reference is strong.
     */
    private Activity currActivity;

    public static XAndroidManager getIns() {
        return ins;
    }

    public Activity getCurrActivity() {
        return currActivity;
    }

    public void setCurrActivity(Activity activity) {
        this.currActivity = activity;
    }

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
