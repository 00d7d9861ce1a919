/*
 * Distinguishes a bind-and-pay transfer "0" from a bind-only transfer "1".
 */
package com.meldarel.common.constants;

public class TransferType {
	
	public static final String TRANSFER_TYPE_PAY = "0"; //绑定支付
	public static final String TRANSFER_TYPE_BIND = "1"; //绑定
}
