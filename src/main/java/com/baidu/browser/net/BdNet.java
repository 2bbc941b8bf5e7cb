package com.baidu.browser.net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The browser's small HTTP client: it runs {@link BdNetTask}s over HttpURLConnection, on a
 * background thread or on the caller's, and tells its {@link BdNetListener} each step.
 */
public class BdNet {
    private static final int TIMEOUT_MS = 30 * 1000;
    private static final int MAX_REDIRECTS = 5;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public enum HttpMethod {
        METHOD_GET, METHOD_POST
    }

    public enum NetState {
        STATE_CONNECT_START, STATE_CONNECTED, STATE_DOWNLOADING, STATE_FINISHED
    }

    public enum NetError {
        ERROR_MALFORMED_URL, ERROR_CONNECT_TIMEOUT, ERROR_IO, ERROR_HTTP_STATUS, ERROR_REDIRECT
    }

    private final Context mContext;
    private BdNetListener mListener;
    private final AtomicInteger mRunning = new AtomicInteger();

    public BdNet(Context context) {
        mContext = context != null ? context.getApplicationContext() : null;
    }

    public Context getContext() {
        return mContext;
    }

    public void setEventListener(BdNetListener listener) {
        mListener = listener;
    }

    /** Runs the task on the caller's thread when sync, else on a background thread. */
    public void startTask(final BdNetTask task, boolean sync) {
        task.setNet(this);
        mRunning.incrementAndGet();
        if (sync) {
            runTask(task);
        } else {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    runTask(task);
                }
            });
        }
    }

    private void runTask(BdNetTask task) {
        BdNetListener listener = mListener;
        try {
            if (listener != null) {
                listener.onNetTaskStart(this, task);
            }
            execute(task, listener);
        } finally {
            if (mRunning.decrementAndGet() == 0 && listener != null) {
                listener.onNetDownloadComplete(this);
            }
        }
    }

    private void execute(BdNetTask task, BdNetListener listener) {
        String url = task.getUrl();
        HttpURLConnection connection = null;
        try {
            for (int redirects = 0; ; redirects++) {
                connection = (HttpURLConnection) new URL(url).openConnection();
                task.setConnection(connection);
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setInstanceFollowRedirects(false);
                boolean post = task.getMethod() == HttpMethod.METHOD_POST;
                connection.setRequestMethod(post ? "POST" : "GET");
                for (Map.Entry<String, String> header : task.copyHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                notifyState(listener, task, NetState.STATE_CONNECT_START, 0);
                byte[] content = task.getContent();
                if (post && content != null) {
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(content);
                    out.close();
                    if (listener != null) {
                        listener.onNetUploadData(this, task, content.length, content.length);
                        listener.onNetUploadComplete(this, task);
                    }
                }
                int code = connection.getResponseCode();
                notifyState(listener, task, NetState.STATE_CONNECTED, 0);
                if (listener != null) {
                    listener.onNetResponseCode(this, task, code);
                    listener.onNetReceiveHeaders(this, task);
                }
                if (code >= 300 && code < 400 && code != HttpURLConnection.HTTP_NOT_MODIFIED) {
                    String location = connection.getHeaderField("Location");
                    boolean follow = listener != null && listener.onNetRedirect(this, task, code);
                    if (follow && location != null && redirects < MAX_REDIRECTS) {
                        url = new URL(new URL(url), location).toString();
                        connection.disconnect();
                        continue;
                    }
                    if (follow) {
                        notifyError(listener, task, NetError.ERROR_REDIRECT, code);
                        return;
                    }
                }
                if (code >= 400) {
                    notifyError(listener, task, NetError.ERROR_HTTP_STATUS, code);
                    return;
                }
                if (code != HttpURLConnection.HTTP_NOT_MODIFIED && code != HttpURLConnection.HTTP_NO_CONTENT) {
                    readBody(connection, task, listener);
                }
                notifyState(listener, task, NetState.STATE_FINISHED, 100);
                if (listener != null) {
                    listener.onNetTaskComplete(this, task);
                }
                return;
            }
        } catch (MalformedURLException | IllegalArgumentException e) {
            notifyError(listener, task, NetError.ERROR_MALFORMED_URL, -1);
        } catch (SocketTimeoutException e) {
            notifyError(listener, task, NetError.ERROR_CONNECT_TIMEOUT, -1);
        } catch (IOException e) {
            notifyError(listener, task, NetError.ERROR_IO, -1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void readBody(HttpURLConnection connection, BdNetTask task, BdNetListener listener)
            throws IOException {
        InputStream in = connection.getInputStream();
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                notifyState(listener, task, NetState.STATE_DOWNLOADING, 0);
                if (listener != null && read > 0) {
                    listener.onNetReceiveData(this, task, buffer, read);
                }
            }
        } finally {
            in.close();
        }
    }

    private void notifyState(BdNetListener listener, BdNetTask task, NetState state, int progress) {
        if (listener != null) {
            listener.onNetStateChanged(this, task, state, progress);
        }
    }

    private void notifyError(BdNetListener listener, BdNetTask task, NetError error, int code) {
        if (listener != null) {
            listener.onNetDownloadError(this, task, error, code);
        }
    }
}
