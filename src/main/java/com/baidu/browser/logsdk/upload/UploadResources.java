/*
 * Keeps one background executor for uploads and offers a blocking HTTP call. getExecutor creates
 * the executor on first use, and release shuts it down and clears it, so a later getExecutor
 * builds a fresh one. Both are synchronized on the class, so creation and release cannot
 * interleave. request opens a new connection on each call and always disconnects it in finally.
 */
package com.baidu.browser.logsdk.upload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求共用的资源(后台线程), SDK 回收时释放
 */
public class UploadResources {
    private static ExecutorService executor;

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            // A single worker thread, so submitted tasks run one at a time in the order they were
            // submitted.
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public static synchronized void release() {
        if (executor != null) {
            // shutdown lets queued tasks finish but takes no new ones; clearing the field makes
            // the next getExecutor start a new executor.
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * Plain HTTP request; returns the response body on HTTP 200, else null (also when the server
     * cannot be reached).
     */
    public static String request(String url, String postBody) {
        java.net.HttpURLConnection conn = null;
        try {
            conn = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Null means a plain GET; any non-null body, even an empty one, turns the call into a
            // JSON POST.
            if (postBody != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                java.io.OutputStream out = conn.getOutputStream();
                out.write(postBody.getBytes("UTF-8"));
                out.close();
            }
            if (conn.getResponseCode() != 200) {
                return null;
            }
            java.io.InputStream in = conn.getInputStream();
            java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            // The loop stops when read returns -1 at the end of the stream.
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } catch (Exception e) {
            com.baidu.browser.logsdk.utils.LogUtils.printException(e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
