/*
 * Defines the fixed catalogue of monitor reply codes, each pairing a four-digit string code with a
 * Chinese message and a ReturnLevelEnum severity colour. Callers read the three values through the
 * IReplyCode getters, or turn a raw code string back into a constant with parse. The constants are
 * built once by the enum, and no method changes them, so the code-to-message-to-level mapping
 * stays fixed for the life of the program.
 */
package com.meldarel.common.exception;

import com.meldarel.common.monitor.constants.ReturnLevelEnum;

/**
 * Codes fall into numeric blocks: 00xx for general and bank-side outcomes, 1xxx for channel, order
 * and key failures, 2xxx for order lookup and duplication, and 9998/9999 for transcoding and
 * system failure. Every code string is distinct, so at most one constant matches any input.
 */
public enum MonitorResultCode implements IReplyCode {
	/**
	 * CODE_0000 (transaction success) is the only constant given the GREEN level. Every other
	 * outcome, including informational ones such as CODE_0053 (verification code sent), is tagged
	 * RED, ORANGE, YELLOW or BLUE.
	 */
	CODE_0000("0000", "交易成功", ReturnLevelEnum.GREEN),
	CODE_0001("0001", "交易失败", ReturnLevelEnum.RED),
	CODE_0002("0002", "交易处理中", ReturnLevelEnum.RED),
	CODE_0003("0003", "连接超时", ReturnLevelEnum.RED),
	CODE_0004("0004", "系统维护中，暂停交易", ReturnLevelEnum.BLUE),
	CODE_0005("0005", "验签失败", ReturnLevelEnum.BLUE),
	CODE_0006("0006", "签名失败", ReturnLevelEnum.BLUE),
	CODE_0007("0007", "商户鉴权失败", ReturnLevelEnum.BLUE),
	CODE_0008("0008", "交易数据检查失败", ReturnLevelEnum.BLUE),
	CODE_0009("0009", "账户状态不正常", ReturnLevelEnum.BLUE),
	CODE_0010("0010", "账户余额不足", ReturnLevelEnum.BLUE),
	CODE_0011("0011", "收款人账户联行号错误", ReturnLevelEnum.BLUE),
	CODE_0012("0012", "账户类型不支持", ReturnLevelEnum.BLUE),
	CODE_0013("0013", "交易金额超限", ReturnLevelEnum.BLUE),
	CODE_0014("0014", "收款行处理失败", ReturnLevelEnum.RED),
	CODE_0015("0015", "金额异常", ReturnLevelEnum.ORANGE),
	CODE_0016("0016", "暂未启用", ReturnLevelEnum.ORANGE),
	CODE_0017("0017", "非交易时间窗口", ReturnLevelEnum.ORANGE),
	CODE_0018("0018", "不支持该卡或该卡对应银行交易", ReturnLevelEnum.ORANGE),
	CODE_0019("0019", "付款账户不允许交易", ReturnLevelEnum.ORANGE),
	CODE_0020("0020", "付款账户扣款失败", ReturnLevelEnum.ORANGE),
	CODE_0021("0021", "账户未开通权限", ReturnLevelEnum.ORANGE),
	CODE_0022("0022", "当天累计交易金额超限", ReturnLevelEnum.ORANGE),
	CODE_0023("0023", "当天累计交易笔数超限", ReturnLevelEnum.ORANGE),
	CODE_0024("0024", "单卡超过单笔支付限额", ReturnLevelEnum.ORANGE),
	CODE_0025("0025", "银行处理失败，请稍后再试", ReturnLevelEnum.YELLOW),
	CODE_0026("0026", "该交易维护中，请稍等再试(交易关闭)", ReturnLevelEnum.YELLOW),
	CODE_0027("0027", "对账差错退款", ReturnLevelEnum.YELLOW),
	CODE_0028("0028", "其他错误", ReturnLevelEnum.RED),
	CODE_0029("0029", "交易超时", ReturnLevelEnum.RED),
	CODE_0030("0030", "交易状态未知", ReturnLevelEnum.RED),
	CODE_0031("0031", "审核不通过", ReturnLevelEnum.RED),
	CODE_0032("0032", "不支持该交易", ReturnLevelEnum.RED),
	CODE_0033("0033", "支付密码输入次数超限", ReturnLevelEnum.RED),
	CODE_0034("0034", "支付密码错误", ReturnLevelEnum.RED),
	CODE_0035("0035", "敏感数据解密失败", ReturnLevelEnum.YELLOW),
	CODE_0036("0036", "银行卡状态不正常", ReturnLevelEnum.YELLOW),
	CODE_0037("0037", "身份验证不通过", ReturnLevelEnum.YELLOW),
	CODE_0038("0038", "支付授权码无效", ReturnLevelEnum.YELLOW),
	CODE_0039("0039", "状态正常、同步或已通过", ReturnLevelEnum.YELLOW),
	CODE_0040("0040", "户名错误", ReturnLevelEnum.YELLOW),
	CODE_0041("0041", "账号错误", ReturnLevelEnum.YELLOW),
	CODE_0042("0042", "退款金额超过剩余可退金额", ReturnLevelEnum.RED),
	CODE_0043("0043", "退款失败，退款单不存在或当前无法退款", ReturnLevelEnum.RED),
	CODE_0044("0044", "绑卡失败、重复绑卡或绑卡已过期", ReturnLevelEnum.RED),
	CODE_0045("0045", "未绑卡，请先绑卡", ReturnLevelEnum.BLUE),
	CODE_0046("0046", "IP或Referer非法", ReturnLevelEnum.BLUE),
	CODE_0047("0047", "订单状态有误，当前无法关闭", ReturnLevelEnum.BLUE),
	CODE_0048("0048", "账户已开通权限", ReturnLevelEnum.RED),
	CODE_0049("0049", "交易频繁，请稍候再试", ReturnLevelEnum.RED),
	CODE_0050("0050", "商户号错误或商户号为空或者无效商户", ReturnLevelEnum.RED),
	CODE_0051("0051", "单卡超过单月累计支付限额", ReturnLevelEnum.RED),
	CODE_0052("0052", "单卡超过单月累计支付次数上限", ReturnLevelEnum.RED),
	CODE_0053("0053", "验证码发送成功", ReturnLevelEnum.YELLOW),
	CODE_0054("0054", "验证码发送失败", ReturnLevelEnum.YELLOW),
	CODE_0055("0055", "验证码错误或已过期", ReturnLevelEnum.YELLOW),
	CODE_0056("0056", "已退款", ReturnLevelEnum.RED),
	CODE_0057("0057", "风控受限", ReturnLevelEnum.RED),
	CODE_0058("0058", "银行卡信息、预留手机号有误或过期", ReturnLevelEnum.RED),
	CODE_0059("0059", "短信验证码发送次数超限或频率过高", ReturnLevelEnum.RED),
	CODE_0060("0060", "短信验证码验证错误次数超限", ReturnLevelEnum.RED),
	CODE_0061("0061", "请持卡人与发卡银行联系", ReturnLevelEnum.RED),
	CODE_0062("0062", "银行渠道通信失败", ReturnLevelEnum.RED),
	CODE_0063("0063", "业务类型错误或不支持", ReturnLevelEnum.RED),
	CODE_0064("0064", "版本号错误", ReturnLevelEnum.RED),
	CODE_0065("0065", "系统繁忙", ReturnLevelEnum.RED),
	CODE_0066("0066", "该用户或银行卡快捷签约数量已达上限", ReturnLevelEnum.RED),
	CODE_0067("0067", "已绑卡", ReturnLevelEnum.RED),
	CODE_0068("0068", "对帐文件还未生成", ReturnLevelEnum.RED),
	CODE_0069("0069", "原交易流水不存在", ReturnLevelEnum.RED),
	CODE_0070("0070", "交易撤销成功", ReturnLevelEnum.RED),
	CODE_0071("0071", "交易撤销中，请稍後", ReturnLevelEnum.RED),
	CODE_0072("0072", "证书无效", ReturnLevelEnum.RED),
	CODE_0073("0073", "分账明细或金额有误", ReturnLevelEnum.RED),
	CODE_0074("0074", "操作失敗", ReturnLevelEnum.RED),
	CODE_0075("0075", "请联系管理员", ReturnLevelEnum.RED),
	CODE_0076("0076", "交易结束或关闭", ReturnLevelEnum.RED),
	CODE_1000("1000", "没有可用的交易通道", ReturnLevelEnum.RED),
	CODE_1001("1001", "商户不支持该交易银行", ReturnLevelEnum.RED),
	CODE_1002("1002", "创建订单失败", ReturnLevelEnum.RED),
	CODE_1003("1003", "密钥异常", ReturnLevelEnum.RED),
	CODE_1004("1004", "第三方支付支付请求失败", ReturnLevelEnum.RED),
	CODE_1005("1005", "解析银行参数失败", ReturnLevelEnum.RED),
	CODE_1006("1006", "第三方返回报文为空", ReturnLevelEnum.RED),
	CODE_1007("1007", "银行参数验签失败", ReturnLevelEnum.RED),
	CODE_1008("1008", "参数验证失败", ReturnLevelEnum.RED),
	CODE_1009("1009", "退款失败", ReturnLevelEnum.RED),
	CODE_1010("1010", "代付失败", ReturnLevelEnum.RED),
	CODE_1011("1011", "对账差错退款", ReturnLevelEnum.RED),
	CODE_1012("1012", "敏感数据加密失败", ReturnLevelEnum.BLUE),
	CODE_1013("1013", "已冲正", ReturnLevelEnum.BLUE),
	CODE_2000("2000", "订单不存在", ReturnLevelEnum.BLUE),
	CODE_2001("2001", "订单重复", ReturnLevelEnum.BLUE),
	CODE_9998("9998", "转码失败", ReturnLevelEnum.RED),
	CODE_9999("9999", "系统异常", ReturnLevelEnum.RED);

