/*
 * Wraps a turbonet request and its response info behind the generic call interface, and rejects a
 * null for either part with a RuntimeException at construction.
 */
package com.baidu.duer.dcs.basiclibs.turbonet;

import com.baidu.duer.dcs.util.http.CallInterface;
import com.baidu.duer.dcs.util.http.IHttpRequest;
import com.baidu.turbonet.net.UrlRequest;
import com.baidu.turbonet.net.UrlResponseInfo;

public class CallImpl implements CallInterface {

    public UrlRequest mUrlRequest;
    public UrlResponseInfo mUrlResponseInfo;

    public CallImpl(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) {
        if (urlRequest == null) {
            throw new RuntimeException("urlRequest can not be null");
        }

        if (urlResponseInfo == null) {
            throw new RuntimeException("urlResponseInfo can not be null");
        }

        mUrlRequest = urlRequest;
        mUrlResponseInfo = urlResponseInfo;
    }

    /**
     * Builds a new RequestImpl over the same request and response pair on every call, rather than
     * returning one shared wrapper.
     */
    @Override
    public IHttpRequest request() {
        return new RequestImpl(mUrlRequest, mUrlResponseInfo);
    }
}
