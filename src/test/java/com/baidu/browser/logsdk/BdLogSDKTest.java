/*
 * Checks that a log added before the SDK is ready is held, then stored and sent through the given
 * uploader once readiness is set. An accepted upload removes the stored log and a refused one
 * keeps it. start() runs init, addLog and setReady in that order, then waits on real time and the
 * Robolectric main looper until a body arrives. tearDown destroys the manager and clears its
 * singleton so the next test begins with a new one.
 */
package com.baidu.browser.logsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.browser.logsdk.core.LogManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BdLogSDKTest {

    /**
     * Records every body it is handed and answers with the fixed accept flag. The list is
     * thread-safe so start's polling loop can read it while uploads are added.
     */
    static class Uploader implements ILogUploader {
        final boolean accept;
        final List<String> bodies = new CopyOnWriteArrayList<String>();

        Uploader(boolean accept) {
            this.accept = accept;
        }

        @Override
        public boolean upload(String url, String content) {
            bodies.add(content);
            return accept;
        }
    }

    /**
     * Returns once the uploader has seen a body, or after the polling loop gives up at about 100 ×
     * 50 ms = 5 s, plus a short settle time.
     */
    private static Uploader start(boolean accept) throws Exception {
        Uploader uploader = new Uploader(accept);
        assertTrue(BdLogSDK.init(RuntimeEnvironment.getApplication(), new BdLogBaseListener() {
            @Override
            public String getConfigUrl() {
                return null;
            }
        }, uploader));
        // Logged before the SDK is ready: held, then stored and sent once it is.
        BdLogSDK.addLog(BdLogSDK.TYPE_EVENT, "{\"k\":\"v\"}");
        LogManager.getInstance().setReady(true);
        // Held logs are stored after the first send; the timed check 3 s later sends them.
        Thread.sleep(300);
        // Four seconds of looper time runs past the 3 s timed check, so the held log is sent
        // without waiting in real time.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && uploader.bodies.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Gives the manager a moment after the upload returns to keep or remove the log before the
        // tests read the store.
        Thread.sleep(300);
        return uploader;
    }

    @After
    public void tearDown() {
        LogManager.getInstance().destroy();
        // With the field cleared, the next getInstance builds a fresh manager, so no held or
        // stored log carries into another test.
        LogManager.instance = null;
    }

    @Test
    public void heldLogIsUploadedAndRemovedOnceAccepted() throws Exception {
        Uploader uploader = start(true);
        assertEquals(1, uploader.bodies.size());
        assertTrue(uploader.bodies.get(0).contains("frame_event"));
        // The event JSON appears with backslash-escaped quotes, so the body carries it as a string
        // value inside the frame_event record.
        assertTrue(uploader.bodies.get(0).contains("{\\\"k\\\":\\\"v\\\"}"));
        // An accepted upload leaves no stored value for the event type.
        assertNull(LogManager.getInstance().getValue(BdLogSDK.TYPE_EVENT));
    }

    @Test
    public void refusedUploadKeepsLogStored() throws Exception {
        Uploader uploader = start(false);
        assertEquals(1, uploader.bodies.size());
        // A refused upload leaves the entry under "logs" in place.
        assertNotNull(LogManager.getInstance().getLogData(BdLogSDK.TYPE_EVENT, "logs"));
    }
}
