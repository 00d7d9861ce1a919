/*
 * Plain reply code whose code, message and return level are set in the constructor and returned
 * unchanged, since no setters exist. ApiException's string-based helpers build one for ad hoc
 * error codes.
 */
package com.meldarel.common.exception;

import com.meldarel.common.monitor.constants.ReturnLevelEnum;

public class CustomReplyCode implements IReplyCode {

    private String code;
    
    private String msg;

    private ReturnLevelEnum returnLevelEnum;

    public CustomReplyCode(String code, String msg, ReturnLevelEnum returnLevelEnum) {
        this.code = code;
        this.msg = msg;
        this.returnLevelEnum = returnLevelEnum;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public ReturnLevelEnum getReturnLevelEnum() {
        return returnLevelEnum;
    }
}
