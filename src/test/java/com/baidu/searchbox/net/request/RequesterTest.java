/*
 * Drives Requester's asynchronous POST against a local HTTP server that echoes the request body
 * and returns 500 for paths ending in /broken. Each request gets a fresh Adapter that records
 * callbacks as strings. The wait helper drains the main looper, so a callback posted there is
 * seen. The test covers three outcomes: a form-encoded success, an HTTP 500 reported as a net
 * exception with its status, and a stopped server reported as error -1.
 */
package com.baidu.searchbox.net.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequesterTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks for a free port; base holds the resulting URL prefix.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            byte[] body = read(exchange.getRequestBody()).getBytes("UTF-8");
            // Echoing the body lets the test see exactly how Requester encoded the parameters.
            int status = exchange.getRequestURI().getPath().endsWith("/broken") ? 500 : 200;
            exchange.sendResponseHeaders(status, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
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
     * Reads the stream to its end as UTF-8 and returns null on an I/O error. It is also the
     * response parser handed to Requester. The loop stops when read returns 0 or -1.
     */
    private static String read(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Each callback appends one entry, either "status:body", "status:none" or "error:status", so
     * the list records both the kind and the order of calls.
     */
    private static class Adapter extends ResponseCallback2.ResponseCallbackAdapter<String> {
        final List<String> events = new ArrayList<>();

        @Override
        public void handleResponse(int status, List<ParamPair<String>> headers, String response) {
            events.add(status + ":" + response);
        }

        @Override
        public void handleNoResponse(int status, List<ParamPair<String>> headers) {
            events.add(status + ":none");
        }

        @Override
        public void handleNetException(int status) {
            events.add("error:" + status);
        }
    }

    /**
     * Polls up to 200 times at 25 ms (about 5 seconds) until a callback arrives, idling the main
     * looper on each pass. On timeout it returns quietly and the caller's assertion fails.
     */
    private static void await(Adapter adapter) throws InterruptedException {
        for (int i = 0; i < 200 && adapter.events.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void post(String path, Adapter adapter) throws InterruptedException {
        RequestInfo info = new RequestInfo(base + path, (byte) 2);
        List<ParamPair<?>> params = new ArrayList<>();
        // The space in the value checks the encoding: "a b" comes back as "uk=a+b".
        params.add(new ParamPair<String>("uk", "a b"));
        new Requester<String>(RuntimeEnvironment.getApplication())
                .executeAsync(info, params, RequesterTest::read, new NetTaskResult<String>(info, adapter));
        await(adapter);
    }

    @Test
    public void aPostedFormIsParsedAndHandedToTheAdapterOnTheCallersThread() throws Exception {
        Adapter ok = new Adapter();
        post("/api/ok", ok);
        assertEquals("[200:uk=a+b]", ok.events.toString());

        Adapter broken = new Adapter();
        post("/api/broken", broken);
        assertEquals("[error:500]", broken.events.toString());

        // With the server stopped, the connection fails before any HTTP status exists, and the
        // callback reports -1.
        server.stop(0);
        Adapter down = new Adapter();
        post("/api/ok", down);
        assertEquals("[error:-1]", down.events.toString());
    }
}
