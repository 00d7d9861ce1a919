/*
 * Common base type accepted by Monitor.payMonitor; it holds no data itself.
 */
package com.meldarel.common.monitor.data;

/**
 * 打点监控数据结构抽象
 *
 */
public abstract class AbstractMonitorData {

    public AbstractMonitorData() {
    }
}
