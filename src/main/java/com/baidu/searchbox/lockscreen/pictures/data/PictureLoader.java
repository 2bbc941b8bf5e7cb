/*
 * Fetches one picture set for the lock screen. load checks the parameter map and either passes its
 * nid and context entries to PictureNetwork.request or reports failure straight to the callback.
 */
package com.baidu.searchbox.lockscreen.pictures.data;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lockscreen.pictures.model.PictureResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Map;

public class PictureLoader {
    public static Interceptable $ic;

    /**
     * Receives the outcome of a load: code 0 comes with a result and a null message, and -1 comes
     * with a null result and a message string.
     */
    public interface ResultCallback<T> {
        void onResult(int code, T result, String message);
    }

    public static void load(Context mActivity, boolean mIsAsyn, Map<String, String> params, ResultCallback<PictureResult> callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(29895, null, new Object[]{mActivity, Boolean.valueOf(mIsAsyn), params, callback}) == null) {
            // A null or empty map fails at once with -1 and the bad-network string, and no request
            // is made. A map without nid or context still goes on, passing null for the missing
            // entry.
            if (params != null && params.size() > 0) {
                PictureNetwork.request(mActivity, mIsAsyn, params.get("nid"), params.get("context"), callback);
            } else {
                callback.onResult(-1, null, AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
            }
        }
    }
}
