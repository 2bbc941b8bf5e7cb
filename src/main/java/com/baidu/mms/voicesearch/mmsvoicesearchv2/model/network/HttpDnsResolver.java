package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network;

import android.content.Context;

import com.baidu.mms.voicesearch.voice.utils.VoiceSearchUtils;
import com.baidu.searchbox.dns.DnsHelper;
import com.baidu.searchbox.dns.DnsParseResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * {@link Dns} implementation backed by the searchbox HttpDns system ({@link DnsHelper}).
 */
public class HttpDnsResolver implements Dns {
    /** DnsHelper takes charge of doing dns for all hosts*/
    public DnsHelper dnsHelper;
    /** Context*/
    public Context context;
    /** Boolean value to indicate whether to enable httpDns or not */
    public boolean httpDnsEnabled;

    public HttpDnsResolver(Context context) {
        this.context = context;
        if (dnsHelper == null) {
            dnsHelper = new DnsHelper(this.context);
        }
        // httpDnsEnabled starts from the helper's own setting. setHttpDnsEnabled later pushes
        // changes back into the helper.
        httpDnsEnabled = dnsHelper.isHttpDnsEnable();
    }

    /**
     * Convert a list of ip to list of InetAddresses
     * @param ipList To be converted ip list.
     * @return converted InetAddress list or null, if the ip list is empty.
     * @throws UnknownHostException if an ip cannot be converted
     */
    private List<InetAddress> toInetAddresses(List<String> ipList) throws UnknownHostException{
        List<InetAddress> inetAddressList = null;
        if (!VoiceSearchUtils.isListEmpty(ipList)) {
            InetAddress[] inetAddresses = new InetAddress[ipList.size()];
            for (int i = 0; i < ipList.size(); i++) {
                // getByName on an IP literal only checks its format. One bad entry aborts the
                // whole conversion with UnknownHostException.
                inetAddresses[i] = InetAddress.getByName(ipList.get(i));
            }
            inetAddressList = Arrays.asList(inetAddresses);
        }
        return inetAddressList;
    }


    /**
     * Set whether httpdns is enabled or not.
     * @param enabled Enabled or not.
     */
    public void setHttpDnsEnabled(boolean enabled) {
        this.httpDnsEnabled = enabled;
        if (dnsHelper != null) {
            dnsHelper.setHttpDnsEnable(this.httpDnsEnabled);
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) throw new UnknownHostException("hostname == null");
        // If the helper is null, it is created here with the two-argument constructor.
        if (dnsHelper == null) {
            dnsHelper = new DnsHelper(this.context, true);
        }

        List<InetAddress> addresses = new ArrayList<>();
        if (httpDnsEnabled && dnsHelper != null) {
            // When enabled, only the HttpDns result is used. A null result leaves the empty list,
            // with no fall back to the system resolver.
            DnsParseResult result = dnsHelper.getParseResultForceHttp(hostname);
            if (result != null) {
                addresses = toInetAddresses(result.getIpList());
                if (addresses == null) throw new UnknownHostException(hostname);
            }
        } else {
            // System resolver path. getAllByName throws UnknownHostException when the host cannot
            // be resolved.
            addresses = Arrays.asList(InetAddress.getAllByName(hostname));
        }
        return addresses;
     }
}
