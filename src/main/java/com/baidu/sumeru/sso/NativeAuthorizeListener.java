/*
 * Once a server timestamp arrives, builds and sends the native OAuth authorize request for the
 * BaiduAppSSO instance it was created with. The URL carries client_id, the URL-encoded scope and
 * an sso_hash. The hash is the Base64 form of bytes that BaiduAppSSOJni.getSsoHashNative derives
 * from the app id, package name and signature, device id, client id, the timestamp and an MD5 of
 * the BDUSS value. The request is sent asynchronously, and its outcome reaches the SSO listener
 * through NativeAuthCallback and an AuthResponseCallback. Each early failure instead calls that
 * listener's onFailed with a code and message.
 */
package com.baidu.sumeru.sso;

import android.text.TextUtils;

import com.baidu.android.common.security.Base64;
import com.baidu.android.common.security.MD5Util;
import com.baidu.titan.runtime.Interceptable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NativeAuthorizeListener implements GetTimeStampTask.GetTimeStampListener {

    public static Interceptable $ic;

    public final BaiduAppSSO sso;

    public NativeAuthorizeListener(BaiduAppSSO baiduAppSSO) {
        this.sso = baiduAppSSO;
    }

    @Override
    public void onGetTimeStamp(final long timeStamp) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = timeStamp;
            if (interceptable.invokeCommon(18007, this, args) != null) {
                return;
            }
        }
        // 0 is GetTimeStampTask's failure value, so no request is built without a real server
        // time; the listener gets code 1001 instead.
        if (timeStamp != 0) {
            final StringBuilder url = new StringBuilder(
                SSOConstants.OPENAPI_AUTHORIZE_NATIVE_URL);
            // The finished URL reads OPENAPI_AUTHORIZE_NATIVE_URL?client_id=<id>&scope=<encoded
            // scope>&sso_hash=<encoded hash>, in that order.
            url.append("?").append(SSOConstants.PARAM_CLIENT_ID).append("=")
                .append(BaiduAppSSO.getClientId(sso));
            try {
                // UTF-8 is always supported by Java, so this catch and the one for the hash are
                // not expected to run.
                url.append("&").append(SSOConstants.PARAM_SCOPE).append("=")
                    .append(
                        URLEncoder.encode(BaiduAppSSO.getScope(sso), "UTF-8"));
            } catch (final UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // This is the MD5 of the BDUSS string's bytes in the platform default charset. The
            // digest, not the raw BDUSS, goes into the native hash.
            final String plainText = MD5Util.toMd5(BaiduAppSSO.getBduss(sso)
                .getBytes(), false);

            final byte[] ciphertext = BaiduAppSSOJni.getSsoHashNative(BaiduAppSSO.getContext(sso)
                .getApplicationContext(), BaiduAppSSO.getAppId(sso), timeStamp,
                BaiduAppSSO.getPackageName(sso), BaiduAppSSO.getPackageSign(sso), BaiduAppSSO.getDeviceId(sso),
                BaiduAppSSO.getClientId(sso), plainText);
            String hash = null;
            try {
                hash = Base64.encode(ciphertext, "UTF-8");
            } catch (final UnsupportedEncodingException e) {
                BaiduAppSSO.getListener(sso).onFailed(-1,
                    "plaintext byte invalid");
                return;
            }
            // An empty Base64 result aborts with code -1 rather than sending a request without
            // sso_hash.
            if (!TextUtils.isEmpty(hash)) {
                try {
                    url.append("&").append(SSOConstants.PARAM_SSOHASH)
                        .append("=").append(
                            URLEncoder.encode(hash, "UTF-8"));
                } catch (final UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                final Request.Builder builder = new Request.Builder();
                builder.url(url.toString());
                // The BDUSS also travels as a cookie, next to the hash derived from it.
                builder.addHeader("Cookie", "BDUSS=" + BaiduAppSSO.getBduss(sso));

                final OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
                final BaiduAppSSO.AuthResponseCallback callback = sso.new AuthResponseCallback(
                    BaiduAppSSO.getListener(sso));

                // enqueue returns at once, and the response is handled later on an OkHttp worker
                // thread.
                try {
                    okHttpClient.newCall(builder.build()).enqueue(
                        new NativeAuthCallback(this, callback));
                } catch (final Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                BaiduAppSSO.getListener(sso).onFailed(-1,
                    "plaintext encoding error");
            }
        } else {
            BaiduAppSSO.getListener(sso).onFailed(1001,
                "get timestamp failed");
        }
    }

}
