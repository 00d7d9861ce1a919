/*
 * Exercises ClientForInflux against a local InfluxDB on HTTP port 8086 and UDP port 8089. The
 * first test creates, checks, lists and deletes a database and sums one HTTP write and one UDP
 * write by query. The second captures the exact line sent to a chosen UDP port. The third checks
 * that close ends the background wait for a server that is down, and that the waiting thread is a
 * daemon.
 */
package com.meldarel.common.monitor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.influxdb.dto.Point;
import org.influxdb.dto.Query;
import org.junit.Test;

public class ClientForInfluxTest {

    @Test
    public void databaseLifeAndHttpWritesReadBack() throws Exception {
        // Connection happens in the background, so the test polls isInfluxDBstarted for up to ten
        // seconds.
        ClientForInflux client = new ClientForInflux("127.0.0.1", 8086, 8089, null, null, "client_test", true);
        for (int i = 0; i < 100 && !client.isInfluxDBstarted(); i++) {
            Thread.sleep(100);
        }
        assertTrue(client.isInfluxDBstarted());
        assertTrue(client.ping().isGood());
        assertNotEquals("unknown", client.version());

        client.createDatabase("client_test");
        assertTrue(client.existsDatabase("client_test"));
        assertFalse(client.existsDatabase("client_other"));
        assertTrue(client.describeDatabases().contains("client_test"));

        client.write("client_test", null, Point.measurement("orders").tag("channel", "chinagpay003")
                .addField("amount", 12L).build());
        client.sendUdpMessage("orders", Collections.singletonMap("channel", "unionpay001"),
                Collections.singletonMap("amount", (Object) 30L));
        // The columns are time, sum and count, so index 1 holds 12 plus 30, which is 42, and index
        // 2 holds the two points.
        List<List<Object>> rows = client.query(new Query("SELECT sum(amount), count(amount) FROM orders", "client_test"))
                .getResults().get(0).getSeries().get(0).getValues();
        // Compared as double because the number type of the query result is not fixed.
        assertEquals(42.0, ((Number) rows.get(0).get(1)).doubleValue(), 0);
        assertEquals(2.0, ((Number) rows.get(0).get(2)).doubleValue(), 0);

        client.deleteDatabase("client_test");
        assertFalse(client.existsDatabase("client_test"));
        client.close();
    }

    @Test
    public void udpPointGoesToTheConfiguredPort() throws Exception {
        // Port 0 picks a free loopback port, and the five-second timeout keeps receive from
        // blocking forever if nothing is sent.
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            socket.setSoTimeout(5000);
            ClientForInflux client = new ClientForInflux("127.0.0.1", 8086, socket.getLocalPort(), null, null, "pay_monitor", false);
            client.sendUdpMessage("orders", Collections.singletonMap("channel", "chinagpay003"),
                    Collections.singletonMap("amount", (Object) 12L));
            DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
            socket.receive(packet);
            String line = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            // Line protocol puts the measurement, then the tags after a comma, then the fields
            // after a space. The suffix i marks 12 as an integer, and the timestamp may follow.
            assertTrue(line, line.startsWith("orders,channel=chinagpay003 amount=12i"));
            client.close();
        }
    }

    @Test
    public void closeEndsTheWaitForAServerThatIsDown() throws Exception {
        int downPort;
        // Binds and releases a free port, so nothing listens on it when the client connects.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            downPort = free.getLocalPort();
        }
        // A snapshot of the existing threads, so the client's new thread can be found by
        // difference.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ClientForInflux client = new ClientForInflux("127.0.0.1", downPort, 8089, null, null, "pay_monitor", true);
        Thread.sleep(300);
        // The new thread with a ClientForInflux frame on its stack is the one waiting for the
        // server.
        Thread ping = Thread.getAllStackTraces().entrySet().stream()
                .filter(e -> !before.contains(e.getKey()))
                .filter(e -> Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().equals(ClientForInflux.class.getName())))
                .findFirst().get().getKey();
        assertTrue("a client still waiting must not keep the JVM alive", ping.isDaemon());
        client.close();
        // A bounded join, so a thread that never stops fails the assertion instead of hanging the
        // test.
        ping.join(5000);
        assertFalse(ping.isAlive());
        // The server never answered, so the client must not report started after close.
        assertFalse(client.isInfluxDBstarted());
    }
}
