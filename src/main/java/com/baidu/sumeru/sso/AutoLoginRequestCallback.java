/*
 * Turns the outcome of an asynchronous OkHttp call into calls on a
 * BaiduAutoLogin.AutoLoginCallback. A transport error goes to onFailure with the exception's
 * message. A body that parses as a JSON object goes to onSuccess. Both methods first consult the
 * static $ic hook and skip their own work when it returns non-null.
 */
package com.baidu.sumeru.sso;

import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class AutoLoginRequestCallback implements Callback {

	public static Interceptable $ic;

	public final BaiduAutoLogin autoLogin;
	public final BaiduAutoLogin.AutoLoginCallback callback;

	public AutoLoginRequestCallback(BaiduAutoLogin autoLogin, BaiduAutoLogin.AutoLoginCallback callback) {
		this.autoLogin = autoLogin;
		this.callback = callback;
	}

	@Override
	public void onFailure(Call call, IOException ex) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLL(18017, this, call, ex) == null) {
			callback.onFailure(null, ex.getLocalizedMessage());
		}
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLL(18018, this, call, response) == null) {
			try {
				// Any exception in this block lands in the catch and is reported as a failure.
				// That includes a body that is not a JSON object, and also one thrown by
				// callback.onSuccess itself.
				JSONObject json = new JSONObject(response.body().string());
				callback.onSuccess(json);
			}catch (Exception e) {
				callback.onFailure(null, "requet error");
			}
		}
	}

}
