/*
 * Checks that TradChannels maps channel 04 to the DF pay type and 02 to WG_H5, while an unknown
 * number or null falls back to WG.
 */
package com.meldarel.common.constants;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TradChannelsTest {

    @Test
    public void payTypeOfKnownUnknownAndNullChannel() {
        assertEquals(PayType.PAYTYPE_DF, TradChannels.getPayTypeByChannelNo("04"));
        assertEquals(PayType.PAYTYPE_WG_H5, TradChannels.getPayTypeByChannelNo("02"));
        assertEquals(PayType.PAYTYPE_WG, TradChannels.getPayTypeByChannelNo("99"));
        assertEquals(PayType.PAYTYPE_WG, TradChannels.getPayTypeByChannelNo(null));
    }
}
