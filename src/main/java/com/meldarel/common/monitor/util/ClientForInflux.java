/*
 * Wraps one InfluxDB Java client for writing monitoring points and forwarding queries, writes and
 * admin calls. The constructor falls back to defaults for a missing host or out-of-range ports and
 * connects over HTTP, with credentials only when a user name is given. It then starts a daemon
 * thread that pings until the server reports a version and sets the shared volatile started flag.
 * sendUdpMessage builds a point and picks HTTP or UDP from useHttp on each call. close interrupts
 * that thread, then closes the client.
 */
package com.meldarel.common.monitor.util;

import com.google.common.base.Strings;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.influxdb.InfluxDB;
import org.influxdb.InfluxDBFactory;
import org.influxdb.dto.BatchPoints;
import org.influxdb.dto.Point;
import org.influxdb.dto.Pong;
import org.influxdb.dto.Query;
import org.influxdb.dto.QueryResult;

public class ClientForInflux {
    private static final Log LOGGER = LogFactory.getLog(ClientForInflux.class);
    //influxdb默认的http访问端口
    public static final int HTTP_PORT = 8086;
    //influxdb默认的udp访问端口
    public static final int UDP_PORT = 8089;

    /**
     * Created once in the constructor and used by the ping thread and by every forwarding method,
     * so swapping it would not stop the running ping loop.
     */
    private InfluxDB influxDB;
    private String host;
    private String password;
    private String userName;
    /**
     * Used only to build the connection URL in the constructor; there is no setter, so it cannot
     * change after connecting.
     */
    private Integer httpPort;
    private String database;
    private String retentionPolicy;
    /**
     * Read by sendUdpMessage on each non-HTTP send, so setUdpPort redirects later UDP writes.
     */
    private Integer udpPort;

    //等待influxdb启动的后台线程，close时中断
    private Thread pingThread;

    //使用http还是udp协议进行访问
    boolean useHttp = false;

    //influxdb是否已经启动完毕
    volatile boolean influxDBstarted = false;

    /**
     * InfluxDB构造函数
     *
     * @param ip       influxdb的 ip地址
     * @param httpPort influxdb api的http协议端口，默认为8086
     * @param udpPort  influxdb api的udp协议端口，默认为8089
     * @param useHttp  是否使用http协议，默认为false
     */
    public ClientForInflux(String ip, Integer httpPort, Integer udpPort, String userName, String password, String database, boolean useHttp) {
        // A null or empty ip falls back to the loopback address.
        if (Strings.isNullOrEmpty(ip)) {
            this.host = "127.0.0.1";
        } else {
            this.host = ip;
        }
        // A null port or one outside 0..65535 uses the default, so 70000 becomes 8086; 0 passes
        // the check and is kept.
        if (httpPort == null || httpPort < 0 || httpPort > 65535) {
            this.httpPort = HTTP_PORT;
        } else {
            this.httpPort = httpPort;
        }
        if (udpPort == null || udpPort < 0 || udpPort > 65535) {
            this.udpPort = UDP_PORT;
        } else {
            this.udpPort = udpPort;
        }
        this.userName = userName;
        this.password = password;

        this.useHttp = useHttp;
        this.database = database;

        // With a null or empty user name the password is ignored and the client connects without
        // credentials.
        if (Strings.isNullOrEmpty(userName)) {//不需要配置密码
            // The client always connects over HTTP, even when useHttp is false; UDP writes go
            // through this same client using udpPort.
            influxDB = InfluxDBFactory.connect("http://" + host + ":" + this.httpPort);
        } else {
            influxDB = InfluxDBFactory.connect("http://" + host + ":" + this.httpPort, this.userName, this.password);
        }
        //连接influxdb
        pingThread = new Thread(() -> {//默认使用udp访问方式，必须先建立http连接
            // Pings every 100 ms until the server reports a version other than "unknown". Failed
            // pings are logged and retried. An interrupt, which close sends, ends the loop and
            // leaves influxDBstarted false.
            do {
                try {
                    Pong response = influxDB.ping();
                    // A null version would throw here and be caught below as a failed ping, so the
                    // loop retries.
                    if (!response.getVersion().equalsIgnoreCase("unknown")) {
                        influxDBstarted = true;
                    }
                } catch (Exception e) {
                    LOGGER.warn("", e);
                }

                try {
                    // The sleep also runs after a successful ping, so an interrupt arriving now
                    // breaks out with the flag already true and still logs the success banner.
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    LOGGER.error("cause error when wait for connect influxdb", e);
                    break;
                }

            } while (!influxDBstarted);

            // True only when a ping succeeded; reaching the else branch means an interrupt ended
            // the loop first.
            if (influxDBstarted) {
                LOGGER.info("######################################################################");
                // version() makes another round trip to the server after the ping loop.
                LOGGER.info("#  Connected to InfluxDB Version: " + influxDB.version() + "         #");
                LOGGER.info("######################################################################");
            } else {
                LOGGER.info("Fail to connect to InfluxDB.");
            }
        });
        // As a daemon thread it does not keep the JVM alive if the server never answers.
        pingThread.setDaemon(true);
        pingThread.start();
    }

    /**
     * Stays false until the ping thread sees a real version; callers can poll it before writing.
     */
    public boolean isInfluxDBstarted() {
        return influxDBstarted;
    }

