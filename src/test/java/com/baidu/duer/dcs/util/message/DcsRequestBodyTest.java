/*
 * Checks how DcsRequestBody takes its ids from the event header. A DialogRequestIdHeader yields
 * its dialog request id and its generated, non-empty message id. A plain MessageIdHeader, or a
 * null event, yields empty strings for both.
 */
package com.baidu.duer.dcs.util.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DcsRequestBodyTest {
    @Test
    public void idsComeOnlyFromADialogRequestIdHeader() {
        DialogRequestIdHeader header =
                new DialogRequestIdHeader("ai.dueros.device_interface.voice_output", "Speak", "dlg-1");
        DcsRequestBody body = new DcsRequestBody(new Event(header, new Payload()));
        assertEquals("dlg-1", body.getDialogRequestId());
        assertFalse(body.getMessageId().isEmpty());
        assertEquals(header.getMessageId(), body.getMessageId());

        // A null payload is accepted here as well.
        DcsRequestBody plain = new DcsRequestBody(new Event(new MessageIdHeader("ns", "Name"), null));
        assertEquals("", plain.getMessageId());
        assertEquals("", plain.getDialogRequestId());
        assertEquals("", new DcsRequestBody(null).getDialogRequestId());
    }
}
