/*
 * Opens the picture browsing screen for a scheme whose action is open, in any letter case. An
 * empty action yields status 201 and any other action 302; each also gets an error report outside
 * verify-only mode. For open, the request's parameters become extras on an explicit intent to
 * PictureBrowseActivity. The start mode comes from the scheme's stay parameter instead of being
 * fixed.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.discovery.picture.PictureBrowseActivity;
import com.baidu.searchbox.schemedispatch.united.util.SchemeIntents;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

/**
 * 图片浏览分发器
 */

public class PictureBrowseDispatcher extends BaseDispatcher {
    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler callbackHandler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(42174, this, context, params, callbackHandler);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String action = params.getAction(false);
        // A null or empty action fails with 201. Reporting is skipped on verify passes, so a check
        // records no statistics.
        if (TextUtils.isEmpty(action)) {//校验为空状态
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "no action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is null");
            }
            params.result = DispatchStatus.buildStatus(201);
            return false;
        }
        HashMap<String, String> paramMap = params.getParams();

        if (TextUtils.equals(action.toLowerCase(), "open")) {//open action的逻辑
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getApplicationContext(), PictureBrowseActivity.class));

            // In verify mode open returns true without checking any parameters; only the action is
            // needed to pass.
            if (params.isOnlyVerify()) {
                return true;
            }

            // The stay value is read from params and paramMap before any extras are copied, and it
            // then becomes the mode string passed to startWithMode.
            String pageStrIndex = SchemeIntents.getStayParam(params, paramMap);

            // Next-scheme, style and general extras are all copied from the same paramMap onto the
            // intent, in this order.
            SchemeIntents.putNextScheme(paramMap, intent);
            SchemeIntents.putStyleExtras(paramMap, intent);
            SchemeIntents.putAllExtras(paramMap, intent);
            SchemeIntents.startWithMode(context, pageStrIndex, intent);

            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeFrom(params.getSource(), params.getUri());
            }

            // On success the status is built by DispatchStatus.callbackStatus with code 0 and the
            // caller's handler.
            params.result = DispatchStatus.callbackStatus(callbackHandler, params, 0);
            return true;
        } else {
            if (!params.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(params.getUri(), "unkown action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is unkown");
            }
            params.result = DispatchStatus.buildStatus(302);
            return false;
        }
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        // There are no sub-dispatchers: unless the interceptor supplies a class, every action maps
        // to null.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(42173, this, action);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        return null;
    }

    public static Interceptable $ic;
    public static final String TAG = PictureBrowseDispatcher.class.getSimpleName();
    /**
     * Debug logging follows the app-wide GLOBAL_DEBUG flag.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
}
