/*
 * Starts one Spring context for the whole class, scanning com.meldarel.common.spring and
 * registering three beans of the same channel service class. The tests run BeanFactory lookups and
 * ChannelServiceProxyInvoker dispatch against that context. handler tries a bean method matching
 * the transaction type first, then the route table's bean and method. A missing channel or a
 * failed call comes back as a result code, not an exception.
 */
package com.meldarel.common.dubbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.meldarel.channel.ChinagpayChannelService;
import com.meldarel.common.spring.BeanFactory;
import com.obvolia.pay.common.Results;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ChannelDispatchTest {

    private static AnnotationConfigApplicationContext context;

    /**
     * Immutable single-entry map, used both as the params and as the ext argument.
     */
    private static final Map<String, String> ORDER = Collections.singletonMap("orderNo", "A001");

    @BeforeClass
    public static void startSpring() {
        context = new AnnotationConfigApplicationContext();
        context.scan("com.meldarel.common.spring");
        context.registerBean("chinagpayChannelService", ChinagpayChannelService.class);
        context.registerBean("twinpayOne", ChinagpayChannelService.class);
        context.registerBean("twinpayTwo", ChinagpayChannelService.class);
        context.refresh();
    }

    @AfterClass
    public static void stopSpring() {
        context.close();
    }

    @Test
    public void beanLookUp() throws Exception {
        Object service = BeanFactory.getBean("chinagpayChannelService");
        assertSame(service, BeanFactory.getBean("chinagpayChannelService", ChannelService.class));
        assertTrue(BeanFactory.containsBean("twinpayOne"));
        assertEquals(false, BeanFactory.containsBean("nopay"));
        // Only the three registered channel beans are listed, in registration order.
        assertEquals("[chinagpayChannelService, twinpayOne, twinpayTwo]", BeanFactory.getChannelsBeans().toString());
        assertSame(service, BeanFactory.getChannelBean("chinagpay003"));
        // A channel with no bean gives null rather than throwing.
        assertNull(BeanFactory.getChannelBean("nopay001"));
        try {
            // With two twinpay beans registered, twinpay001 makes the lookup throw, and the
            // message names twinpayOne.
            BeanFactory.getChannelBean("twinpay001");
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("twinpayOne"));
        }
    }

    @Test
    public void handlerCallsTheChannelMethodElseTheRouteElseGivesACode() {
        // refund_query reaches the bean's own refundQuery, whose message is "direct", and the
        // order number comes back as the attachment.
        Results direct = ChannelServiceProxyInvoker.handler("chinagpay003", "refund_query", ORDER, new HashMap<>());
        assertEquals("direct", direct.getMsg());
        assertEquals("A001", direct.getAttachment());

        // The bean has no pay method, so the call goes through the route table to service, whose
        // message is "route".
        Results routed = ChannelServiceProxyInvoker.handler("chinagpay003", "pay", ORDER, new HashMap<>());
        assertEquals("route", routed.getMsg());
        assertEquals("A001", routed.getAttachment());

        // No bean and no route give code 1000.
        assertEquals("1000", ChannelServiceProxyInvoker.handler("nopay001", "pay", ORDER, ORDER).getCode());
        // With only a String argument the routed call cannot be made, and the failure returns 9999
        // instead of throwing.
        assertEquals("9999", ChannelServiceProxyInvoker.handler("chinagpay003", "pay", "A001").getCode());
    }

    @Test
    public void handlerWithExactParameterTypes() {
        // In this overload the caller gives the exact parameter types. query has no bean method,
        // so these two Map types find the route's service method.
        Results routed = ChannelServiceProxyInvoker.handler("chinagpay003", "query",
                new Object[] {ORDER, ORDER}, new Class[] {Map.class, Map.class});
        assertEquals("route", routed.getMsg());
        assertEquals("A001", routed.getAttachment());

        // One Map type matches no service method, so the failure returns 9999 with the missing
        // method named in the message.
        Results failed = ChannelServiceProxyInvoker.handler("chinagpay003", "query",
                new Object[] {ORDER}, new Class[] {Map.class});
        assertEquals("9999", failed.getCode());
        assertTrue(failed.getMsg(), failed.getMsg().contains("ChannelService.service"));
    }
}
