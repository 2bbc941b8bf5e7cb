/*
 * Lazily created singleton that supplies the host's HotfixCallback. getHotfixCallback reads the
 * class name stored under the application meta-data key "aps.plugin.callback.hotfix" and creates
 * it by reflection through its no-argument constructor. It falls back to DefaultHotfixCallback
 * when the key is absent or the class cannot be loaded or created. The chosen callback is cached
 * in mHotfixCallback, so the meta-data is read at most until one callback exists.
 */
package com.baidu.searchbox.aps.net.callback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.megapp.util.MegUtils;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.net.callback.defaults.DefaultHotfixCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 插件hotfix 回调管理器。
 * 允许宿主利用该Manager，设置完HotfixCallback后使用。
 * 采用存于AndroidManifest.xml中meta-data标签的方式配置
 *
 * @see DefaultHotfixCallback
 * @see HotfixCallback
 */
public class HotfixCallbackManager {
    public static Interceptable $ic;
    public static final String TAG = "HotfixCallbackManager";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile HotfixCallbackManager mInstance = null;

    public HotfixCallback mHotfixCallback;

    private HotfixCallbackManager() {
    }

    public static HotfixCallbackManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40358, null);
            if (result != null) {
                return (HotfixCallbackManager) result.objValue;
            }
        }
        // The first check skips the lock once the instance exists. The second check, under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (HotfixCallbackManager.class) {
                if (mInstance == null) {
                    mInstance = new HotfixCallbackManager();
                }
            }
        }
        return mInstance;
    }

    public HotfixCallback getHotfixCallback(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40357, this, context);
            if (result != null) {
                return (HotfixCallback) result.objValue;
            }
        }
        // Locking on the instance means concurrent first calls resolve the callback only once. The
        // context is used only on that first resolution; later calls ignore it, but the first call
        // must pass a non-null one.
        synchronized (this) {
            if (mHotfixCallback == null) {
                Context appContext = context.getApplicationContext();
                try {
                    // GET_META_DATA is needed for appInfo.metaData to be filled in.
                    ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo != null && appInfo.metaData != null) {
                        String className = appInfo.metaData.getString("aps.plugin.callback.hotfix");
                        if (!TextUtils.isEmpty(className)) {
                            Class<?> clazz = Class.forName(className);
                            if (clazz != null) {
                                // The class needs an accessible no-argument constructor; otherwise
                                // the exception is caught below and the default is used. A class
                                // that does not implement HotfixCallback raises a
                                // ClassCastException, which is not caught here.
                                mHotfixCallback = (HotfixCallback) clazz.newInstance();
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // 找不到宿主
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                } catch (ClassNotFoundException e) {
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                } catch (IllegalAccessException e) {
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                } catch (InstantiationException e) {
                    if (BaseConfiger.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
            // 如果没有配置HotfixCallback的情况下，使用默认的。
            if (mHotfixCallback == null) {
                if (MegUtils.isDebug()) {
                    Log.d(TAG, "mHotfixCallback in Host is Null!");
                }
                // The fallback is cached too, so later calls return the same default object and do
                // not read the meta-data again.
                mHotfixCallback = new DefaultHotfixCallback();
            }
            return mHotfixCallback;
        }
    }
}
