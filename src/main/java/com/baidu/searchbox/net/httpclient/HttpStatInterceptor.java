/*
 * Collects per-request network statistics by registering itself on an Apache DefaultHttpClient as
 * both a request and a response interceptor. The request stage stores the request in the
 * HttpContext, then records the remote and local endpoints, the connect time and the request body
 * length. The response stage reads that stored request back to add the response time, status code,
 * body length and, for error codes, all headers. Both stages key their records on the unwrapped
 * original request. Nothing is recorded while the inherited enabled flag is false.
 */
package com.baidu.searchbox.net.httpclient;

import com.baidu.searchbox.net.stats.CompositeNetStat;

import java.io.IOException;
import java.net.InetAddress;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.conn.ManagedClientConnection;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.RequestWrapper;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public class HttpStatInterceptor extends CompositeNetStat implements HttpRequestInterceptor, HttpResponseInterceptor {
    public DefaultHttpClient httpClient;

    /**
     * Registration happens here, so constructing the object is enough to hook it into the client's
     * request and response pipeline.
     */
    public HttpStatInterceptor(DefaultHttpClient cli) {
        this.httpClient = cli;
        registerInterceptors(cli);
    }

    private void registerInterceptors(DefaultHttpClient cli) {
        cli.addRequestInterceptor(this);
        cli.addResponseInterceptor(this);
    }

    @Override
    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
        if (enabled) {
            // keep the request so the response stage can find it
            context.setAttribute("baidu.box.rq", request);
            // The client wraps requests in a RequestWrapper, so unwrapping keys these records on
            // the caller's own request, the one InstrumentedHttpClient.execute uses for its start
            // and finish records.
            HttpRequest originalReq = request;
            if (request instanceof RequestWrapper) {
                originalReq = ((RequestWrapper) request).getOriginal();
            }
            // If the connection attribute is missing or of another type, the endpoint records are
            // skipped, but connect time and body length are still recorded.
            Object connObj = context.getAttribute(ExecutionContext.HTTP_CONNECTION);
            if (connObj != null && (connObj instanceof ManagedClientConnection)) {
                ManagedClientConnection conn = (ManagedClientConnection) connObj;
                InetAddress addr = conn.getRemoteAddress();
                if (addr != null) {
                    String remoteAddr = addr.getHostAddress() + ":" + conn.getRemotePort();
                    recordRemoteIp(originalReq, remoteAddr);
                }
                addr = conn.getLocalAddress();
                if (addr != null) {
                    String localAddr = addr.getHostAddress() + ":" + conn.getLocalPort();
                    recordLocalIp(originalReq, localAddr);
                }
            }
            // The connect time is the moment the request interceptors run, and the protocol label
            // is fixed regardless of the connection.
            recordConnect(originalReq, System.currentTimeMillis(), "http/1.1");
            // request body Content-Length
            Header header = request.getFirstHeader("Content-Length");
            if (header != null) {
                // The header text is converted with the inherited parseTimeString; a request
                // without the header is recorded as length 0.
                long value = parseTimeString(header.getValue());
                recordRequestBodyLength(originalReq, value);
            } else {
                recordRequestBodyLength(originalReq, 0L);
            }
        }
    }

    @Override
    public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
        if (enabled) {
            // Null when the request stage did not store anything for this context, for example
            // because it was disabled then; in that case nothing is recorded.
            HttpRequest originalReq = (HttpRequest) context.getAttribute("baidu.box.rq");
            if (originalReq != null) {
                if (originalReq instanceof RequestWrapper) {
                    originalReq = ((RequestWrapper) originalReq).getOriginal();
                }
                recordResponse(originalReq, System.currentTimeMillis());

                int code = response.getStatusLine().getStatusCode();
                recordStatusCode(originalReq, code);

                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    // HttpEntity reports a negative length when it is unknown, as with chunked
                    // bodies, and that value is recorded unchanged.
                    recordResponseBodyLength(originalReq, entity.getContentLength());
                }

                // For 4xx and 5xx responses, all headers are joined into one string, for example
                // "Server:nginx;Content-Type:text/html;".
                if (code >= 400) {
                    Header[] headers = response.getAllHeaders();
                    if (headers != null && headers.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (Header h : headers) {
                            builder.append(h.getName()).append(":").append(h.getValue()).append(";");
                        }
                        recordServerErrorHeader(originalReq, builder.toString());
                    }
                }
            }
        }
    }
}
