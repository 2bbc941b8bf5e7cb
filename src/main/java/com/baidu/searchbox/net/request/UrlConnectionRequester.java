package com.baidu.searchbox.net.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * The HttpRequester of the app over HttpURLConnection. A request of type 1 is a GET whose params
 * go into the url's query; any other type is a POST of the params as a url-encoded form. The
 * answer's stream goes to the parser, and the parsed result to the callback: on the caller's
 * thread for send, through the handler made on the caller's thread for the async sends.
 */
public class UrlConnectionRequester<R> extends HttpRequester<R> {
    private static final String TAG = "UrlConnectionRequester";
    static final byte TYPE_GET = 1;

    public UrlConnectionRequester(Context context, boolean useCache) {
        super(context, useCache);
    }

    @Override
    public void send(RequestInfo info, List<ParamPair<?>> params, ResponseParser<InputStream, R> parser,
            ResponseCallback2<R> callback) {
        deliver(this, info, params, parser, callback, null);
    }

    @Override
    public void sendAsync(RequestInfo info, List<ParamPair<?>> params, ResponseParser<InputStream, R> parser,
            ResponseCallback2<R> callback) {
        ResponseHandler2<R> handler = new ResponseHandler2<R>(info, callback);
        new Thread(new DeliveryTask(this, info, params, parser, handler), TAG).start();
    }

    @Override
    public void sendWithHeaderCallback(RequestInfo info, List<ParamPair<?>> params, HeaderCallback headerCallback,
            ResponseParser<InputStream, R> parser, ResponseCallback2<R> callback) {
        ResponseHandler2<R> handler = new ResponseHandler2<R>(info, callback);
        new Thread(new ResultDeliveryTask(this, headerCallback, params, info, parser, handler), TAG).start();
    }

    private static String encode(List<? extends ParamPair<?>> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (ParamPair<?> pair : params) {
                if (pair == null || pair.getName() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String value = pair.getValue();
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            }
        }
        return sb.toString();
    }

    /**
     * Makes the request on the current thread and dispatches the answer (or, when the request
     * fails, a status of -1 with no response). Nothing is sent once the requester is canceled or
     * disabled.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void deliver(UrlConnectionRequester env, RequestInfo info, List params, ResponseParser parser,
            ResponseCallback2 callback, ResponseHandler2 handler) {
        if (env.mCancel || !env.enabled) {
            return;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            String body = encode(params);
            boolean get = info.getType() == TYPE_GET;
            String url = info.getUrl();
            if (get && !TextUtils.isEmpty(body)) {
                url = url + (url.indexOf('?') < 0 ? "?" : "&") + body;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(info.getTime());
            conn.setReadTimeout(info.getTime());
            if (info.headers != null) {
                for (Object header : info.headers) {
                    ParamPair<?> pair = (ParamPair<?>) header;
                    conn.addRequestProperty(pair.getName(), pair.getValue());
                }
            }
            if (env.compressed) {
                conn.setRequestProperty("Accept-Encoding", "gzip");
            }
            if (!get) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            List<ParamPair<String>> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                for (String value : entry.getValue()) {
                    headers.add(new ParamPair<String>(entry.getKey(), value));
                }
            }
            in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null && "gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            env.dispatchResponse(info, parser, callback, handler, status, headers, in);
        } catch (IOException | RuntimeException e) {
            if (DEBUG) {
                Log.w(TAG, "request failed: " + info.getUrl(), e);
            }
            env.dispatchResponse(info, parser, callback, handler, -1, null, null);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // already read
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
