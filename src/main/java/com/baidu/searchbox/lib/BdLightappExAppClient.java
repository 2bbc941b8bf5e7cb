/*
 * Answers light-app actions from the browser kernel. Opening a site hands the URL to the listener
 * given at construction. A consult request parses an app id from JSON, checks whether an account
 * is logged in, and then either logs in to the IM SDK first or calls the consult plugin directly,
 * reporting through a JavaScript callback. Each overridden method first offers the call to the
 * static interceptor and returns early when it yields a non-null result.
 */
package com.baidu.searchbox.lib;

import android.content.Context;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.sailor.lightapp.BdLightappActionClient;
import com.baidu.browser.sailor.lightapp.BdLightappKernelJsCallback;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BDPIM appclient实现
 *
 */
public class BdLightappExAppClient extends BdLightappActionClient {
    /**
     * When set, every overridden method passes its call here first, and a non-null InterceptResult
     * ends the method with that result.
     */
    public static Interceptable $ic;

    public static final String TAG = "BdLightappExClient";
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public Context mAppContext = AppContextHolder.getAppContext();
    /**
     * Receives site URLs from invokeWz; it may be null, and then invokeWz only logs in debug
     * builds.
     */
    public XSearchUtils.InvokeZhiDaSiteListener mInvokeZhidaListener;

    public BdLightappExAppClient(XSearchUtils.InvokeZhiDaSiteListener zhidaSiteListener) {
        mInvokeZhidaListener = zhidaSiteListener;
    }

    @Override
    public void invokeWz(String wzUrl, String params) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(25354, this, wzUrl, params) != null) {
            return;
        }
        if (DEBUG) {
            Log.i(TAG, "invokeWz:" + wzUrl);
        }
        if (mInvokeZhidaListener != null) {
            mInvokeZhidaListener.invokeZhidaContainer(wzUrl);
        }
    }

    @Override
    public void addWz(String wzUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(25349, this, wzUrl) != null) {
            return;
        }
        if (DEBUG) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), "").show();
        }
    }

    @Override
    public void addseniorWz(String extraPram, String wzUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(25350, this, extraPram, wzUrl) != null) {
            return;
        }
        // The debug toast is shown while holding this client's monitor, as deleteWz also does.
        synchronized (this) {
            if (DEBUG) {
                ToastBuilder.makeText(AppContextHolder.getAppContext(), "").show();
            }
        }
    }

    @Override
    public void consult(String extraPram, String callbackId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(25351, this, extraPram, callbackId) != null) {
            return;
        }
        /**
         * 1、判断是否已经登录账号；
         * 2、判断服务号的登录状态；
         */
        BdLightappKernelJsCallback callback = new BdLightappKernelJsCallback(callbackId, callbackId);
        // This client is registered as the callback's listener before any result can be notified,
        // including the early failure below.
        callback.setCallbackListener(this);
        String appId = "";
        try {
            JSONObject object = new JSONObject(extraPram);
            // getString throws JSONException when appid is absent, so a missing id takes the same
            // failure path as malformed JSON.
            appId = object.getString("appid");
            callback.addField("appid",appId);
        } catch (JSONException e) {
            if (DEBUG) {
                Log.e(TAG, "advisory jsonException paramJson:" + extraPram);
            }
            // The failure reaches the page as a false result, and the method stops before any
            // login check.
            callback.setResult(false);
            callback.notifyResult();
            return;
        }

        String pid = appId;

        Context context = AppContextHolder.getAppContext();

        // The same login callback is handed to both branches below, so either path ends in it.
        final LightAppLoginCallback mLoginCallback = new LightAppLoginCallback(this, callback);

        // With no logged-in account, the IM SDK login runs first, and its handler gets the pid and
        // both callbacks so it can go on with the consult. Otherwise the consult plugin is called
        // at once.
        boolean loginState = BoxAccountManagerFactory.getBoxAccountManager(context).isLogin();
        if (!loginState) {
            final AppLoginResultHandler mAppLoginResultHandler = new AppLoginResultHandler(this, pid, mLoginCallback, callback);
            ImSdkManager.getInstance(AppContextHolder.getAppContext()).login(mAppLoginResultHandler);
        } else {
            ImPluginInvoker.invokeConsult(String.valueOf(pid), mLoginCallback);
        }
    }

    @Override
    public int queryWzStatus(String wzUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(25355, this, wzUrl);
            if (result != null) {
                return result.intValue;
            }
        }
        if (DEBUG) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), "").show();
        }
        // -1 is the status whenever the interceptor does not supply one.
        return -1;
    }

    @Override
    public void deleteWz(String pid, String wzUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(25352, this, pid, wzUrl) != null) {
            return;
        }
        synchronized (this) {
            if (DEBUG) {
                ToastBuilder.makeText(AppContextHolder.getAppContext(), "").show();
            }
        }
    }

    @Override
    public void queryZhidaStatus(String wzUrl, String zhidaId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(25356, this, wzUrl, zhidaId) != null) {
            return;
        }
    }

    @Override
    public void follow(String wzDataJson, String extraJson) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(25353, this, wzDataJson, extraJson) != null) {
            return;
        }
    }

}
