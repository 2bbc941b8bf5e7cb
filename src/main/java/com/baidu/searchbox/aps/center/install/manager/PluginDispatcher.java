package com.baidu.searchbox.aps.center.install.manager;

import android.content.Context;

import com.baidu.searchbox.aps.a.DownloadManager;
import com.baidu.searchbox.aps.base.constant.PluginConstants;
import com.baidu.searchbox.aps.base.db.PluginControl;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.searchbox.aps.base.utils.CommonUtils;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.install.api.PluginTaskParams;
import com.baidu.searchbox.aps.center.install.process.PluginInstallManager2;
import com.baidu.searchbox.aps.center.install.process.PluginInstallProcessor;
import com.baidu.searchbox.aps.center.install.record.InstallRecordStore;
import com.baidu.searchbox.aps.center.install.store.PluginInstallListenerRegistry;
import com.baidu.searchbox.aps.center.install.type.InstallType;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one install task per plugin and moves it through its steps: the plugin's data is asked
 * for, its file downloaded, then installed. Each step reports to the task with
 * {@link PluginTask#updateState}: 10 downloading, 12 paused, 30 or 41 downloaded (install it),
 * 40 download failed, 43 install failed; 1 to 4 end the task with that
 * {@code INSTALL_RESULT_CODE_*} (1 success, 2 fail, 3 needs restart, 4 cancelled). The extras, when
 * given, hold an {@code INSTALL_RESULT_EXTRA_STATUS_CODE_*}.
 */
public final class PluginDispatcher {
    private static PluginDispatcher sInstance;

    private final Context mContext;
    private final Map<String, PluginTask> mTasks = new HashMap<>();

    private PluginDispatcher(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PluginDispatcher getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PluginDispatcher(context);
        }
        return sInstance;
    }

    /** The plugin's task, or null when none was started; a finished task stays until the next start. */
    public synchronized PluginTask getTask(String pluginName) {
        return mTasks.get(pluginName);
    }

    public PluginInstallState getInstallState(String pluginName) {
        PluginTask task = getTask(pluginName);
        return task == null ? null : task.state;
    }

    /**
     * Starts a task for the plugin with the given options, unless one runs: a running task is
     * kept, and a paused one goes on. The plugin's data is asked for first (PluginRefreshTask).
     */
    public PluginTask startTask(String pluginName, PluginTaskParams params) {
        PluginTask task;
        synchronized (this) {
            task = mTasks.get(pluginName);
            if (task != null && !task.state.isFinished()) {
                if (task.state.status != 12) {
                    return task;
                }
                task.state.resumeAction = params.resumeType;
            } else {
                task = new PluginTask(pluginName);
                task.state.installAction = params.installType;
                task.state.patchDownloadAction = params.downloadType;
                task.state.pauseAction = params.pauseType;
                task.state.resumeAction = params.resumeType;
                task.state.cancelAction = params.cancelType;
                // A silent install has nobody to resume it, so a patch it cannot use ends it.
                task.state.autoInstall = params.installType == InstallType.SILENT_INSTALL_PLUGIN;
                mTasks.put(pluginName, task);
            }
        }
        CommonUtils.newThread(new PluginRefreshTask(PluginInstallManager2.getInstance(mContext), pluginName, task.state),
                "PluginRefreshTask").start();
        return task;
    }

    public void onDownloadProgress(String pluginName, int currentBytes, int totalBytes, int speed) {
        PluginInstallManager.DownloadProgressData data = new PluginInstallManager.DownloadProgressData();
        data.packageName = pluginName;
        data.currentBytes = currentBytes;
        data.totalBytes = totalBytes;
        data.speed = speed;
        PluginInstallListenerRegistry.getInstance(mContext).notifyProgress(pluginName, data);
    }

    public void onDownloadPause(String pluginName, int currentBytes, int totalBytes, int speed) {
        onDownloadProgress(pluginName, currentBytes, totalBytes, speed);
        PluginTask task = getTask(pluginName);
        if (task != null) {
            task.updateState(12, new int[0]);
        }
    }

    /**
     * One plugin's install task: its state, the lock that guards it and the URL it downloads.
     */
    public final class PluginTask {
        public final PluginInstallState state;
        public String downloadUrl;
        private final Object mLock = new Object();

        PluginTask(String pluginName) {
            state = new PluginInstallState(pluginName);
        }

        public Object getLock() {
            return mLock;
        }

        public void updateState(int event, int... extras) {
            synchronized (mLock) {
                if (state.isFinished()) {
                    return;
                }
                state.status = event;
            }
            switch (event) {
                case 10:
                case 12:
                    showState(event);
                    break;
                case 30:
                case 41:
                    showState(11);
                    int code = PluginInstallProcessor.getInstance(mContext).installPlugin(state.pluginName, state);
                    if (code == -1) {
                        finish(PluginConstants.INSTALL_RESULT_CODE_NEED_RESTART, extras);
                    } else if (code == -6) {
                        finish(PluginConstants.INSTALL_RESULT_CODE_SUCCESS, extras);
                    } else if (code != 1) {
                        finish(PluginConstants.INSTALL_RESULT_CODE_FAIL, extras);
                    }
                    break;
                case 40:
                case 43:
                    finish(PluginConstants.INSTALL_RESULT_CODE_FAIL, extras);
                    break;
                case PluginConstants.INSTALL_RESULT_CODE_SUCCESS:
                    // The downloaded record, if any, becomes the installed one.
                    PluginControl control = PluginControl.getInstance(mContext);
                    if (PluginGroupManager.getPluginByType(mContext, state.pluginName, 2) != null) {
                        control.deletePluginByPackageNameAndType(state.pluginName, 1, true);
                        control.updatePluginType(state.pluginName, 1, 2, true);
                    }
                    finish(event, extras);
                    break;
                case PluginConstants.INSTALL_RESULT_CODE_CANCEL:
                    if (downloadUrl != null) {
                        DownloadManager.getInstance(mContext).cancelTask(downloadUrl);
                    }
                    finish(event, extras);
                    break;
                default:
                    finish(event, extras);
                    break;
            }
        }

        /** Shows a step: 10 downloading, 11 installing, 12 paused; 20, 21, 22 for an update. */
        private void showState(int installState) {
            boolean update = PluginInstallManager.getInstance(mContext).getInstalledVersion(state.pluginName) >= 0;
            int shown = update ? installState + 10 : installState;
            InstallRecordStore.getInstance(mContext).updateStatus(state.pluginName, state.pluginName, shown, true);
            PluginInstallListenerRegistry.getInstance(mContext).notifyState(state.pluginName, shown);
        }

        private void finish(int resultCode, int[] extras) {
            synchronized (mLock) {
                if (state.notified) {
                    return;
                }
                state.notified = true;
                state.markFinished();
            }
            InstallRecordStore store = InstallRecordStore.getInstance(mContext);
            store.updateStatus(state.pluginName, state.pluginName, 0, false);
            PluginInstallListenerRegistry registry = PluginInstallListenerRegistry.getInstance(mContext);
            registry.notifyState(state.pluginName, store.getInstallState(state.pluginName));
            String message = extras != null && extras.length > 0 ? "{\"statusCode\":" + extras[0] + "}" : "";
            registry.notifyResult(state.pluginName, resultCode, message);
        }
    }
}
