package com.baidu.searchbox.discovery.picture;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Two pictures (a.png, b.png) served from 127.0.0.1, and at any other path the ad atlas answer
 * that lists them ("Blue car" with its description, "Orange house"). Fresco loads them only with
 * the ShadowNativeMemoryChunk and ShadowGles10 hosts and native graphics (a visible window).
 */
public final class ServedPictures implements AutoCloseable {
    private final HttpServer server;
    public String host;
    /** The JSON answer in place of the ad atlas one, when set. */
    public volatile String answer;

    public ServedPictures() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (exchange.getRequestURI().getPath().endsWith(".png")) {
                ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", out);
            } else if (answer != null) {
                out.write(answer.getBytes("UTF-8"));
            } else {
                out.write(("{\"items\":[{\"title\":\"Blue car\",\"desc\":\"By the sea\",\"image\":\"" + host
                        + "a.png\"},{\"title\":\"Orange house\",\"image\":\"" + host + "b.png\"}]}").getBytes("UTF-8"));
            }
            exchange.sendResponseHeaders(200, out.size());
            exchange.getResponseBody().write(out.toByteArray());
            exchange.close();
        });
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the main looper (and its frames) until done holds; the pictures load in the background. */
    public static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
