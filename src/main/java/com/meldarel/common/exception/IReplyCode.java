/*
 * Reply contract: a code string, its message and a return level. ApiException uses getMsg as its
 * exception message.
 */
package com.meldarel.common.exception;

import com.meldarel.common.monitor.constants.ReturnLevelEnum;

/**
 * 回复码
 */
public interface IReplyCode {

    String getCode();

    String getMsg();

    ReturnLevelEnum getReturnLevelEnum();
}
