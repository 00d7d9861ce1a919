/*
 * Sends points through PayMonitor.sendMonitor and reads them back from the pay_monitor database.
 * The tests check which tags and fields each point carries and how a point is reclassified when
 * the business values are incomplete. point is shared with MonitorSwitchTest, which relies on its
 * null result when nothing arrives.
 */
package com.meldarel.common.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meldarel.common.exception.MonitorResultCode;
import com.meldarel.common.monitor.constants.WarnTypeEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.influxdb.dto.BoundParameterQuery;
import org.influxdb.dto.Query;
import org.influxdb.dto.QueryResult;
import org.junit.Test;

public class PayMonitorTest {

    /** The first point of PAY_MONITOR with this serviceName, as column -> value; polls while UDP batches. */
    static Map<String, Object> point(String serviceName, long waitMillis) throws Exception {
        // A bound parameter keeps serviceName out of the query text.
        Query query = BoundParameterQuery.QueryBuilder.newQuery("SELECT * FROM PAY_MONITOR WHERE serviceName = $name")
                .forDatabase("pay_monitor").bind("name", serviceName).create();
        // The sleep sits in the loop's update part, so a round skipped by continue still waits 100
        // ms before the next check.
        for (long end = System.currentTimeMillis() + waitMillis; System.currentTimeMillis() < end; Thread.sleep(100)) {
            // The client may be missing or not yet started during the first rounds, so those
            // rounds are skipped instead of failing.
            if (Monitor.getClientForInflux() == null || !Monitor.getClientForInflux().isInfluxDBstarted()) {
                continue;
            }
            QueryResult.Result result = Monitor.getClientForInflux().query(query).getResults().get(0);
            // A null series means no matching point has arrived yet.
            if (result.getSeries() != null) {
                QueryResult.Series series = result.getSeries().get(0);
                Map<String, Object> row = new HashMap<>();
                List<Object> values = series.getValues().get(0);
                // Pairs each column name with the value at the same index of the first row, for
                // example returnCode with 0005.
                for (int i = 0; i < values.size(); i++) {
                    row.put(series.getColumns().get(i), values.get(i));
                }
                return row;
            }
        }
        // Reached only when waitMillis passes with no matching point.
        return null;
    }

    @Test
    public void businessPointCarriesTheCodesLevelAndTheCallersValues() throws Exception {
        // The start time is 40 ms in the past, so consumeTime must be at least 40.
        PayMonitor.sendMonitor(MonitorResultCode.CODE_0005, WarnTypeEnum.BUSSINESS, "sign mismatch",
                System.currentTimeMillis() - 40, "front-01", "merchant-9", "P01", "pay");
        Map<String, Object> point = point("pay", 15000);
        assertEquals("BUSSINESS", point.get("warnType"));
        assertEquals("BLUE", point.get("returnLevel"));
        assertEquals("0005", point.get("returnCode"));
        assertEquals(MonitorResultCode.CODE_0005.getMsg(), point.get("returnMsg"));
        assertEquals("sign mismatch", point.get("extendErrorMessage"));
        assertEquals("front-01", point.get("mainParam"));
        assertEquals("merchant-9", point.get("merchantNo"));
        assertEquals("P01", point.get("payClassify"));
        assertEquals("meldarel-common", point.get("system"));
        // Read through Number because the numeric type returned for the field is not fixed.
        assertTrue(((Number) point.get("consumeTime")).longValue() >= 40);
    }

    @Test
    public void pointWithoutBusinessValuesIsASystemPointTaggedRed() throws Exception {
        // merchantNo is null here.
        PayMonitor.sendMonitor(MonitorResultCode.CODE_0000, WarnTypeEnum.BUSSINESS, "ok",
                System.currentTimeMillis(), "front-02", null, "P01", "query");
        Map<String, Object> point = point("query", 15000);
        // BUSSINESS was passed, but the missing merchant number turns the point into a SYSTEM
        // point tagged RED.
        assertEquals("SYSTEM", point.get("warnType"));
        assertEquals("RED", point.get("returnLevel"));
        assertEquals("0000", point.get("returnCode"));
        // mainParam is dropped from such a point.
        assertEquals(null, point.get("mainParam"));
    }
}
