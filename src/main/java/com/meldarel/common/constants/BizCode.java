package com.meldarel.common.constants;

/**
 * 业务类型
 */
public class BizCode {

    /**
     * 新代付
     */
    public static String BIZ_CODE_01 = "01";
    /**
     * 余额查询
     */
    public static String BIZ_CODE_02 = "02";
    /**
     * 限额查询
     */
    public static String BIZ_CODE_03 = "03";
    /**
     * 请求支付
     */
    public static String BIZ_CODE_04 = "04";
    /**
     * 请求代扣
     */
    public static String BIZ_CODE_05 = "05";
    /**
     * 绑定
     */
    public static String BIZ_CODE_06 = "06";
    /**
     * 代扣
     */
    public static String BIZ_CODE_07 = "07";
    /**
     * 验证码校验
     */
    public static String BIZ_CODE_08 = "08";
    /**
     * 发送短信支付
     */
    public static String BIZ_CODE_09 = "09";
    /**
     * 余额查询
     */
    public static String BIZ_CODE_10 = "10";
    /**
     * 新代付查询
     */
    public static String BIZ_CODE_11 = "11";
    /**
     * 代付通知
     */
    public static String BIZ_CODE_12 = "12";
    /**
     * 快捷协议解绑
     */
    public static String BIZ_CODE_13 = "13";
    /**
     * 发码前校验
     */
    public static String BIZ_CODE_14 = "14";
    /**
     * 发送验证码
     */
    public static String BIZ_CODE_15 = "15";
    /**
     * 敬老服-扫码支付
     */
    public static String BIZ_CODE_16 = "16";
    /**
     * 敬老服-退货
     */
    public static String BIZ_CODE_17 = "17";
}
