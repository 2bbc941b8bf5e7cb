// Stand-in for the turbonet network library (a Chromium network stack that no registry serves): the stack is not here, so every request fails as if the server were not reachable.
package com.baidu.turbonet.net;

import java.io.Closeable;
import java.io.IOException;

/** A body written part by part while the request runs; with no network stack nothing is sent. */
public class RequestBodyOutputStream implements Closeable {
    private boolean closed;

    public RequestBodyOutputStream(int maxQueuedParts, int partSize) {
    }

    public void attachToRequest(UrlRequest.Builder builder) {
    }

    public void addPart(MultiPartHeaders headers, byte[] content) throws IOException {
        synchronized (this) {
            if (closed) {
                throw new IOException("request body stream closed");
            }
        }
    }

    @Override
    public synchronized void close() {
        closed = true;
    }
}
