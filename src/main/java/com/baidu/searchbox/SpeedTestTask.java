/*
 * A Runnable that opens one HTTP connection to AppConfig.getBaseUrl(), reads the whole body in 4
 * KB chunks while counting bytes, and works out bytes per second from wall-clock time. The
 * connection is disconnected in finally whether the test succeeds or fails.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.config.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The settings screen's network speed test: times the download of the app server's start page
 * and logs the speed (debug builds); a server that cannot be reached gives no result.
 */
public class SpeedTestTask implements Runnable {
    private static final String TAG = "SpeedTestTask";
    private static final int TIMEOUT_MS = 10000;
    public final Context context;

    public SpeedTestTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            // The start time is taken before connecting, so the elapsed time covers connection
            // setup as well as the transfer.
            long start = System.currentTimeMillis();
            connection = (HttpURLConnection) new URL(AppConfig.getBaseUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            long bytes = 0;
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                // Only the byte count is kept; the data read into the buffer is thrown away.
                while ((n = in.read(buffer)) > 0) {
                    bytes += n;
                }
            }
            // Clamped to at least 1 ms so the speed division never divides by zero; e.g. 8192
            // bytes in 0 ms is reported as 8192 * 1000 / 1 = 8192000 B/s.
            long elapsed = Math.max(1, System.currentTimeMillis() - start);
            if (SearchBoxSettingsActivity.DEBUG) {
                Log.d(TAG, "speed " + (bytes * 1000 / elapsed) + " B/s (" + bytes + " B in " + elapsed + " ms)");
            }
        } catch (IOException e) {
            if (SearchBoxSettingsActivity.DEBUG) {
                Log.d(TAG, "speed test failed: " + e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
