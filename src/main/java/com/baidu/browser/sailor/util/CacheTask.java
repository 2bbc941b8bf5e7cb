package com.baidu.browser.sailor.util;

import android.content.Context;

import com.baidu.browser.net.BdNet;
import com.baidu.browser.net.BdNetListener;
import com.baidu.browser.net.BdNetTask;

import java.io.ByteArrayOutputStream;

/**
 * Downloads one resource for a {@link BaseResourceLoader}. When the loader's cache is valid the
 * stored Last-Modified value goes out as If-Modified-Since, so an unchanged resource answers 304.
 * The body, or the error, is handed to the loader's callback; a failed load is tried again up to
 * the given number of retries.
 */
public class CacheTask implements Runnable {

    /** What a loader does with the result of its download. */
    public interface TaskCallback {
        void onNetComplete(BdNet net, BdNetTask task, String result);

        void onNetError(BdNet net, BdNetTask task, BdNet.NetError error, int responseCode);

        /** Whether the cached copy may be used, so the request is made conditional. */
        boolean isCacheValid();

        /** The stored Last-Modified value of a valid cache, or null. */
        String getCachedLastModified();
    }

    public final Context context;
    public final String url;
    public int retries;
    public TaskCallback callback;

    public CacheTask(Context context, String url) {
        this(context, url, 0);
    }

    public CacheTask(Context context, String url, int retries) {
        this.context = context;
        this.url = url;
        this.retries = retries;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback == null || url == null) {
            return;
        }
        BdNetTask task = new BdNetTask();
        task.setUrl(url);
        if (callback.isCacheValid()) {
            String modified = callback.getCachedLastModified();
            if (modified != null) {
                task.addHeaders("If-Modified-Since", modified);
            }
        }
        BdNet net = new BdNet(context);
        Listener listener = new Listener();
        net.setEventListener(listener);
        net.startTask(task, true);
        if (listener.error != null) {
            if (retries > 0) {
                retries--;
                run();
            } else {
                callback.onNetError(net, task, listener.error, listener.responseCode);
            }
        } else {
            callback.onNetComplete(net, task, listener.body.size() > 0 ? listener.body.toString() : null);
        }
    }

    /** Gathers the body, the response code and the error of one download. */
    private static class Listener implements BdNetListener {
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        int responseCode;
        BdNet.NetError error;

        @Override
        public void onNetTaskStart(BdNet net, BdNetTask task) {
        }

        @Override
        public void onNetStateChanged(BdNet net, BdNetTask task, BdNet.NetState state, int progress) {
        }

        @Override
        public void onNetResponseCode(BdNet net, BdNetTask task, int responseCode) {
            this.responseCode = responseCode;
        }

        @Override
        public void onNetReceiveHeaders(BdNet net, BdNetTask task) {
        }

        @Override
        public boolean onNetRedirect(BdNet net, BdNetTask task, int responseCode) {
            return true;
        }

        @Override
        public void onNetUploadData(BdNet net, BdNetTask task, int sent, int total) {
        }

        @Override
        public void onNetUploadComplete(BdNet net, BdNetTask task) {
        }

        @Override
        public void onNetReceiveData(BdNet net, BdNetTask task, byte[] data, int length) {
            body.write(data, 0, length);
        }

        @Override
        public void onNetTaskComplete(BdNet net, BdNetTask task) {
        }

        @Override
        public void onNetDownloadError(BdNet net, BdNetTask task, BdNet.NetError error, int responseCode) {
            this.error = error;
            this.responseCode = responseCode;
        }

        @Override
        public void onNetDownloadComplete(BdNet net) {
        }
    }
}
