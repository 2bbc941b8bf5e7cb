/*
 * Exposes three plugin-callable entry points. Each logs its JSON argument in debug builds,
 * forwards it unchanged to one shared NovelNavigator, and returns that result.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.plugins.annotation.PluginAccessable;

/**
 * 插件对外接口类
 *
 */
public final class NovelPluginManager implements NoProGuard{

    public static final boolean DEBUG = AppConfig.DEBUG;
    public static final String TAG = "NovelPluginManager";
    /**
     * Receives every forwarded call and is built once, in the constructor.
     */
    public NovelNavigator mNovelInterfaceProxySubject;

    public static NovelPluginManager sInstance;

    /**
     * Creates the single instance lazily under the class lock. Only the first caller's context
     * reaches NovelNavigator, and later contexts are ignored.
     */
    public static NovelPluginManager getInstance(Context context) {
        NovelPluginManager instance;
        synchronized (NovelPluginManager.class) {
            if (sInstance == null) {
                sInstance = new NovelPluginManager(context);
            }
            instance = sInstance;
        }
        return instance;

    }

    private NovelPluginManager(Context context) {
        mNovelInterfaceProxySubject = new NovelNavigator(context);
    }


    /**
     * The annotation declares the method name and the String parameter type under which the plugin
     * layer can reach this method.
     */
    @PluginAccessable(methodName = "openSubPage", paramClasses = String.class)
    public boolean openSubPage(String jsonString) {
        if (DEBUG) Log.d(TAG, "openSubPage: " + jsonString);
        return mNovelInterfaceProxySubject.openSubPage(jsonString);
    }

    @PluginAccessable(methodName = "openReader", paramClasses = String.class)
    public boolean openReader(String jsonString) {
        if (DEBUG) Log.d(TAG, "openReader:" + jsonString);
        return mNovelInterfaceProxySubject.openReader(jsonString);
    }

    @PluginAccessable(methodName = "readInfo", paramClasses = String.class)
    public String readInfo(String jsonString) {
        if (DEBUG) Log.d(TAG, "readInfo:" + jsonString);
        return mNovelInterfaceProxySubject.readInfo(jsonString);
    }


}
