/* Stand-in for the IM SDK's (not served) HTTP client: the IM server is not reachable, so a request without a host fails at once and any other one fails as unreachable. */
package com.baidu.android.imsdk.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

public class HttpHelper {
    /** What a request sends. */
    public interface Request {
        Map<String, String> getHeaders();

        String getHost();

        String getMethod();

        byte[] getRequestParameter();
    }

    /** Hears the server's answer. */
    public interface ResponseHandler {
        void onSuccess(int statusCode, byte[] responseBody);

        void onFailure(int statusCode, byte[] responseBody, Throwable error);
    }

    public static void executor(Context context, Request request, ResponseHandler handler) {
        String host = request.getHost();
        handler.onFailure(-1, null, new IOException(host == null ? "no IM host" : "IM server not reachable: " + host));
    }
}
