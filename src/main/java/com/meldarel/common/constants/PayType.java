/*
 * Defines payment type codes: gateway "0", gateway H5 "01", quick "1", withholding "2" and payout
 * "3". TradChannels maps channel numbers onto these.
 */
package com.meldarel.common.constants;

public class PayType {

    /**
     * 网关
     */
    public final static String PAYTYPE_WG = "0";
    /**
     * 网关H5
     */
    public final static String PAYTYPE_WG_H5 = "01";
    /**
     * 快捷
     */
    public final static String PAYTYPE_KJ = "1";
    /**
     * 代扣
     */
    public final static String PAYTYPE_DK = "2";
    /**
     * 代付
     */
    public final static String PAYTYPE_DF = "3";
}
