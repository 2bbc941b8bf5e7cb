/*
 * Keeps a process-wide listener list and drives refreshes of the APS file list from the server.
 * refreshApsFileList hands an ApsFileListCallback to the fetcher. When the fetch ends, that
 * callback saves the entries into ApsFileDbManager through handleListResponse, clears mUpdating
 * and calls dispatchUpdated, which invokes every registered listener. requestFileList is a
 * separate one-shot fetch whose result goes to an ApsFileResponseHandler rather than to the
 * database. The static helpers let ApsFileListCallback reach the private save and notify steps.
 */
package com.baidu.dynamic.download.init;

import android.content.Context;
import android.util.Log;

import com.baidu.dynamic.download.PackageUpdateInfo;
import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.db.ApsFileDbManager;
import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.dynamic.download.network.ApsFileListResponse;
import com.baidu.dynamic.download.network.fetch.ApsFileSingleTask;
import com.baidu.dynamic.download.network.fetch.FetchNetDataCallbackImpl;

import com.baidu.searchbox.net.request.ParamPair;

import java.util.ArrayList;
import java.util.List;

public class ApsFileListManager {
    /**
     * aps 文件列表信息监听器
     * 在列表请求结束后得到回调，无论失败成功都会回调
     */
    public interface UpdateListener {
        void onUpdated();
    }

    // 是否正在更新列表
    public boolean mUpdating = false;
    // 单例
    public static ApsFileListManager sInstance;
    // 上下文
    public Context mAppContext;
    // 所有注册的监听器列表
    public List<UpdateListener> mListenerList;

    private ApsFileListManager(Context context) {
        mAppContext = context.getApplicationContext();
        mListenerList = new ArrayList<UpdateListener>();
    }

    public static void dispatchUpdated(ApsFileListManager manager) {
        manager.notifyUpdated();
    }

    public static void handleListResponse(ApsFileListManager manager, int statusCode, List params,
            ApsFileListResponse response) {
        manager.saveApsFileList(statusCode, params, response);
    }

    /**
     * Returns the value passed in, not the previous one.
     */
    public static boolean setUpdating(ApsFileListManager manager, boolean updating) {
        manager.mUpdating = updating;
        return updating;
    }

    public static ApsFileListManager getInstance(Context context) {
        synchronized (ApsFileListManager.class) {
            if (sInstance == null) {
                sInstance = new ApsFileListManager(context);
            }
            return sInstance;
        }
    }

    /**
     * 从服务端更新aps文件列表信息
     * 启动列表更新流程，强制刷新时同一时间内只会执行一次流程
     * 流程通过网络获取aps文件列表，存储到本地
     */
    public void refreshApsFileList(boolean foreceRefresh) {
        // Only forced refreshes check and take the flag; an unforced call always starts a fetch,
        // even while another is in progress.
        if (foreceRefresh) {
            synchronized (this) {
                if (mUpdating) {
                    return;
                }
                mUpdating = true;
            }
        }
        ApsFileListCallback callback = new ApsFileListCallback(this);
        FetchNetDataCallbackImpl.getInstance().fetch(callback, foreceRefresh);
    }

    public void requestFileList(final InstallFileType fileType, FetchNetDataCallbackImpl.ResultCallback callback) {
        ApsFileSingleTask task = new ApsFileSingleTask();
        task.setCallback(new ApsFileResponseHandler(this, callback, fileType));
        task.execute();
    }

    private void saveApsFileList(int statusCode, List<ParamPair<String>> params, ApsFileListResponse response) {
        // A null or empty file list clears the patch records instead of saving anything.
        if (response == null || response.getFiles() == null || response.getFiles().size() == 0) {
            ApsFileDbManager.getInstance(mAppContext).clearPatchRecords();
            return;
        }
        // Null entries are skipped, and each other entry is handed to the database one at a time.
        for (PackageUpdateInfo res : response.getFiles()) {
            if (res != null) {
                if (DebugConfig.isDebug()) {
                    Log.d("DynaDLNetManager", "handleAPSFileListNetResponse: " + res.toString());
                }
                ApsFileDbManager.getInstance(mAppContext).handleNet(res);
            }
        }
    }

    /**
     * 添加监听
     * @param listener 监听器
     */
    public void addListener(UpdateListener listener) {
        synchronized (this) {
            if (listener != null) {
                // Duplicates are found by identity, not by equals.
                for (UpdateListener item : mListenerList) {
                    // 防止重复添加
                    if (item == listener) {
                        return;
                    }
                }
                mListenerList.add(listener);
            }
        }
    }

    /**
     * 删除监听
     * @param listener 监听器
     */
    public void removeListener(UpdateListener listener) {
        synchronized (this) {
            if (listener != null) {
                mListenerList.remove(listener);
            }
        }
    }

    private void notifyUpdated() {
        // Listeners are copied under the lock and called outside it. A listener may therefore call
        // removeListener inside onUpdated, as PackageUpdateListener does, without changing the
        // list being walked or running callbacks while holding the lock.
        List<UpdateListener> copyList = new ArrayList<>();
        synchronized (this) {
            for (UpdateListener item : mListenerList) {
                copyList.add(item);
            }
        }
        for (UpdateListener listener : copyList) {
            listener.onUpdated();
        }
    }
}
