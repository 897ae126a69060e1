/*
 * These Robolectric tests check HandlerLoopUtils' keyed loops on the main looper: a new loop under
 * the same key replaces the old one, a conditional loop removes itself, and removeLoop stops a
 * loop.
 */
package com.xd.loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HandlerLoopUtilsTest {

    @Test
    public void theSameKeyReplacesTheLoop() {
        final int[] runs = {0, 0};
        HandlerLoopUtils.addLoop("key", () -> runs[0]++, 1000, false);
        // The same key replaces the first loop before it ever runs. Four runs in 3 s at 1000 ms
        // show the loop flagged true runs at once and then every second.
        HandlerLoopUtils.addLoop("key", () -> runs[1]++, 1000, true);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, runs[0]);
        assertEquals(4, runs[1]);
        HandlerLoopUtils.removeLoop("key");
    }

    @Test
    public void aConditionalLoopStopsWhenItsConditionFails() {
        final int[] runs = {0};
        // After the runs at 0 s and 1 s, runs[0] < 2 fails, so the loop ends and its key is gone,
        // although 5 s pass.
        HandlerLoopUtils.addConditionalLoop("conditional", () -> runs[0]++, 1000, true, () -> runs[0] < 2);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(2, runs[0]);
        assertFalse(HandlerLoopUtils.hasLoop("conditional"));
    }

    @Test
    public void removeLoopStopsIt() {
        final int[] runs = {0};
        HandlerLoopUtils.addLoop("removed", () -> runs[0]++, 1000, true);
        // Only the immediate run happens; after removeLoop nothing runs in the next 3 s.
        ShadowLooper.idleMainLooper();
        HandlerLoopUtils.removeLoop("removed");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, runs[0]);
    }
}
