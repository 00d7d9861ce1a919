/*
 * Defines transaction codes as strings. Plain numeric codes run from "1001" to "1006", along with
 * "M1002". "YS"-prefixed codes cover binding, withholding, quick pay, scan and barcode payment,
 * member balance operations, signing, SMS verification, merchant registration and refunds. The
 * values form their own set, separate from ResultCode, even where digits coincide. Two values are
 * each held by two names: "YS0003" by TRANCODE_PROC_PAY_REQ and TRANCODE_PROC_DK_REQ, and "YS0004"
 * by TRANCODE_QUICKPAY and TRANCODE_DKPAY. A received code therefore cannot show which name was
 * meant.
 */
package com.meldarel.common.constants;

/**
 * 交易代码
 */
public class TranCode {

    /**
     * 新代付
     */
    public final static String TRANCODE_DFPAY = "1001";

    /**
     * 助农提现
     */
    public final static String TRANCODE_M1002 = "M1002";
    
    /**
     * 查询商户余额 
     */
    public final static String TRANCODE_QUERY_MERCHANT_BALANCE = "1002";
    
    /**
     * 查询限额 
     */
    public final static String TRANCODE_QUERY_LIMIT = "1003";
    
    /**
     * 通联账户开户
     */
    public final static String TRANCODE_BANK_QUERY = "1004";
    
    /**
     * 批量代付
     */
    public final static String TRANCODE_BATCH_DFPAY = "1005";
    
    /**
     * 批量代付通知
     */
    public final static String TRANCODE_BATCH_DFPAY_NOTIFY = "1006";
    
    /**
    * 发起绑定
    */
    public final static String TRANCODE_BIND = "YS0001";

    /**
     * 发起解绑
     */
    public final static String TRANCODE_PROC_UNBIND = "YS0002";

    /**
     * 代扣请求
     */
    public final static String TRANCODE_PROC_PAY_REQ = "YS0003";
    /**
     * This holds the same value "YS0003" as TRANCODE_PROC_PAY_REQ above, so an incoming "YS0003"
     * matches both. A switch on the code can list only one of them, because Java rejects two case
     * labels with equal constant values.
     */
    public final static String TRANCODE_PROC_DK_REQ = "YS0003";

    /**
     * 快捷支付
     */
    public final static String TRANCODE_QUICKPAY = "YS0004";

    /**
     * 银联代扣
     */
    public final static String TRANCODE_DKPAY = "YS0004";
    /**
     * 快捷查询
     */
    public final static String TRANCODE_KJ_QUERY = "YS0005";
    
    /**
     * 绑卡/解绑确认
     */
    public final static String TRANCODE_PROC_BIND_CONFIRM = "YS0006";
    
    /**
     * 后续代扣/支付请求
     */
    public final static String TRANCODE_PROC_PAY_VALID = "YS0007";
    
    /**
     * 快捷确认支付
     */
    public final static String TRANCODE_KJ_PAY = "YS1001";
    
    /**
     * 重新发起验证码
     */
    public final static String TRANCODE_SEND_BIND_TRAN = "YS1002";
    
    /**
     * 扫码支付
     */
    public final static String TRANCODE_SMPAY = "YS1003";
    
    /**
     * 条码支付
     */
    public final static String TRANCODE_BARPAY = "YS1004";
    
    /**
     * 微信/支付宝通用支付
     */
    public final static String TRANCODE_WECHAT_OR_ALIPAY = "YS1005";

    /**
     * 查询敬老服会员余额
     */
    public final static String TRANCODE_YS2002 = "YS2002";

    /**
     * 敬老服会员余额变更(转账、充值、消费)
     */
    public final static String TRANCODE_YS2003 = "YS2003";

    /**
     * 敬老服会员余额变更查询
     */
    public final static String TRANCODE_YS2005 = "YS2005";
    
    /**
     * 敬老服会员签约
     */
    public final static String TRANCODE_KJ_BIND_REQ = "YS3001";
    
    /**
     * 短信验证
     */
    public final static String TRANCODE_KJ_SEND_SMS_VERIFY_CODE = "YS3003";
    
    /**
     * 短信验证码校验
     */
    public final static String TRANCODE_KJ_VALIDATE_SMS_VERFIY_CODE = "YS3004";
    
    /**
     * 签约信息查询
     */
    public final static String TRANCODE_KJ_UNBIND = "YS3005";
    
    /**
     * 商户入驻信息登记
     */
    public final static String TRANCODE_MERCHANT_ENTER = "YS4001";

    /**
     * 敬老服退货
     */
    public final static String TRANCODE_REFUND = "YS9001";
}
