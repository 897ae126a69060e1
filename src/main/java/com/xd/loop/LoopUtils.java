package com.xd.loop;

public final class LoopUtils {
    /**
     * The runnable is its own key, so adding it again replaces its loop.
     */
    public static void addLoop(Runnable runnable, long interval, boolean runNow) {
        HandlerLoopUtils.addLoop(runnable, runnable, interval, runNow);
    }
}
