/*
 * RSA helpers: decryptWithEmbeddedKey parses an X.509-encoded public key carried in the code as
 * Base64, Base64-decodes the input and passes both to decryptRsa, which runs RSA/ECB/PKCS1Padding
 * in decrypt mode.
 */
package com.baidu.searchbox.video.download;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaUtils {

    public static String algorithm = "RSA";

    public static byte[] decryptRsa(byte[] content, PublicKey publicKey) {
        byte[] result = null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            result = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static PublicKey parsePublicKey(byte[] content) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Expects DER-encoded SubjectPublicKeyInfo bytes; malformed bytes raise
        // InvalidKeySpecException to the caller.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(content);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(keySpec);
    }

    public static String decryptWithEmbeddedKey(String content) {
        try {
            PublicKey publicKey = RsaUtils.parsePublicKey(
                    Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDXuMpJazVTWXCU31Gqrr8VMTe0\r" +
                            "beaJd22jQWKJHYve4+/nmiSlvEpdTtNi1+C1gZnfOj4g7c50rGPvlsE6FTASYFQa\r" +
                            "+awVROFpG2hfyqMIRbzHqUwSaJ1JgNCA+wA3uPRtibJUKT4GIftk3ADXU1Hx6bq+\r" +
                            "pxiadF3DaiW2DKaCDQIDAQAB\r", Base64.DEFAULT));

            // Malformed Base64 in content throws IllegalArgumentException out of this method,
            // since only the key-parsing exceptions are caught; decrypted bytes become a String in
            // the platform default charset.
            byte[] result = RsaUtils.decryptRsa(Base64.decode(content, Base64.DEFAULT), publicKey);
            return result != null ? new String(result) : null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }
}
