/*
 * Packs the eight settings of a plugin invocation into a plain Object[] and reads them back by
 * fixed position: 0 package name, 1 plugin name, 2 extension path, 3 Wi-Fi only, 4 auto install, 5
 * restart needed, 6 install type, 7 result callback. Each accessor checks that the array is
 * non-null and has exactly eight slots, and otherwise returns a default: null for the objects,
 * false for the flags, 1 for the install mode. Each static method first offers its arguments to
 * the $ic hook, whose non-null result replaces the method's own work.
 */
package com.baidu.searchbox.plugins;

import com.baidu.searchbox.plugins.utils.SearchBoxPluginJavascriptInterface;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class PluginInvokeArgs {
    public static Interceptable $ic;

    /**
     * 打包参数集
     * 
     * @param lib
     * @param plugin
     * @param extension_path
     * @param downloadWiFiOnly
     * @param autoInstallAfterDownload
     * @param isNeedToRestartApp
     * @param installType
     * @param resultCallback
     * @return
     */
    public static Object[] packArgs(final String lib, final String plugin,
            final String extension_path, final boolean downloadWiFiOnly,
            final boolean autoInstallAfterDownload,
            final boolean isNeedToRestartApp, final int installType,
            final SearchBoxPluginJavascriptInterface.PluginInvokeCallback resultCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(35462, null,
                    new Object[] { lib, plugin, extension_path, downloadWiFiOnly,
                            autoInstallAfterDownload, isNeedToRestartApp, installType,
                            resultCallback });
            if (result != null) {
                return (Object[]) result.objValue;
            }
        }
        // Primitives are boxed into Boolean and Integer here and unboxed by the getters' casts;
        // each call builds a new array, which setPackageName can later change in place.
        return new Object[] { lib, plugin, extension_path, downloadWiFiOnly,
                autoInstallAfterDownload, isNeedToRestartApp, installType,
                resultCallback };
    }

    public static String getPackageName(final Object[] args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The args array is wrapped as the only element of a new Object[] so the hook receives
            // it as one parameter, not as the parameter list itself.
            InterceptResult result = interceptable.invokeCommon(35463, null, new Object[] { args });
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // A wrong length, such as a seven-slot array, gives null instead of reading slot 0; the
        // cast still throws if slot 0 holds something other than a String.
        return args != null && args.length == 8 ? (String) args[0] : null;
    }

    public static String getPluginName(final Object[] args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(35464, null, new Object[] { args });
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return args != null && args.length == 8 ? (String) args[1] : null;
    }

    public static String getPluginPath(final Object[] args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(35465, null, new Object[] { args });
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return args != null && args.length == 8 ? (String) args[2] : null;
    }

    public static boolean isWifiOnly(final Object[] args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(35466, null, new Object[] { args });
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Slot 3 is unboxed, so on a valid eight-slot array a null stored there throws
        // NullPointerException rather than giving false.
        return args != null && args.length == 8 ? (Boolean) args[3] : false;
    }

    public static boolean isAutoInstall(final Object[] args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(35467, null, new Object[] { args });
            if (result != null) {
                return result.booleanValue;
            }
        }
        return args != null && args.length == 8 ? (Boolean) args[4] : false;
    }

    public static boolean isNeedRestart(final Object[] args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(35468, null, new Object[] { args });
            if (result != null) {
                return result.booleanValue;
            }
        }
        return args != null && args.length == 8 ? (Boolean) args[5] : false;
    }

    /**
     * 获取安装类型，参数集无效时返回1
     * 
     * @param args
     * @return
     */
    public static int getInstallMode(final Object[] args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(35469, null, new Object[] { args });
            if (result != null) {
                return result.intValue;
            }
        }
        // Example: packArgs with installType 3 gives 3 here, while null or an array of any other
        // length gives 1.
        return args != null && args.length == 8 ? (Integer) args[6] : 1;
    }

    public static SearchBoxPluginJavascriptInterface.PluginInvokeCallback getCallback(final Object[] args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(35470, null, new Object[] { args });
            if (result != null) {
                return (SearchBoxPluginJavascriptInterface.PluginInvokeCallback) result.objValue;
            }
        }
        return args != null && args.length == 8
                ? (SearchBoxPluginJavascriptInterface.PluginInvokeCallback) args[7] : null;
    }

    public static void setPackageName(final Object[] args,
            final String newValue) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(35461, null, new Object[] { args, newValue }) == null) {
            // Writes in place only to a valid eight-slot array and otherwise does nothing, so
            // every holder of the same array sees the new package name.
            if (args != null && args.length == 8)
                args[0] = newValue;
        }
    }
}
