/*
 * Checks the route table held by RouteWrapper.getInstance. It covers lookups by channel number and
 * transaction type, reload, reads made while reloads repeat, and what main prints.
 */
package com.meldarel.common.dubbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class RouteWrapperTest {

    @Test
    public void routesOfTheTable() {
        RouteWrapper routes = RouteWrapper.getInstance();
        Route route = routes.getRoute("chinagpay003", "refund_query");
        assertEquals("service", route.getMethod());
        assertEquals("chinagpayChannelService", route.getRefId());
        assertEquals(ChannelService.class.getName(), route.getRefInterface());
        assertTrue(route.isBind());

        // An empty transaction type gives the channel's own entry.
        Route channel = routes.getRoute("chinagpay003", "");
        assertNull(channel.getMethod());
        assertEquals("chinagpayChannelService", channel.getRefId());

        // An unknown transaction type and an unknown channel both give null, not an exception.
        assertNull(routes.getRoute("chinagpay003", "scan_pay"));
        assertNull(routes.getRoute("nopay001", "pay"));

        // After a reload the same entries are still found.
        routes.reload();
        assertEquals("refund_query", routes.getRoute("chinagpay003", "refund_query").getTransType());
    }

    @Test
    public void readsDuringReloadsSeeTheWholeTable() throws Exception {
        RouteWrapper routes = RouteWrapper.getInstance();
        Thread reloader = new Thread(() -> {
            for (int i = 0; i < 2000; i++) {
                routes.reload();
            }
        });
        reloader.start();
        int misses = 0;
        // Reads in a busy loop while the reloader thread runs. Any null here means a read saw the
        // table empty or only partly loaded.
        while (reloader.isAlive()) {
            if (routes.getRoute("chinagpay003", "refund_query") == null) {
                misses++;
            }
        }
        assertEquals(0, misses);
    }

    @Test
    public void mainPrintsTheChannelRoute() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The output is captured, and the finally block restores System.out even if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            RouteWrapper.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("chinagpay003:true", printed.toString().trim());
    }
}
