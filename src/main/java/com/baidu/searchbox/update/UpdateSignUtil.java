/*
 * Checks signed update data against the public key of the bundled UpdateCertificate.
 * verifySignedJson takes "sign" and "data" from a JSON object and passes them to verifySign.
 * verifySign hashes data plus identify with SHA-256, decrypts the Base64 signature with the key
 * and compares the bytes. The key is parsed once and cached in a static field under the class
 * lock. Parse, decode and crypto errors all end in false rather than an exception.
 */
package com.baidu.searchbox.update;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

import javax.crypto.Cipher;

import org.json.JSONObject;

public class UpdateSignUtil {
    private static final boolean DEBUG = AppContextHolder.DEBUG;
    private static final String TAG = DEBUG ? "UpdateSignUtil" : UpdateSignUtil.class.getSimpleName();
    /**
     * Stays null until a parse succeeds, so a failed parse is retried on the next call.
     */
    private static PublicKey publicKey = null;

    private static PublicKey getPublicKey() {
        PublicKey publicKey2;
        // The class lock lets only one thread parse the certificate; later callers get the cached
        // key.
        synchronized (UpdateSignUtil.class) {
            if (publicKey != null) {
                publicKey2 = publicKey;
            } else {
                ByteArrayInputStream inStream = null;
                try {
                    inStream = new ByteArrayInputStream(UpdateCertificate.getCertBytes());
                    publicKey = CertificateFactory.getInstance("X.509").generateCertificate(inStream).getPublicKey();
                    publicKey2 = publicKey;
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    if (DEBUG) {
                        Log.e(TAG, "[initPublicKey]", e2);
                    }
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                    // Nothing is cached on failure, and a null key makes verifySign return false.
                    publicKey2 = null;
                } catch (Throwable th) {
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                    throw th;
                }
            }
        }
        return publicKey2;
    }

    public static boolean verifySignedJson(JSONObject json, String identify) {
        try {
            // A missing "sign" or "data" key throws, which is caught below and gives false. The
            // caller's identify must match the one used when signing.
            return verifySign(json.getString("sign"), json.getString("data"), identify);
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, "ex", e);
            }
            return false;
        }
    }

    // The signature is the RSA-encrypted SHA-256 digest of data + identify.
    public static boolean verifySign(String signature, String data, String identify) {
        boolean z = false;
        try {
            // A null or empty signature returns false without loading the key.
            if (!TextUtils.isEmpty(signature)) {
                byte[] decode = Base64.decode(signature.getBytes("utf-8"), 0);
                if (!(decode == null || decode.length == 0 || data == null)) {
                    // For data "abc" and identify "x", the hash covers the UTF-8 bytes of "abcx".
                    // A null identify is appended as the text "null".
                    byte[] sha256 = sha256((data + identify).getBytes("utf-8"));
                    if (sha256 != null && sha256.length != 0) {
                        PublicKey publicKey2 = getPublicKey();
                        if (publicKey2 != null) {
                            // The decrypted block must match the 32-byte digest exactly, byte for
                            // byte.
                            if (Arrays.equals(sha256, decryptByPublicKey(decode, publicKey2))) {
                                z = true;
                            }
                        }
                        return z;
                    }
                }
            }
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, "ex", e);
            }
        }
        return z;
    }

    private static byte[] decryptByPublicKey(byte[] decode, PublicKey key) throws Exception {
        // The padding is removed during doFinal, leaving only the digest bytes. Bad padding
        // throws, and verifySign turns that into false.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(2, key);
        return cipher.doFinal(decode);
    }

    /**
     * Returns null only when SHA-256 is unavailable, and verifySign then returns false.
     */
    private static byte[] sha256(byte[] data) {
        byte[] digest = null;
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (messageDigest != null) {
            messageDigest.update(data);
            digest = messageDigest.digest();
        }
        return digest;
    }
}
