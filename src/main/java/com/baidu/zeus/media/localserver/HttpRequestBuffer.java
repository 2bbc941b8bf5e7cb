/*
 * Holds an outgoing HTTP GET request in the inherited byte buffer, together with what is needed to
 * fetch it upstream: the resolved HostAddress, cache and temp files, expected size, retry count
 * and flags. parseHeaders copies the request target into key, the Host value into contentType and
 * the Range start into rangeStart. redirect and updatePath rewrite the header block for a new URL.
 * They use an absolute-URL request line when the host address goes through a proxy and a path-only
 * line otherwise. They then replace the buffer and parse again, so those fields follow the new
 * headers.
 */
package com.baidu.zeus.media.localserver;

import android.net.Uri;

import com.baidu.cyberplayer.core.HostPort;
import com.baidu.cyberplayer.core.PlayerConfig;

import java.io.File;
import java.net.UnknownHostException;

public class HttpRequestBuffer extends HttpBuffer {
    public boolean verified = false;
    public File cacheFile = null;
    public File tempFile = null;
    public HostAddress hostAddress = null;
    public long expectedSize = -1;
    public DnsManager dnsResolver = null;
    public String url2 = null;     // redirect location
    public int retryCount = 0;
    public boolean keepAlive = false;
    public boolean https = false;

    public HttpRequestBuffer(byte[] bArr, int i, int pos) {
        super(bArr, i, pos);
    }

    @Override
    public void parseHeaders() {
        // Runs once per header block; the rewrite methods clear headersParsed to force a fresh
        // pass.
        if (!headersParsed) {
            String[] headerLines = getHeaderLines();
            for (int i = 0; i < headerLines.length; i++) {
                if (i == 0) {
                    String request = headerLines[0].trim();
                    String method = "GET";
                    String protocol = "HTTP/1.1";
                    // Takes the text between "GET " and " HTTP/1.1". For "GET /v/a.mp4 HTTP/1.1"
                    // the start is 0 + 3 + 1 = 4 and the end is the space before the protocol,
                    // giving "/v/a.mp4". The request line must contain both tokens.
                    this.key = request.substring(
                            request.indexOf(method) + method.length() + 1,request.lastIndexOf(protocol) - 1);
                } else if (headerLines[i].startsWith("Host: ")) {
                    int indexOf = headerLines[i].indexOf(':');
                    // The Host header value is kept in contentType; for example, "Host:
                    // example.com:8080" gives "example.com:8080".
                    this.contentType = headerLines[i].substring(indexOf + 1).trim();
                } else if (headerLines[i].startsWith("Range: bytes=")) {
                    int indexOf = headerLines[i].indexOf('=');
                    // Only the first number of the range is kept, so "Range: bytes=1024-2047" and
                    // "Range: bytes=1024-" both give 1024. The value needs a '-' after the number.
                    this.rangeStart = Long.parseLong(headerLines[i].substring(indexOf + 1,headerLines[i].indexOf('-', indexOf + 1)));
                }
            }
            this.headersParsed = true;
        }
    }

