/*
 * Holds RSA keys decoded from Base64 strings and encrypts text with a public key, returning the
 * ciphertext as uppercase hex through HexUtils. Class initialization runs init, which loads the
 * public key as an X.509 spec and the private key as a PKCS#8 spec into static fields. A key that
 * fails to load is only logged in debug builds, and its field keeps its prior value. getPublicKey
 * returns the cached public key, which callers pass to encrypt.
 */
package com.baidu.searchbox.libsimcard.util;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.Base64Util;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {
    public static final boolean DEBUG = AppConfig.isDebug();
    public static Interceptable $ic = null;
    public static String privateKeyBase64 = "";
    public static RSAPrivateKey privateKey = null;
    public static String publicKeyBase64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5se07mkN71qsSJHjZ2Z0+Z+4LlLvf2sz7Md38VAa3EmAOvI7vZp3hbAxicL724ylcmisTPtZQhT/9C+25AELqy9PN9JmzKpwoVTUoJvxG4BoyT49+gGVl6s6zo1byNoHUzTfkmRfmC9MC53HvG8GwKP5xtcdptFjAIcgIR7oAWQIDAQAB";
    public static final String TAG = RsaEncryptor.class.getSimpleName();
    /**
     * Java runs static initializers in textual order, so these field initializers run before the
     * static block below. Moving the block above them would let these null assignments wipe out
     * the keys that init loads.
     */
    public static RSAPublicKey publicKey = null;

    // Loads the bundled keys when the class is first used.
    static {
        init();
    }

    public static RSAPublicKey getPublicKey() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Returns null when init could not load the bundled public key.
        return (interceptable == null || (invokeV = interceptable.invokeV(25687, null)) == null) ? publicKey : (RSAPublicKey) invokeV.objValue;
    }

    public static void loadPublicKey(String publicKeyStr) throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(25689, null, publicKeyStr) == null) {
            try {
                // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding of an RSA key.
                // Failures are rewrapped as plain Exception, and publicKey is assigned only on
                // success.
                publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Util.decode(publicKeyStr, 0)));
            } catch (NoSuchAlgorithmException e) {
                throw new Exception("No such algorithm exception!");
            } catch (InvalidKeySpecException e2) {
                throw new Exception("Invalid key specException!");
            } catch (NullPointerException e3) {
                throw new Exception("Null pointer exception!");
            }
        }
    }

    public static void loadPrivateKey(String privateKeyStr) throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(25690, null, privateKeyStr) == null) {
            try {
                // The decoded bytes must be a PKCS#8 encoding of an RSA private key, and the field
                // is assigned only when decoding succeeds.
                privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64Util.decode(privateKeyStr, 0)));
            } catch (NoSuchAlgorithmException e) {
                throw new Exception("No such algorithm exception!");
            } catch (InvalidKeySpecException e2) {
                throw new Exception("Invalid key spec exception!");
            } catch (NullPointerException e3) {
                throw new Exception("private key data stream is empty!");
            }
        }
    }

    public static String encrypt(RSAPublicKey key, String content) throws Exception {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(25686, null, key, content)) != null) {
            return (String) invokeLL.objValue;
        }
        String resultEncrypt = null;
        // Null or empty content is rejected before any cipher work.
        if (TextUtils.isEmpty(content)) {
            throw new Exception("The encrypt content is empty!");
        }
        // getBytes without a charset uses the platform default charset to produce the plaintext
        // bytes.
        byte[] contentBytes = content.getBytes();
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. PKCS#1 v1.5 padding limits one call to the modulus
            // length in bytes minus 11, so longer content fails in doFinal. The output is one
            // block as long as the modulus, and its hex form is twice that many characters.
            cipher.init(1, key);
            return HexUtils.bytesToHexString(cipher.doFinal(contentBytes));
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("No such algorithm exception!");
        } catch (NoSuchPaddingException e2) {
            return resultEncrypt;
        } catch (InvalidKeyException e3) {
            throw new Exception("Invalid key!");
        } catch (IllegalBlockSizeException e4) {
            throw new Exception("Illegal block size exception!");
        } catch (BadPaddingException e5) {
            throw new Exception("Bad padding exception!");
        }
    }

    public static void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(25688, null) == null) {
            try {
                // The two loads sit in separate try blocks, so a bad public key does not stop the
                // private key from loading, and the reverse.
                loadPublicKey(publicKeyBase64);
            } catch (Exception e) {
                if (DEBUG) {
                    Log.e(TAG, "init fail" + e.toString());
                }
            }
            try {
                loadPrivateKey(privateKeyBase64);
            } catch (Exception e2) {
                if (DEBUG) {
                    Log.e(TAG, "init fail" + e2.toString());
                }
            }
        }
    }
}
