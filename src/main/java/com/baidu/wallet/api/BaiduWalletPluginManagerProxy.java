/*
 * Keeps one shared proxy instance that stores an Intent and builds a user-agent string from the
 * wallet version label, the screen size, the device build and the host package's version.
 * getInstance creates the instance lazily and releaseProxyInstance drops it, so the stored Intent
 * is lost and the next getInstance returns a fresh, empty instance. Each method first offers its
 * work to the $ic hook and runs its own body only when the hook is absent or returns null.
 */
package com.baidu.wallet.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class BaiduWalletPluginManagerProxy {
    // Runtime patch hook; a non-null result from it replaces the method's own work.
    public static Interceptable $ic = null;
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object.
     */
    public static volatile BaiduWalletPluginManagerProxy instance = null;
    public Intent buscardChargeIntent;

    private BaiduWalletPluginManagerProxy() {
    }

    public static BaiduWalletPluginManagerProxy getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(20012, null)) != null) {
            return (BaiduWalletPluginManagerProxy) invokeV.objValue;
        }
        // The field is read once into a local so that the null check and the return use the same
        // value. The second check inside the lock stops two threads that both saw null from each
        // creating an instance.
        BaiduWalletPluginManagerProxy proxy = instance;
        if (proxy == null) {
            synchronized (BaiduWalletPluginManagerProxy.class) {
                proxy = instance;
                if (proxy == null) {
                    proxy = new BaiduWalletPluginManagerProxy();
                    instance = proxy;
                }
            }
        }
        return proxy;
    }

    public static void releaseProxyInstance() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20014, null) == null) {
            // Only the static reference is cleared; callers still holding the old instance keep
            // using it and its Intent.
            instance = null;
        }
    }

    public Intent getBuscardChargeIntent() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(20011, this)) != null) {
            return (Intent) invokeV.objValue;
        }
        return this.buscardChargeIntent;
    }

    public String getWalletUA(Context context, String str) {
        InterceptResult invokeLL;
        // These start empty so that the string can still be built when the package lookup throws
        // or returns nothing.
        String versionCode = "";
        String versionName = "";
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(20013, this, context, str)) != null) {
            return (String) invokeLL.objValue;
        }
        // A null context yields an empty string, because both the package lookup and the screen
        // metrics need it.
        if (context == null) {
            return "";
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    versionName = packageInfo.versionName;
                    versionCode = "" + packageInfo.versionCode;
                }
            }
        } catch (Exception e) {
            if (versionName == null) {
                versionName = "";
            }
        }
        // Fields are joined with underscores, so any spaces and underscores inside the model,
        // device and release text become hyphens to keep the fields separable. For example, a
        // model "A B" and a device "C_D" become "A-B-C-D". The result has the form
        // prefix-str-Android-suffix_width_height_model-device_sdk_release_versionName_versionCode.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return new StringBuilder().append("BaiduWallet-" + str + "-Android-baiduapp").append('_').append(displayMetrics.widthPixels).append('_').append(displayMetrics.heightPixels).append('_').append((Build.MODEL + "-" + Build.DEVICE).replace(' ', '-').replace('_', '-')).append('_').append(Build.VERSION.SDK).append('_').append(!TextUtils.isEmpty(Build.VERSION.RELEASE) ? Build.VERSION.RELEASE.replace(' ', '-').replace('_', '-') : Build.VERSION.RELEASE).append('_').append(versionName).append('_').append(versionCode).toString();
    }

    public void setBuscardChargeIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20015, this, intent) == null) {
            this.buscardChargeIntent = intent;
        }
    }
}
