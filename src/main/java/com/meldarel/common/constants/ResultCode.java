/*
 * Defines string result codes in ranges by leading digits. The 00xx run goes from 0000 to 0076,
 * and the 10xx run from 1000 to 1013. 2000 and 2001 give a final trade outcome, and 9998 and 9999
 * mark unknown and system errors. Each value repeats the digits of its constant name. Every
 * constant is a static final String, so callers compare with equals and may use them as switch
 * labels. Two codes, 0017 and 1005, both carry the verification-code-error meaning, so a check for
 * that error may need to test both.
 */
package com.meldarel.common.constants;

public class ResultCode {

    public static final String CODE_0000 = "0000"; //成功
    /**
     * Codes 0001 to 0003 carry no recorded meaning here, so nothing beyond the value itself should
     * be assumed when comparing against them.
     */
    public static final String CODE_0001 = "0001";
    public static final String CODE_0002 = "0002";
    public static final String CODE_0003 = "0003";
    /**
     * 商户验签失败
     */
    public static final String CODE_0004 = "0004";
    /**
     * 产品或渠道不能为空
     */
    public static final String CODE_0005 = "0005";
    /**
     * Codes 0006 through 0016 likewise have no recorded meaning; their values continue the 00xx
     * run without gaps.
     */
    public static final String CODE_0006 = "0006";
    public static final String CODE_0007 = "0007";
    public static final String CODE_0008 = "0008";
    public static final String CODE_0009 = "0009";
    public static final String CODE_0010 = "0010";
    public static final String CODE_0011 = "0011";
    public static final String CODE_0012 = "0012";
    public static final String CODE_0013 = "0013";
    public static final String CODE_0014 = "0014";
    public static final String CODE_0015 = "0015";
    public static final String CODE_0016 = "0016";
    /**
     * 验证码错误
     */
    public static final String CODE_0017 = "0017";
    /**
     * 订单已被处理
     */
    public static final String CODE_0018 = "0018";
    /**
     * Codes 0019 to 0076 continue the 00xx run with no gaps and no recorded meanings; 0076 is the
     * highest code in that group.
     */
    public static final String CODE_0019 = "0019";
    public static final String CODE_0020 = "0020";
    public static final String CODE_0021 = "0021";
    public static final String CODE_0022 = "0022";
    public static final String CODE_0023 = "0023";
    public static final String CODE_0024 = "0024";
    public static final String CODE_0025 = "0025";
    public static final String CODE_0026 = "0026";
    public static final String CODE_0027 = "0027";
    public static final String CODE_0028 = "0028";
    public static final String CODE_0029 = "0029";
    public static final String CODE_0030 = "0030";
    public static final String CODE_0031 = "0031";
    public static final String CODE_0032 = "0032";
    public static final String CODE_0033 = "0033";
    public static final String CODE_0034 = "0034";
    public static final String CODE_0035 = "0035";
    public static final String CODE_0036 = "0036";
    public static final String CODE_0037 = "0037";
    public static final String CODE_0038 = "0038";
    public static final String CODE_0039 = "0039";
    public static final String CODE_0040 = "0040";
    public static final String CODE_0041 = "0041";
    public static final String CODE_0042 = "0042";
    public static final String CODE_0043 = "0043";
    public static final String CODE_0044 = "0044";
    public static final String CODE_0045 = "0045";
    public static final String CODE_0046 = "0046";
    public static final String CODE_0047 = "0047";
    public static final String CODE_0048 = "0048";
    public static final String CODE_0049 = "0049";
    public static final String CODE_0050 = "0050";
    public static final String CODE_0051 = "0051";
    public static final String CODE_0052 = "0052";
    public static final String CODE_0053 = "0053";
    public static final String CODE_0054 = "0054";
    public static final String CODE_0055 = "0055";
    public static final String CODE_0056 = "0056";
    public static final String CODE_0057 = "0057";
    public static final String CODE_0058 = "0058";
    public static final String CODE_0059 = "0059";
    public static final String CODE_0060 = "0060";
    public static final String CODE_0061 = "0061";
    public static final String CODE_0062 = "0062";
    public static final String CODE_0063 = "0063";
    public static final String CODE_0064 = "0064";
    public static final String CODE_0065 = "0065";
    public static final String CODE_0066 = "0066";
    public static final String CODE_0067 = "0067";
    public static final String CODE_0068 = "0068";
    public static final String CODE_0069 = "0069";
    public static final String CODE_0070 = "0070";
    public static final String CODE_0071 = "0071";
    public static final String CODE_0072 = "0072";
    public static final String CODE_0073 = "0073";
    public static final String CODE_0074 = "0074";
    public static final String CODE_0075 = "0075";
    public static final String CODE_0076 = "0076";

    /**
     * 交易已经发起，等待结果通知
     */
    public static final String CODE_1000 = "1000";
    /**
     * Codes 1001 to 1003 have no recorded meaning. The value "1001" also appears as
     * TranCode.TRANCODE_DFPAY, but that is a separate set of transaction codes, so the two must
     * not be compared with each other.
     */
    public static final String CODE_1001 = "1001";
    public static final String CODE_1002 = "1002";
    public static final String CODE_1003 = "1003";
    /**
     * 短验错误次数超限
     */
    public static final String CODE_1004 = "1004";
    /**
     * 验证码错误
     */
    public static final String CODE_1005 = "1005";
    /**
     * Code 1006 sits between two documented codes but has no recorded meaning here.
     */
    public static final String CODE_1006 = "1006";
    /**
     * 交易金额超过授权限额
     */
    public static final String CODE_1007 = "1007";
    /**
     * Codes 1008 to 1010 have no recorded meaning here.
     */
    public static final String CODE_1008 = "1008";
    public static final String CODE_1009 = "1009";
    public static final String CODE_1010 = "1010";
    /**
     * 收款方户名，收款方卡号或者收款方银行不正确
     */
    public static final String CODE_1011 = "1011";
    /**
     * Codes 1012 and 1013 end the 10xx run. After them the codes jump to 2000, which is documented
     * as trade success rather than the general success that 0000 marks.
     */
    public static final String CODE_1012 = "1012";
    public static final String CODE_1013 = "1013";

    /**
     * 交易成功
     */
    public static final String CODE_2000 = "2000";
    /**
     * 交易失败
     */
    public static final String CODE_2001 = "2001";
    /**
     * 未知错误
     */
    public static final String CODE_9998 = "9998";
    /**
     * 系统错误
     */
    public static final String CODE_9999 = "9999";
}
