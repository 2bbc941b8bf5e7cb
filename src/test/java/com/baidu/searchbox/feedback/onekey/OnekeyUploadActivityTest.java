/*
 * Checks the one-key feedback page end to end against a JDK HttpServer on the loopback address.
 * The upload URL preference is pointed at the server, the page's button is tapped, and the test
 * polls the main looper until the feedback number view turns visible. The test expects the number
 * from the server's answer in that view, and the button's label to change from the title text to
 * the result text.
 */
package com.baidu.searchbox.feedback.onekey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feedback.onekey.upload.OnekeyUploader;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnekeyUploadActivityTest {

    @Test
    public void uploadShowsTheFeedbackNumberTheServerGives() throws Exception {
        // A feedback server on this machine answers every report with its number.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same 200 reply; the body's exact byte count is sent as its length,
        // and closing the body stream ends the exchange.
        server.createContext("/", exchange -> {
            byte[] body = "{\"number\":\"20261215\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // Written before the activity starts, so the page finds the local URL whenever it
            // reads it.
            PreferenceUtils2.setString(OnekeyUploader.KEY_UPLOAD_URL,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/feedback");
            Application app = RuntimeEnvironment.getApplication();
            // The search box's debug command and the skin entry's long press open it by class.
            OnekeyUploadActivity activity = Robolectric.buildActivity(OnekeyUploadActivity.class,
                    new Intent(app, OnekeyUploadActivity.class)).setup().get();
            TextView button = (TextView) activity.findViewById(R.id.onekey_upload_feedback_button);
            assertEquals(app.getString(R.string.onekey_upload_feedback_title_text), button.getText().toString());

            button.performClick();
            TextView number = (TextView) activity.findViewById(R.id.onekey_upload_feedback_num);
            // Up to 250 rounds of 20 ms, about 5 s, for the upload to finish; each round idles the
            // main looper so results posted to it are applied, and the loop ends early once the
            // number view is visible.
            for (int i = 0; i < 250 && number.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("20261215", number.getText().toString());
            assertEquals(app.getString(R.string.onekey_upload_feedback_result_text), button.getText().toString());
        } finally {
            // Stopped with no delay in finally, so a failed assertion does not leave the server's
            // port bound.
            server.stop(0);
        }
    }
}
