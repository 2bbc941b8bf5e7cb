/*
 * Plain holder for a response body stream, status line and one value per header name.
 */
package com.baidu.duer.dcs.componentapi;

import java.io.InputStream;
import java.util.Map;

public class HttpResponse {
    public InputStream body;
    public StatusLine statusLine;
    public Map<String, String> headers;
}
