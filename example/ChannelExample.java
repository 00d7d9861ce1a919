package com.meldarel.channel;

import com.meldarel.common.dubbo.ChannelService;
import com.meldarel.common.dubbo.ChannelServiceProxyInvoker;
import com.obvolia.pay.common.Results;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The caller's part: a Spring context that scans com.meldarel.common.spring with one channel
 * service bean, then three channel calls through ChannelServiceProxyInvoker.
 */
public class ChannelExample {

    public static void main(String[] args) {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            context.scan("com.meldarel.common.spring");
            context.registerBean("chinagpayChannelService", ChinagpayService.class);
            context.refresh();

            Map<String, String> order = Collections.singletonMap("orderNo", "A001");
            // the bean's own method refundQuery
            System.out.println(ChannelServiceProxyInvoker.handler("chinagpay003", "refund_query", order, new HashMap<>()));
            // no method pay on the bean: route.json's refId bean, ChannelService.service
            System.out.println(ChannelServiceProxyInvoker.handler("chinagpay003", "pay", order, new HashMap<>()));
            // no bean and no route: code 1000
            System.out.println(ChannelServiceProxyInvoker.handler("nopay001", "pay", order, new HashMap<>()));
        }
    }

    public static class ChinagpayService implements ChannelService {

        @Override
        public Results service(Map params, Map ext) {
            return new Results<>("0000", "paid through the route table", params.get("orderNo"));
        }

        public Results refundQuery(Map params, Map ext) {
            return new Results<>("0000", "refund queried by the channel bean", params.get("orderNo"));
        }
    }
}
