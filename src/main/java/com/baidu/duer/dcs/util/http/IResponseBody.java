package com.baidu.duer.dcs.util.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * Description of IResponseBody:  response body
 */

public interface IResponseBody {
    /**
     * The body is read either as one string or as a byte stream.
     */
    String string() throws IOException;

    InputStream byteStream();
}
