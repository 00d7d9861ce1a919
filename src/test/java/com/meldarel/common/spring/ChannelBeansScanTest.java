/*
 * Checks that a second call to BeanFactory.getChannelsBeans, made while a first call is still
 * scanning, gets both channel beans rather than a partial list. The first call runs on its own
 * thread and is held inside Gate. The second call starts only after that hold is signalled, and
 * both finish once the test counts down released.
 */
package com.meldarel.common.spring;

import static org.junit.Assert.assertEquals;

import com.meldarel.channel.ChinagpayChannelService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ChannelBeansScanTest {

    /**
     * Opened by Gate when the first scan reaches it.
     */
    private static final CountDownLatch firstChannelAdded = new CountDownLatch(1);

    /**
     * Lets the held scan, and any later call that reaches Gate, continue.
     */
    private static final CountDownLatch released = new CountDownLatch(1);

    /**
     * Stays false during refresh, so Spring's own type checks pass through Gate without blocking.
     * It is set true only for the scans under test.
     */
    private static volatile boolean holding;

    /**
     * Its type is asked for between the two channel beans, and there it holds the first scan.
     */
    public static class Gate implements FactoryBean<Object> {

        @Override
        public Object getObject() {
            return null;
        }

        @Override
        public Class<?> getObjectType() {
            if (holding) {
                firstChannelAdded.countDown();
                try {
                    // Bounded wait, so a broken hand-off cannot hang the build for longer than
                    // five seconds.
                    released.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return null;
        }
    }

    @Test
    public void aCallDuringTheFirstScanGetsTheWholeList() throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            context.scan("com.meldarel.common.spring");
            context.registerBean("chinagpayOne", ChinagpayChannelService.class);
            context.registerBean("gate", Gate.class);
            context.registerBean("chinagpayTwo", ChinagpayChannelService.class);
            context.refresh();

            holding = true;
            Thread first = new Thread(BeanFactory::getChannelsBeans);
            first.start();
            firstChannelAdded.await(5, TimeUnit.SECONDS);
            AtomicInteger seen = new AtomicInteger();
            Thread second = new Thread(() -> seen.set(BeanFactory.getChannelsBeans().size()));
            second.start();
            // Gives the second call half a second on its own. It may still be blocked, so the gate
            // is released afterwards either way.
            second.join(500);
            released.countDown();
            second.join();
            first.join();
            // Two means the second call saw the complete list and not the one partly built by the
            // held scan.
            assertEquals(2, seen.get());
        }
    }
}
