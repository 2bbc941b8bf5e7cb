/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. Each call builds the
 * key and IV from the platform-default bytes of the given strings, so both sides must use matching
 * strings and charset.
 */
package com.baidu.android.bbalbs.common.security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    public static byte[] encrypt(String ivStr, String keyStr, byte[] message) throws Exception {
        // The key string's bytes must have a valid AES key length (16, 24 or 32) and the IV must
        // be 16 bytes, or init throws.
        SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(ivStr.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        return cipher.doFinal(message);
    }

    public static byte[] decrypt(String ivStr, String keyStr, byte[] message) throws Exception {
        SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(ivStr.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
        return cipher.doFinal(message);
    }
}
