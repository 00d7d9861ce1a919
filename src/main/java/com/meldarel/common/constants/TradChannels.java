/*
 * Maps bank channel numbers to PayType codes through a static HashMap filled once when the class
 * loads. Any unmatched number falls back to the gateway type.
 */
package com.meldarel.common.constants;

import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.Map;

public class TradChannels {

    /**
     * 快捷
     */
    public static final String CHANNEL_QUICK_PAY = "01";
    /**
     * 网关
     */
    public static final String CHANNEL_WANGGUAN = "03";
    /**
     * 网关H5
     */
    public static final String CHANNEL_WANGGUAN_H5 = "02";
    /**
     * 代付
     */
    public static final String CHANNEL_PROXY_PAY = "04";

    public static String getPayTypeByChannelNo(String bankChannelNo) {
        bankChannelNo = Strings.isNullOrEmpty(bankChannelNo) ? "" : bankChannelNo;
        // For example, null or "" becomes "", finds no entry and yields "0". An input of "02"
        // yields "01", and an unlisted "09" also yields "0".
        return mapping.getOrDefault(bankChannelNo, PayType.PAYTYPE_WG);
    }

    /**
     * Filled only by the static block below, which runs after this initializer.
     */
    private static Map<String, String> mapping = new HashMap<>();

    static {

        /**
         * 网关H5
         */
        mapping.put(CHANNEL_WANGGUAN_H5, PayType.PAYTYPE_WG_H5);
        /**
         * 网关
         */
        mapping.put(CHANNEL_WANGGUAN, PayType.PAYTYPE_WG);
        /**
         * 快捷
         */
        mapping.put(CHANNEL_QUICK_PAY, PayType.PAYTYPE_KJ);
        /**
         * 代付
         */
        mapping.put(CHANNEL_PROXY_PAY, PayType.PAYTYPE_DF);
    }
}
