/*
 * Defines order type codes and order subtype codes as strings in one flat class. Type codes run
 * from "0" to "9", then "11", "12", "40" and "42", with no "6" or "10". Subtype codes fall into
 * two groups. The first, "0" to "10", covers refunds and payment kinds. The second, "0" to "4",
 * covers payout (代付) kinds. Because the two groups reuse the same values, a subtype value has
 * meaning only together with its order type.
 */
package com.meldarel.common.constants;

/**
 * Within the first subtype group, ORDER_SUBTYPE_REFUND_FROM_BACK and ORDER_SUBTYPE_ACCOUNT_PAY
 * share the value "1". ORDER_SUBTYPE_DFPAY also shares "0" with ORDER_SUBTYPE_REFUND_FROM_FRONT.
 * Code that compares only the subtype string therefore cannot tell, say, a back-office refund from
 * an account payment; the order type must be checked first.
 */
public class OrderType {
    /**
     * 消费订单
     */
    public final static String ORDER_TYPE_PAY = "0";

    /**
     * 退款订单
     */
    public final static String ORDER_TYPE_REFUND = "1";

    /**
     * 现金充值
     */
    public final static String ORDER_TYPE_CASH_DEPOSIT = "2";

    /**
     * 转账订单
     */
    public final static String ORDER_TYPE_TRANSFER = "3";

    /**
     * 现金提现
     */
    public final static String ORDER_TYPE_CASH_WITHDRAWAL = "4";

    /**
     * 结算提现
     */
    public final static String ORDER_TYPE_SETTLEMENT_WITHDRAWAL = "5";

    /**
     * 调账订单
     */
    public final static String ORDER_TYPE_ADJUSTMENT = "7";

    /**
     * 线下现金充值
     */
    public final static String ORDER_TYPE_OFFLINE_CASH_DEPOSIT = "8";

    /**
     * 无账户消费
     */
    public final static String ORDER_TYPE_NO_ACCOUNT_PAYMENT = "9";
    /**
     * 快捷支付
     */
    public final static String ORDER_TYPE_QUICK_PAY = "11";
    /**
     * 代委托扣款
     */
    public final static String ORDER_TYPE_PROXY_DEDUCT_MONEY = "12";
    /**
     * 代委托付款
     */
    public final static String ORDER_TYPE_PROXY_PAY_MONEY = "40";
    /**
     * 敬老服退货
     */
    public final static String ORDER_TYPE_="42";
    /**
     * 前台退款
     */
    public final static String ORDER_SUBTYPE_REFUND_FROM_FRONT = "0";

    /**
     * 后台退款
     */
    public final static String ORDER_SUBTYPE_REFUND_FROM_BACK = "1";

    /**
     * 账户支付
     */
    public final static String ORDER_SUBTYPE_ACCOUNT_PAY = "1";
    
    /**
     * 组合支付
     */
    public final static String ORDER_SUBTYPE_COMBINED_PAY = "2";

    /**
     * 无账户支付
     */
    public final static String ORDER_SUBTYPE_NO_ACCOUNT_PAYMENT = "3";

    /**
     * 预存款账户充值
     */
    public final static String ORDER_SUBTYPE_PREPAID_ACCOUNT_CASH_DEPOSIT = "4";

    /**
     * 预存款组合充值
     */
    public final static String ORDER_SUBTYPE_PREPAID_ACCOUNT_COMBINED_CASH_DEPOSIT = "5";

    /**
     * 预存款无账户充值
     */
    public final static String ORDER_SUBTYPE_PREPAID_NO_ACCOUNT_CASH_DEPOSIT = "6";

    /**
     * 快捷支付
     */
    public final static String ORDER_SUBTYPE_QUICK_PAY = "7";

    /**
     * 代委托扣款
     */
    public final static String ORDER_SUBTYPE_PROXY_DEDUCT_MONEY = "8";

    /**
     * 代委托付款
     */
    public final static String ORDER_SUBTYPE_PROXY_PAY_MONEY = "9";

    /**
     * 网关订单
     */
    public final static String ORDER_SUBTYPE_GATEWAY = "10";
    /**
     * --------------代付订单子类型 --------------------
     */
    /**
     * 代付
     */
    public final static String ORDER_SUBTYPE_DFPAY = "0";

    /**
     * 结算代付
     */
    public final static String ORDER_SUBTYPE_DFPAY_SETTLEMENT = "1";

    /**
     * 退款代付
     */
    public final static String ORDER_SUBTYPE_DFPAY_REFUND = "2";

    /**
     * 批量代付
     */
    public final static String ORDER_SUBTYPE_DFPAY_BATCH = "3";

    /**
     * 其他
     */
    public final static String ORDER_SUBTYPE_DFPAY_OTHER = "4";
}
