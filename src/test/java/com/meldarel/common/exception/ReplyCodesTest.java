/*
 * Checks MonitorResultCode.parse, the ApiException.thrown overloads and the way Results derives
 * success from its code. Each thrown form runs through a helper that returns the caught
 * ApiException and fails the test when nothing is thrown.
 */
package com.meldarel.common.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.meldarel.common.monitor.constants.ReturnLevelEnum;
import com.obvolia.pay.common.Results;

import org.junit.Test;

public class ReplyCodesTest {

    @Test
    public void parseKnownAndUnknownCode() {
        assertSame(MonitorResultCode.CODE_1000, MonitorResultCode.parse("1000"));
        // An unknown code or null parses to CODE_9999, never to null.
        assertSame(MonitorResultCode.CODE_9999, MonitorResultCode.parse("12"));
        assertSame(MonitorResultCode.CODE_9999, MonitorResultCode.parse(null));
    }

    @Test
    public void thrownFormsCarryCodeMessageAndExtendedMessage() {
        // In the enum form the message is the code's own text, and the extra argument becomes the
        // extended message.
        ApiException e = thrown(() -> ApiException.thrown(MonitorResultCode.CODE_0005, "sign"));
        assertEquals("0005", e.getReplyCode().getCode());
        assertEquals(MonitorResultCode.CODE_0005.getMsg(), e.getMessage());
        assertEquals("sign", e.getExtendErrorMessage());

        // In the free-code form the given code, message and level are kept as passed.
        e = thrown(() -> ApiException.thrown("8001", "bank down", ReturnLevelEnum.ORANGE, "timeout"));
        assertEquals("8001", e.getReplyCode().getCode());
        assertEquals("bank down", e.getMessage());
        assertEquals(ReturnLevelEnum.ORANGE, e.getReplyCode().getReturnLevelEnum());
        assertEquals("timeout", e.getExtendErrorMessage());

        e = thrown(() -> ApiException.thrown("bank down", ReturnLevelEnum.YELLOW, "timeout"));
        // Without a code, the reply code is the literal custom_code.
        assertEquals("custom_code", e.getReplyCode().getCode());
        assertEquals("timeout", e.getExtendErrorMessage());

        // With only a level and a text, that text serves as both the message and the extended
        // message.
        e = thrown(() -> ApiException.thrown(ReturnLevelEnum.RED, "no route"));
        assertEquals("no route", e.getMessage());
        assertEquals("no route", e.getExtendErrorMessage());
    }

    private static ApiException thrown(Runnable call) {
        try {
            call.run();
        } catch (ApiException e) {
            return e;
        }
        // Runs only if the call returned normally. The return below is unreachable, but the
        // compiler requires it because fail is declared void.
        fail();
        return null;
    }

    @Test
    public void resultsSuccessFollowsTheCode() {
        Results<String> results = new Results<>();
        assertFalse(results.isSuccess());
        results.setSuccess(true);
        assertTrue(results.isSuccess());
        // Setting success to false on a default result fills in code 9999.
        results.setSuccess(false);
        assertEquals("9999", results.getCode());

        results = new Results<>("1000", "no route", "x");
        // Here code 1000 is kept, because only a missing code is replaced.
        results.setSuccess(false);
        assertEquals("1000", results.getCode());
        // Setting code 0000 makes the result a success, so success follows the code.
        results.setCode("0000");
        assertTrue(results.isSuccess());
        // clean resets success and drops the attachment.
        results.clean();
        assertFalse(results.isSuccess());
        assertEquals(null, results.getAttachment());
    }
}
