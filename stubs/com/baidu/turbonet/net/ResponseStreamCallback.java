// Stand-in for the turbonet network library (a Chromium network stack that no registry serves): the stack is not here, so every request fails as if the server were not reachable.
package com.baidu.turbonet.net;

import java.io.InputStream;

public abstract class ResponseStreamCallback {
    private RequestBodyOutputStream requestBodyOutputStream;

    public abstract void onResponse(UrlRequest request, UrlResponseInfo info, InputStream inputStream);

    public abstract void onFail(UrlRequest request, UrlResponseInfo info, UrlRequestException e);

    public abstract void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl)
            throws Exception;

    /** A cancelled request also closes the stream that was feeding its body. */
    public void onCancel(UrlRequest request, UrlResponseInfo info) {
        if (requestBodyOutputStream != null) {
            requestBodyOutputStream.close();
        }
    }

    /** The stream that feeds the request body (may be null). */
    public void associateWithStream(RequestBodyOutputStream stream) {
        requestBodyOutputStream = stream;
    }
}
