/*
 * Supplies host-app details to the React Native layer by overriding IRNContext: URL processing,
 * version name, version code, device CUID and tn value. Each method first asks the static $ic hook
 * and returns the hook's value when it gives one. Otherwise the method answers from UrlProcessor
 * or AppVersionUtils, using the application context captured when the object is built.
 */
package com.baidu.searchbox.reactnative;

import android.content.Context;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.util.AppVersionUtils;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.react.IRNContext;
import com.facebook.react.RNRuntime;

public class RNContext extends IRNContext implements NoProGuard {
    public static Interceptable $ic;
    /**
     * Holds the UrlProcessor, filled on the first processUrl call and reused by later ones. The
     * other getters call UrlProcessor.getInstance each time instead of reading this field.
     */
    public UrlProcessor mBaiduIdentityManager;
    /**
     * Read from RNRuntime once, at construction, so every getter works with the same context.
     */
    public Context mContext = RNRuntime.getAppContext();

    @Override
    public String processUrl(String str) {
        InterceptResult invokeL;
        UrlProcessor manager;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(35484, this, str)) != null) {
            return (String) invokeL.objValue;
        }
        // On the first call the field is null, so the processor is fetched and stored; later calls
        // skip the lookup.
        UrlProcessor urlProcessor = this.mBaiduIdentityManager;
        if (urlProcessor == null) {
            manager = UrlProcessor.getInstance(this.mContext);
            this.mBaiduIdentityManager = manager;
        } else {
            manager = urlProcessor;
        }
        return manager.processUrl(str);
    }

    @Override
    public String getClientVersion() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(35481, this)) != null) {
            return (String) invokeV.objValue;
        }
        return AppVersionUtils.getVersionName(this.mContext);
    }

    @Override
    public String getPhoneCUID() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(35482, this)) != null) {
            return (String) invokeV.objValue;
        }
        return UrlProcessor.getInstance(this.mContext).getUid();
    }

    @Override
    public String getAppTn() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(35480, this)) != null) {
            return (String) invokeV.objValue;
        }
        return UrlProcessor.getInstance(this.mContext).getTn();
    }

    @Override
    public String getVersionCode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(35483, this)) != null) {
            return (String) invokeV.objValue;
        }
        // The numeric version code is turned into its decimal string to fit the String return
        // type, e.g. 1234 becomes "1234".
        return String.valueOf(AppVersionUtils.getVersionCode(this.mContext));
    }
}
