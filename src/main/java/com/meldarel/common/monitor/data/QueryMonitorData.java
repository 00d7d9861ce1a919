/*
 * Holds one business-type report, which PayMonitor builds when merchant number, product code and
 * mainParam are all set. Monitor.payMonitor tags it BUSSINESS and sends serviceName, returnCode,
 * returnLevel, merchantNo and payClassify as tags. It sends returnMsg, extendErrorMessage,
 * consumeTime and mainParam as fields.
 */
package com.meldarel.common.monitor.data;

import com.meldarel.common.monitor.constants.ReturnLevelEnum;
import com.meldarel.common.monitor.constants.WarnTypeEnum;

/**
 * 交易异常或查询监控数据结构抽象
 *
 */
public class QueryMonitorData extends AbstractMonitorData{

    //方法名
    private String serviceName;

    //返回错误信息
    private String extendErrorMessage;

    //商户号
    private String merchantNo;

    //渠道类型（支付产品号）
    private String payClassify;

    //状态码
    private String returnCode;

    //返回信息
    private String returnMsg;

    //警告级别（枚举）
    private ReturnLevelEnum returnLevel;

    //耗时
    private long consumeTime;

    //交易流水号ID
    private String mainParam;

    //警告类型（枚举）
    private WarnTypeEnum warnTypeEnum;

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

    /**
     * Sent as a tag, so each distinct merchant number becomes its own tag value.
     */
    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getPayClassify() {
        return payClassify;
    }

    public void setPayClassify(String payClassify) {
        this.payClassify = payClassify;
    }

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

    /**
     * Must be set before sending: Monitor.payMonitor calls toString on it, so a null level throws
     * there and its catch drops the point.
     */
    public ReturnLevelEnum getReturnLevel() {
        return returnLevel;
    }

    public void setReturnLevel(ReturnLevelEnum returnLevel) {
        this.returnLevel = returnLevel;
    }

    /**
     * Milliseconds as PayMonitor fills it; 0 when never set.
     */
    public long getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(long consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getMainParam() {
        return mainParam;
    }

    public void setMainParam(String mainParam) {
        this.mainParam = mainParam;
    }

    /**
     * Monitor.payMonitor takes BUSSINESS from the class and does not call this getter.
     */
    public WarnTypeEnum getWarnTypeEnum() {
        return warnTypeEnum;
    }

    public void setWarnTypeEnum(WarnTypeEnum warnTypeEnum) {
        this.warnTypeEnum = warnTypeEnum;
    }

}
