/*
 * Relays the result of the native-authorize HTTP request to a BaiduAppSSO.AuthResponseCallback. An
 * I/O failure becomes onFailure(null, message). Any response, whatever its status code, passes its
 * full body text to onSuccess. Both methods first consult the static $ic hook.
 */
package com.baidu.sumeru.sso;

import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NativeAuthCallback implements Callback {

	public static Interceptable $ic;

	public final NativeAuthorizeListener authUrlListener;
	public final BaiduAppSSO.AuthResponseCallback callback;
	
	public NativeAuthCallback(NativeAuthorizeListener authUrlListener, BaiduAppSSO.AuthResponseCallback callback) {
		this.authUrlListener = authUrlListener;
		this.callback = callback;
	}

	@Override
	public void onFailure(Call call, IOException ex) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLL(18009, this, call, ex) == null) {
			callback.onFailure(null, ex.getLocalizedMessage());
		}
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLL(18010, this, call, response) == null) {
			// Runs on an OkHttp worker thread, not the main thread.
			callback.onSuccess(response.body().string());
		}
	}

}
