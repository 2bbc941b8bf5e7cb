/*
 * Wraps RSA encryption with PKCS#1 v1.5 padding for strings, with Base64 on both ends.
 * encryptRsaDefault delegates to encryptRsaBlocks with a fixed 1024-bit key size, and
 * encryptRsaBlocks parses a Base64 X.509 public key through parsePublicKey. It then encrypts the
 * input in padded-size chunks and concatenates the ciphertext blocks. encryptWithPublicKey and
 * decryptWithPrivateKey take already built key objects and pass the bytes through cipher streams
 * instead. Except for encryptRsaBlocks and parsePublicKey, each method prints any exception and
 * returns null.
 */
package com.baidu.browser.logsdk.utils;

import android.util.Base64;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

public class RsaUtils {
    // Titan hotfix hook; when set, each method may be answered by the interceptor instead
    public static Interceptable $ic;

    private static final String KEY_ALGORITHM = "RSA";
    private static final String RSA_MODE = "RSA/ECB/PKCS1Padding";

    public static String encryptRsaDefault(String data, String publicKey) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(9553, null, data, publicKey);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String encrypted = null;
        try {
            // Assumes a 1024-bit key; failures from parsing, padding or encoding are printed and
            // give null.
            encrypted = encryptRsaBlocks(data, publicKey, 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    public static String encryptRsaBlocks(String data, String publicKey, int keySize) throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLI(9554, null, data, publicKey, keySize);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        byte[] bytes = data.getBytes();
        PublicKey parsePublicKey = parsePublicKey(publicKey);
        Cipher instance = Cipher.getInstance(RSA_MODE);
        // Mode 1 is Cipher.ENCRYPT_MODE.
        instance.init(1, parsePublicKey);
        // PKCS#1 v1.5 padding takes 11 bytes of every block
        int blockSize = keySize / 8;
        int chunkSize = blockSize - 11;
        int length = bytes.length;
        // Ceiling division sizes the output: 250 input bytes give (250+116)/117 = 3 blocks, or 384
        // bytes; empty input gives an empty array and an empty Base64 string.
        byte[] output = new byte[(((length + chunkSize) - 1) / chunkSize * blockSize)];
        int outOffset = 0;
        int inOffset = 0;
        while (inOffset < length) {
            // The last chunk may be shorter than chunkSize; padding fills it to a full block.
            int min = Math.min(length - inOffset, chunkSize);
            byte[] chunk = new byte[min];
            System.arraycopy(bytes, inOffset, chunk, 0, min);
            inOffset += min;
            // doFinal returns the Cipher to its initialized state, so the same instance encrypts
            // each following chunk.
            System.arraycopy(instance.doFinal(chunk), 0, output, outOffset, blockSize);
            outOffset += blockSize;
        }
        return Base64.encodeToString(output, 0);
    }

    public static String decryptWithPrivateKey(PrivateKey privateKey, String data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(9555, null, privateKey, data);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        try {
            Cipher instance = Cipher.getInstance(RSA_MODE);
            // Mode 2 is Cipher.DECRYPT_MODE; the plaintext is read one byte at a time into a list,
            // then copied into an array and decoded as UTF-8.
            instance.init(2, privateKey);
            CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(Base64.decode(data, 0)), instance);
            ArrayList arrayList = new ArrayList();
            while (true) {
                int read = cipherInputStream.read();
                if (read == -1) {
                    break;
                }
                arrayList.add(Byte.valueOf((byte) read));
            }
            byte[] bytes = new byte[arrayList.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = ((Byte) arrayList.get(i)).byteValue();
            }
            return new String(bytes, 0, bytes.length, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptWithPublicKey(PublicKey publicKey, String data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(9556, null, publicKey, data);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        try {
            Cipher instance = Cipher.getInstance(RSA_MODE);
            instance.init(1, publicKey);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(byteArrayOutputStream, instance);
            // Encrypts the UTF-8 bytes of the string; close finishes the cipher and flushes the
            // last bytes into the buffer before it is read.
            cipherOutputStream.write(data.getBytes("UTF-8"));
            cipherOutputStream.close();
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static PublicKey parsePublicKey(String publicKey) throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(9557, null, publicKey);
            if (result != null) {
                return (PublicKey) result.objValue;
            }
        }
        try {
            // Expects Base64 text of an X.509 encoded public key.
            return (RSAPublicKey) KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, 0)));
        } catch (NoSuchAlgorithmException e) {
            // Each failure kind is rethrown as a plain Exception with its own message; a null key
            // string surfaces as the NullPointerException branch.
            throw new Exception("\u65e0\u6b64\u7b97\u6cd5");
        } catch (InvalidKeySpecException e) {
            throw new Exception("\u516c\u94a5\u975e\u6cd5");
        } catch (NullPointerException e) {
            throw new Exception("\u516c\u94a5\u6570\u636e\u4e3a\u7a7a");
        }
    }
}
