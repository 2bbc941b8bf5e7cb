/*
 * Adapts an OkHttp ResponseBody to IResponseBody by passing its stream and string reads straight
 * through.
 */
package com.baidu.duer.dcs.okhttp;

import com.baidu.duer.dcs.util.http.IResponseBody;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class ResponseBodyImpl implements IResponseBody {
    public ResponseBody mResponseBody;

    public ResponseBodyImpl(ResponseBody responseBody) {
        // Because null is rejected here, ResponseImpl.body() throws whenever the wrapped response
        // returns a null body.
        if (null == responseBody) {
            throw new RuntimeException("responseBody can not be null");
        }
        this.mResponseBody = responseBody;
    }

    @Override
    public InputStream byteStream() {
        return mResponseBody.byteStream();
    }

    @Override
    public String string() throws IOException {
        // Reads the whole body into a String. OkHttp bodies can be consumed only once, so
        // byteStream and string cannot both be read.
        return mResponseBody.string();
    }
}
