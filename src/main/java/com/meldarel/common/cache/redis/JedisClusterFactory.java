/*
 * Provides one process-wide JedisCluster, built when this class is initialized. The holder's
 * constructor prepares the shared pool config, parses redis.address into a set of cluster nodes
 * and opens the cluster client. It then starts a thread that logs node information every ten
 * minutes and registers a JVM shutdown hook that closes the client. Any setup failure is only
 * logged, so the class still loads and getJedisCluster may then return null. After shutdown, get
 * throws instead of handing out the closed client.
 */
package com.meldarel.common.cache.redis;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisCluster;

public class JedisClusterFactory extends AbstractJedisFactory {

  private static final Log LOGGER = LogFactory.getLog(JedisClusterFactory.class);

  static class JedisClusterHolder {
    private JedisCluster jedisCluster;

    /**
     * Volatile so that get on any thread sees the flag set by the shutdown-hook thread without
     * taking a lock.
     */
    private volatile boolean isShutdown = false;

    JedisClusterHolder() {
      initPoolConfig();
      try {
        createCluster();
        startMonitorThread();

        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
          public void run() {
            shutdown();
          }
        }, "Close-Redis-Connection-Thread"));
      } catch (Exception e) {
        LOGGER.error("", e);
      }
    }

    public JedisCluster get() {
      if (isShutdown) {
        throw new IllegalStateException("Connections have closed!");
      }

      return jedisCluster;
    }

    /**
     * 创建redis连接
     * @throws Exception
     */
    private void createCluster() throws Exception {
      RedisConfig config = RedisConfig.getInstance();
      jedisCluster = new JedisCluster(parseHostAndPort(), 
          config.getIntValue("redis.connection.connectionTimeout", TIMEOUT), 
          config.getIntValue("redis.connection.soTimeout", SO_TIMEOUT),
          config.getIntValue("redis.connection.maxRedirections", MAX_REDIRECTIONS), 
          genericObjectPoolConfig);
      
    }

    /**
     * 开启监控线程
     */
    private void startMonitorThread() {
      new Thread(new Runnable() {
        public void run() {
            while (true) {
              try {
                // Logs the node-to-pool map every 600000 ms. Only an interrupt ends the loop; any
                // other exception is logged and the loop keeps going.
                LOGGER.warn("redis 池活动连接数: " + jedisCluster.getClusterNodes());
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

    /**
     * 解析redis地址和端口
     * @throws Exception
     */
    private Set<HostAndPort> parseHostAndPort() throws Exception {
      Set<HostAndPort> haps = new HashSet<HostAndPort>();
      String value = RedisConfig.getInstance().getValue(ADDRESS_KEY);
      if (value != null && !"".equals(value)) {

        // For example, "a:7000,b:7001" yields two nodes. An entry without exactly one colon, or
        // with a non-numeric port, is logged and skipped, so the returned set can be empty.
        String[] hostAndPorts = value.split(",");
        for (String hostAndPort : hostAndPorts) {
          String[] ipAndPort = hostAndPort.split(":");
          if (ipAndPort.length == 2) {
            HostAndPort hap = null;
            try {
              hap = new HostAndPort(ipAndPort[0], Integer.parseInt(ipAndPort[1]));
              if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("HostAndPort: " + hap);
              }
              haps.add(hap);
            } catch (NumberFormatException e) {
              LOGGER.error("", e);
            }
          } else {
            LOGGER.warn(hostAndPort + " is not host:port format.");
          }
        }
        return haps;

      } else {
        throw new IllegalArgumentException("redis.address 不能为空。");
      }

    }

    /**
     * 关闭jedis连接
     */
    public synchronized void shutdown() {
      // The flag is set before closing so callers fail fast even while close is in progress. If
      // close throws, the field stays non-null.
      isShutdown = true;
      if (jedisCluster != null) {
        try {
          jedisCluster.close();
          jedisCluster = null;
        } catch (Exception e) {
          LOGGER.error("", e);
        }
      }
    }

  }

  /**
   * Built during class initialization, so the first use of JedisClusterFactory opens the cluster
   * connections.
   */
  private static final JedisClusterHolder holder = new JedisClusterHolder();

  public synchronized static JedisCluster getJedisCluster() throws Exception {

    return holder.get();
  }

}