	/**
	 * These fields are assigned only in the constructor, and nothing here reassigns them. Each
	 * constant therefore always reports the code, message and level written in its declaration.
	 */
	private String			code;
	private String			msg;
	private ReturnLevelEnum	returnLevelEnum;

	/**
	 * The severity level is stored per constant, so two codes with the same message can still
	 * carry different levels. For example, CODE_0027 and CODE_1011 share a message but are YELLOW
	 * and RED respectively.
	 */
	private MonitorResultCode(String code, String msg, ReturnLevelEnum returnLevelEnum) {
		this.code = code;
		this.msg = msg;
		this.returnLevelEnum = returnLevelEnum;
	}

	@Override
	public String getCode() {
		return this.code;
	}

	@Override
	public String getMsg() {
		return this.msg;
	}

	@Override
	public ReturnLevelEnum getReturnLevelEnum() {
		return returnLevelEnum;
	}

	// Unknown codes map to CODE_9999
	public static MonitorResultCode parse(String code) {
		// This is a linear scan in declaration order, comparing the input by exact string
		// equality. For example, parse("0010") returns CODE_0010, but parse("10") or parse("
		// 0010") matches nothing, because no padding or trimming is applied. The constant's own
		// code is the receiver of equals, so a null input simply fails every comparison instead of
		// throwing.
		for(MonitorResultCode mrc: values()) {
			if(mrc.getCode().equals(code)) {
				return mrc;
			}
		}
		// An explicit "9999" and any unmatched input both end up as CODE_9999. A caller holding
		// only the result cannot tell a genuine system-exception code from an unrecognised one.
		return CODE_9999;
	}

}
