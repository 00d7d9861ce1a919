/*
 * Lets callers report a result code asynchronously. sendMonitor measures elapsed time on the
 * calling thread, then queues a task on a shared pool. The task builds a QueryMonitorData or a
 * NoQueryMonitorData and passes it to Monitor.payMonitor. Which type is built depends only on
 * whether the three business identifiers are all present.
 */
package com.meldarel.common.monitor;

import com.meldarel.common.exception.MonitorResultCode;
import com.meldarel.common.monitor.constants.WarnTypeEnum;
import com.meldarel.common.monitor.data.NoQueryMonitorData;
import com.meldarel.common.monitor.data.QueryMonitorData;
import com.meldarel.common.util.MeldarelThreadExecutor;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 监控插件使用
 */
public class PayMonitor {

    //性能监控线程池
    private static ThreadPoolExecutor threadPool = MeldarelThreadExecutor.create();

    /**
     * 向influxdb端发送报警信息
     *
     * @param replyCode 交易结果码对应的枚举
     * @param warnTypeEnum 警告类型
     * @param extendErrorMessage  扩展错误信息
     * @param starTime  开始时间（毫秒）
     * @param mainParam  前置id，如果报警类型为BUSSINESS(业务报警)，传前置id
     * @param merchantNo   商户号，如果报警类型为BUSSINESS(业务报警)，传交易商户号
     * @param payClassify  产品编号，如果报警类型为BUSSINESS(业务报警)，传产品编号
     * @param serviceName  接口名称
     */
    public static void sendMonitor(final MonitorResultCode replyCode, final WarnTypeEnum warnTypeEnum, final String extendErrorMessage,
                                   Long starTime, final String mainParam, final String merchantNo, final String payClassify, final String serviceName) {
        // Taken before queuing, so time spent waiting in the pool is not counted; for example,
        // starTime 1000 and a current time of 1250 give 250. A null starTime fails here, on the
        // caller's thread.
        final Long time = System.currentTimeMillis() - starTime;
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // A business record is built only when all three are non-null. If any is null, the
                // others are dropped and a system record is sent. So warnTypeEnum does not choose
                // the branch, and Monitor tags the record by its type.
                if (mainParam != null && merchantNo != null && payClassify != null) {
                    QueryMonitorData bussinessMonitorData = new QueryMonitorData();
                    bussinessMonitorData.setMainParam(mainParam);
                    bussinessMonitorData.setMerchantNo(merchantNo);
                    bussinessMonitorData.setPayClassify(payClassify);
                    bussinessMonitorData.setWarnTypeEnum(warnTypeEnum);

                    bussinessMonitorData.setConsumeTime(time);
                    bussinessMonitorData.setServiceName(serviceName);
                    bussinessMonitorData.setReturnCode(replyCode.getCode());
                    bussinessMonitorData.setReturnMsg(replyCode.getMsg());
                    // Only this branch carries the code's level; Monitor sends RED for the other
                    // type.
                    bussinessMonitorData.setReturnLevel(replyCode.getReturnLevelEnum());
                    bussinessMonitorData.setExtendErrorMessage(extendErrorMessage);
                    Monitor.payMonitor(bussinessMonitorData);
                } else {
                    NoQueryMonitorData noQueryMonitorData = new NoQueryMonitorData();
                    noQueryMonitorData.setWarnTypeEnum(warnTypeEnum);
                    noQueryMonitorData.setExtendErrorMessage(extendErrorMessage);

                    noQueryMonitorData.setReturnCode(replyCode.getCode());
                    noQueryMonitorData.setReturnMsg(replyCode.getMsg());
                    noQueryMonitorData.setServiceName(serviceName);
                    noQueryMonitorData.setConsumeTime(time);
                    Monitor.payMonitor(noQueryMonitorData);
                }
            }
        });
    }
}
