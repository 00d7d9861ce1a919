/*
 * Holds the string keys that name each action a payment channel request can carry. They cover
 * gateway and H5 payment, status query, signature-checked callbacks, notifications, refunds,
 * payouts (代付), withholding (代扣), quick-pay binding and unbinding, and scan payment. A few
 * parameter keys sit alongside them: service, method_name and bankChannelNo. Each value is a plain
 * lowercase literal held in a static final field, so matches must use the exact spelling, and the
 * fields can serve as switch labels.
 */
package com.meldarel.common.constants;

/**
 * 渠道请求参数标识
 */
public class ChannelActionTypes {

	/**
	 * 自定义请求
	 */
	public final static String PAY = "pay";
	/**
	 * 支付处理
	 */
	public final static String H5_PAY = "h5pay";
	/**
	 * 支付状态查询
	 */
	public final static String QUERY = "query";

	/**
	 * 检查请求方签名，然后验签
	 */
	public final static String CHECK_SIGN_CALLBACK = "check_sign_callback";
	
	/**
	 * Action key for converting a callback. It sits with CHECK_SIGN_CALLBACK and CONVERT_NOTIFY
	 * among the callback actions. Like every constant in this class it is final, so its value
	 * cannot be reassigned at run time.
	 */
	public final static String CONVERT_CALLBACK ="convert_callback";

	/**
	 * 通知
	 */
	public final static String NOTIFY = "notify";
	
	/**
	 * 退款
	 */
	public final static String REFUND = "refund";
	
	/**
	 * 查询退款交易
	 */
	public final static String REFUND_QUERY = "refund_query";
	
	/**
	 * 退款结果主动通知
	 */
	public final static String REFUND_NOTIFY = "refund_notify";
	
	/**
	 * 获取通联支付创建订单的响应
	 */
	public final static String PAY_CREATE_ORDER = "pay_create_order";
	
	/**
	 * 网关返回页面
	 */
	public final static String PAY_RETURN = "pay_return";
	
	/**
	 * 获取异步通知数据
	 */
	public final static String CONVERT_NOTIFY = "convert_notify";
	
	/**
	 * 获取请求上游的响应消息
	 */
	public final static String GET_RESPONSE_MESSAGE_TO_UPSTREAM = "get_response_message_to_upstream";
	
	/**
	 * 请求代付
	 */
	public final static String DF_PAY = "dfpay";
	/**
	 * 请求代付查询
	 */
	public final static String DF_PAY_QUERY = "dfpay_query";
	
	/**
	 * 代付余额查询
	 */
	public final static String DF_BALANCE_QUERY = "df_banlace_query";
	
	/**
	 * 代扣支付
	 */
	public final static String QUICK_PAY = "quick_pay";

	/**
	 * 代扣支付重新发送短信
	 */
	public final static String QUICK_PAY_SEND_SMS = "send_quick_pay_sms";

	/**
	 * 代扣支付确认
	 */
	public final static String CONFIRM_QUICK_PAY = "confirm_quick_pay";

	
	/**
	 * 快捷协议绑定
	 */
	public final static String QUICK_PAY_BIND = "quick_pay_bind";
	
	/**
	 * 快捷协议绑定短信发送
	 */
	public final static String QUICK_PAY_BIND_SEND_SMS = "quick_pay_bind_send_sms";

	/**
	 * 快捷协议绑定确认
	 */
	public final static String QUICK_PAY_BIND_CONFIRM = "quick_pay_bind_confirm";
	
	/**
	 * 快捷协议解除
	 */
	public final static String QUICK_PAY_UNBIND = "quick_pay_unbind";
	
	/**
	 * 快捷退款
	 */
	public final static String QUICK_PAY_REFUND = "quick_pay_refund";
	
	/**
	 * 快捷查询
	 */
	public final static String QUICK_PAY_QUERY = "quick_pay_query";
	
	/**
	 * 快捷绑卡回调
	 */
	public final static String QUICK_PAY_BIND_NOTIFY = "quick_pay_bind_notify";
	
	/**
	 * 快捷协议解绑回调
	 */
	public final static String QUICK_PAY_UNBIND_NOTIFY = "quick_pay_unbind_notify";
	
	/**
	 * 快捷代扣回调
	 */
	public final static String QUICK_PAY_NOTIFY = "quick_pay_notify";

	/**
	 * 扫码支付
	 */
	public final static String SCAN_PAY = "scan_pay";

	/**
	 * 服务
	 */
	public final static String SERVICE = "service";

	/**
	 * 方法
	 */
	public final static String METHOD_NAME = "method_name";

	/**
	 * 银行代码
	 */
	public static final String CHANNEL_NO = "bankChannelNo";
}
