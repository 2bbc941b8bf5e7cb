// Stand-in for the turbonet network library (a Chromium network stack that no registry serves): the stack is not here, so every request fails as if the server were not reachable.
package com.baidu.turbonet.net;

import android.content.Context;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

public class TurbonetEngine {
    private final List<UrlRequest> requests = new ArrayList<>();

    TurbonetEngine() {
    }

    /** Settings of the engine; with no network stack they change nothing. */
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setUserAgent(String userAgent) {
            return this;
        }

        public Builder enableHttp2(boolean enable) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            return this;
        }

        public Builder setAppCuid(String cuid) {
            return this;
        }

        public Builder setProxyForApp(Proxy.Type type, String host, int port) {
            return this;
        }

        public Builder ignoreCertificateError(boolean ignore) {
            return this;
        }

        public TurbonetEngine build() {
            return new TurbonetEngine();
        }
    }

    /** No network stack, so there is no network log to write. */
    public void startNetLogToFile(String fileName, boolean logAll) {
    }

    public void enableSpdyPingByHost(String host, int port, int delaySec) {
    }

    public void disableSpdyPingByHost(String host) {
    }

    synchronized void started(UrlRequest request) {
        requests.add(request);
    }

    synchronized void finished(UrlRequest request) {
        requests.remove(request);
    }

    /** Cancels the running requests that carry the tag. */
    public void cancelByTag(Object tag) {
        List<UrlRequest> hits = new ArrayList<>();
        synchronized (this) {
            for (UrlRequest request : requests) {
                if (tag.equals(request.getTag())) {
                    hits.add(request);
                }
            }
        }
        for (UrlRequest request : hits) {
            request.cancel();
        }
    }
}
