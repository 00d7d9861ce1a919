/*
 * Contract for a channel call that takes a parameter map and an extension map and returns a
 * Results.
 */
package com.meldarel.common.dubbo;

import com.obvolia.pay.common.Results;

import java.util.Map;

public interface ChannelService {

    Results service(Map params, Map ext);

}
