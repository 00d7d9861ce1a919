/*
 * Runs against a live three-node Redis cluster from JedisClusterFactory. Twelve keys are written
 * and read back through the cluster client, then each node is queried on its own to show that the
 * keys were spread over all of them.
 */
package com.meldarel.common.cache.redis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Map;

import org.junit.Test;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.JedisPool;

public class JedisClusterFactoryTest {

    @Test
    public void keysLandOnDifferentNodesAndReadBack() throws Exception {
        JedisCluster cluster = JedisClusterFactory.getJedisCluster();
        Map<String, JedisPool> nodes = cluster.getClusterNodes();
        assertEquals(3, nodes.size());

        for (int i = 0; i < 12; i++) {
            cluster.set("cluster-key-" + i, "v" + i);
            assertEquals("v" + i, cluster.get("cluster-key-" + i));
        }
        // each node lists only the keys it holds
        for (JedisPool node : nodes.values()) {
            try (Jedis jedis = node.getResource()) {
                // KEYS runs on this one node only, so every node must hold at least one of the
                // twelve keys.
                assertFalse(jedis.keys("cluster-key-*").isEmpty());
            }
        }
    }
}
