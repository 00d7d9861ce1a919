/*
 * Holds the static pool configuration that the single-node and cluster Redis factories share,
 * along with default connection constants. initPoolConfig builds the shared
 * GenericObjectPoolConfig from redis.properties values and falls back to coded defaults. It does
 * nothing if a config is already present, so a config installed through the setter before it runs
 * takes precedence.
 */
package com.meldarel.common.cache.redis;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

import redis.clients.jedis.JedisPoolConfig;

public abstract class AbstractJedisFactory {

  public static final RedisConfig redisConfig = RedisConfig.getInstance();

  protected static GenericObjectPoolConfig genericObjectPoolConfig;

  public static final String ADDRESS_KEY = "redis.address";

  public static final int TIMEOUT = 5000;

  public static final int MAX_REDIRECTIONS = 1000;

  public static final int SO_TIMEOUT = 3000;

  /**
   * Each default applies per key when that key is missing, empty or not a valid number. For
   * example, with no redis.pool.maxTotal the pool allows 1024 objects.
   */
  protected static void initPoolConfig() {
    // config 池参数
    if (genericObjectPoolConfig == null) {
      RedisConfig config = RedisConfig.getInstance();
      genericObjectPoolConfig = new JedisPoolConfig();
      genericObjectPoolConfig.setMaxTotal(config.getIntValue("redis.pool.maxTotal", 1024));
      genericObjectPoolConfig.setMaxWaitMillis(config.getLongValue("redis.pool.maxWaitMillis", 100000));
      genericObjectPoolConfig.setMaxIdle(config.getIntValue("redis.pool.maxIdle", 10));
      genericObjectPoolConfig.setMinIdle(config.getIntValue("redis.pool.minIdle", 2));
      genericObjectPoolConfig.setTestOnBorrow(config.getBooleanValue("redis.pool.testOnBorrow", true));
      genericObjectPoolConfig.setTestOnReturn(config.getBooleanValue("redis.pool.testOnReturn", true));
    }
  }

  public static void setGenericObjectPoolConfig(GenericObjectPoolConfig genericObjectPoolConfig) {
    AbstractJedisFactory.genericObjectPoolConfig = genericObjectPoolConfig;
  }

  public static GenericObjectPoolConfig getGenericObjectPoolConfig() {
    return genericObjectPoolConfig;
  }
}