    /**
     * A non-numeric port property makes Integer.valueOf throw NumberFormatException. An empty
     * influxdb.ip still falls back to loopback in the main constructor. Any protocol value other
     * than HTTP, in any case, selects UDP, and the database defaults to _internal.
     */
    public ClientForInflux(Properties proper) {
        this(proper.getProperty("influxdb.ip", "127.0.0.1")
                , Integer.valueOf(proper.getProperty("influxdb.httpPort", String.valueOf(HTTP_PORT)))
                , Integer.valueOf(proper.getProperty("influxdb.udpPort", String.valueOf(UDP_PORT)))
                , proper.getProperty("influxdb.username")
                , proper.getProperty("influxdb.password")
                , proper.getProperty("influxdb.database", "_internal")
                , "HTTP".equals(proper.getProperty("influxdb.protocol", "UDP").toUpperCase())
        );

        // Set after the delegated constructor returns, so this is the only path that fills it; the
        // other constructor leaves it null until setRetentionPolicy.
        this.retentionPolicy = proper.getProperty("influxdb.retentionPolicy");
    }

    /**
     * Null or empty tag and field maps are skipped, not passed to the builder. Over HTTP the point
     * goes to the current database and retention policy; otherwise it is sent over UDP to
     * udpPort.
     */
    public void sendUdpMessage(String influxdbMeasurements, Map<String, String> tagFieldMap, Map<String, Object> commonFieldMap) {
        Point.Builder builder = Point.measurement(influxdbMeasurements);
        if (tagFieldMap != null && !tagFieldMap.isEmpty()) {
            builder.tag(tagFieldMap);
        }
        if (commonFieldMap != null && !commonFieldMap.isEmpty()) {
            builder.fields(commonFieldMap);
        }
        Point point = builder.build();

        // useHttp is read on every call, so setUseHttp switches the transport for later sends
        // without reconnecting.
        if (useHttp) {
            influxDB.write(database, retentionPolicy, point);
        } else {
            influxDB.write(udpPort, point);
        }
    }

    /**
     * Matches the name exactly and case-sensitively against the server's list; a null or empty
     * list gives false without iterating.
     */
    public boolean existsDatabase(String dbName) {
        List<String> result = influxDB.describeDatabases();
        if (result == null || result.size() == 0) {
            return false;
        }

        boolean found = false;
        for (String database : result) {
            if (database.equals(dbName)) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * This method and the others down to describeDatabases forward to the shared client and return
     * its result unchanged.
     */
    public InfluxDB setLogLevel(InfluxDB.LogLevel logLevel) {
        return influxDB.setLogLevel(logLevel);
    }

    public InfluxDB enableGzip() {
        return influxDB.enableGzip();
    }

    public InfluxDB disableGzip() {
        return influxDB.disableGzip();
    }

    public boolean isGzipEnabled() {
        return influxDB.isGzipEnabled();
    }

    public InfluxDB enableBatch(int actions, int flushDuration, TimeUnit flushDurationTimeUnit) {
        return influxDB.enableBatch(actions, flushDuration, flushDurationTimeUnit);
    }

    public InfluxDB enableBatch(int actions, int flushDuration, TimeUnit flushDurationTimeUnit, ThreadFactory threadFactory) {
        return influxDB.enableBatch(actions, flushDuration, flushDurationTimeUnit, threadFactory);
    }

    public void disableBatch() {
        influxDB.disableBatch();
    }

    public boolean isBatchEnabled() {
        return influxDB.isBatchEnabled();
    }

    public Pong ping() {
        return influxDB.ping();
    }

    public String version() {
        return influxDB.version();
    }

    public void write(String database, String retentionPolicy, Point point) {
        influxDB.write(database, retentionPolicy, point);
    }

    public void write(int udpPort, Point point) {
        influxDB.write(udpPort, point);
    }

    public void write(BatchPoints batchPoints) {
        influxDB.write(batchPoints);
    }

    public void write(String database, String retentionPolicy, InfluxDB.ConsistencyLevel consistency, String records) {
        influxDB.write(database, retentionPolicy, consistency, records);
    }

    public void write(String database, String retentionPolicy, InfluxDB.ConsistencyLevel consistency, List<String> records) {
        influxDB.write(database, retentionPolicy, consistency, records);
    }

    public void write(int udpPort, String records) {
        influxDB.write(udpPort, records);
    }

    public void write(int udpPort, List<String> records) {
        influxDB.write(udpPort, records);
    }

    public QueryResult query(Query query) {
        return influxDB.query(query);
    }

    public QueryResult query(Query query, TimeUnit timeUnit) {
        return influxDB.query(query, timeUnit);
    }

    public void createDatabase(String name) {
        influxDB.createDatabase(name);
    }

    public void deleteDatabase(String name) {
        influxDB.deleteDatabase(name);
    }

    public List<String> describeDatabases() {
        return influxDB.describeDatabases();
    }

    /**
     * The ping thread is interrupted first so it stops retrying before the client it uses is
     * closed.
     */
    public void close() {
        pingThread.interrupt();
        influxDB.close();
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getHost() {
        return host;
    }

    public String getDatabase() {
        return database;
    }

    /**
     * Affects only the database named in later HTTP writes from sendUdpMessage, not the
     * connection.
     */
    public void setDatabase(String database) {
        this.database = database;
    }

    public Integer getHttpPort() {
        return httpPort;
    }

    public Integer getUdpPort() {
        return udpPort;
    }

    /**
     * Changes the port of later UDP sends from sendUdpMessage.
     */
    public void setUdpPort(Integer udpPort) {
        this.udpPort = udpPort;
    }

    public boolean isUseHttp() {
        return useHttp;
    }

    public void setUseHttp(boolean useHttp) {
        this.useHttp = useHttp;
    }

    public String getRetentionPolicy() {
        return retentionPolicy;
    }

    public void setRetentionPolicy(String retentionPolicy) {
        this.retentionPolicy = retentionPolicy;
    }

}
