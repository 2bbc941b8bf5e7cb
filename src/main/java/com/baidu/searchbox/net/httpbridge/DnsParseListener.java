/*
 * Passes DNS lookup timings and results for one Apache request to its client's stat interceptor,
 * which files them under that request.
 */
package com.baidu.searchbox.net.httpbridge;

import com.baidu.searchbox.dns.DnsParseResult;
import com.baidu.searchbox.http.dns.HttpDns;

import org.apache.http.HttpRequest;

public class DnsParseListener implements HttpDns.HttpDnsListener {

    public final OkHttpApacheClient owner;
    public final HttpRequest request;

    public DnsParseListener(OkHttpApacheClient httpClient, HttpRequest req) {
        owner = httpClient;
        request = req;
    }

    @Override
    public void onDnsParse(long startTime, long endTime, DnsParseResult parseResult) {
        // The client creates the interceptor only when the HTTP_DNS_NEW_LOG switch is on; while it
        // is null, the result is dropped.
        if (owner.getStatInterceptor() != null) {
            owner.getStatInterceptor().recordDnsParse(request, startTime, endTime, parseResult);
        }
    }
}
