/*
 * Exposes a turbonet request and its response info through the generic request interface, and
 * rejects a null for either part at construction.
 */
package com.baidu.duer.dcs.basiclibs.turbonet;

import com.baidu.duer.dcs.util.http.HttpUrlInterface;
import com.baidu.duer.dcs.util.http.IHttpRequest;
import com.baidu.turbonet.net.UrlRequest;
import com.baidu.turbonet.net.UrlResponseInfo;

public class RequestImpl implements IHttpRequest {

    public UrlRequest mUrlRequest;
    public UrlResponseInfo mUrlResponseInfo;

    public RequestImpl(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) {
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
     * Returns whatever tag the underlying request carries when asked; nothing is stored at
     * construction.
     */
    @Override
    public Object tag() {
        return mUrlRequest.getTag();
    }

    /**
     * Each call wraps the same pair in a new HttpUrlImpl, whose string form is the response info's
     * URL.
     */
    @Override
    public HttpUrlInterface url() {
        return new HttpUrlImpl(mUrlRequest, mUrlResponseInfo);
    }
}
