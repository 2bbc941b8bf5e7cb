// Stand-in for the native hash library of the maker's SSO sign-in SDK (not served; its .so is not here): it makes no hash, so the request fails before it is sent.
package com.baidu.sumeru.sso;

import android.content.Context;

/**
 * Makes the signed hash that an SSO request carries. The native library is not there, so the hash
 * is empty.
 */
public final class BaiduAppSSOJni {

    private BaiduAppSSOJni() {
    }

    public static byte[] getSsoHashNative(Context context, String appId, long timeStamp, String packageName,
            String packageSign, String deviceId, String clientId, String plainText) {
        return new byte[0];
    }
}
