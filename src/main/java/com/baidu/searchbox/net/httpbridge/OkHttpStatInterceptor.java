/*
 * Network interceptor that records per-request connection and timing statistics into the inherited
 * net-stat records, keyed by the Apache request held in the OkHttp tag. Before proceeding it
 * records DNS results, connect time, protocol, addresses and request body length. After the
 * response it records header times, end time, status, body length and, for status 400 and above,
 * every response header. When disabled or untagged, it just passes the request on.
 */
package com.baidu.searchbox.net.httpbridge;

import android.util.Log;

import com.baidu.searchbox.http.dns.HttpDns;
import com.baidu.searchbox.net.stats.CompositeNetStat;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpRequest;

public class OkHttpStatInterceptor extends CompositeNetStat implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!enabled) {
            return chain.proceed(request);
        }
        // As a network interceptor it may run more than once per call, for example on a followed
        // redirect, each time under the same tag.
        HttpRequest httpRequest = (HttpRequest) request.tag();
        if (httpRequest != null) {
            long startTime = System.currentTimeMillis();
            Connection connection = chain.connection();
            Protocol protocol = connection.protocol();
            // The cast assumes the route's resolver is HttpDns; the client installs this
            // interceptor and HttpDns together.
            HttpDns dns = (HttpDns) connection.route().address().dns();
            recordDnsParse(httpRequest, dns.getDnsStartTime(), dns.getDnsEndTime(), dns.getDnsParseResult());
            // startTime is taken after the connection already exists, so it marks when this
            // interceptor ran, not when connecting began.
            recordConnect(httpRequest, startTime, protocol.toString());
            InetAddress localAddress = connection.socket().getLocalAddress();
            if (localAddress != null) {
                recordLocalIp(httpRequest, localAddress.getHostAddress() + ""  + connection.socket().getLocalPort());
            }
            InetAddress inetAddress = connection.socket().getInetAddress();
            if (inetAddress != null) {
                recordRemoteIp(httpRequest, inetAddress.getHostAddress() + ":" + connection.socket().getPort());
            }

            if (request.body() != null) {
                // contentLength may be -1 when the body's size is unknown.
                recordRequestBodyLength(httpRequest, request.body().contentLength());
            } else {
                recordRequestBodyLength(httpRequest, 0L);
            }

            Response response = chain.proceed(request);
            long endTime = System.currentTimeMillis();
            // These are OkHttp's own timestamps for sending the request and receiving the response
            // headers.
            long requestTime = response.sentRequestAtMillis();
            long responseTime = response.receivedResponseAtMillis();
            recordSendHeader(httpRequest, requestTime);
            recordReceiveHeader(httpRequest, responseTime, response.headers());
            recordResponse(httpRequest, endTime);
            int statusCode = response.code();
            recordStatusCode(httpRequest, statusCode);
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                recordResponseBodyLength(httpRequest, responseBody.contentLength());
            }
            if (statusCode >= 400) {
                Headers headers = response.headers();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < headers.size(); i++) {
                    sb.append(headers.name(i));
                    sb.append(":");
                    sb.append(headers.value(i));
                    sb.append(";");
                }
                // Headers are joined as name:value; pairs, e.g. Server:nginx;Content-Length:12;
                recordServerErrorHeader(httpRequest, sb.toString());
            }
            return response;
        } else {
            if (DEBUG) {
                Log.d("OkHttpClientStat", "getHttpRequest return null");
            }
            return chain.proceed(request);
        }
    }
}
