/*
 * Checks the Strings helpers for blank-parameter checks, null-tolerant toString and card-type
 * codes.
 */
package com.meldarel.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class StringsTest {

    @Test
    public void checkBlankParamFindsBlankOrMissingValues() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", "A001");
        params.put("amount", 12);
        params.put("memo", "  ");
        // Non-String values such as the Integer 12 count as present; a whitespace-only string or a
        // missing key makes the result true, and so does an empty map.
        assertFalse(Strings.checkBlankParam(params, "orderNo", "amount"));
        assertTrue(Strings.checkBlankParam(params, "orderNo", "memo"));
        assertTrue(Strings.checkBlankParam(params, "orderNo", "cardNo"));
        assertTrue(Strings.checkBlankParam(new HashMap<>(), "orderNo"));
    }

    @Test
    public void safeToStringAndChangeCardType() {
        assertEquals("", Strings.safeToString(null));
        assertEquals("12", Strings.safeToString(12));
        assertEquals("ab", Strings.safeToString(new StringBuilder("ab")));

        // One-character inputs map to two-digit codes, and several inputs share one result, so the
        // mapping cannot be reversed.
        assertEquals("02", Strings.changeCardType("0"));
        assertEquals("02", Strings.changeCardType("2"));
        assertEquals("01", Strings.changeCardType("1"));
        assertEquals("05", Strings.changeCardType("3"));
        assertEquals("01", Strings.changeCardType("4"));
    }
}
