package com.meldarel.common.monitor.constants;

/**
 * 报警类型
 *     SYSTEM,   系统问题
 *     BUSSINESS, 业务问题
 */
public enum WarnTypeEnum {
    /**
     * The names are stored as warnType tag values, and the spelling BUSSINESS is part of that
     * data.
     */
    SYSTEM, BUSSINESS
}
