/*
 * No-op NetDataCallback that NetCallbackManager falls back to when the host names none. After the
 * $ic hook, each method returns null or false and never calls the callback it receives.
 */
package com.baidu.searchbox.aps.net.callback.defaults;

import com.baidu.searchbox.aps.net.PluginList;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.aps.net.callback.NetDataCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * NetDataCallback的默认空实现。
 */
public class DefaultNetDataCallback implements NetDataCallback {
    public static Interceptable $ic;

    /**
     * 获取下载列表的缓存数据
     *
     * @return 默认返回null
     */
    @Override
    public List<String> getCacheMultiSourceIPList(String ip) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40370, this, ip);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        // Returns null rather than an empty list, so callers must check for null before using the
        // result.
        return null;
    }

    /**
     * 获取下载列表的IP列表
     *
     * @param ip  下载的Api Ip
     * @param callback 异步网络回调
     * @return 默认返回false
     */
    @Override
    public boolean getMultiSourceIPList(String ip, ResponseCallback2.ResponseCallbackAdapter<List<String>> callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(40371, this, ip, callback);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The callback is never invoked, so false is the only signal the caller receives.
        return false;
    }

    /**
     * 获取插件列表回调。
     *
     * @param uuid 设备唯一id
     * @param callback 异步网络回调
     * @return 默认返回false
     */
    @Override
    public boolean getNetDataInHost(String uuid, ResponseCallback2.ResponseCallbackAdapter<PluginList> callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(40372, this, uuid, callback);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returns false without touching the uuid or the callback.
        return false;
    }

    /**
     * 从宿主获取插件列表
     * @param callback 异步网络回调
     * @return 默认返回false
     */
    @Override
    public boolean getNetDataListInHost(ResponseCallback2.ResponseCallbackAdapter<PluginList> callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40373, this, callback);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returns false and leaves the callback uncalled, like the other fetch methods here.
        return false;
    }
}
