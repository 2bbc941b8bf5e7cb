/*
 * Accepts a TLS session only when its certificate matches the host stored in the task's download
 * info. The session's peer host must also equal either that host or the extra host given at
 * construction.
 */
package com.baidu.dynamic.download.network.download;

import android.util.Log;

import com.baidu.dynamic.download.config.DebugConfig;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 校验对端主机是否为下载地址的主机或指定的主机
 */
public class PeerHostVerifier implements HostnameVerifier {
    public final  String peerHost;
    public final DownloadTask task;

    public PeerHostVerifier(DownloadTask task, String peerHost) {
        this.task = task;
        this.peerHost = peerHost;
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // The default verifier checks the certificate against the stored host. The peer host is
        // compared only if that check passes.
        boolean verify = HttpsURLConnection.getDefaultHostnameVerifier().verify(DownloadTask.infoOf(task).host, sslSession);
        if (verify) {
            if (DebugConfig.isDebug()) {
                Log.i("PeerHost", "session host is " + sslSession.getPeerHost());
            }

            // 检查当前的实际主机对比下载地址是否相同
            verify = DownloadTask.infoOf(task).host.equals(sslSession.getPeerHost()) || peerHost.equals(sslSession.getPeerHost());
        }
        return verify;
    }
}
