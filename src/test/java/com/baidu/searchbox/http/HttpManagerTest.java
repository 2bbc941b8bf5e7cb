/*
 * Runs the HTTP client against a local com.sun.net.httpserver server bound to a free loopback
 * port. Each request to /echo is recorded in seen as method, URI, body and Cookie header, and is
 * answered with 200 "pong" plus a Set-Cookie header. The tests check that GET parameters go into
 * the query, that form POST parameters go into the body, and that a cookie manager both supplies
 * and stores cookies. They cover synchronous and asynchronous execution, and failure for a refused
 * connection and for a malformed URL.
 */
package com.baidu.searchbox.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.http.callback.StringResponseCallback;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.http.response.ResponseException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    /**
     * Created anew in setUp and stopped in tearDown, so each test gets a fresh server and port.
     */
    private HttpServer server;
    /**
     * Built after start, so getAddress reports the port that was actually bound.
     */
    private String base;
    /**
     * Written on the server's handler thread and read by the test thread; the handler appends
     * under this list's lock.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick any free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Copies the whole request body until read returns -1. A GET has an empty body, so its
            // record contains an empty string, which leaves two spaces before "cookie=".
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            synchronized (seen) {
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                        + body.toString("UTF-8") + " cookie=" + exchange.getRequestHeaders().getFirst("Cookie"));
            }
            // Every response sets a cookie, so a test can see whether the client passes it to its
            // cookie manager.
            exchange.getResponseHeaders().add("Set-Cookie", "BAIDUID=abc; path=/");
            byte[] answer = "pong".getBytes("UTF-8");
            // The exact content length is sent, so the client reads a fixed-length body of four
            // bytes.
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Cookie manager that accepts and sends everything, keeps stored cookies in a list, and
     * supplies "uid=7" for every outgoing request.
     */
    private static class MemoryCookies implements CookieManager {
        final List<String> stored = new ArrayList<>();

        @Override
        public boolean shouldAcceptCookie(String url, String cookie) {
            return true;
        }

        @Override
        public boolean shouldSendCookie(String url, String cookie) {
            return true;
        }

        @Override
        public void storeCookie(String url, List<String> cookies) {
            stored.addAll(cookies);
        }

        @Override
        public String getCookie(String url) {
            return "uid=7";
        }
    }

    /**
     * Async callback that records the outcome and releases a latch on either success or failure,
     * so the test thread can wait with a timeout.
     */
    private static class Result extends StringResponseCallback {
        /**
         * A count of one means the first of onSuccess or onFail releases the waiting test.
         */
        final CountDownLatch done = new CountDownLatch(1);
        String body;
        int status;
        Exception error;

        @Override
        public void onSuccess(String result, int statusCode) {
            body = result;
            status = statusCode;
            done.countDown();
        }

        @Override
        public void onFail(Exception exception) {
            error = exception;
            done.countDown();
        }
    }

    @Test
    public void getSendsItsParamsInTheQueryAndKeepsTheCookies() throws Exception {
        MemoryCookies cookies = new MemoryCookies();
        Response response = HttpManager.newHttpManager(RuntimeEnvironment.getApplication()).getRequest()
                .url(base + "/echo").addParam("q", "a b").cookieManager(cookies).build().executeSync();
        assertEquals(200, response.code());
        assertEquals("pong", response.body().string());
        // The space in "a b" is encoded as %20 in the query. The body is empty, and the Cookie
        // header carries the manager's "uid=7".
        assertEquals("GET /echo?q=a%20b  cookie=uid=7", seen.get(0));
        // The server's Set-Cookie value reaches storeCookie unchanged.
        assertEquals("BAIDUID=abc; path=/", cookies.stored.get(0));
    }

    @Test
    public void postFormSendsItsParamsAsTheBodyAndAnswersTheCallback() throws Exception {
        Result result = new Result();
        HttpManager.newHttpManager(RuntimeEnvironment.getApplication()).postFormRequest()
                .url(base + "/echo").addParam("uk", "1").addParam("w", "x&y").build().executeAsync(result);
        // Waits up to ten seconds; a false result means neither callback fired.
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertEquals("pong", result.body);
        assertEquals(200, result.status);
        // Form parameters are URL-encoded into the body in the order they were added, so "x&y"
        // becomes x%26y. No cookie manager was set here, and the server saw no Cookie header.
        assertEquals("POST /echo uk=1&w=x%26y cookie=null", seen.get(0));
    }

    @Test
    public void anUnreachableServerOrABadUrlFails() throws Exception {
        // The port is read before the server stops, so the request targets a port where nothing is
        // listening.
        int port = server.getAddress().getPort();
        server.stop(0);
        Result refused = new Result();
        HttpManager.newHttpManager(RuntimeEnvironment.getApplication()).getRequest()
                .url("http://127.0.0.1:" + port + "/echo").build().executeAsync(refused);
        assertTrue(refused.done.await(10, TimeUnit.SECONDS));
        assertNull(refused.body);
        // A refused connection must be reported through onFail with an error that isNoNetwork
        // recognises, and with no body.
        assertTrue(ResponseException.isNoNetwork(refused.error));

        Result bad = new Result();
        HttpManager.newHttpManager(RuntimeEnvironment.getApplication()).getRequest()
                .url("not a url").build().executeAsync(bad);
        assertTrue(bad.done.await(10, TimeUnit.SECONDS));
        // A malformed URL must still end in onFail instead of throwing from executeAsync; only the
        // presence of an error is checked.
        assertTrue(bad.error != null);
    }
}
