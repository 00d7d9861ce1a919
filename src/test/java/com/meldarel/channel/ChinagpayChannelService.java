package com.meldarel.channel;

import com.meldarel.common.dubbo.ChannelService;
import com.obvolia.pay.common.Results;

import java.util.Map;

/**
 * A caller's channel service: refundQuery is a direct channel method, service the route table's.
 */
public class ChinagpayChannelService implements ChannelService {

    @Override
    public Results service(Map params, Map ext) {
        return new Results<>("0000", "route", params.get("orderNo"));
    }

    public Results refundQuery(Map params, Map ext) {
        return new Results<>("0000", "direct", params.get("orderNo"));
    }
}
