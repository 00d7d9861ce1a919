/*
 * Property names read from monitor.properties. Monitor reads MONITOR_OPEN, SYSTEM_NAME and
 * MEASUREMENT itself and passes the whole Properties object to ClientForInflux.
 */
package com.meldarel.common.monitor.constants;

/**
 * The MEASUREMENT key is pay.monitor, and its value names the measurement that every point is
 * written to; when it is absent, Monitor uses PAY_MONITOR.
 */
public class MonitorPropertiesKey {
    //服务器ip
    public static final String SERVER_IP = "server.ip";
    //系统名
    public static final String SYSTEM_NAME = "system.name";
    //表名
    public static final String MEASUREMENT = "pay.monitor";
    //监控开关
    public static final String MONITOR_OPEN = "monitor.open";
    //数据库名
    public static final String INFLUXDB_DATABASE = "influxdb.database";
    //登陆名
    public static final String INFLUXDB_USERNAME = "influxdb.username";
    //密码
    public static final String INFLUXDB_PASSWORD = "influxdb.password";
    //协议
    public static final String INFLUXDB_PROTOCOL = "influxdb.protocol";
    //ip
    public static final String INFLUXDB_IP = "influxdb.ip";
    //http端口号
    public static final String INFLUXDB_HTTP_PORT = "influxdb.httpPort";
    //udp端口号
    public static final String INFLUXDB_UDP_PORT = "influxdb.udpPort";
    //保留策略
    public static final String INFLUXDB_RETENTION_POLICY = "influxdb.retentionPolicy";

}
