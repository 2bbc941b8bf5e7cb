package com.baidu.searchbox.http.dns;

import com.baidu.searchbox.dns.DnsHelper;
import com.baidu.searchbox.dns.DnsParseResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * OkHttp's Dns over DnsHelper: it keeps the times and the result of its last lookup and tells
 * its listener of them.
 */
public class HttpDns implements Dns {
    /** Told of each lookup. */
    public interface HttpDnsListener {
        void onDnsParse(long startTime, long endTime, DnsParseResult parseResult);
    }

    private final DnsHelper mDnsHelper;
    private final boolean mForceHttp;
    private volatile HttpDnsListener mListener;
    private volatile long mDnsStartTime;
    private volatile long mDnsEndTime;
    private volatile DnsParseResult mDnsParseResult;

    public HttpDns(DnsHelper dnsHelper, boolean forceHttp) {
        mDnsHelper = dnsHelper;
        mForceHttp = forceHttp;
    }

    public void setDnsListener(HttpDnsListener listener) {
        mListener = listener;
    }

    public long getDnsStartTime() {
        return mDnsStartTime;
    }

    public long getDnsEndTime() {
        return mDnsEndTime;
    }

    public DnsParseResult getDnsParseResult() {
        return mDnsParseResult;
    }

    /** Asks the http dns service where it is forced and enabled, else (or with no answer) the system. */
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        long startTime = System.currentTimeMillis();
        DnsParseResult result = null;
        if (mForceHttp && mDnsHelper.isHttpDnsEnable()) {
            result = mDnsHelper.getParseResultForceHttp(hostname);
        }
        if (result == null) {
            result = mDnsHelper.getParseResult(hostname);
        }
        long endTime = System.currentTimeMillis();
        mDnsStartTime = startTime;
        mDnsEndTime = endTime;
        mDnsParseResult = result;
        HttpDnsListener listener = mListener;
        if (listener != null) {
            listener.onDnsParse(startTime, endTime, result);
        }
        if (result == null || result.getIpList() == null || result.getIpList().isEmpty()) {
            throw new UnknownHostException(hostname);
        }
        List<InetAddress> addresses = new ArrayList<>();
        for (String ip : result.getIpList()) {
            addresses.add(InetAddress.getByName(ip));
        }
        return addresses;
    }
}
