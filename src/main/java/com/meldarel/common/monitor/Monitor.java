/*
 * Loads monitor settings once, when the class is first used, from conf/monitor.properties under
 * the working directory or else from the classpath, and keeps them in static fields along with an
 * InfluxDB client built from the same Properties. Each payMonitor call reads that shared state,
 * turns one monitor data object into a tag map and a field map, and passes both to the client's
 * UDP send under the configured measurement name. A failure while loading is only logged, so later
 * fields keep their defaults and the client may stay null. A shutdown hook closes the client if
 * one was built.
 */
package com.meldarel.common.monitor;

import com.meldarel.common.monitor.constants.MonitorDataKey;
import com.meldarel.common.monitor.constants.MonitorPropertiesKey;
import com.meldarel.common.monitor.constants.ReturnLevelEnum;
import com.meldarel.common.monitor.constants.WarnTypeEnum;
import com.meldarel.common.monitor.data.AbstractMonitorData;
import com.meldarel.common.monitor.data.NoQueryMonitorData;
import com.meldarel.common.monitor.data.QueryMonitorData;
import com.meldarel.common.monitor.util.ClientForInflux;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Monitor {

    public final static Log LOGGER = LogFactory.getLog(Monitor.class);

    /**
     * Set only by the static block, and shared by every payMonitor call and by the shutdown hook.
     */
    private static ClientForInflux clientForInflux = null;
    //表名默认
    private static String INFLUXDB_MEASUREMENTS = "PAY_MONITOR";
    //服务器ip地址
    private static String SERVICE_IP = null;
    //系统名称
    private static String SYSTEM_NAME = null;

    private static final String configFileName = "monitor.properties";

    /**
     * Stays true unless the property is read; Boolean.valueOf turns sending off for any value
     * other than a case-insensitive "true", so "yes" gives false.
     */
    private static boolean monitorOpen = true;
    static {

        InputStream in = null;
        try {
            Properties proper = new Properties();

            String dir = System.getProperty("user.dir");

            // With user.dir /app and separator "/" this gives /app/conf/monitor.properties; a file
            // there is used in place of the classpath copy.
            String path = dir + (System.getProperties().getProperty("file.separator")) + "conf"
                    + (System.getProperties().getProperty("file.separator")) + configFileName;

            File configFile = new File(path);

            if (configFile.exists()) {
                in = new FileInputStream(path);
            } else {
                in = Monitor.class.getClassLoader().getResourceAsStream(configFileName);
            }

            // When neither source is found, the throw lands in the catch below, so nothing further
            // is loaded and all later fields keep their defaults.
            if(in == null) {
                throw new RuntimeException("请配置" + configFileName);
            }

            proper.load(in);

            monitorOpen = Boolean.valueOf(proper.getProperty(MonitorPropertiesKey.MONITOR_OPEN, "true"));

            // Built before the host lookup, so a failing lookup leaves the client set while
            // SERVICE_IP and SYSTEM_NAME stay null.
            clientForInflux = new ClientForInflux(proper);
            SERVICE_IP =InetAddress.getLocalHost().getHostAddress();
            SYSTEM_NAME = proper.getProperty(MonitorPropertiesKey.SYSTEM_NAME);
            // Falls back to PAY_MONITOR when the key is absent.
            INFLUXDB_MEASUREMENTS = proper.getProperty(MonitorPropertiesKey.MEASUREMENT, INFLUXDB_MEASUREMENTS);
        } catch (Exception e) {
            LOGGER.info("Loading error", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            // 加入钩子
            Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                @Override
                public void run() {
                    if (clientForInflux != null) {
                        clientForInflux.close();
                    }
                }
            }, "Closing influxDB connection"));
        }

    }

    public static ClientForInflux getClientForInflux(){
        return clientForInflux;
    }

    /**
     * Returns at once when monitoring is off. Every call tags ip and system. The data's class
     * picks warnType, so its own warnTypeEnum field is not read here. Any other subclass sends
     * only ip, system and currentTime.
     */
    public static void payMonitor(AbstractMonitorData monitorParam) {
        if(!monitorOpen) {
            return;
        }

        try {
            Map<String, String> tagFieldMap = new HashMap<>();
            tagFieldMap.put(MonitorDataKey.ip, SERVICE_IP);
            tagFieldMap.put(MonitorDataKey.system, SYSTEM_NAME);
            Map<String, Object> commonFieldMap = new HashMap<>();
            // A new SimpleDateFormat is made per call because that class is not thread-safe, and
            // PayMonitor calls this from pool threads.
            commonFieldMap.put(MonitorDataKey.currentTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(new Date()));

            if (monitorParam instanceof NoQueryMonitorData) {
                tagFieldMap.put(MonitorDataKey.warnType, WarnTypeEnum.SYSTEM.toString());

                NoQueryMonitorData param = (NoQueryMonitorData) monitorParam;

                tagFieldMap.put(MonitorDataKey.serviceName, param.getServiceName());
                tagFieldMap.put(MonitorDataKey.returnCode, param.getReturnCode());
                tagFieldMap.put(MonitorDataKey.returnLevel, ReturnLevelEnum.RED.toString());

                commonFieldMap.put(MonitorDataKey.returnMsg, param.getReturnMsg());
                commonFieldMap.put(MonitorDataKey.consumeTime, param.getConsumeTime());
                commonFieldMap.put(MonitorDataKey.extendErrorMessage, param.getExtendErrorMessage());

            } else if (monitorParam instanceof QueryMonitorData) {
                tagFieldMap.put(MonitorDataKey.warnType, WarnTypeEnum.BUSSINESS.toString());

                QueryMonitorData param = (QueryMonitorData) monitorParam;

                tagFieldMap.put(MonitorDataKey.serviceName, param.getServiceName());
                tagFieldMap.put(MonitorDataKey.returnCode, param.getReturnCode());
                // A null return level throws here, and the catch below drops the whole point.
                tagFieldMap.put(MonitorDataKey.returnLevel, param.getReturnLevel().toString());
                tagFieldMap.put(MonitorDataKey.merchantNo, param.getMerchantNo());
                tagFieldMap.put(MonitorDataKey.payClassify, param.getPayClassify());

                commonFieldMap.put(MonitorDataKey.returnMsg, param.getReturnMsg());
                commonFieldMap.put(MonitorDataKey.extendErrorMessage, param.getExtendErrorMessage());
                commonFieldMap.put(MonitorDataKey.consumeTime, param.getConsumeTime());
                commonFieldMap.put(MonitorDataKey.mainParam, param.getMainParam());
            }

            clientForInflux.sendUdpMessage(INFLUXDB_MEASUREMENTS, tagFieldMap, commonFieldMap);
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.info("#----monitor error", e);
        }
    }
}
