package com.meldarel.common.monitor.constants;

/**
 * 警告级别
 *     GREEN,   正常
 *     BLUE,   提交申请
 *     YELLOW, 客户超时
 *     ORANGE, 交易状况未明渠道超时
 *     RED,    系统超时
 */
public enum ReturnLevelEnum {
    /**
     * The constant name is stored as the returnLevel tag, so renaming a constant changes the
     * stored values.
     */
    GREEN, BLUE, YELLOW, ORANGE, RED
}
