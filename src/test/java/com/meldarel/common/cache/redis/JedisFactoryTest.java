/*
 * Installs a one-connection pool config on AbstractJedisFactory and checks the connection
 * JedisFactory hands out. The connection must be built on that config and talk to Redis. A second
 * borrow must fail while the first is open, and closing must return the connection to the pool.
 */
package com.meldarel.common.cache.redis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.exceptions.JedisException;
import redis.clients.util.JedisClusterCRC16;

public class JedisFactoryTest {

    @Test
    public void pooledConnectionTalksToRedisAndGoesBackOnClose() {
        JedisPoolConfig poolConfig = new JedisPoolConfig();
        poolConfig.setMaxTotal(1);
        poolConfig.setMaxWaitMillis(200);
        AbstractJedisFactory.setGenericObjectPoolConfig(poolConfig);

        // the first address, 127.0.0.1:7001, serves slots 0 to 5460 of the test cluster
        String key = "jedis-factory-0";
        // Steps the key suffix until its slot falls in 0 to 5460, so a plain connection to the
        // first node can write the key without a cluster redirect.
        for (int i = 1; JedisClusterCRC16.getSlot(key) > 5460; i++) {
            key = "jedis-factory-" + i;
        }
        try (Jedis jedis = JedisFactory.createJedis()) {
            assertSame(poolConfig, AbstractJedisFactory.getGenericObjectPoolConfig());
            jedis.set(key, "paid");
            assertEquals("paid", jedis.get(key));
            try {
                // With a pool maximum of one and a 200 ms wait, this borrow times out and Jedis
                // throws.
                JedisFactory.createJedis();
                fail("a pool of one has no second connection");
            } catch (JedisException expected) {
            }
        }
        // The same value reads back through the pool's returned connection.
        try (Jedis again = JedisFactory.createJedis()) {
            assertEquals("paid", again.get(key));
        }
    }
}
