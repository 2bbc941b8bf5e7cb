/*
 * Singleton that supplies the NetDataCallback used to fetch plugin lists and source IP lists. It
 * keeps the application context from the first getInstance call. On first use it creates the class
 * named by the meta-data key "aps.plugin.callback.net" through its no-argument constructor, or
 * else falls back to DefaultNetDataCallback, and caches the result.
 */
package com.baidu.searchbox.aps.net.callback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.net.callback.defaults.DefaultNetDataCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 获取插件列表等网络数据回调的manager。
 * 提供了默认的回调对象，同时也支持宿主app通过MetaData配置实现。
 */
public class NetCallbackManager {
    public static Interceptable $ic;

    public static NetCallbackManager sInstance;
    public NetDataCallback mNetDataCallback;
    public Context mAppContext;

    private NetCallbackManager(Context context) {
        // Only the application context is kept, so an Activity passed in is not held. The contexts
        // given to later getInstance calls are ignored.
        mAppContext = context.getApplicationContext();
    }

    public static NetCallbackManager getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40360, null, context);
            if (result != null) {
                return (NetCallbackManager) result.objValue;
            }
        }
        // Takes the class lock on every call rather than using double-checked locking, so
        // sInstance needs no volatile.
        synchronized (NetCallbackManager.class) {
            if (sInstance == null) {
                sInstance = new NetCallbackManager(context);
            }
            return sInstance;
        }
    }

    public NetDataCallback getNetDataCallback() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40361, this);
            if (result != null) {
                return (NetDataCallback) result.objValue;
            }
        }
        synchronized (this) {
            // Resolution happens once. After a callback is cached, later calls return it under the
            // same lock.
            if (mNetDataCallback == null) {
                try {
                    ApplicationInfo appInfo = mAppContext.getPackageManager().getApplicationInfo(mAppContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo != null && appInfo.metaData != null) {
                        String className = appInfo.metaData.getString("aps.plugin.callback.net");
                        if (!TextUtils.isEmpty(className)) {
                            Class<?> clazz = Class.forName(className);
                            if (clazz != null) {
                                // Failures to find, access or create the class fall through to the
                                // default below. A class that does not implement NetDataCallback
                                // raises a ClassCastException instead, which is not caught here.
                                mNetDataCallback = (NetDataCallback) clazz.newInstance();
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                } catch (ClassNotFoundException e) {
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                } catch (InstantiationException e) {
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                } catch (IllegalAccessException e) {
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
            // 宿主未配置时使用默认的空实现
            if (mNetDataCallback == null) {
                mNetDataCallback = new DefaultNetDataCallback();
            }
            return mNetDataCallback;
        }
    }
}
