/*
 * Declares the HTTP operations the rest of the code calls: plain requests, string posts that can
 * be cancelled by an object key, directive and ping calls, and event posts. Every method returns
 * void, so results come back only through the callbacks passed in.
 */
package com.baidu.duer.dcs.util.http;

import com.baidu.duer.dcs.util.HttpProxy;
import com.baidu.duer.dcs.util.http.callback.DcsCallback;
import com.baidu.duer.dcs.util.http.callback.ResponseCallback;
import com.baidu.duer.dcs.util.http.callback.SimpleCallback;
import com.baidu.duer.dcs.util.message.DcsRequestBody;

import java.io.InputStream;
import java.util.Map;

/**
 * Description of IHttpAgent:http 接口封装
 */

public interface IHttpAgent {
    void setProxy(HttpProxy proxy);

    void simpleRequest(String path,
                       String method,
                       Map<String, String> headers,
                       byte[] body,
                       SimpleCallback simpleCallback);

    void postString(String url,
                    String string,
                    Object path,
                    ResponseCallback responseCallback);

    /**
     * Takes the same kind of object passed as the path argument of postString.
     */
    void cancelRequest(Object path);

    void getDirectives(long pingInterval, DcsCallback dcsCallback);

    void getPing(DcsRequestBody dcsRequestBody, DcsCallback dcsCallback);

    void postEvent(String string, DcsCallback dcsCallback);

    void postEvent(DcsRequestBody dcsRequestBody, DcsCallback dcsCallback);

    void postMultipartEvent(DcsRequestBody dcsRequestBody, InputStream inputStream, DcsCallback dcsCallback);

    /**
     * These overloads add an expected response format to the two postEvent forms above.
     */
    void postEvent(String string, DcsCallback dcsCallback, String expectFormat);

    void postEvent(DcsRequestBody dcsRequestBody, DcsCallback dcsCallback, String expectFormat);
}
