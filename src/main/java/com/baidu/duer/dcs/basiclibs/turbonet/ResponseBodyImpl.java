/*
 * Wraps a turbonet request, its response info and its body stream as an IResponseBody. byteStream
 * hands out the raw stream. string drains that same stream and decodes it with the charset from
 * the first Content-Type header, falling back to utf-8. Because both read one stream, calling
 * string after reading from byteStream yields only the unread remainder. Neither method closes the
 * stream.
 */
package com.baidu.duer.dcs.basiclibs.turbonet;

import android.text.TextUtils;

import com.baidu.duer.dcs.util.http.IResponseBody;
import com.baidu.turbonet.net.UrlRequest;
import com.baidu.turbonet.net.UrlResponseInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ResponseBodyImpl implements IResponseBody {
    public UrlRequest mUrlRequest;
    public UrlResponseInfo mUrlResponseInfo;
    public InputStream mInputStream;

    /**
     * All three arguments are rejected when null, so the accessors below can dereference the
     * fields without checks.
     */
    public ResponseBodyImpl(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo, InputStream inputStream) {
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
    public InputStream byteStream() {
        return this.mInputStream;
    }

    @Override
    public String string() throws IOException {
        String charsetName = "utf-8";
        // Only the first value under the exact key "Content-Type" is consulted; a missing header
        // or an empty list keeps utf-8.
        List<String> contentTypeList = mUrlResponseInfo.getAllHeaders().get("Content-Type");
        if (contentTypeList != null && contentTypeList.size() > 0) {
            final MediaType mediaType = MediaType.parse(contentTypeList.get(0));
            // The declared charset replaces utf-8 only when the parsed type reports a non-empty
            // one.
            if (mediaType != null && !TextUtils.isEmpty(mediaType.getCharset())) {
                charsetName = mediaType.getCharset();
            }
        }

        byte[] buf = new byte[1024];
        int numRead;
        ByteArrayOutputStream result = new ByteArrayOutputStream();

        // Blocks until the stream ends, copying only numRead bytes per pass; a final short read of
        // 300 bytes appends exactly 300, not 1024.
        while ((numRead = mInputStream.read(buf)) != -1) {
            result.write(buf, 0, numRead);
        }

        //按响应声明的字符集解码，未声明时用utf-8
        return new String(result.toByteArray(), charsetName);
    }
}
