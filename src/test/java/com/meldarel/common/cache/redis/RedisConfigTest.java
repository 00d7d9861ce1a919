/*
 * Writes a redis.properties under a temporary app.home before any test runs. The first test checks
 * how the RedisConfig getters treat padded, non-numeric, blank, absent and non-boolean values. The
 * second checks that the JedisFactory pool settings come from that same file.
 */
package com.meldarel.common.cache.redis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

public class RedisConfigTest {

    @BeforeClass
    public static void confUnderAppHome() throws Exception {
        File home = Files.createTempDirectory("app-home").toFile();
        File conf = new File(home, "conf");
        conf.mkdir();
        Files.write(new File(conf, "redis.properties").toPath(), ("redis.address=127.0.0.1:7001\n"
                + "redis.pool.maxTotal= 7 \nredis.pool.maxIdle=abc\nredis.pool.maxWaitMillis=\n"
                + "redis.pool.testOnBorrow=yes\nredis.pool.testOnReturn=TRUE\nredis.password=\n").getBytes("UTF-8"));
        // Set once for the class, before any test calls RedisConfig, so that the file above is the
        // one found.
        System.setProperty("app.home", home.getPath());
    }

    @Test
    public void valuesComeFromTheAppHomeFileWithTheGettersRules() {
        RedisConfig config = RedisConfig.getInstance();
        assertEquals("127.0.0.1:7001", config.getValue("redis.address"));
        // the classpath copy is not read at all
        assertNull(config.getValue("redis.connection.soTimeout"));

        // The stored value is " 7 ", so values are trimmed before they are parsed.
        assertEquals(7, config.getIntValue("redis.pool.maxTotal", 1024));
        // "abc" does not parse, so the default comes back instead of an exception.
        assertEquals(10, config.getIntValue("redis.pool.maxIdle", 10));
        // An empty value also yields the default.
        assertEquals(100000L, config.getLongValue("redis.pool.maxWaitMillis", 100000L));
        assertEquals(3000L, config.getLongValue("redis.connection.soTimeout", 3000L));
        // "yes" gives false rather than the default, while "TRUE" below gives true. A present
        // value is parsed, and only spellings of true count.
        assertFalse(config.getBooleanValue("redis.pool.testOnBorrow", true));
        assertTrue(config.getBooleanValue("redis.pool.testOnReturn", false));
        // The key is absent, so the default true is returned.
        assertTrue(config.getBooleanValue("redis.pool.jmxEnabled", true));
        // A blank password falls back to the supplied default.
        assertEquals("none", config.getValue("redis.password", "none"));
    }

    @Test
    public void factoriesBuildThePoolSettingsFromTheFile() {
        try (Jedis jedis = JedisFactory.createJedis()) {
            assertEquals("PONG", jedis.ping());
        }
        // 7 and the default maxIdle of 10 show that the factory reads through the same getters and
        // fallbacks.
        assertEquals(7, AbstractJedisFactory.getGenericObjectPoolConfig().getMaxTotal());
        assertEquals(10, AbstractJedisFactory.getGenericObjectPoolConfig().getMaxIdle());
        assertFalse(AbstractJedisFactory.getGenericObjectPoolConfig().getTestOnBorrow());
    }
}
