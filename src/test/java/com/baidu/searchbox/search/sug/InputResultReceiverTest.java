/*
 * Checks that InputResultReceiver passes a soft-input result to its handler only once, as a
 * message with what 1002 and the result code in arg1. A main-looper handler copies each message it
 * gets, two results are sent in a row, and after the looper is idled only the first one
 * (RESULT_SHOWN) must have arrived.
 */
package com.baidu.searchbox.search.sug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputResultReceiverTest {

    @Test
    public void theSoftInputStateReachesTheHandlerOnce() {
        final List<Message> messages = new ArrayList<>();
        // Each message is copied with Message.obtain because the looper recycles the original once
        // handleMessage returns.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };
        // No Handler is passed to the ResultReceiver constructor, so the result goes to the
        // handler given by setHandler.
        InputResultReceiver receiver = new InputResultReceiver(null);
        receiver.setHandler(handler);

        // Two results are sent; the assertions show that only the first reaches the handler.
        receiver.send(InputMethodManager.RESULT_SHOWN, null);
        receiver.send(InputMethodManager.RESULT_HIDDEN, null);
        // Nothing is delivered until the main looper runs its queue.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, messages.size());
        assertEquals(1002, messages.get(0).what);
        assertEquals(InputMethodManager.RESULT_SHOWN, messages.get(0).arg1);
    }
}
