/*
 * Receives the outcome of a requestData call and passes it on. A parsed reply is first cached
 * through ProvinceCityManager.updateProvinceCityData, and then its region is handed to the
 * optional callback. A null result, a network exception and a missing response each report a null
 * region. Every path reports code 0, so callers can tell success from failure only by whether the
 * region is null.
 */
package com.baidu.searchbox.account.userinfo;

import com.baidu.searchbox.account.userinfo.model.UserInfoExtra;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import org.json.JSONObject;

public class ProvinceCityResponseHandler extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    public final ProvinceCityManager.ProvinceCityCallback callback;
    public final ProvinceCityManager manager;

    public ProvinceCityResponseHandler(ProvinceCityManager provinceCityManager, ProvinceCityManager.ProvinceCityCallback provinceCityCallback) {
        this.manager = provinceCityManager;
        this.callback = provinceCityCallback;
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter
    public void handleResponse(int i, List list, Object t) {
        // The parsed result is cast to UserInfoExtra, so a parser yielding any other type throws
        // ClassCastException here.
        deliverResult(i, list, (UserInfoExtra) t);
    }

    public void deliverResult(int i, List<ParamPair<String>> list, UserInfoExtra userInfoExtra) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[4];
            objArr[0] = Integer.valueOf(i);
            objArr[1] = list;
            objArr[2] = userInfoExtra;
            // A non-null return from $ic skips both the caching and the callback.
            if (interceptable.invokeCommon(38188, this, objArr) != null) {
                return;
            }
        }
        if (userInfoExtra != null) {
            JSONObject rawJson = userInfoExtra.getRawJson();
            ProvinceCityManager provinceCityManager = this.manager;
            // Caching happens before the callback. A callback that calls getCitys therefore sees
            // the new data, as long as its version was newer.
            provinceCityManager.updateProvinceCityData(rawJson);
            ProvinceCityManager.ProvinceCityCallback provinceCityCallback = this.callback;
            if (provinceCityCallback != null) {
                // The callback receives the region from getData, not the city list that was just
                // cached.
                provinceCityCallback.onResult(0, userInfoExtra.getData());
                return;
            }
            return;
        }
        ProvinceCityManager.ProvinceCityCallback provinceCityCallback2 = this.callback;
        if (provinceCityCallback2 != null) {
            provinceCityCallback2.onResult(0, null);
        }
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter
    public void handleNetException(int i) {
        Interceptable interceptable = $ic;
        // A network error is reported exactly like an empty result: code 0 with a null region.
        if (interceptable == null || interceptable.invokeI(38189, this, i) == null) {
            ProvinceCityManager.ProvinceCityCallback provinceCityCallback = this.callback;
            if (provinceCityCallback != null) {
                provinceCityCallback.onResult(0, null);
            }
        }
    }

    @Override // com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter
    public void handleNoResponse(int i, List list) {
        Interceptable interceptable = $ic;
        // A missing response is also reported as code 0 with a null region, and the list argument
        // is not used.
        if (interceptable == null || interceptable.invokeIL(38190, this, i, list) == null) {
            ProvinceCityManager.ProvinceCityCallback provinceCityCallback = this.callback;
            if (provinceCityCallback != null) {
                provinceCityCallback.onResult(0, null);
            }
        }
    }
}
