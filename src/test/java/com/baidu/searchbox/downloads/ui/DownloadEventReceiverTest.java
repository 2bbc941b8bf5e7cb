/*
 * Checks two broadcast receivers of the downloads UI. The first test registers DownloadNotifier's
 * receiver on a bare Activity and starts a download from a local server whose handler blocks on a
 * latch. It reads the current toast for the start tip, then releases the latch and polls until the
 * toast shows the finish tip. The second test opens DownloadActivity and hands the video-continue
 * broadcast to the screen's own receiver, expecting VideoContinueActivity to start. texts and
 * toastText flatten a toast's text into one string for contains checks.
 */
package com.baidu.searchbox.downloads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastUtils;
import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DownloadEventReceiver (registered by DownloadNotifier on the home screen) and
 * VideoContinueReceiver (registered by DownloadActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEventReceiverTest {

    @After
    public void tearDown() {
        // Cancels any toast still showing, so the next test's toastText does not read a toast left
        // from this one.
        ToastUtils.cancel();
    }

    /**
     * Appends each TextView's text followed by '|' in pre-order, so the assertion message shows
     * where each view's text ends.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String toastText() {
        // A missing toast fails the test here rather than yielding an empty string.
        View toast = ToastUtils.getCurrentView();
        assertNotNull(toast);
        StringBuilder shown = new StringBuilder();
        texts(toast, shown);
        return shown.toString();
    }

    /** A download started from the app shows the start tip on the home, and its end the finish tip. */
    @Test
    public void aDownloadShowsTheStartTipAndItsCompletionTheFinishTip() throws Exception {
        for (Class<?> singleton : new Class<?>[] {DownloadClient.class, SearchBoxDownloadManager.class}) {
            Field instance = singleton.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The body length is also passed to doDownload as the expected size.
        final byte[] body = new byte[20_000];
        final CountDownLatch serve = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/book.txt", exchange -> {
            try {
                // Waiting up to ten seconds keeps the download in progress while the start tip is
                // checked; on timeout the handler serves the body anyway.
                serve.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching InterruptedException cleared.
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity activity = Robolectric.setupActivity(Activity.class);
            DownloadNotifier notifier = new DownloadNotifier(activity);
            notifier.registerDownloadReceiver();

            SearchBoxDownloadManager.getInstance(app).doDownload("http://127.0.0.1:"
                    + server.getAddress().getPort() + "/book.txt", null, null, "text/plain", null, body.length);
            shadowOf(Looper.getMainLooper()).idle();
            String shown = toastText();
            assertTrue(shown, shown.contains(activity.getString(R.string.download_start_tip)));
            // Releasing the latch lets the blocked handler send the body, so the download can
            // complete.
            serve.countDown();

            String finish = activity.getString(R.string.download_finish_tip_end);
            // Up to 200 rounds of a 50 ms sleep plus a looper idle, about ten seconds, stopping as
            // soon as the finish text is in the toast.
            for (int i = 0; i < 200 && !shown.contains(finish); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                shown = toastText();
            }
            assertTrue(shown, shown.contains(finish));
            // Unregisters so the receiver no longer gets download broadcasts after this test.
            notifier.unregisterDownloadReceiver();
        } finally {
            // Counting down again releases a handler still blocked if an assertion failed before
            // the earlier countDown; on a latch already at zero it does nothing.
            serve.countDown();
            server.stop(0);
        }
    }

    @Test
    public void videoContinueBroadcastOpensTheContinueScreen() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Clears activities started during setup, so the one read at the end comes from the
        // broadcast.
        shadowOf(app).clearNextStartedActivities();

        // Android hands a receiver registered through an Activity that Activity as its context;
        // Robolectric hands it the application's ContextImpl (which refuses startActivity without
        // NEW_TASK), so the receiver the screen registered for the action gets it as Android does.
        Intent broadcast = new Intent("com.baidu.searchbox.download.VIDEO_CONTINUE");
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(broadcast);
        // Confirms the screen registered this receiver for the action before the test calls it
        // directly.
        assertTrue(receivers.contains(activity.mVideoContinueReceiver));
        activity.mVideoContinueReceiver.onReceive(activity, broadcast);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VideoContinueActivity.class.getName(), next.getComponent().getClassName());
    }
}
