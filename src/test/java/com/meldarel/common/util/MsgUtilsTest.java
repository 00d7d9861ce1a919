/*
 * Checks that a MsgUtils message survives serialize and deserialize and survives being read back
 * from a request's tranData parameter. Also checks that encryptData and decryptData reverse each
 * other.
 */
package com.meldarel.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.secret.api.Decrypt;
import com.secret.api.Encrypt;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class MsgUtilsTest {

    @Test
    public void serializedMessageComesBackFromTheFormParameterEvenWithPlusAsSpace() {
        Map<String, String> msg = new HashMap<>();
        msg.put("orderNo", "A001");
        msg.put("memo", "~~~");
        msg.put("remark", "~~~~");
        String tranData = MsgUtils.serialize(msg, "log1");
        assertEquals(msg, MsgUtils.deserialize(tranData, "log1"));
        // The values are chosen so the serialized text holds a '+'; the request parameter replaces
        // it with a space, as form decoding does, and getReqMsg must still return the same map.
        assertTrue("the text must hold a '+' for this test", tranData.contains("+"));

        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addParameter("tranData", tranData.replace('+', ' '));
        assertEquals(msg, MsgUtils.getReqMsg(request, "log2"));
    }

    @Test
    public void decryptGivesBackWhatEncryptTookAndNullForNoCipher() {
        String cipher = MsgUtils.encryptData("6222020200112233", new Encrypt());
        assertNotEquals("6222020200112233", cipher);
        assertEquals("6222020200112233", MsgUtils.decryptData(cipher, new Decrypt()));
        // A Base64 string that is not a cipher made by encryptData gives null rather than an
        // exception.
        assertNull(MsgUtils.decryptData("bm90IGEgY2lwaGVyIHRleHQ=", new Decrypt()));
    }
}
