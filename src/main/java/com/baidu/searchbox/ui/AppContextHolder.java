/*
 * Holds the application Context, read once from AppRuntime when the class is first initialized,
 * and a debug flag read from AppConfig at the same time. getAppContext returns the hook's answer
 * when there is one, otherwise the cached field.
 */
package com.baidu.searchbox.ui;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class AppContextHolder {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;

    public static final boolean GLOBAL_DEBUG = AppConfig.isDebug();
    
    
    /**
     * The field is public and not final, so any code can replace it, and getAppContext then
     * returns the new value.
     */
    public static Context sAppContext;
    
    public static Context getAppContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7607, null);
            if (result != null) {
                return (Context) result.objValue;
            }
        }
        return sAppContext;
    }
    
    static {
        // Whatever AppRuntime returns at first use of this class is cached; later changes in
        // AppRuntime are not seen here.
        sAppContext = AppRuntime.getAppContext();
    }
}
