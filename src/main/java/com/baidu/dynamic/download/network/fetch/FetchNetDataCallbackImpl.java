/*
 * Collects the locally known package versions, sends them in a list-fetch task, and hands results
 * to one-shot callbacks registered per install file type. A single lazily created instance holds
 * the callback map and one pending result string for each of the plugin and bundle types.
 * deliverResult tries to call the registered callback right away; if none is registered, the
 * result is parked and later replayed by registerCallback, so the two calls may come in either
 * order. When the static $ic hook is set and returns a non-null result, each method returns that
 * result instead of doing its own work.
 */
package com.baidu.dynamic.download.network.fetch;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.dynamic.download.DownloadEnvironment;
import com.baidu.dynamic.download.PackageUpdateInfo;
import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.db.ApsFileGroups;
import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.dynamic.download.network.ApsFileListResponse;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 拉取网络数据行为的回调实现类。
 */
public class FetchNetDataCallbackImpl {
    public static Interceptable $ic;

    /**
     * Receives the outcome for one install file type; errorMsg carries the delivered path string
     * or the parked result.
     */
    public static interface ResultCallback {
        public void onResult(int errorCode, String errorMsg);
    }

    /**
     * Creates the instance on first call while holding the class lock, so concurrent first callers
     * share one object.
     */
    public static FetchNetDataCallbackImpl getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(22321, null);
            if (result != null) {
                return (FetchNetDataCallbackImpl) result.objValue;
            }
        }
        synchronized (FetchNetDataCallbackImpl.class) {
            if (instance == null) {
                instance = new FetchNetDataCallbackImpl();
            }
            return instance;
        }
    }

    /**
     * A first attempt clears the shared FetchRequestConfig state before the task is built, while a
     * retry keeps it; the caller's callback is wrapped in a delegate together with this instance.
     * Unless intercepted, it returns true as soon as the task is started, whatever the task later
     * reports.
     */
    public boolean fetch(ResponseCallbackAdapter<ApsFileListResponse> callback, boolean retry) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLZ(22317, this, callback, retry);
            if (result != null) {
                return result.booleanValue;
            }
        }
        ApsFileListTask task = new ApsFileListTask(retry);
        NetResponseDelegate delegate = new NetResponseDelegate(this, callback);
        if (!retry) {
            FetchRequestConfig.getInstance().reset();
        }
        task.setFiles(buildLocalTaskList());
        task.setCallback(delegate);
        task.execute();
        return true;
    }

    /**
     * 去掉不合法的数据。
     *
     * @param response aps拉去到的信息
     * @return 处理过的ApsFileListResponse,选取了合法数据。
     */
    public static ApsFileListResponse filterValidTasks(ApsFileListResponse response) {
        // Returns null when there is nothing usable, so callers must check for null rather than an
        // empty list.
        return copyWithValidTasks(response);
    }

    // Currently we simply do a copy with filtered files.
    private static ApsFileListResponse copyWithValidTasks(ApsFileListResponse response) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22315, null, response);
            if (result != null) {
                return (ApsFileListResponse) result.objValue;
            }
        }
        // Stays null when the response is null or its file list is null or empty; otherwise only
        // the file list, with null entries dropped, is set on a fresh response.
        ApsFileListResponse data = null;
        if (response != null) {
            List<PackageUpdateInfo> updateInfoList2s = response.getFiles();
            if (updateInfoList2s != null && updateInfoList2s.size() != 0) {
                data = new ApsFileListResponse();
                List<PackageUpdateInfo> files = new ArrayList<PackageUpdateInfo>();
                for (PackageUpdateInfo info : updateInfoList2s) {
                    if (info != null) {
                        files.add(info);
                    }
                }

                data.setFiles(files);
            }
        }

        return data;
    }

    private List<PackageUpdateInfo> buildLocalTaskList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(22322, this);
            if (result != null) {
                return (List<PackageUpdateInfo>) result.objValue;
            }
        }
        // Returns null when the group store has no map; an empty map gives an empty list instead.
        Map<String, ApsFileGroups.ApsFileGroup> groups = ApsFileGroups.getAllGroups(DownloadEnvironment.getAppContext());
        if (groups == null) {
            return null;
        }
        List<PackageUpdateInfo> list = null;
        Set<String> keys = groups.keySet();
        list = new ArrayList<PackageUpdateInfo>();
        for (String key : keys) {
            if (!TextUtils.isEmpty(key)) {
                // These defaults are kept when a group has no install, download or update entry,
                // or none whose version is above -1, so such a key is still sent with version -1
                // and type HOTFIX_PATCH.
                InstallFileType installFileType = InstallFileType.HOTFIX_PATCH;
                long version = -1;
                ApsFileGroups.ApsFileGroup fileGroup = groups.get(key);
                if (fileGroup != null) {
                    // This is an else-if chain, so at most one entry is used, tried in the order
                    // install, download, update. Because version starts at -1, the first entry
                    // present with a version above -1 wins. For example, no install entry and a
                    // download entry at version 5 gives version 5 with the download entry's type,
                    // and the update entry is never read.
                    if (fileGroup.installAPSFile != null && version < fileGroup.installAPSFile.updateVersion) {
                        version = fileGroup.installAPSFile.updateVersion;
                        installFileType = fileGroup.installAPSFile.installFileType;
                    } else if (fileGroup.downloadAPSFile != null && version < fileGroup.downloadAPSFile.updateVersion) {
                        version = fileGroup.downloadAPSFile.updateVersion;
                        installFileType = fileGroup.downloadAPSFile.installFileType;
                    } else if (fileGroup.updateAPSFile != null && version < fileGroup.updateAPSFile.updateVersion) {
                        version = fileGroup.updateAPSFile.updateVersion;
                        installFileType = fileGroup.updateAPSFile.installFileType;
                    }

                    PackageUpdateInfo info = new PackageUpdateInfo(key);
                    info.updateVersion = version;
                    info.installFileType = installFileType;
                    list.add(info);
                }

            }
        }

        return list;
    }

    /**
     * Holds at most one callback per type; a callback is removed once it has been invoked.
     */
    public Map<InstallFileType, ResultCallback> callbacks;
    /**
     * Result delivered for APS_PLUGIN while no callback was waiting; only the string is kept, not
     * its error code.
     */
    public String apsResult;
    public String rnResult;

    public void registerCallback(InstallFileType type, ResultCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(22319, this, type, callback) != null) {
            return;
        }
        if (callback != null) {
            if (callbacks.containsKey(type)) {
                callbacks.remove(type);
            }
            callbacks.put(type, callback);
            // A parked result is replayed at once, which also removes the callback just stored.
            // The error code is rebuilt from the string: "error" gives -1, anything else gives 0.
            switch (type) {
                case APS_PLUGIN:
                    if (apsResult != null) {
                        dispatchResult(apsResult.equals("error") ? -1 : 0, type, apsResult);
                        apsResult = null;
                    }
                    break;
                case RN_BUNDLE:
                    if (rnResult != null) {
                        dispatchResult(rnResult.equals("error") ? -1 : 0, type, rnResult);
                        rnResult = null;
                    }
                    break;
                default:
                    if (DebugConfig.isDebug()) {
                        Log.d("FetchNetDataCallbackImpl", "Cannot find proper type to response.");
                    }
                    break;
            }
        }
    }

    public void deliverResult(int errorCode, InstallFileType type, String tmpPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = errorCode;
            args[1] = type;
            args[2] = tmpPath;
            if (interceptable.invokeCommon(22316, this, args) != null) {
                return;
            }
        }
        // Parking happens only when no callback took the result. A newer result overwrites an
        // older parked one, and types other than the two handled ones are dropped.
        if (!dispatchResult(errorCode, type, tmpPath)) {
            switch (type) {
                case APS_PLUGIN:
                    apsResult = tmpPath;
                    break;
                case RN_BUNDLE:
                    rnResult = tmpPath;
                default:
                    break;
            }
        }
    }

    private boolean dispatchResult(int errorCode, InstallFileType type, String tmpPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = errorCode;
            args[1] = type;
            args[2] = tmpPath;
            InterceptResult result = interceptable.invokeCommon(22320, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Each callback fires at most once, because it is removed from the map right after
        // onResult returns.
        boolean callbacked = false;
        if (callbacks.containsKey(type)) {
            ResultCallback cb = callbacks.get(type);
            cb.onResult(errorCode, tmpPath);
            callbacks.remove(type);
            callbacked = true;
        }
        return callbacked;
    }

    private FetchNetDataCallbackImpl() {
        callbacks = new HashMap<InstallFileType, ResultCallback>(2);
    }

    public static FetchNetDataCallbackImpl instance;
}
