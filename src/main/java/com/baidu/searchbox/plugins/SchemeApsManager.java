/*
 * Forwards a scheme request to a plugin only when the plugin passes a third-party whitelist check;
 * the plugin's answer reaches the caller's handler through a SchemeInvokeCallback.
 */
package com.baidu.searchbox.plugins;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.plugins.utils.PluginAccessChecker;

public class SchemeApsManager {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Returns true only when the whitelist check passed and invokePlugin was called; the outcome
     * of the plugin call itself arrives through the callback, not through this value.
     */
    public static boolean invokeScheme(String pluginPkgName, String actionValue,
            String javaClass, ActivityParams entity, CallbackHandler handler) {
        boolean ret = false;
        // On a failed check nothing is invoked and the handler receives no callback from this
        // method.
        if (isWhitelisted(pluginPkgName, actionValue, javaClass)) {
            InvokeCallback callback = new SchemeInvokeCallback(handler, entity);
            PluginInvoker.invokePlugin(AppContextHolder.getAppContext(), pluginPkgName, actionValue,
                    "scheme", javaClass, callback, null);
            ret = true;
        }
        return ret;
    }

    /**
     * Fails whenever the third whitelist is empty; otherwise which of actionValue and javaClass
     * are non-empty picks the check: both gives package, class and method, action only gives
     * package and method, class only gives package and class, neither gives package only.
     */
    private static boolean isWhitelisted(String pluginPkgName, String actionValue, String javaClass) {
        Context context = AppContextHolder.getAppContext();
        String soIdThirdWhiteList = PluginAccessChecker.getThirdWhiteList(context);
        boolean status = false;
        if (TextUtils.isEmpty(soIdThirdWhiteList)) {
            if (DEBUG)
                Log.d("SchemeAPSManager","parse third whitelist is null.");
            return status;
        } else {
            if (!TextUtils.isEmpty(actionValue)) {
                if (TextUtils.isEmpty(javaClass)) {
                    status = PluginAccessChecker.checkPackageAndMethod(pluginPkgName, actionValue);
                    if (DEBUG)
                        Log.d("SchemeAPSManager", "check pkg and method name is " + status);
                } else {
                    // Argument order here is package, class, then method, unlike the call above
                    // where the method follows the package directly.
                    status = PluginAccessChecker.checkPackageClassAndMethod(pluginPkgName, javaClass, actionValue);
                    if (DEBUG)
                        Log.d("SchemeAPSManager", "check pkg\u3001class and method name is " + status);
                }
            } else {
                if (TextUtils.isEmpty(javaClass)) {
                    status = PluginAccessChecker.checkPackage(pluginPkgName);
                    if (DEBUG)
                        Log.d("SchemeAPSManager", "check pkg name is " + status);
                } else {
                    status = PluginAccessChecker.checkPackageAndClass(pluginPkgName, javaClass);
                    if (DEBUG)
                        Log.d("SchemeAPSManager", "check pkg and class name is " + status);
                }
            }
            if (status) {
                if (DEBUG)
                    Log.d("SchemeAPSManager","white list check is success. ");
            } else {
                if (DEBUG)
                    Log.d("SchemeAPSManager","white list check is fail. ");
            }
        }
        return status;
    }

}
