/*
 * Writes a monitor.properties with monitoring turned off under a fresh working folder and sends
 * one point. It waits up to five seconds for the Influx client to start, then checks that no point
 * with serviceName "switched" arrives within 1.5 seconds.
 */
package com.meldarel.common.monitor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meldarel.common.exception.MonitorResultCode;
import com.meldarel.common.monitor.constants.WarnTypeEnum;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MonitorSwitchTest {

    @Test
    public void confUnderTheWorkingFolderCanSwitchMonitoringOff() throws Exception {
        File dir = Files.createTempDirectory("work").toFile();
        new File(dir, "conf").mkdir();
        Files.write(new File(dir, "conf/monitor.properties").toPath(),
                "monitor.open=false\nsystem.name=switch-test\n".getBytes("UTF-8"));
        // Points the working folder at the temp directory so the conf lookup finds this file.
        System.setProperty("user.dir", dir.getPath());

        PayMonitor.sendMonitor(MonitorResultCode.CODE_0001, WarnTypeEnum.SYSTEM, "off", System.currentTimeMillis(),
                null, null, null, "switched");
        // The client starts in the background, so the test polls every 100 ms, at most 50 times.
        for (int i = 0; i < 50 && !Monitor.getClientForInflux().isInfluxDBstarted(); i++) {
            Thread.sleep(100);
        }
        assertTrue(Monitor.getClientForInflux().isInfluxDBstarted());
        assertNull(PayMonitorTest.point("switched", 1500));
    }
}