    /**
     * url is recorded in url2 before anything can fail; then the host is resolved and the header
     * block is rebuilt for that target. If resolution fails with no DnsManager set, hostAddress
     * and the buffer stay as they were. If the resolver returns null, hostAddress becomes null and
     * the buffer is unchanged.
     */
    public void redirect(String url, HostPort config) {
        try {
            int port;
            this.url2 = url;
            Uri parse = Uri.parse(url);
            try {
                port = parse.getPort();
                // The default port follows the https flag, not the URL's scheme. A URL with no
                // explicit port gives 443 when https is set and 80 otherwise. An explicit port
                // such as :8080 is kept.
                if (this.https && port < 0) {
                    port = 443;
                }
                if (port < 0) {
                    port = 80;
                }
                this.hostAddress = HostAddress.create(parse.getHost(), port, config);
            } catch (UnknownHostException e) {
                PlayerConfig.logDebug(TAG, "redirect fail, because get ip address fail");
                if (this.dnsResolver == null) {
                    return;
                }
                this.hostAddress = this.dnsResolver.resolve(parse.getHost(), config);
                if (this.hostAddress == null) {
                    return;
                }
            }
            StringBuilder stringBuilder = new StringBuilder();
            String[] headerLines = getHeaderLines();
            int i = 0;
            // For a direct connection the request line carries only the path, taken from
            // CacheConfig.parseUrl.
            if (!this.hostAddress.hasProxy()) {
                while (i < headerLines.length) {
                    String substring;
                    if (i == 0) {
                        substring = CacheConfig.parseUrl(url).path;
                        stringBuilder.append("GET " + substring + " HTTP/1.1\r\n");
                    } else if (headerLines[i].startsWith("Host: ")) {
                        // The port goes into Host only when the redirect URL named one explicitly.
                        // Host is rewritten only if the old request already had a "Host: " line.
                        if (parse.getPort() >= 0) {
                            substring = "Host: " + this.hostAddress.getHost() + ":" + this.hostAddress.getPort() + "\r\n";
                            stringBuilder.append(substring);
                        } else {
                            substring = "Host: " + this.hostAddress.getHost() + "\r\n";
                            stringBuilder.append(substring);
                        }
                    } else {
                        stringBuilder.append(headerLines[i] + "\r\n");
                    }
                    i++;
                }
                stringBuilder.append("\r\n");
            } else {
                while (i < headerLines.length) {
                    String headerLine;
                    if (i == 0) {
                        // For a proxy the request line carries the full URL.
                        headerLine = "GET " + url + " HTTP/1.1\r\n";
                        stringBuilder.append(headerLine);
                    } else if (headerLines[i].startsWith("Host: ")) {
                        if (parse.getPort() >= 0) {
                            headerLine = "Host: " + this.hostAddress.getHost() + ":" + this.hostAddress.getPort() + "\r\n";
                            stringBuilder.append(headerLine);
                        } else {
                            headerLine = "Host: " + this.hostAddress.getHost() + "\r\n";
                            stringBuilder.append(headerLine);
                        }
                    } else if (headerLines[i].startsWith("X-T5-Auth:")) {
                        // An existing X-T5-Auth header is regenerated for the redirect host; none
                        // is added if it is absent, unlike updatePath.
                        stringBuilder.append("X-T5-Auth: " + CyberPlayerBridge.nativeBuildT5Auth(parse.getHost()) + "\r\n");
                    } else {
                        stringBuilder.append(headerLines[i] + "\r\n");
                    }
                    i++;
                }
                stringBuilder.append("\r\n");
            }
            // The rebuilt headers go into a new array of the old size. Body bytes after the old
            // headers are dropped, and headerLength and writePos both point just past the blank
            // line. The new header text must fit within the old buffer length.
            byte[] bArr = new byte[this.buffer.length];
            this.buffer = bArr;
            byte[] headerBytes = stringBuilder.toString().getBytes();
            System.arraycopy(headerBytes, 0, bArr, 0, headerBytes.length);
            this.headerLength = headerBytes.length;
            this.writePos = headerBytes.length;
            // Clearing the flag lets parseHeaders recompute key and rangeStart from the rewritten
            // request.
            this.headersParsed = false;
            parseHeaders();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isReady() {
        // A request is ready only once it has both a cache file and a resolved destination.
        return this.cacheFile != null && this.hostAddress != null;
    }

    /**
     * Rewrites the request line, and the X-T5-Auth header, for url while keeping Host and the
     * other headers unchanged. Nothing happens while hostAddress is null.
     */
    public void updatePath(String url) {
        if (this.hostAddress != null) {
            StringBuilder stringBuilder;
            String[] headerLines;
            if (this.hostAddress.hasProxy()) {
                stringBuilder = new StringBuilder();
                headerLines = getHeaderLines();
                for (int i = 0; i < headerLines.length; i++) {
                    if (i == 0) {
                        stringBuilder.append("GET " + url + " HTTP/1.1\r\n");
                    } else {
                        stringBuilder.append(headerLines[i] + "\r\n");
                    }
                }
                // The check runs against the whole rebuilt text. An existing X-T5-Auth header is
                // kept unchanged, and a new one is appended after the other headers only when none
                // is present.
                if (stringBuilder.indexOf("X-T5-Auth:") < 0) {
                    stringBuilder.append("X-T5-Auth: " + CyberPlayerBridge.nativeBuildT5Auth(Uri.parse(url).getHost()) + "\r\n");
                }
                stringBuilder.append("\r\n");
                byte[] bArr = new byte[this.buffer.length];
                this.buffer = bArr;
                byte[] headerBytes = stringBuilder.toString().getBytes();
                System.arraycopy(headerBytes, 0, bArr, 0, headerBytes.length);
                this.headerLength = headerBytes.length;
                this.writePos = headerBytes.length;
                this.headersParsed = false;
                parseHeaders();
                return;
            }
            StringBuilder requestHeaders = new StringBuilder();
            headerLines = getHeaderLines();
            for (int i = 0; i < headerLines.length; i++) {
                if (i == 0) {
                    requestHeaders.append("GET " + extractPath(url) + " HTTP/1.1\r\n");
                } else {
                    // 不经代理时去掉X-T5-Auth头
                    if (!headerLines[i].startsWith("X-T5-Auth:")) {
                        requestHeaders.append(headerLines[i] + "\r\n");
                    }
                }
            }
            requestHeaders.append("\r\n");
            byte[] newBuffer = new byte[this.buffer.length];
            this.buffer = newBuffer;
            byte[] headerBytes = requestHeaders.toString().getBytes();
            System.arraycopy(headerBytes, 0, newBuffer, 0, headerBytes.length);
            this.headerLength = headerBytes.length;
            this.writePos = headerBytes.length;
            this.headersParsed = false;
            parseHeaders();
        }
    }

    /**
     * Uses the same path extraction as the direct branch of redirect, and logs the result.
     */
    private String extractPath(String str) {
        String substring = CacheConfig.parseUrl(str).path;
        PlayerConfig.logDebug(TAG, "path = " + substring);
        return substring;
    }
}
