/*
 * Builds a raw SMS PDU by hand, broadcasts it as SMS_RECEIVED while the verify screen runs, and
 * reads the code field after the main looper has run. A text holding a code should put its digits
 * in the field, and a text without one should leave the field empty.
 */
package com.baidu.android.app.account.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

/** The SMS code page fills in the code of an incoming SMS through its receiver. */
@RunWith(RobolectricTestRunner.class)
public class SmscodeSmsReceiverTest {

    /** A GSM SMS-DELIVER PDU (no SMSC, 7-bit text) from +12345678901. */
    private static byte[] pdu(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The fixed header bytes end with the text length in characters. For 7-bit text this is
        // the count of septets, not of bytes.
        int[] head = {0x00, 0x04, 0x0B, 0x91, 0x21, 0x43, 0x65, 0x87, 0x09, 0xF1, 0x00, 0x00,
                0x62, 0x21, 0x51, 0x21, 0x00, 0x00, 0x00, text.length()};
        for (int b : head) {
            out.write(b);
        }
        // Packs each character's low 7 bits into an accumulator, least significant first, and
        // writes each byte as soon as 8 bits are filled. This way eight characters fit in seven
        // bytes.
        int acc = 0;
        int bits = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                out.write(acc & 0xFF);
                acc >>>= 8;
                bits -= 8;
            }
        }
        // Leftover bits, fewer than eight, go out as a final, partly filled byte. For example, a
        // 19-character text is 133 bits, written as 16 full bytes plus one partial byte.
        if (bits > 0) {
            out.write(acc & 0xFF);
        }
        return out.toByteArray();
    }

    /** Starts the code page, sends it an SMS with this text, and gives what the code field holds. */
    private static String fieldAfterSms(String text) {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, SmscodeVerifyActivity.class).putExtra("mUserPhone", "12345678901");
        SmscodeVerifyActivity activity = Robolectric.buildActivity(SmscodeVerifyActivity.class, start).setup().get();
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {pdu(text)});
        app.sendBroadcast(sms);
        // The receiver's handling runs on the main looper, so the looper is idled before the field
        // is read.
        ShadowLooper.idleMainLooper();
        return ((EditText) activity.findViewById(R.id.smscode_edit)).getText().toString();
    }

    @Test
    public void theCodeOfAnIncomingSmsIsFilledIn() {
        assertEquals("482913", fieldAfterSms("Your code is 482913"));
    }

    @Test
    public void anSmsWithoutACodeLeavesThePageRunning() {
        assertEquals("", fieldAfterSms("Hello, see you soon"));
    }
}
