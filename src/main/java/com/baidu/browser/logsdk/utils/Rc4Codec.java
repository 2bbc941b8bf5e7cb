/*
 * Encrypts and decrypts strings with the RC4 stream cipher and carries the ciphertext as Base64
 * text. The static Base64 helpers build a fresh instance from the key, then encryptBytes or
 * decryptBytes rebuild the cipher state from that key through resetWithKey and initState before
 * crypt XORs the data with the keystream. Encryption and decryption are the same operation because
 * XOR with the same keystream undoes itself. The sBox and index fields are per-instance state that
 * crypt changes on every byte.
 */
package com.baidu.browser.logsdk.utils;

import android.util.Base64;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class Rc4Codec {
    // Titan hotfix hook; when set, each method may be answered by the interceptor instead
    public static Interceptable $ic;

    /**
     * Permutation of the values 0..255, built by initState and swapped further by crypt for each
     * byte; it is allocated once and refilled on every reset.
     */
    public byte[] sBox = null;
    /**
     * Keystream positions into sBox; initState zeroes both so every encryption starts from the
     * same point.
     */
    public int indexI = 0;
    public int indexJ = 0;
    public byte[] key = null;

    /**
     * Key bytes use the platform default charset; an empty key makes initState throw an index
     * error, which the Base64 helpers catch and turn into null.
     */
    private Rc4Codec(String key) {
        this.key = key.getBytes();
    }

    /**
     * Builds a new instance on every call rather than caching one, so callers never share cipher
     * state.
     */
    public static Rc4Codec getInstance(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(9545, null, key);
            if (result != null) {
                return (Rc4Codec) result.objValue;
            }
        }
        Rc4Codec rc4Codec;
        synchronized (Rc4Codec.class) {
            rc4Codec = new Rc4Codec(key);
        }
        return rc4Codec;
    }

    public static String encryptBase64(String data, String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(9546, null, data, key);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String encoded = null;
        try {
            // Flag 0 is Base64.DEFAULT; any exception, such as null data or an empty key, is
            // printed and the method returns null.
            encoded = Base64.encodeToString(getInstance(key).encryptBytes(data.getBytes()), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encoded;
    }

    private void resetWithKey() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9547, this) == null) {
            initState(this.key);
        }
    }

    /**
     * RC4 key scheduling: start from the identity permutation, then swap each slot with one chosen
     * by the key.
     */
    private void initState(byte[] keyBytes) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = keyBytes;
            if (interceptable.invokeCommon(9548, this, args) != null) {
                return;
            }
        }
        this.indexI = 0;
        this.indexJ = 0;
        if (this.sBox == null) {
            this.sBox = new byte[256];
        }
        for (int i = 0; i < 256; i++) {
            this.sBox[i] = (byte) i;
        }
        int j = 0;
        int keyIndex = 0;
        for (int i = 0; i < 256; i++) {
            // The & 255 keeps j in 0..255 even though sBox[i] reads as a signed byte, since
            // (byte)200 reads as -56 and -56 is 200 modulo 256.
            j = (((keyBytes[keyIndex] & 255) + this.sBox[i]) + j) & 255;
            byte b = this.sBox[i];
            this.sBox[i] = this.sBox[j];
            this.sBox[j] = b;
            // The key is cycled; a 16-byte key is used 16 times over the 256 steps.
            keyIndex = (keyIndex + 1) % keyBytes.length;
        }
    }

    private void crypt(byte[] input, int inOffset, int length, byte[] output, int outOffset) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = input;
            args[1] = inOffset;
            args[2] = length;
            args[3] = output;
            args[4] = outOffset;
            if (interceptable.invokeCommon(9549, this, args) != null) {
                return;
            }
        }
        // Both bounds are checked before anything is written, so a short buffer throws without
        // touching sBox or the indexes.
        if (inOffset + length > input.length) {
            throw new RuntimeException("input buffer too short");
        } else if (outOffset + length > output.length) {
            throw new RuntimeException("output buffer too short");
        } else {
            for (int i = 0; i < length; i++) {
                // Keystream generation: advance i, move j by sBox[i], swap the two slots, then use
                // the byte at their summed index.
                this.indexI = (this.indexI + 1) & 255;
                this.indexJ = (this.sBox[this.indexI] + this.indexJ) & 255;
                byte b = this.sBox[this.indexI];
                this.sBox[this.indexI] = this.sBox[this.indexJ];
                this.sBox[this.indexJ] = b;
                // Each output byte is the input byte XOR one keystream byte, so running the same
                // key twice returns the input.
                output[i + outOffset] = (byte) (input[i + inOffset] ^ this.sBox[(this.sBox[this.indexI] + this.sBox[this.indexJ]) & 255]);
            }
        }
    }

    public static String decryptBase64(String data, String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(9550, null, data, key);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        try {
            // Decodes Base64 and decrypts, then builds the string in the default charset; any
            // failure returns null.
            byte[] decryptBytes = getInstance(key).decryptBytes(Base64.decode(data.getBytes(), 0));
            if (decryptBytes != null) {
                return new String(decryptBytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private byte[] encryptBytes(byte[] data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = data;
            InterceptResult result = interceptable.invokeCommon(9551, this, args);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        // The reset makes the result depend only on key and input, not on earlier calls;
        // decryptBytes relies on this to reproduce the same keystream.
        resetWithKey();
        byte[] output = new byte[data.length];
        crypt(data, 0, data.length, output, 0);
        return output;
    }

    private byte[] decryptBytes(byte[] data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = data;
            InterceptResult result = interceptable.invokeCommon(9552, this, args);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        resetWithKey();
        byte[] output = new byte[data.length];
        crypt(data, 0, data.length, output, 0);
        return output;
    }
}
