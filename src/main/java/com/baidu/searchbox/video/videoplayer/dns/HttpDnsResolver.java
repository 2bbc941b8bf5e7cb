package com.baidu.searchbox.video.videoplayer.dns;

import android.content.Context;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.searchbox.dns.DnsHelper;
import com.baidu.searchbox.dns.DnsParseResult;

import java.util.List;

/**
 * Resolves the player's hosts through the app's DNS helper; null when it has no answer, so the
 * player falls back to its own lookup.
 */
public class HttpDnsResolver implements BVideoView.HttpDNS {
    private final DnsHelper dnsHelper;

    public HttpDnsResolver(Context context) {
        dnsHelper = new DnsHelper(context);
    }

    @Override
    public List<String> getIpList(String host) {
        DnsParseResult result = dnsHelper.getParseResult(host);
        return result == null ? null : result.getIpList();
    }
}
