package com.baidu.searchbox.account;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns an account id into the public id shown to other users (and back): AES under a key made
 * from srcStr, in URL-safe Base64. Both directions return null for empty input or when the text
 * cannot be handled.
 */
public final class SocialCrypto {

    private SocialCrypto() {
    }

    private static Cipher cipher(int mode, String srcStr) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(String.valueOf(srcStr).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    public static String getSocialEncryption(String str, String srcStr) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, srcStr).doFinal(str.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSocialDecrypt(String encryptStr, String srcStr) {
        if (TextUtils.isEmpty(encryptStr)) {
            return null;
        }
        try {
            byte[] in = Base64.decode(encryptStr, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new String(cipher(Cipher.DECRYPT_MODE, srcStr).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
