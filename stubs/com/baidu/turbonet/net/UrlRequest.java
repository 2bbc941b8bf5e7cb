// Stand-in for the turbonet network library (a Chromium network stack that no registry serves): the stack is not here, so every request fails as if the server were not reachable.
package com.baidu.turbonet.net;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Unlike the library's request, this stub sends nothing. The method, priority, timeout and upload
 * body are ignored, and headers are only stored for getHeader. start reports onFail on the given
 * executor with status 0. Whichever of start's failure or cancel runs first is the only one that
 * reaches the callback.
 */
public class UrlRequest {
    private final String url;
    private final ResponseStreamCallback callback;
    private final Executor executor;
    private final TurbonetEngine engine;
    private Object tag;
    private boolean done;

    UrlRequest(Builder builder) {
        url = builder.url;
        callback = builder.callback;
        executor = builder.executor;
        engine = builder.engine;
        tag = builder.tag;
    }

    public static class Builder {
        final String url;
        final ResponseStreamCallback callback;
        final Executor executor;
        final TurbonetEngine engine;
        final Map<String, String> headers = new LinkedHashMap<>();
        Object tag;

        public Builder(String url, ResponseStreamCallback callback, Executor executor, TurbonetEngine engine) {
            this.url = url;
            this.callback = callback;
            this.executor = executor;
            this.engine = engine;
        }

        public Builder setHttpMethod(String method) {
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public String getHeader(String name) {
            return headers.get(name);
        }

        public Builder setPriority(int priority) {
            return this;
        }

        public Builder setUploadDataProvider(UploadDataProvider provider, Executor executor) {
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public UrlRequest build() {
            return new UrlRequest(this);
        }
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setTimeout(int timeoutMs) {
    }

    /** Runs the request: with no network stack it fails on the callback's executor. */
    public void start() {
        engine.started(this);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (finish()) {
                    callback.onFail(UrlRequest.this, emptyInfo(),
                            new UrlRequestException("network stack not available: " + url));
                }
            }
        });
    }

    public void cancel() {
        if (finish()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onCancel(UrlRequest.this, emptyInfo());
                }
            });
        }
    }

    /** No response ever arrives, so there is no redirect to follow. */
    public void followRedirect() {
    }

    private synchronized boolean finish() {
        if (done) {
            return false;
        }
        done = true;
        engine.finished(this);
        return true;
    }

    private UrlResponseInfo emptyInfo() {
        return new UrlResponseInfo(url, 0, Collections.<Map.Entry<String, String>>emptyList());
    }
}
