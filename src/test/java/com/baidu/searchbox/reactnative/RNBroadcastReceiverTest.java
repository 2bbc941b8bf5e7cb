/*
 * Checks, under Robolectric, that RNSearchBoxDataChannelModule passes a posted notification on to
 * JavaScript only for an action that has a listener, and stops once that listener is removed.
 * RecordingContext stands in for the React context. Its getJSModule returns an event emitter that
 * stores each emitted name and data as one string, so the test reads what reached JavaScript from
 * the events list. Each group of posts is followed by idling the main looper, so queued
 * main-thread work runs before the count is read.
 */
package com.baidu.searchbox.reactnative;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.baidu.searchbox.reactnative.modules.RNSearchBoxDataChannelModule;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RNBroadcastReceiverTest {

    /** A React context whose JavaScript side records the device events it is sent. */
    private static final class RecordingContext extends ReactApplicationContext {
        final List<String> events = new ArrayList<>();

        RecordingContext() {
            super(RuntimeEnvironment.getApplication());
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
            // Every lookup gets the same recording emitter, whatever interface is asked for. An
            // emit of name N with data D is stored as "N=D".
            return (T) (DeviceEventManagerModule.RCTDeviceEventEmitter) (name, data) -> events.add(name + "=" + data);
        }
    }

    /**
     * Drops both results, so the test checks only the emitted events and not the module's replies.
     */
    private static final Promise IGNORED = new Promise() {
        @Override
        public void resolve(Object value) {
        }

        @Override
        public void reject(String code, String message) {
        }
    };

    @Test
    public void listenedActionIsEmittedToJavaScriptUntilTheListenerIsRemoved() {
        RecordingContext context = new RecordingContext();
        RNSearchBoxDataChannelModule module = new RNSearchBoxDataChannelModule(context);
        module.addListener("{\"action\":\"com.example.rn.REFRESH\"}", IGNORED);

        // The value is a JSON string that holds escaped JSON. The expected event carries it
        // unescaped as {"page":2}, under the event name rn_event_msg.
        module.postNotification("{\"action\":\"com.example.rn.REFRESH\",\"value\":\"{\\\"page\\\":2}\"}", IGNORED);
        // No listener was added for this action, and the count of 1 below shows it was not
        // emitted.
        module.postNotification("{\"action\":\"com.example.rn.OTHER\",\"value\":\"x\"}", IGNORED);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, context.events.size());
        assertEquals("rn_event_msg={\"page\":2}", context.events.get(0));

        module.removeListener("{\"action\":\"com.example.rn.REFRESH\"}", IGNORED);
        module.postNotification("{\"action\":\"com.example.rn.REFRESH\",\"value\":\"again\"}", IGNORED);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // After removeListener, the same action adds no event, so the count stays at 1.
        assertEquals(1, context.events.size());
    }
}
