/*
 * Holds one preload's URL, cache key, MIME type, buffer size in bytes and HTTP DNS resolver; the
 * constructor always replaces the 300 KB buffer default.
 */
package com.baidu.zeus.media.localserver;

import com.baidu.cyberplayer.core.BVideoView;

public class PreloadRequest {
    public String mimeType;
    public String url;
    public String cacheKey;
    public BVideoView.HttpDNS httpDns;
    public int bufferSize = 300 * 1024;
    public PreloadRequest(String dataUrl, String key, String mime, int size, BVideoView.HttpDNS dns) {
        url = dataUrl;
        cacheKey = key;
        mimeType = mime;
        bufferSize = size;
        httpDns = dns;
    }
}
