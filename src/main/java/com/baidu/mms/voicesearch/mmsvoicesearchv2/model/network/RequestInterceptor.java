package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends each request, and sends it again, up to {@code retries} more times, when the connection
 * fails before an answer arrives.
 */
public class RequestInterceptor implements Interceptor {
    private final int retries;

    public RequestInterceptor(int retries) {
        this.retries = retries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException failure = null;
        for (int attempt = 0; attempt <= retries; attempt++) {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }
}
