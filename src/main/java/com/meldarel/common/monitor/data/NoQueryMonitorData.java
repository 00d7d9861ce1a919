/*
 * Holds one system-type report, which PayMonitor builds when any business identifier is missing.
 * Monitor.payMonitor sends its code, its service name and level RED as tags, and its message, time
 * and extra message as fields.
 */
package com.meldarel.common.monitor.data;

import com.meldarel.common.monitor.constants.WarnTypeEnum;

/**
 * 系统超时监控数据结构抽象
 *
 */
public class NoQueryMonitorData extends AbstractMonitorData {

    private String returnCode;

    private String returnMsg;

    private String serviceName;

    /**
     * Stays 0 if never set; PayMonitor passes milliseconds.
     */
    private long consumeTime;

    private String extendErrorMessage;

    //警告类型（枚举）
    private WarnTypeEnum warnTypeEnum;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getExtendErrorMessage() {
        return extendErrorMessage;
    }

    public void setExtendErrorMessage(String extendErrorMessage) {
        this.extendErrorMessage = extendErrorMessage;
    }

    public long getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(long consumeTime) {
        this.consumeTime = consumeTime;
    }

    /**
     * Monitor.payMonitor tags this type SYSTEM without calling this getter.
     */
    public WarnTypeEnum getWarnTypeEnum() {
        return warnTypeEnum;
    }

    public void setWarnTypeEnum(WarnTypeEnum warnTypeEnum) {
        this.warnTypeEnum = warnTypeEnum;
    }

}
