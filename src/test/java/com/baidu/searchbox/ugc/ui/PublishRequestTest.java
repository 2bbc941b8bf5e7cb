/*
 * Tests PublishRequest against a local JDK HttpServer. startServer binds a free loopback port, and
 * the /publish handler stores the URL-decoded request body in lastForm and replies with whatever
 * answer holds. send fires one request and polls for up to ten seconds, idling the main looper so
 * a callback posted there can run, until the listener has set success. lastForm, answer and the
 * Result fields are volatile because the server or request thread writes them while the test
 * thread reads them. Only an errno 0 answer counts as success.
 */
package com.baidu.searchbox.ugc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.searchbox.AppContextHolder;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A post goes to the publish address as a form; only an answer with errno 0 counts as published. */
@RunWith(RobolectricTestRunner.class)
public class PublishRequestTest {
    private HttpServer server;
    private String baseUrl;
    private volatile String lastForm;
    private volatile String answer;

    @Before
    public void startServer() throws Exception {
        // Registers the test application with AppContextHolder before any request is made.
        new AppContextHolder(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/publish", exchange -> {
            // The whole body is decoded at once, so form pairs and the JSON inside them can be
            // checked with plain contains.
            lastForm = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8), "UTF-8");
            // answer has to be set before each send, since every request is answered with its
            // current value.
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // Status 200 with the exact body length as the content length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The actual port is read after binding, since port 0 was requested.
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/publish";
    }

    @After
    public void stopServer() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    private static class Result implements PublishRequest.ResultListener {
        volatile Boolean success;
        volatile JSONObject data;

        @Override
        public void onResult(boolean success, JSONObject data) {
            // data is written before success, because send stops polling as soon as success is
            // non-null and then reads data.
            this.data = data;
            this.success = success;
        }
    }

    private Result send(String url, List<PublishRequest.PublishItem> pics) throws Exception {
        Result result = new Result();
        // Only the url and pics vary between tests; the 7 shows up in the form as sourceid=7.
        new PublishRequest().send(url, "hello", pics, null, "feed", 7, 0, null, result);
        // Ten-second deadline; if no result arrives, success stays null and the test's assertions
        // fail.
        long end = System.currentTimeMillis() + 10000;
        while (result.success == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void aTakenPostHandsBackItsData() throws Exception {
        // errno 0 with a data object: the one answer that counts as published.
        answer = "{\"errno\":0,\"data\":{\"vid\":\"v1\"}}";
        PublishRequest.PublishItem item = new PublishRequest.PublishItem();
        item.url = "http://img/1.jpg";
        item.width = 40;
        item.height = 30;
        List<PublishRequest.PublishItem> pics = new ArrayList<>();
        pics.add(item);

        Result result = send(baseUrl, pics);

        assertEquals(Boolean.TRUE, result.success);
        // The listener gets the answer's data object, so its vid is readable.
        assertEquals("v1", result.data.optString("vid"));
        assertTrue(lastForm, lastForm.contains("content=hello"));
        assertTrue(lastForm, lastForm.contains("sourceid=7"));
        // The picture list is sent as JSON, in which org.json escapes each slash as \/.
        assertTrue(lastForm, lastForm.contains("\"url\":\"http:\\/\\/img\\/1.jpg\""));
        // Width is a number in the JSON, not a string.
        assertTrue(lastForm, lastForm.contains("\"width\":40"));
    }

    @Test
    public void anyOtherAnswerIsAFailure() throws Exception {
        // A nonzero errno is a failure, and no data is handed back.
        answer = "{\"errno\":5,\"errmsg\":\"refused\"}";
        Result refused = send(baseUrl, null);
        assertEquals(Boolean.FALSE, refused.success);
        assertNull(refused.data);

        // A body that is not JSON also ends as a failure.
        answer = "not json";
        assertEquals(Boolean.FALSE, send(baseUrl, null).success);

        // A null url likewise ends as a failure reported through the listener rather than thrown.
        assertEquals(Boolean.FALSE, send(null, null).success);
    }
}
