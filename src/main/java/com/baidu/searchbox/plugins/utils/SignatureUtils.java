package com.baidu.searchbox.plugins.utils;

import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encodes a package's signatures into the short string that plugin signature checks compare.
 */
public final class SignatureUtils {

    private SignatureUtils() {
    }

    /**
     * @return Base64 of the MD5 digest over all signatures' bytes, or null when there are none.
     */
    public static String encodeSignatures(Signature[] signatures) {
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            for (Signature signature : signatures) {
                digest.update(signature.toByteArray());
            }
            return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
