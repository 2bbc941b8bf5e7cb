/*
 * Adapts a TurboNet response to the IHttpResponse interface. Status code and success come from the
 * UrlResponseInfo, header lookups scan its header list, and body() and request() pass the same
 * request, response info and stream to new wrapper objects. The constructor rejects nulls, so
 * every accessor can rely on all three fields being set.
 */
package com.baidu.duer.dcs.basiclibs.turbonet;

import com.baidu.duer.dcs.util.http.IHttpRequest;
import com.baidu.duer.dcs.util.http.IHttpResponse;
import com.baidu.duer.dcs.util.http.IResponseBody;
import com.baidu.turbonet.net.UrlRequest;
import com.baidu.turbonet.net.UrlResponseInfo;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseImpl implements IHttpResponse{
    public UrlRequest mUrlRequest;
    public UrlResponseInfo mUrlResponseInfo;
    public InputStream  mInputStream;

    public ResponseImpl(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo, InputStream inputStream){
        if (urlRequest == null) {
            throw new RuntimeException("urlRequest can not be null");
        }

        if (urlResponseInfo == null) {
            throw new RuntimeException("urlResponseInfo can not be null");
        }

        if (inputStream == null) {
            throw new RuntimeException("inputStream can not be null");
        }

        this.mUrlRequest = urlRequest;
        this.mUrlResponseInfo = urlResponseInfo;
        this.mInputStream = inputStream;

    }

    @Override
    public boolean isSuccessful() {
        int httpCode = mUrlResponseInfo.getHttpStatusCode();
        // Only 2xx counts as success: 200 and 299 pass, while 199, 304 and 404 do not.
        return httpCode >= 200 && httpCode < 300;
    }

    @Override
    public int code() {
        return mUrlResponseInfo.getHttpStatusCode();
    }

    @Override
    public IResponseBody body() {
        // Each call builds a new wrapper, but all of them share mInputStream, so the body can be
        // read once in total rather than once per body() call.
        return new ResponseBodyImpl(mUrlRequest, mUrlResponseInfo, mInputStream);
    }

    @Override
    public IHttpRequest request() {
        return new RequestImpl(mUrlRequest, mUrlResponseInfo);
    }

    @Override
    public String header(String s) {
        String ret = null;
        // Scans the ordered header list and returns the value of the first entry whose name
        // matches case-insensitively, so header("content-type") finds "Content-Type". Entries with
        // a null name are skipped, and null is returned when nothing matches.
        List<Map.Entry<String, String>> allHeaders =  mUrlResponseInfo.getAllHeadersAsList();
        for (int i = 0; i < allHeaders.size(); i++) {
            final Map.Entry<String, String> entry = allHeaders.get(i);
            final String key = entry.getKey();
            if (key != null && key.equalsIgnoreCase(s)) {
                ret = entry.getValue();
                break;
            }
        }

        return ret;
    }

    @Override
    public Map<String, String> headers() {
        Map<String, String> ret = new HashMap<>();
        List<Map.Entry<String, String>> allHeaders =  mUrlResponseInfo.getAllHeadersAsList();

        // Names keep their original case, and when a name repeats, put overwrites it, so the map
        // holds only the last value listed for that name.
        for (Map.Entry<String, String> entry : allHeaders) {
            ret.put(entry.getKey(), entry.getValue());
        }

        return ret;
    }
}
