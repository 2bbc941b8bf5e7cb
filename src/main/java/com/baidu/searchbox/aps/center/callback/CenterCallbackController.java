/*
 * A process-wide singleton that hands out three callback objects: activator, preset and UI. Each
 * getter reads a class name from the app's metadata through PluginManager, creates that class by
 * reflection and caches it in a field. If the name is missing or empty, or the reflective load
 * fails, the getter caches a built-in default instead. Call getInstance first; the getters lock on
 * the instance, so the lookup runs at most once per field.
 */
package com.baidu.searchbox.aps.center.callback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.center.callback.impl.CommandParseCallback;
import com.baidu.searchbox.aps.center.callback.impl.HostPresetCallback;
import com.baidu.searchbox.aps.center.callback.impl.OpenFailedCallback;

/**
 *  PE 中心默认Callback统一管理
 */
public class CenterCallbackController {

    /**
     * Volatile so the unlocked null check in getInstance sees a fully built instance, as
     * double-checked locking requires.
     */
    public static volatile CenterCallbackController sInstance;
    /**
     * The application context is stored, not the caller's context, so the singleton never holds a
     * shorter-lived context such as an Activity.
     */
    public Context mAppContext;
    /**
     * These fields stay null until their getter first runs. Because they are public, a value
     * assigned here beforehand is returned as is and skips the metadata lookup.
     */
    public TargetActivatorCallback mActivatorCallback;
    public PresetCallback mPresetCallback;
    public UICallback mUICallback;

    private CenterCallbackController(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call, which builds the instance; later calls ignore
     * the argument.
     */
    public static CenterCallbackController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CenterCallbackController.class) {
                if (sInstance == null) {
                    sInstance = new CenterCallbackController(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取使用者设置的激活回调客户端
     *
     * @return 用户实现的客户端；用户没有实现TargetActivatorCallback时返回默认客户端
     */
    public TargetActivatorCallback getActivatorCallback() {
        // Locking on this makes concurrent first callers share one lookup and one instance instead
        // of each creating its own.
        synchronized (this) {
            if (mActivatorCallback == null) {
                try {
                    ApplicationInfo appInfo = PluginManager.getApplicationInfoWithMetaData();
                    if (appInfo != null && appInfo.metaData != null) {
                        // This key is a string literal, while the other two getters take their
                        // keys from META_DATA_NAME constants on their interfaces.
                        String className = appInfo.metaData.getString("aps.plugin.callback.activator");
                        if (!TextUtils.isEmpty(className)) {
                            Class<? extends TargetActivatorCallback> clazz =
                                    (Class<? extends TargetActivatorCallback>) Class.forName(className);
                            if (clazz != null) {
                                // The named class needs an accessible no-argument constructor.
                                // Otherwise newInstance throws one of the exceptions caught below
                                // and the field stays null.
                                mActivatorCallback = clazz.newInstance();
                            }
                        }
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
            // 如果用户没有做提供客户端实现，则用默认客户端
            if (mActivatorCallback == null) {
                // The default is cached like a loaded class, so later calls return it without
                // retrying the metadata lookup.
                mActivatorCallback = new OpenFailedCallback();
            }
            return mActivatorCallback;
        }
    }

    /**
     * This getter follows the same lookup and fallback as getActivatorCallback, keyed by
     * PresetCallback.META_DATA_NAME, with HostPresetCallback as the default.
     */
    public PresetCallback getPresetCallback() {
        synchronized (this) {
            if (mPresetCallback == null) {
                try {
                    ApplicationInfo appInfo = PluginManager.getApplicationInfoWithMetaData();
                    if (appInfo != null && appInfo.metaData != null) {
                        String className = appInfo.metaData.getString(PresetCallback.META_DATA_NAME);
                        if (!TextUtils.isEmpty(className)) {
                            Class<? extends PresetCallback> clazz =
                                    (Class<? extends PresetCallback>) Class.forName(className);
                            if (clazz != null) {
                                mPresetCallback = clazz.newInstance();
                            }
                        }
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
            // 如果用户没有做提供客户端实现，则用默认客户端
            if (mPresetCallback == null) {
                mPresetCallback = new HostPresetCallback();
            }
            return mPresetCallback;
        }
    }

    /**
     * This getter follows the same lookup and fallback again, keyed by UICallback.META_DATA_NAME,
     * with CommandParseCallback as the default.
     */
    public UICallback getUICallback() {
        synchronized (this) {
            if (mUICallback == null) {
                try {
                    ApplicationInfo appInfo = PluginManager.getApplicationInfoWithMetaData();
                    if (appInfo != null && appInfo.metaData != null) {
                        String className = appInfo.metaData.getString(UICallback.META_DATA_NAME);
                        if (!TextUtils.isEmpty(className)) {
                            Class<? extends UICallback> clazz =
                                    (Class<? extends UICallback>) Class.forName(className);
                            if (clazz != null) {
                                mUICallback = clazz.newInstance();
                            }
                        }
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
            // 如果用户没有做提供客户端实现，则用默认客户端
            if (mUICallback == null) {
                // This line is reached both when no class is configured and when loading the
                // configured class failed.
                mUICallback = new CommandParseCallback();
            }
            return mUICallback;
        }
    }
}
