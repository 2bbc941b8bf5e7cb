package com.baidu.searchbox.aps.base.callback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.callback.host.HostStatisticCallback;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.invoker.callback.InvokerCallback;
import com.baidu.searchbox.aps.invoker.callback.host.HostInvokerCallback;

/**
 * Holds the host's callbacks of the plugin framework. The host names each one by class in its
 * manifest meta-data ("aps.plugin.callback.statistic", ".process", ".invoker"); a callback that is
 * not named gets the framework's default (none for the process callback).
 */
public class CallbackController {
    private static volatile CallbackController sInstance;

    private final Context mAppContext;
    private StatisticCallback mStatisticCallback;
    private ProcessCallback mProcessCallback;
    private boolean mProcessCallbackLoaded;
    private InvokerCallback mInvokerCallback;

    private CallbackController(Context context) {
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static CallbackController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CallbackController.class) {
                if (sInstance == null) {
                    sInstance = new CallbackController(context);
                }
            }
        }
        return sInstance;
    }

    public synchronized StatisticCallback getStatisticCallback() {
        if (mStatisticCallback == null) {
            mStatisticCallback = create("aps.plugin.callback.statistic", StatisticCallback.class);
            if (mStatisticCallback == null) {
                mStatisticCallback = new HostStatisticCallback();
            }
        }
        return mStatisticCallback;
    }

    public synchronized ProcessCallback getProcessCallback() {
        if (!mProcessCallbackLoaded) {
            mProcessCallback = create("aps.plugin.callback.process", ProcessCallback.class);
            mProcessCallbackLoaded = true;
        }
        return mProcessCallback;
    }

    public synchronized InvokerCallback getInvokerCallback() {
        if (mInvokerCallback == null) {
            mInvokerCallback = create("aps.plugin.callback.invoker", InvokerCallback.class);
            if (mInvokerCallback == null) {
                mInvokerCallback = new HostInvokerCallback();
            }
        }
        return mInvokerCallback;
    }

    private <T> T create(String key, Class<T> type) {
        ApplicationInfo appInfo = PluginManager.getApplicationInfoWithMetaData();
        if (appInfo == null && mAppContext != null) {
            appInfo = mAppContext.getApplicationInfo();
        }
        if (appInfo == null || appInfo.metaData == null) {
            return null;
        }
        String className = appInfo.metaData.getString(key);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            return type.cast(Class.forName(className).newInstance());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | ClassCastException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
