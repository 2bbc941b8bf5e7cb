/*
 * Exposes the LocalServer singleton's port and lets callers replace its auth token. Each method
 * first lets the static $ic hook supply the result, and uses the singleton only when the hook is
 * unset or returns null.
 */
package com.baidu.zeus.media.localserver;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class CyberPlayerBridge {
    public static Interceptable $ic;
    public static native String nativeBuildT5Auth(String paramString);

    public int fileCachePort() {
        Interceptable localInterceptable = $ic;
        if (localInterceptable != null) {
            InterceptResult localInterceptResult = localInterceptable.invokeV(22823, this);
            if (localInterceptResult != null)
                return localInterceptResult.intValue;
        }
        return LocalServer.getInstance().getPort();
    }

    public void updateAuthenticationString(String paramString) {
        Interceptable localInterceptable = $ic;
        if ((localInterceptable != null) && (localInterceptable.invokeL(22825, this, paramString) != null))
            return;
        LocalServer.getInstance().setAuthToken(paramString);
    }
}
