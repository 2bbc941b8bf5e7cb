/*
 * Holds the parameters for the file-list request in one shared instance: channel id, SDK version,
 * default version, package name and signature. Callers fill them in through the setters. reset
 * clears only the channel id and package name, and FetchNetDataCallbackImpl.fetch calls it before
 * each request that is not a retry.
 */
package com.baidu.dynamic.download.network.fetch;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 对于网络行为的一些控制。
 */
public class FetchRequestConfig {
    public static Interceptable $ic;

    /**
     * The lock is taken on every call; the instance is created on first use.
     */
    public static FetchRequestConfig getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(22334, null);
            if (result != null) {
                return (FetchRequestConfig) result.objValue;
            }
        }
        synchronized (FetchRequestConfig.class) {
            if (instance == null) {
                instance = new FetchRequestConfig();
            }
        }
        return instance;
    }

    /**
     * sdkVersion, defaultVersion and signature survive a reset, so they persist across requests.
     */
    public void reset() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(22335, this) != null) {
            return;
        }
        channelId = null;
        packageName = null;
    }

    private FetchRequestConfig() {
        sdkVersion = "";
        // defaultVersion starts as "0" until something assigns it.
        defaultVersion = "0";
    }

    public String channelId;
    public String sdkVersion;
    public String defaultVersion;
    public String packageName;
    public String signature;

    public void setChannelId(String id) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22330, this, id) != null) {
            return;
        }
        channelId = id;
    }

    public void setSdkVersion(String version) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22331, this, version) != null) {
            return;
        }
        sdkVersion = version;
    }

    public void setPackageName(String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22332, this, name) != null) {
            return;
        }
        packageName = name;
    }

    public void setSignature(String token) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22333, this, token) != null) {
            return;
        }
        signature = token;
    }

    public static FetchRequestConfig instance;
}
