/*
 * Once a server timestamp arrives, requests a token from OPENAPI_TOKEN_URL. The request carries
 * grant_type, the client id, the URL-encoded scope and an sso_hash built the same way as for the
 * native authorize request. It goes out asynchronously with the BDUSS cookie, and its result
 * reaches the SSO listener through TokenRequestCallback and a TokenCallback. A zero timestamp or a
 * failed hash calls onFailed on that listener instead.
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

public class TokenRequestListener implements GetTimeStampTask.GetTimeStampListener {

	public static Interceptable $ic;

	public final BaiduAppSSO sso;

	public TokenRequestListener(BaiduAppSSO baiduAppSSO) {
		this.sso = baiduAppSSO;
	}

	@Override
	public void onGetTimeStamp(final long timeStamp) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			Object[] args = new Object[2];
			args[0] = timeStamp;
			if (interceptable.invokeCommon(18012, this, args) != null) {
				return;
			}
		}
		if (timeStamp != 0) {
			final StringBuilder url = new StringBuilder(
					SSOConstants.OPENAPI_TOKEN_URL);
			// The grant_type value reuses the PARAM_SSOHASH constant, so the URL reads
			// ?grant_type=sso_hash&client_id=<id>&scope=<encoded>&sso_hash=<encoded>.
			url.append("?").append(SSOConstants.PARAM_GRANT_TYPE).append("=")
					.append(SSOConstants.PARAM_SSOHASH);
			url.append("&").append(SSOConstants.PARAM_CLIENT_ID).append("=")
					.append(BaiduAppSSO.getClientId(sso));
			final String plainText = MD5Util.toMd5(BaiduAppSSO.getBduss(sso)
					.getBytes(), false);
			// This is the same native call with the same inputs as in NativeAuthorizeListener.
			byte[] ciphertext = BaiduAppSSOJni.getSsoHashNative(BaiduAppSSO
					.getContext(sso).getApplicationContext(), BaiduAppSSO.getAppId(sso),
					timeStamp, BaiduAppSSO.getPackageName(sso), BaiduAppSSO.getPackageSign(sso),
					BaiduAppSSO.getDeviceId(sso), BaiduAppSSO.getClientId(sso), plainText);
			String hash = null;
			try {
				hash = Base64.encode(ciphertext, "UTF-8");
			} catch (final UnsupportedEncodingException e) {
				BaiduAppSSO.getListener(sso).onFailed(-1,
						"plaintext byte invalid");
				return;
			}
			// Scope is appended only after the hash is computed. An empty hash returns with code
			// -1 before any request is built.
			try {
				url.append("&").append(SSOConstants.PARAM_SCOPE).append("=")
						.append(
								URLEncoder.encode(BaiduAppSSO.getScope(sso),
										"UTF-8"));
				if (!TextUtils.isEmpty(hash)) {
					url.append("&").append(SSOConstants.PARAM_SSOHASH)
							.append("=").append(
									URLEncoder.encode(hash, "UTF-8"));
				} else {
					BaiduAppSSO.getListener(sso).onFailed(-1,
							"plaintext encoding error");
					return;
				}
			} catch (final UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			final Request.Builder builder = new Request.Builder();
			builder.url(url.toString());
			builder.addHeader("Cookie", "BDUSS=" + BaiduAppSSO.getBduss(sso));

			
			final OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
			final BaiduAppSSO.TokenCallback callback = sso.new TokenCallback(BaiduAppSSO.getListener(sso));

			try {
				// enqueue returns at once, and the response is handled later on an OkHttp worker
				// thread.
				okHttpClient.newCall(builder.build()).enqueue(new TokenRequestCallback(this, callback));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			BaiduAppSSO.getListener(sso).onFailed(1001,
					"get timestamp failed");
		}
	}

}
