/*
 * Callbacks for a request of type T, each taking the request and one thing seen of it: a
 * timestamp, an address, a protocol, a DNS result, headers, a length, a status code or an
 * exception.
 */
package com.baidu.searchbox.http.statistics;

import com.baidu.searchbox.dns.DnsParseResult;

import okhttp3.Headers;

/** Told of the steps of each request that the http manager runs. */
public interface NetworkStat<T> {
    void onStartExecute(T request, long startTs);

    void onReceiveRemoteIp(T request, String remoteIP);

    void onReceiveLocalIp(T request, String localIP);

    void onConnect(T request, long connectTs, String protocol);

    /**
     * Both ends of the DNS lookup arrive in one call, together with the parse result.
     */
    void onDnsParse(T request, long dnsStartTs, long dnsEndTs, DnsParseResult dnsParseResult);

    void onSendHeader(T request, long sendHeaderTs);

    void onRequestBodyLength(T request, long length);

    void onReceiveHeader(T request, long receiveHeaderTs, Headers headers);

    void onServerErrorHeader(T request, String errorHeader);

    void onResponse(T request, long timeStampAtResponse);

    void onResponseBodyLength(T request, long length);

    void onStatusCode(T request, int statusCode);

    void onException(T request, Exception e);

    void onFinish(T request, long finishTs);
}
