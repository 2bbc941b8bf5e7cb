/*
 * Holds where an upstream connection should go: either the target host's own addresses and port,
 * or, when a proxy configuration is given, the proxy's addresses and port instead. The static
 * create methods are the entry points, and the string forms return null for a null or empty host.
 * The string forms resolve names through InetAddress.getAllByName, which can throw
 * UnknownHostException. Callers step through the resolved addresses with hasNextAddress,
 * nextAddress and getCurrentAddress, where index starts at 0 and only moves forward.
 */
package com.baidu.zeus.media.localserver;

import com.baidu.cyberplayer.core.HostPort;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostAddress implements Cloneable {
    public HostPort proxyConfig = null;
    public String host;
    public InetAddress[] addresses;
    public int port;
    public int index;

    public HostPort getProxyConfig() {
        return this.proxyConfig;
    }

    public boolean hasProxy() {
        return this.proxyConfig != null;
    }

    /**
     * Parses "name:port". A missing or negative port becomes 80, so "example.com" and
     * "example.com:-5" both give 80. An unparsable port such as "example.com:abc" also ends at 80,
     * after the addresses were already resolved. With a proxy the host string is not stored, so
     * getHost returns null.
     */
    private HostAddress(String host, HostPort proxyConfig) throws UnknownHostException {
        try {
            if (proxyConfig != null) {
                this.proxyConfig = proxyConfig;
                this.addresses = InetAddress.getAllByName(this.proxyConfig.getHost());
                this.port = proxyConfig.getPort();
                return;
            }
            this.host = host;
            this.index = 0;
            String[] split = this.host.split(":");
            this.addresses = InetAddress.getAllByName(split[0]);
            if (split.length >= 2) {
                int parseInt = Integer.parseInt(split[1]);
                if (parseInt < 0) {
                    parseInt = 80;
                }
                this.port = parseInt;
            } else {
                this.port = 80;
            }
        } catch (NumberFormatException e) {
            this.port = 80;
            e.printStackTrace();
        }
    }

    /**
     * Takes a bare host name and a separate port. host is stored even with a proxy, so getHost
     * still returns the origin host while addresses and port point at the proxy. A negative port
     * becomes 80.
     */
    private HostAddress(String str, int i, HostPort hostPort) throws UnknownHostException {
        this.host = str;
        if (hostPort != null) {
            this.proxyConfig = hostPort;
            this.addresses = InetAddress.getAllByName(this.proxyConfig.getHost());
            this.port = hostPort.getPort();
            return;
        }
        this.index = 0;
        this.addresses = InetAddress.getAllByName(this.host);
        if (i < 0) {
            i = 80;
        }
        this.port = i;
    }

    /**
     * Uses already-resolved addresses as given, and keeps the port as given with no default for
     * negatives. With a proxy the passed addresses are ignored and the proxy host is resolved
     * instead.
     */
    public HostAddress(InetAddress[] inetAddressArr, int i, HostPort hostPort) throws UnknownHostException {
        try {
            if (hostPort == null) {
                this.addresses = inetAddressArr;
                this.port = i;
                this.index = 0;
                return;
            }
            this.proxyConfig = hostPort;
            this.addresses = InetAddress.getAllByName(this.proxyConfig.getHost());
            this.port = hostPort.getPort();
        } catch (NumberFormatException e) {
            this.port = 80;
            e.printStackTrace();
        }
    }

    public static HostAddress create(String str, int i, HostPort hostPort) throws UnknownHostException {
        return (str == null || str.length() <= 0) ? null : new HostAddress(str, i, hostPort);
    }

    public static HostAddress create(InetAddress[] inetAddressArr, int i, HostPort hostPort) throws UnknownHostException {
        return new HostAddress(inetAddressArr, i, hostPort);
    }
    
    public static HostAddress create(String str, HostPort hostPort) throws UnknownHostException {
        return (str == null || str.length() <= 0) ? null : new HostAddress(str, hostPort);
    }

    /**
     * True when index + 1 < addresses.length. For example, with 3 addresses, index 1 gives true
     * and index 2 gives false.
     */
    public boolean hasNextAddress() {
        int i = this.index + 1;
        boolean z = false;
        for (int position = 0; position < this.addresses.length; position++) {
            if (position == i) {
                z = true;
                break;
            }
        }
        return z;
    }

    public void nextAddress() {
        // Advances without a bound check, and getCurrentAddress indexes the array directly, so
        // check hasNextAddress first.
        this.index++;
    }

    public InetAddress getCurrentAddress() {
        return this.addresses[this.index];
    }

    public int getPort() {
        return this.port;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" index = " + this.index);
        stringBuilder.append(" port = " + this.port);
        // Needs a non-empty address array and an index in range.
        stringBuilder.append(" current address = " + this.addresses[this.index].getHostAddress());
        stringBuilder.append(" all address : ");
        for (InetAddress inetAddress : this.addresses) {
            stringBuilder.append(inetAddress.getHostAddress() + " ");
        }
        return stringBuilder.toString();
    }

    public String getHost() {
        return this.host;
    }

    /**
     * Object.clone makes a shallow copy: the clone shares the addresses array and proxy object but
     * has its own index, so it can walk the addresses separately.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
