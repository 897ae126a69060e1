/*
 * Runs repeating tasks on the main thread's Handler, keyed by caller-chosen objects, and also
 * offers plain one-shot posts. addLoop and addConditionalLoop wrap the caller's runnable in a
 * self-rescheduling task stored in taskMap, while removeLoop and removeAllLoops drop map entries
 * and pending callbacks. A wrapper reposts itself only while it is still the map's value for its
 * key, so removing or replacing a key stops the old loop even mid-run.
 */
package com.xd.loop;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HandlerLoopUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Concurrent map so keys can be added or removed from other threads; the identity of the
     * stored wrapper decides whether a loop keeps going.
     */
    private static final Map<Object, Runnable> taskMap = new ConcurrentHashMap<>();

    public static void addLoop(final Object key, final Runnable runnable, final long interval, boolean runNow) {
        removeLoop(key); // 防止重复添加同key任务

        Runnable loopTask = new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    // 检查是否被移除或替换，未移除则继续调度
                    if (taskMap.get(key) == this) {
                        // Reposting in finally keeps the loop alive when the task throws, and the
                        // exception still propagates to the looper.
                        mainHandler.postDelayed(this, interval);
                    }
                }
            }
        };

        taskMap.put(key, loopTask);

        if (runNow) {
            mainHandler.post(loopTask);
        } else {
            // With runNow false the first run comes one interval after this call; the next comes
            // one interval after each run ends, e.g. a 200 ms task with interval 1000 repeats
            // about every 1200 ms.
            mainHandler.postDelayed(loopTask, interval);
        }
    }

    public interface Condition {
        boolean shouldContinue();
    }

    /**
     * 带条件检查的循环任务
     *
     * @param key       任务唯一标识
     * @param task      循环执行的任务
     * @param interval  间隔时间（毫秒）
     * @param runNow    是否立即执行
     * @param condition 循环条件（返回true继续，false停止）
     */
    public static void addConditionalLoop(
            final Object key,
            final Runnable task,
            final long interval,
            boolean runNow,
            final Condition condition) {
        removeLoop(key); // 防止重复添加

        Runnable loopTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // 检查条件是否仍然满足
                    if (condition != null && !condition.shouldContinue()) {
                        // A false condition stops the loop before the task runs; removeLoop clears
                        // the map entry, so the finally check finds no match and does not repost.
                        removeLoop(key); // 条件不满足时自动移除任务
                        return;
                    }
                    task.run(); // 执行任务
                } finally {
                    // 二次检查：未被移除或替换则继续调度
                    if (taskMap.get(key) == this) {
                        mainHandler.postDelayed(this, interval);
                    }
                }
            }
        };

        taskMap.put(key, loopTask);
        if (runNow) {
            mainHandler.post(loopTask);
        } else {
            mainHandler.postDelayed(loopTask, interval);
        }
    }

    public static void removeLoop(Object key) {
        Runnable runnable = taskMap.remove(key);
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

    public static void removeAllLoops() {
        for (Runnable runnable : taskMap.values()) {
            mainHandler.removeCallbacks(runnable);
        }
        taskMap.clear();
    }

    // 提供类似 Handler.postDelayed 的接口
    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    // 提供类似 Handler.post 的接口
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    // 检查是否有指定key的循环任务
    public static boolean hasLoop(Object key) {
        return taskMap.containsKey(key);
    }

    // 获取当前循环任务数量
    public static int getTaskCount() {
        return taskMap.size();
    }
}
