/*
 * Checks a plugin install request and hands it to PluginInstallDependenceManager, through one
 * shared instance created on the first getInstance call.
 */
package com.baidu.dynamic.download.state.installer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.state.dependence.PluginInstallDependenceManager;
import com.baidu.dynamic.download.state.plugin.PluginSettings;
import com.baidu.dynamic.download.state.plugin.ResultCallback;

/**
 * 插件安装执行器
 */
public final class InstallManager {

    public static InstallManager instance;
    public Context mAppContext;

    private InstallManager(Context context) {
        this.mAppContext = context.getApplicationContext();
    }

    public static InstallManager getInstance(Context context) {
        // The lock is held on every call, not only the first, so concurrent first calls build one
        // instance.
        synchronized (InstallManager.class) {
            if (null == instance) {
                instance = new InstallManager(context);
            }
            return instance;
        }
    }

    /**
     * 发起新的插件安装任务
     * @param packageName 要安装的插件包名
     * @param option 安装配置信息
     * @param callback ResultCallback
     * @return 参数有效并已发起时为true
     */
    public boolean startInstall(String packageName, PluginSettings option, ResultCallback callback) {
        // The return value reflects only the argument check, not whether the install succeeds. An
        // empty packageName or a null option returns false without delegating, and is logged only
        // in debug builds.
        boolean result = true;
        if (!TextUtils.isEmpty(packageName) && null != option) {
            PluginInstallDependenceManager.getInstance(mAppContext).install(packageName, option, callback);
        } else {
            result = false;
            if (DebugConfig.isDebug()) {
                Log.d("dyInstallManager", "startInstall : parameters is empty or null.");
            }
        }
        return result;
    }

}
