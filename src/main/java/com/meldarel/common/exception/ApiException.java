/*
 * Unchecked exception that carries a reply code and extra error text, with the reply code's
 * message as its own message. The static thrown helpers always throw, building a CustomReplyCode
 * when given raw strings.
 */
package com.meldarel.common.exception;

import com.meldarel.common.monitor.constants.ReturnLevelEnum;

public class ApiException extends RuntimeException {

    private final IReplyCode replyCode;
    private String extendErrorMessage;

    public ApiException(IReplyCode replyCode,String extendErrorMessage) {
        // A null reply code throws NullPointerException here.
        super(replyCode.getMsg());
        this.replyCode = replyCode;
        this.extendErrorMessage = extendErrorMessage;
    }


    public static void thrown(IReplyCode replyCode,String extendErrorMessage) {
        throw new ApiException(replyCode,extendErrorMessage);
    }
    public static void thrown(String customCode,String msg,ReturnLevelEnum returnLevelEnum,String extendErrorMessage) {
        throw new ApiException(new CustomReplyCode(customCode, msg, returnLevelEnum),extendErrorMessage);
    }

    public static void thrown(String msg,ReturnLevelEnum returnLevelEnum,String extendErrorMessage) {
        // Every exception from this overload shares the code "custom_code".
        throw new ApiException(new CustomReplyCode("custom_code", msg, returnLevelEnum),extendErrorMessage);
    }

    public static void thrown(ReturnLevelEnum returnLevelEnum,String msg) {
        // The same text serves as the message and as the extended error message.
        thrown(msg,returnLevelEnum,msg);
    }
    /**
     * Throws a new exception built from the arguments and does not use this instance's own fields.
     */
    public void thrownE(IReplyCode replyCode,String extendErrorMessage) {
        throw new ApiException(replyCode,extendErrorMessage);
    }

    public IReplyCode getReplyCode() {
        return replyCode;
    }

    public String getExtendErrorMessage() {
        return extendErrorMessage;
    }
}
