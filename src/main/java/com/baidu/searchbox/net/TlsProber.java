/*
 * Tries a TLS handshake with a fixed host on port 443 and reports how far the certificate checks
 * got. It installs a CertChecker that shares a state array and a log builder with it, and
 * exceptions are added to the same builder. The returned state is 0 when no chain was checked, 1
 * when a certificate's dates failed, and 2 when the dates passed, even if the platform check then
 * failed.
 */
package com.baidu.searchbox.net;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.prefs.DefaultPrefs;
import com.baidu.ubc.UBC;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class TlsProber {

    public static int probeTlsVersion() {
        SSLSocket socket = null;
        final StringBuilder builder = new StringBuilder();
        final int[] state = new int[] {0};
        X509TrustManager trustManager = null;
        try {
            SSLContext sslc = SSLContext.getInstance("TLS");
            final StringBuilder str = builder;
            trustManager = new CertChecker(state, str);
            sslc.init(null, new TrustManager[] {
                    trustManager
            }, null);
            SSLSocketFactory factory = sslc.getSocketFactory();

            int port = 443;
            socket = (SSLSocket) factory.createSocket("tls-probe.example", port);
            socket.getInetAddress();
            // The handshake calls CertChecker.checkServerTrusted, which fills the state and the
            // builder. A rejected chain shows up as an exception that is caught below.
            socket.startHandshake();
        } catch (Exception ex) {
            if (DEBUG) {
                Log.e(TAG, "ex ", ex);
            }
            builder.append("exception: " + Log.getStackTraceString(ex));
        } finally {
            if (null != socket) {
                try {
                    socket.close();
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.e(TAG, "close ", e);
                    }
                }
            }
            // The flag defaults to false, so nothing is reported until it is set, for example by
            // the https_dotswitch command in SwitcherManager.
            boolean enable = DefaultPrefs.getInstance().getBoolean(KEY_HTTPS_LOG, false);
            if (enable) {
                JSONObject jsonObject = new JSONObject();
                int public_flag = DEBUG ? 64 : 0;
                try {
                    jsonObject.put("type", "tlsprober");
                    jsonObject.put("errmsg", builder.toString());
                    UBC.onEvent("94", jsonObject.toString(), public_flag);
                } catch (Exception e) {

                }
            }
        }
        return state[0];
    }

    /**
     * CertChecker also uses DEBUG and TAG for its own logging.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static final String TAG = DEBUG ? "TLSProber" : TlsProber.class.getSimpleName();
    private static final String KEY_HTTPS_LOG = "key_https_log";
}
