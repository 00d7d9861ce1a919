/*
 * Checks that BeanUtils turns a small two-property bean and ordered maps into URL-encoded or raw
 * form strings, into plain and sorted maps, and into JSON and back. The nested Payer bean is the
 * input for every bean conversion. The map cases use LinkedHashMap so the expected form and JSON
 * strings can be compared in insertion order.
 */
package com.meldarel.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;

import org.junit.Test;

public class BeanUtilsTest {

    /**
     * Payer has a public no-arg constructor and get/set pairs for name and note, so its bean
     * properties are exactly those two; the package-private two-argument constructor only builds
     * test inputs.
     */
    public static class Payer {
        private String name;
        private String note;

        public Payer() {
        }

        Payer(String name, String note) {
            this.name = name;
            this.note = note;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }

    @Test
    public void beanAndMapToFormData() {
        Payer payer = new Payer("Li Lei", "a&b");
        String encoded = BeanUtils.bean2FormData(payer);
        // Exactly two pairs show that the '&' inside "a&b" was percent-encoded; left raw, the text
        // would split into three pieces.
        assertEquals(2, encoded.split("&").length);
        assertEquals(true, encoded.contains("name=Li+Lei") && encoded.contains("note=a%26b"));
        String plain = BeanUtils.bean2FormData(payer, false);
        // With false, values skip URL encoding, so the space and the '&' stay as written.
        assertEquals(true, plain.contains("name=Li Lei") && plain.contains("note=a&b"));
        assertEquals("", BeanUtils.bean2FormData(null));

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("amount", 12);
        map.put("memo", "x y");
        map.put("empty", null);
        // The "class" entry is left out of the output, and the null value gives a key with nothing
        // after '=', as the expected string shows.
        map.put("class", "dropped");
        assertEquals("amount=12&memo=x+y&empty=", BeanUtils.map2FormData(map));
        assertEquals("amount=12&memo=x y&empty=", BeanUtils.map2FormData(map, false));
    }

    @Test
    public void beanToMapsWithoutClassKey() throws Exception {
        Map map = BeanUtils.bean2Map(new Payer("Han", null));
        // The "class" property that every object gets from getClass must not appear among the
        // keys.
        assertFalse(map.containsKey("class"));
        assertEquals("Han", map.get("name"));
        SortedMap sorted = BeanUtils.bean2SortedMap(new Payer("Han", "n"));
        // Keys come out in alphabetical order, and a null bean gives an empty map rather than an
        // exception.
        assertEquals("[name, note]", sorted.keySet().toString());
        assertEquals(0, BeanUtils.bean2Map(null).size());
    }

    @Test
    public void jsonRoundTrips() {
        String json = BeanUtils.bean2Json(new Payer("Han", "n"));
        Payer back = BeanUtils.json2Bean(json, Payer.class);
        assertEquals("Han", back.getName());
        assertEquals("n", back.getNote());

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("amount", 12);
        map.put("memo", "m");
        assertEquals("{\"amount\":12,\"memo\":\"m\"}", BeanUtils.map2Json(map));
        assertEquals(map, BeanUtils.json2Map(BeanUtils.map2Json(map)));
    }
}
