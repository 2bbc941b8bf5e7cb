/*
 * Turns an HTTP response into a FollowInfo, caches it for the current user and reports the outcome
 * to an optional FollowInfoCallback. parseResponse reads the body and builds a FollowInfo only
 * when ApiResponse reports error code 0; onSuccess then hands that object to deliverResult. A null
 * result, like onFail, ends in callback.onFailure. Each method first offers the call to the static
 * $ic hook, and a non-null hook result replaces the method's own work.
 */
package com.baidu.searchbox.follow;

import android.util.Log;

import com.baidu.searchbox.account.AccountConfigManager;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import okhttp3.Response;

import org.json.JSONObject;

public class AddressInfoResponseCallback extends ResponseCallback {
    public static Interceptable $ic;
    public final AddressListInfoManager manager;
    public final AddressListInfoManager.FollowInfoCallback callback;

    public AddressInfoResponseCallback(AddressListInfoManager manager, AddressListInfoManager.FollowInfoCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result, int id) {
        deliverResult((FollowInfo) result, id);
    }

    @Override
    public Object parseResponse(Response response, int id) throws Exception {
        return parseAddressInfo(response, id);
    }

    public FollowInfo parseAddressInfo(Response response, int id) throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLI(16857, this, response, id);
            if (interceptResult != null) {
                return (FollowInfo) interceptResult.objValue;
            }
        }
        FollowInfo info = null;
        if (response.body() != null) {
            // The body is read into one string here; a null body, an unparsable payload, a
            // non-zero error code or missing data all leave info null, which deliverResult reports
            // as a failure.
            String result = response.body().string();
            if (AddressListInfoManager.DEBUG) {
                Log.i("AddressListInfoManager", "parseResponse result: " + result);
            }
            ApiResponse apiResponse = ApiResponse.parse(result);
            if (apiResponse != null && apiResponse.getErrorCode() == 0) {
                JSONObject object = apiResponse.getData();
                if (object != null) {
                    // getJSONObject throws JSONException when the key is absent, so that case
                    // fails the parse instead of returning null.
                    info = FollowInfo.fromJson(object.getJSONObject("212"));
                }
            }
        }
        return info;
    }

    /**
     * Caches the info for the current user and passes it on to the callback.
     */
    public void deliverResult(FollowInfo info, int id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(16856, this, info, id) == null) {
            if (info == null) {
                if (this.callback != null) {
                    this.callback.onFailure();
                }
                return;
            }
            // The JSON is stored under the uid taken from the manager, so each user has a separate
            // cached copy; if toJson returns null, caching is skipped but the callback still gets
            // success.
            String json = info.toJson();
            if (json != null) {
                AccountConfigManager.getInstance(null, AddressListInfoManager.getUid(this.manager), 0).putString("address_list_info", json);
            }
            if (this.callback != null) {
                this.callback.onSuccess(info);
            }
        }
    }

    @Override
    public void onFail(Exception e) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16858, this, e) == null) {
            if (this.callback != null) {
                this.callback.onFailure();
            }
        }
    }
}
