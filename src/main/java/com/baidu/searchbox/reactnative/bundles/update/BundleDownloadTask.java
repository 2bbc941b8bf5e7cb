/*
 * Starts the download of one bundle update after checking its inputs and the network, and checks a
 * downloaded file against an MD5 and an RSA signature. startUpdate reports each early stop through
 * the listener's onSkip. When it goes ahead, it hands the request, the new record and all
 * signature values to a BundleDownloadCallback and runs the request asynchronously. The static
 * accessors expose attemptCount and listener to code outside the instance.
 */
package com.baidu.searchbox.reactnative.bundles.update;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.baidu.searchbox.common.util.HashUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.facebook.react.RNRuntime;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class BundleDownloadTask {
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    public int attemptCount = 0;
    public DownloadCallback listener;

    public interface DownloadCallback {
        void onProceed();

        void onSkip();
    }

    public static DownloadCallback getListener(BundleDownloadTask downloadTask) {
        return downloadTask.listener;
    }

    public static int getAttemptCount(BundleDownloadTask downloadTask) {
        return downloadTask.attemptCount;
    }

    // Returns the count before incrementing it.
    public static int nextAttempt(BundleDownloadTask downloadTask) {
        // The first call on a new task returns 0 and leaves attemptCount at 1; no upper bound is
        // applied here.
        int i = downloadTask.attemptCount;
        downloadTask.attemptCount = i + 1;
        return i;
    }

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    /**
     * The order of checks decides the outcome: a null record, an empty URL, bundle id or version,
     * or no network each end in onSkip, and a connection that is not Wi-Fi also skips unless
     * forceDownload is true. With no listener set, these stops are silent.
     */
    public void startUpdate(String downloadUrl, BundleRecord recordOfNew, String fileSignInUpdate, String signOfFile, String inflateSignInUpdate, boolean forceDownload) {
        if (recordOfNew == null) {
            if (this.listener != null) {
                this.listener.onSkip();
                return;
            }
            return;
        }
        if (DEBUG) {
            Log.d("UpdateBundleTask", "update bundle begin. BundleId:" + recordOfNew.bundleId + " Version:" + recordOfNew.version + " LastVersion:" + recordOfNew.lastVersion);
        }
        String bundleName = recordOfNew.bundleId;
        String version = recordOfNew.version;
        if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(version)) {
            if (!NetworkUtils.isNetworkConnected(RNRuntime.getAppContext())) {
                if (DEBUG) {
                    Log.d("UpdateBundleTask", "network unavailable");
                }
                if (this.listener != null) {
                    this.listener.onSkip();
                }
            } else if (NetworkUtils.isWifiNetworkConnected(RNRuntime.getAppContext()) || forceDownload) {
                // The request runs asynchronously, so startUpdate returns before the download
                // finishes, and on this path it calls neither onProceed nor onSkip itself.
                HttpManager.getDefault(RNRuntime.getAppContext()).getRequest().url(downloadUrl).build().executeAsync(new BundleDownloadCallback(this, bundleName, version, fileSignInUpdate, signOfFile, recordOfNew, inflateSignInUpdate, downloadUrl, forceDownload));
            } else {
                if (DEBUG) {
                    Log.d("UpdateBundleTask", "wifi unavailable and this is not a force update");
                }
                if (this.listener != null) {
                    this.listener.onSkip();
                }
            }
        } else {
            if (DEBUG) {
                Log.d("UpdateBundleTask", "updateBundle return param error.");
            }
            if (this.listener != null) {
                this.listener.onSkip();
            }
        }
    }

    // The signature is the file's MD5, encrypted with the server's private key.
    public static boolean verifyMd5Signature(File file, String signFileMd5, String signature) {
        // Fails closed: a missing file, an empty expected MD5 or an empty signature returns false,
        // and the decrypt step is reached only when the computed MD5 equals signFileMd5.
        if (file != null && file.exists() && !TextUtils.isEmpty(signFileMd5) && !TextUtils.isEmpty(signature)) {
            String fileMd5 = HashUtils.toMd5(file, false);
            if (TextUtils.equals(fileMd5, signFileMd5)) {
                try {
                    // The signature is Base64 decoded with the URL_SAFE flag (8) and then
                    // decrypted with the embedded public key; any exception, including one from a
                    // null key returned by parsePublicKey, returns false.
                    String decryptContent = new String(decryptByPublicKey(Base64.decode(signature.getBytes("utf-8"), 8), parsePublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDZuy3GEbahJc292fsyvrGneTJKQnzpdhNsJfDS5csb0MtmW+4JEvBH5wCZK5j4+nrRfKBF7JuTHe0nSWOZWNxgLU87pwCxozXSNrsiiOjsV+3KwYfdz5QlvvyCfvmllGObPqL7dWR92V2UYEWMSneBHtwDhCBCzmhAoOxZVsAq2wIDAQAB")), "utf-8");
                    // Both checks must hold: the file MD5 matches the expected value, and the
                    // decrypted signature text equals that same MD5.
                    if (!TextUtils.equals(decryptContent, fileMd5)) {
                        return false;
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Decodes the Base64 text with default flags into an X.509 key spec; an unsupported algorithm,
     * a malformed key or a null argument gives null instead of throwing.
     */
    public static PublicKey parsePublicKey(String rsaEncodePublicKey) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(android.util.Base64.decode(rsaEncodePublicKey.getBytes("utf-8"), 0)));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NullPointerException | UnsupportedEncodingException e) {
            return null;
        }
    }

    private static byte[] decryptByPublicKey(byte[] encryptedDatas, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 2 is Cipher.DECRYPT_MODE; with RSA/ECB/PKCS1Padding this recovers data that was
        // encrypted with the matching private key.
        cipher.init(2, publicKey);
        return cipher.doFinal(encryptedDatas);
    }
}
