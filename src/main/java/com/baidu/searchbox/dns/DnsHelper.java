package com.baidu.searchbox.dns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves host names for the app's requests. The http dns service is asked only where the caller
 * forces it and it is enabled; no such service is configured in this build, so a forced lookup
 * gets no answer (null) and the caller's own fallback runs.
 */
public class DnsHelper {
    private final Context mContext;
    private volatile boolean mHttpDnsEnable;

    public DnsHelper(Context context) {
        this(context, false);
    }

    public DnsHelper(Context context, boolean httpDnsEnable) {
        mContext = context;
        mHttpDnsEnable = httpDnsEnable;
    }

    public void setHttpDnsEnable(boolean enable) {
        mHttpDnsEnable = enable;
    }

    public boolean isHttpDnsEnable() {
        return mHttpDnsEnable;
    }

    /** The system resolver's answer for host, or null when it cannot resolve it. */
    public DnsParseResult getParseResult(String host) {
        try {
            List<String> ips = new ArrayList<>();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                ips.add(address.getHostAddress());
            }
            return new DnsParseResult(host, ips, DnsParseResult.TYPE_LOCAL);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /** The http dns service's answer for host: null, as no service is reachable. */
    public DnsParseResult getParseResultForceHttp(String host) {
        return null;
    }
}
