/*
 * Runs SocialityHttpMethodUtils.follow against a local HTTP server and records both what it posts
 * and which DataCallback method it calls. setUp points the follow address at the server through
 * the app's config file, and tearDown removes that file again. Each test sets answer before each
 * follow call, because the server handler reads it anew for every request.
 */
package com.baidu.searchbox.sociality;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.sociality.data.DataCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialityHttpMethodUtilsTest {
    private HttpServer server;
    private Application app;
    /**
     * Each request body the server receives, in arrival order.
     */
    private final List<String> forms = new ArrayList<>();
    private String answer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        // Port 0 lets the system pick a free port, which is read back below when writing the
        // config line.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/follow", exchange -> {
            forms.add(read(exchange.getRequestBody()));
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        // The follow address points at this machine through the app's config file. The app's
        // start-up lets a release build take only the maker's hosts from that file: drop that filter.
        AppConfig.setPartFilter(null);
        try (FileWriter writer = new FileWriter(new File(app.getFilesDir(), AppConfig.getConfigFileName()))) {
            writer.write("FOLLOW_ADD_URL=http://127.0.0.1:" + server.getAddress().getPort() + "/follow\n");
        }
        AppConfig.reloadConfig(app);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Deleting the file and reloading puts the default follow address back for later tests in
        // this JVM.
        new File(app.getFilesDir(), AppConfig.getConfigFileName()).delete();
        AppConfig.reloadConfig(app);
    }

    private static String read(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Reads until read returns 0 or -1. Any error yields null instead of a partial body.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns each callback into one string, "ok:" plus the data on success or "code:message" on
     * failure, so a whole call can be compared as one list.
     */
    private static class Recorder implements DataCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(String data) {
            events.add("ok:" + data);
        }

        @Override
        public void onFailor(int errorCode, String message) {
            events.add(errorCode + ":" + message);
        }
    }

    private Recorder follow() throws InterruptedException {
        Recorder recorder = new Recorder();
        SocialityHttpMethodUtils.follow(app, "uk1", "Bob", true, recorder);
        // follow answers on the main looper after its request runs elsewhere. This loop polls up
        // to 200 times at 25 ms, about five seconds, and idles the looper each round until an
        // event arrives.
        for (int i = 0; i < 200 && recorder.events.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return recorder;
    }

    @Test
    public void followPostsTheUserAndReportsTheServersAnswer() throws Exception {
        answer = "{\"errno\":0,\"timestamp\":5}";
        // errno 0 calls onSuccess with null data, and the posted form carries the uk and name
        // arguments.
        assertEquals("[ok:null]", follow().events.toString());
        assertEquals("[uk=uk1&name=Bob]", forms.toString());

        answer = "{\"errno\":800,\"errmsg\":\"too many\"}";
        assertEquals("[800:too many]", follow().events.toString());

        // With the server stopped the connection fails, which is reported as code 1 with the
        // follow-failed string.
        server.stop(0);
        assertEquals("[1:" + app.getString(R.string.sociality_follow_failed) + "]", follow().events.toString());
    }
}
