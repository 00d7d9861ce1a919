/*
 * Hands out single-node Jedis connections from one JedisPool that can be rebuilt on demand. The
 * holder is built at class initialization: it prepares the shared pool config, creates the pool
 * from the first host:port in redis.address plus an optional redis.password, and starts a
 * ten-minute logging thread. If creation fails, the error is logged and get retries creation on
 * each later call, so an outage at startup can recover. createJedis returns null while no pool
 * exists.
 */
package com.meldarel.common.cache.redis;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class JedisFactory extends AbstractJedisFactory {

  private static final Log LOGGER = LogFactory.getLog(JedisFactory.class);

  static class JedisPoolHolder {
    private JedisPool pool = null;

    JedisPoolHolder() {
      // config pool
      initPoolConfig();

      // init
      try {
        createJedisPool();
      } catch (Exception e) {
        LOGGER.error("", e);
      }

      // 开启监控线程
      startMonitorThread();
    }

    /**
     * Synchronized so that concurrent callers that find pool null do not build two pools.
     */
    public synchronized JedisPool get() {

      if (pool == null) {
        try {
          createJedisPool();
        } catch (Exception e) {
          LOGGER.error("", e);
        }
      }

      return pool;
    }

    /**
     * 创建redis连接池
     * @throws Exception
     */
    private void createJedisPool() throws Exception {

      HostAndPort hostAndPort = parseHostAndPort();
      if (hostAndPort == null) {
        throw new IllegalStateException("no redis server definition.");
      }
      
      // The two-argument getValue turns an empty redis.password into null rather than passing an
      // empty password.
      String password = redisConfig.getValue("redis.password", null);
      // After the port come the connection timeout, the socket timeout, the password, database
      // index 0 and a null client name.
      pool = new JedisPool(genericObjectPoolConfig, 
          hostAndPort.getHost(), 
          hostAndPort.getPort(), 
          redisConfig.getIntValue("redis.connection.connectionTimeout", TIMEOUT),
          redisConfig.getIntValue("redis.connection.soTimeout", SO_TIMEOUT),
          password, 0, null);

    }

    /**
     * 解析ip和端口，只取数组的第一位。
     * @throws Exception
     */
    private HostAndPort parseHostAndPort() throws Exception {
      String value = redisConfig.getValue(ADDRESS_KEY);
      if (value != null && !"".equals(value)) {

        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("redis.address: " + value);
        }

        // Only the first entry is used, so "a:6379,b:6380" connects to a:6379. A malformed first
        // entry returns null, which createJedisPool turns into an IllegalStateException.
        String[] hostAndPorts = value.split(",");
        String hostAndPort = hostAndPorts[0];
          String[] ipAndPort = hostAndPort.split(":");
          if (ipAndPort.length == 2) {
            try {
              return new HostAndPort(ipAndPort[0], Integer.parseInt(ipAndPort[1]));
            } catch (NumberFormatException e) {
              LOGGER.error("", e);
            }
          } else {
            LOGGER.warn(hostAndPort + " is not host:port format.");
          }
        
        return null;

      } else {
        throw new IllegalArgumentException("redis.address 不能为空。");
      }

    }

    /**
     * 开启监控线程
     */
    private void startMonitorThread() {
      new Thread(new Runnable() {
        public void run() {
            while (true) {
              try {
                // Reads pool without the holder lock, so it may log null while no pool exists. The
                // loop runs until the thread is interrupted.
                LOGGER.warn("redis 池活动连接数: " + pool);
                Thread.sleep(600000);
              } catch (InterruptedException e) {
                LOGGER.warn("", e);
                break;
              } catch (Exception e) {
                LOGGER.error("监听redis池线程失败", e);
              }
            }
        }
      }).start();
    }
  }

  private static final JedisPoolHolder holder = new JedisPoolHolder();

  /**
   * 获取一个空闲的jedis连接，并用完后记得释放
   */
  public static Jedis createJedis() {
    // A null return means the pool could not be built, even after the retry in get.
    JedisPool pool = holder.get();
    if (pool != null) {
      return pool.getResource();
    }
    return null;
  }
}
