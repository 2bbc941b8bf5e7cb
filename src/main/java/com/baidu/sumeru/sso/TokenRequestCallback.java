/*
 * Relays the result of the token HTTP request to a BaiduAppSSO.TokenCallback. An I/O failure
 * becomes onFailure(null, message). Any response, whatever its status code, passes its full body
 * text to onSuccess. Both calls happen on an OkHttp worker thread, and both methods first consult
 * the static $ic hook.
 */
package com.baidu.sumeru.sso;

import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TokenRequestCallback implements Callback {

	public static Interceptable $ic;

	public final TokenRequestListener listener;
	public final BaiduAppSSO.TokenCallback callback;

	public TokenRequestCallback(TokenRequestListener tokenRequestListener, BaiduAppSSO.TokenCallback callback) {
		this.listener = tokenRequestListener;
		this.callback = callback;
	}

	@Override
	public void onFailure(Call call, IOException ex) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLL(18014, this, call, ex) == null) {
			callback.onFailure(null, ex.getLocalizedMessage());
		}
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLL(18015, this, call, response) == null) {
			callback.onSuccess(response.body().string());
		}
	}

}
