/*
 * Checks a server's certificate chain in two stages during a TLS handshake and records its
 * progress for the caller. checkServerTrusted first checks each certificate's validity dates and
 * writes 1, then 2, into the caller's state array. It then passes the chain to the platform's
 * default X509 trust manager. Any failure is appended to the caller's log and rethrown, which
 * aborts the handshake, so the caller reads the state and the log once the handshake ends.
 */
package com.baidu.searchbox.net;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Records how far the server certificate check got: 1 once a chain was received,
 * 2 once every certificate in it is within its validity period.
 */
public final class CertChecker implements X509TrustManager {
    /**
     * Only slot 0 is used. It is written here and read by whoever created the array, and it stays
     * 0 when no non-empty chain arrives.
     */
    public final int[] trustState;
    public final StringBuilder trustLog;

    public CertChecker(int[] state,  StringBuilder log) {
        trustState = state;
        trustLog = log;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
        throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
        throws CertificateException {
        // A null or empty chain skips the date checks, so the state stays 0, but the chain is
        // still passed to the platform manager below.
        if ((null != chain) && (chain.length > 0)) {
            trustState[0] = 1;
            for (X509Certificate cert : chain) {
                try {
                    cert.checkValidity();
                } catch (Exception ex) {
                    if (TlsProber.DEBUG) {
                        Log.e(TlsProber.TAG, "[checkServerTrusted] ex", ex);
                    }
                    trustLog.append("checkValidity ex");
                    trustLog.append(Log.getStackTraceString(ex));
                    // When any certificate is expired or not yet valid, the state stays at 1.
                    throw ex;
                }
            }
            trustState[0] = 2;
        }
        try {
            // This runs after both date stages pass, so a state of 2 does not mean the platform
            // trust store accepted the chain.
            platformTrustManager().checkServerTrusted(chain, authType);
        } catch (CertificateException | RuntimeException ex) {
            if (TlsProber.DEBUG) {
                Log.e(TlsProber.TAG, "[checkServerTrusted] chain ex", ex);
            }
            trustLog.append("checkServerTrusted ex");
            trustLog.append(Log.getStackTraceString(ex));
            throw ex;
        }
    }

    /**
     * Builds a new factory on every call. Initialising it with a null KeyStore selects the
     * platform's default trust store, and the first X509 manager found is returned. Setup errors
     * are wrapped as CertificateException.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("no X509TrustManager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
