// Stand-in for the browser engine's encryptor library (outside code that no registry serves): it holds no key, so nothing is decrypted or encrypted.
package com.baidu.browser.encrypt;

/**
 * Stand-in for the browser engine's encryptor: its key is not here, so every decryption gives
 * null, as for data that cannot be read, and so does every encryption.
 */
public final class BdEncryptor {

    private BdEncryptor() {
    }

    /** Base64 AES data: no key, so null. */
    public static String decrypAESB64(String data) {
        return null;
    }

    /** Base64 AES encryption: no key, so null. */
    public static String encrypAESB64(String data) {
        return null;
    }

    /** Packed data: no key, so null. */
    public static String decrypGZIP(String data) {
        return null;
    }
}
