// Stand-in for the DuerOS SDK's HTTP agent factory: hands out the SDK's OkHttp agent.
package com.baidu.duer.dcs.components.httpagent;

import com.baidu.duer.dcs.okhttp.OKhttpAgentImpl;
import com.baidu.duer.dcs.util.http.IHttpAgent;

public final class HttpRequestFactory {
    private static final IHttpAgent HTTP_AGENT = new OKhttpAgentImpl();

    private HttpRequestFactory() {
    }

    public static IHttpAgent getHttpAgent() {
        return HTTP_AGENT;
    }
}
