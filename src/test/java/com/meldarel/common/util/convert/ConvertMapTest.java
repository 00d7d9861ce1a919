/*
 * Checks that ConvertMap.convert renames, fills and encrypts fields from a source map by a
 * template found from its name arguments. The template can be named by separate parts or by one
 * dotted path. A missing required field makes it throw with the field name in the message.
 * ParamsStore reports which template names exist.
 */
package com.meldarel.common.util.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.secret.api.Decrypt;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ConvertMapTest {

    @Test
    public void bankTemplateMapsRequiredOptionalAndSecretFields() throws Exception {
        Map<String, Object> from = new HashMap<>();
        from.put("orderNo", "A001");
        from.put("amount", 1250);
        from.put("cardNo", "6222020200112233");

        Map to = ConvertMap.convert(from, "chinagpay003", "ICBC", "pay");
        // The exact key list shows that only template fields come out, in alphabetical order, with
        // orderNo renamed to order_id.
        assertEquals("[acc_no, memo, order_id, txn_amt]", to.keySet().toString());
        assertEquals("A001", to.get("order_id"));
        // The Integer 1250 comes out as the string "1250", and the absent optional memo becomes an
        // empty string.
        assertEquals("1250", to.get("txn_amt"));
        assertEquals("", to.get("memo"));
        assertNotEquals("6222020200112233", to.get("acc_no"));
        // acc_no holds a working-key cipher of the card number, so decrypting it needs the
        // "secret.wk" system property to hold a Base64 AES key.
        assertEquals("6222020200112233", new Decrypt().decryptByWK((String) to.get("acc_no")));
    }

    @Test
    public void joinedFieldsConcatenateAndTheirMissingRequiredPartThrows() throws Exception {
        Map<String, Object> from = new HashMap<>();
        from.put("orderNo", "A001");
        from.put("tranDate", "20261216");
        from.put("tranTime", "235959");
        // The 8-digit date and the 6-digit time join into one 14-digit txn_time.
        assertEquals("20261216235959", ConvertMap.convert(from, "chinagpay003", "query").get("txn_time"));

        from.remove("tranTime");
        try {
            ConvertMap.convert(from, "chinagpay003", "query");
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("tranTime"));
        }
    }

    @Test
    public void pathTemplateAndMissingRequiredField() throws Exception {
        Map<String, Object> from = new HashMap<>();
        from.put("orderNo", "A001");
        from.put("respCode", "00");
        // The one-argument form names a template by a dotted path; here orderNo keeps its name and
        // respCode becomes code.
        Map<String, String> to = ConvertMap.convert(from, "chinagpay003.notify");
        assertEquals("A001", to.get("orderNo"));
        assertEquals("00", to.get("code"));

        assertTrue(ParamsStore.getInstance().exists("chinagpay003.notify"));
        assertFalse(ParamsStore.getInstance().exists("chinagpay003_unknown"));
        from.remove("orderNo");
        try {
            ConvertMap.convert(from, "chinagpay003.notify");
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("orderNo"));
        }
    }
}
