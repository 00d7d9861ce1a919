/*
 * Key names that Monitor.payMonitor writes. ip, system, warnType, serviceName, returnCode,
 * returnLevel, merchantNo and payClassify go into tags, and the rest go into fields.
 */
package com.meldarel.common.monitor.constants;

/**
 * Changing a value here changes the name under which every later point stores that item.
 */
public class MonitorDataKey {
    //前置机ip
    public static final String ip= "ip";
    //警告类型
    public static final String warnType = "warnType";
    //报警的系统
    public static final String system = "system";
    //方法名
    public static final String serviceName = "serviceName";
    //返回错误信息
    public static final String extendErrorMessage = "extendErrorMessage";
    //发送时间
    public static final String currentTime = "currentTime";
    //商户号
    public static final String merchantNo = "merchantNo";
    //渠道类型（支付产品）
    public static final String payClassify = "payClassify";
    //状态码
    public static final String returnCode = "returnCode";
    //返回信息
    public static final String returnMsg = "returnMsg";
    //警告级别
    public static final String returnLevel = "returnLevel";
    //耗时
    public static final String consumeTime = "consumeTime";
    //前置id
    public static final String mainParam = "mainParam";
}
