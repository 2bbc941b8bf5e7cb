/*
 * Adds an md5 header to an outgoing request. As a HeaderCallback it asks UpdateChecker.getApkMd5Of
 * for a string, passing the owning checker and the application context, and appends it as a header
 * pair when it is not empty.
 */
package com.baidu.searchbox.update;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.request.HeaderCallback;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class Md5ParamAppender implements HeaderCallback {
    public static Interceptable $ic;
    public final UpdateChecker updateChecker;

    public Md5ParamAppender(UpdateChecker checker) {
        this.updateChecker = checker;
    }

    @Override // com.baidu.searchbox.net.request.HeaderCallback
    public void onHeaders(List<ParamPair<?>> headers) {
        Interceptable interceptable = $ic;
        // Nothing happens for a null header list, or when an installed interceptor returns a
        // result.
        if ((interceptable == null || interceptable.invokeL(10195, this, headers) == null) && headers != null) {
            if (UpdateChecker.DEBUG) {
                Log.d("UpdateChecker", "getMd5 start");
            }
            String md5 = UpdateChecker.getApkMd5Of(this.updateChecker, AppContextHolder.getAppContext());
            if (UpdateChecker.DEBUG) {
                Log.d("UpdateChecker", "getMd5 " + md5 + " end");
            }
            // A null or empty result adds no pair, so the request goes out without an md5 header
            // rather than with an empty value.
            if (!TextUtils.isEmpty(md5)) {
                headers.add(new ParamPair<>("md5", md5));
            }
        }
    }
}
