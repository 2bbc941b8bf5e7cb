/*
 * Install callback that ends one silent-install round. It ignores the reported state and path,
 * marks the package NONE and resumes the manager's loop with the remaining pending map.
 */
package com.baidu.dynamic.download.init;

import com.baidu.dynamic.download.state.plugin.ResultCallback;

import java.util.Map;

/**
 * 静默安装结果回调函数实现
 */
public class SilentInstallResultListener implements ResultCallback {

        public final Map mPendingMap;
        public final APSFileSilentInstallManager mManager;

        public SilentInstallResultListener(APSFileSilentInstallManager manager, Map pendingMap) {
            mManager = manager;
            mPendingMap = pendingMap;
        }

        @Override
        public void onResult(String packageName, int state, String path) {
            synchronized (this) {
                APSFileSilentInstallManager.getRunningMap(mManager)
                        .put(packageName, APSFileSilentInstallManager.State.NONE);
            }
            // Continues even after a failed install, so one failing package does not stop the
            // packages still pending.
            APSFileSilentInstallManager.continueInstall(mManager, mPendingMap);
        }
    }
