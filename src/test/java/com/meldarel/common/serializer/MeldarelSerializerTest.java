/*
 * Round-trips a map and an Order bean through MeldarelSerializer, both as bytes and as text. Some
 * reads use a different serializer instance from the one that wrote, so the output must not depend
 * on state held in the writer.
 */
package com.meldarel.common.serializer;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class MeldarelSerializerTest {

    /**
     * Has private fields and a public no-argument constructor. The test reads the fields directly,
     * which is allowed inside the enclosing class.
     */
    public static class Order {
        private String orderNo;
        private long amount;

        public Order() {
        }

        Order(String orderNo, long amount) {
            this.orderNo = orderNo;
            this.amount = amount;
        }
    }

    @Test
    public void mapAndBeanRoundTripAsBytesAndText() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", "A001");
        map.put("amount", 1250L);

        MeldarelSerializer serializer = new MeldarelSerializer();
        assertEquals(map, serializer.toObject(serializer.toByteArray(map)));
        assertEquals(map, new MeldarelSerializer().toObject(serializer.toString(map)));

        // Written by one instance and read by another, with the target type taken only from the
        // assignment.
        Order order = serializer.toObject(new MeldarelSerializer().toString(new Order("B002", 99L)));
        assertEquals("B002", order.orderNo);
        assertEquals(99L, order.amount);
        Order fromBytes = serializer.toObject(serializer.toByteArray(new Order("C003", 7L)));
        assertEquals("C003", fromBytes.orderNo);
    }
}
