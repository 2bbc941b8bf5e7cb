// Stand-in for the passport (sapi) sign-in SDK's data encryptor, which no registry serves. The
// SDK's cipher and keys are not here, so nothing can be decrypted: decrypt answers null.
package com.baidu.sapi2.utils;

public final class SapiDataEncryptor {
    public static final String FACE_ID_KEY = "";

    private SapiDataEncryptor() {
    }

    public static String decrypt(String data, String key) {
        return null;
    }
}
