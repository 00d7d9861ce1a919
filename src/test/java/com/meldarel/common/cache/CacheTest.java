/*
 * Checks that a cache with a one-second timeout returns a stored value at once and returns null
 * after sleeping 1.1 seconds.
 */
package com.meldarel.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CacheTest {

    @Test
    public void entryExpiresAfterTheTimeout() throws Exception {
        Cache cache = new Cache(1L);
        cache.put("channel_route", "table");
        assertEquals("table", cache.get("channel_route"));
        Thread.sleep(1100);
        assertNull(cache.get("channel_route"));
    }
}
