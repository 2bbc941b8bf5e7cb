// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

import java.io.InputStream;

/**
 * Stand-in for the web kernel SDK's WebResourceResponse (the kernel is an outside engine that no
 * registry serves): a response that a client gives in place of the network's, handed on to
 * Android's WebResourceResponse.
 */
public class WebResourceResponse {
    private final String mMimeType;
    private final String mEncoding;
    private final InputStream mData;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        mMimeType = mimeType;
        mEncoding = encoding;
        mData = data;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public String getEncoding() {
        return mEncoding;
    }

    public InputStream getData() {
        return mData;
    }

    android.webkit.WebResourceResponse toSystem() {
        return new android.webkit.WebResourceResponse(mMimeType, mEncoding, mData);
    }
}
