package com.baidu.searchbox.libsimcard.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of the free-flow requests: the session key's bytes are the AES key,
 * and the cipher text travels as upper-case hex.
 */
public final class SymmetricCipher {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private SymmetricCipher() {
    }

    public static String encrypt(String plain, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return HexUtils.bytesToHexString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** The plain text of the hex cipher text; throws on a wrong key or text. */
    public static String decrypt(String hex, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(HexUtils.hexStringToBytes(hex)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("decrypt failed", e);
        }
    }
}
