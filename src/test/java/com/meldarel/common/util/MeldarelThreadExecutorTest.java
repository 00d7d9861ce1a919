/*
 * Checks the pool from MeldarelThreadExecutor.create against its thread and queue limits. Also
 * checks execute, submit, schedule and shutdownNow on the shared getInstance executor. Latches
 * make the tests wait for tasks instead of sleeping.
 */
package com.meldarel.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class MeldarelThreadExecutorTest {

    @Test
    public void createdPoolRunsTasksAndRejectsPastItsBounds() throws Exception {
        ThreadPoolExecutor pool = MeldarelThreadExecutor.create();
        CountDownLatch release = new CountDownLatch(1);
        Runnable blocked = () -> {
            try {
                // Each task blocks on the latch, so all eight stay busy or queued until the latch
                // is released.
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        };
        // 5 threads and a queue of 3 hold 8 tasks
        for (int i = 0; i < 8; i++) {
            pool.execute(blocked);
        }
        try {
            // With every thread busy and the queue full, a ninth task is rejected.
            pool.execute(blocked);
            fail();
        } catch (RejectedExecutionException expected) {
        }
        // The latch is released before shutdown so the blocked tasks can finish; otherwise
        // awaitTermination would wait out its full timeout.
        release.countDown();
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        // Eight completions show that the three queued tasks also ran after the release.
        assertEquals(8, pool.getCompletedTaskCount());
    }

    @Test
    public void sharedInstanceExecutesSubmitsSchedulesAndShutsDownNow() throws Exception {
        MeldarelThreadExecutor executor = MeldarelThreadExecutor.getInstance();
        CountDownLatch ran = new CountDownLatch(2);
        executor.execute(ran::countDown);
        executor.schedule(ran::countDown, 10, TimeUnit.MILLISECONDS);
        assertEquals("done", executor.submit(() -> "done").get(5, TimeUnit.SECONDS));
        assertTrue(ran.await(5, TimeUnit.SECONDS));

        // An hour-long delay keeps this task pending, so shutdownNow returns it as the single task
        // not run.
        executor.schedule(() -> { }, 1, TimeUnit.HOURS);
        List<Runnable> notRun = executor.shutdownNow();
        assertEquals(1, notRun.size());
        assertTrue(executor.getWorkerExecutorService().isShutdown());
    }
}
