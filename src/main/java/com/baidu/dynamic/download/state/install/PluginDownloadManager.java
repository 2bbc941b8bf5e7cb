/*
 * Starts or continues the download of one plugin package and keeps a JSON record of each package's
 * download in the SharedPreferences file "aps_file_download_info". startDownload checks its input,
 * and handleDownload then looks up the package's downloadAPSFile. With no saved record it begins a
 * new download; with a record it maps the saved type back onto the state holder and acts on the
 * DownloadManager state of the saved URL. A new download reuses or registers the package's
 * callback in InstallStateManager, saves a fresh record, clears older tasks for the same URL or
 * file, and then starts. A failed, cancelled or unknown task has its files and record wiped before
 * a new download begins, and every path reports an integer code.
 */
package com.baidu.dynamic.download.state.install;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.util.DownloadDirectory;
import com.baidu.dynamic.download.PackageUpdateInfo;
import com.baidu.dynamic.download.db.ApsFileGroups;
import com.baidu.dynamic.download.db.ApsFileRecord;
import com.baidu.dynamic.download.network.download.DownloadCallback;
import com.baidu.dynamic.download.network.download.DownloadManager;
import com.baidu.dynamic.download.state.type.PluginDownloadType;
import com.baidu.dynamic.download.state.type.PluginPauseType;
import com.baidu.dynamic.download.state.type.PluginResumeType;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件下载管理类，做下载操作
 */
public final class PluginDownloadManager {

    /**
     * Lazily created singleton; volatile makes the double-checked locking in getInstance publish a
     * fully built object.
     */
    public static volatile PluginDownloadManager instance = null;

    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep an Activity alive.
     */
    public Context mAppContext;

    private PluginDownloadManager(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static PluginDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginDownloadManager.class) {
                if (instance == null) {
                    instance = new PluginDownloadManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * @param packageName 插件包名
     * @param params      控制下载的实体类
     * @return 1 处理成功
     * 2 跳转到安装(已完成)
     * -1 非法参数
     * -3 不处理(无下载文件信息)
     * -4 不处理(无法取到下载链接)
     * -5 不处理(处于用户主动暂停状态)
     * -6 不处理(处于重试失败)
     */
    public int startDownload(String packageName, PluginStateHolder params) {
        // An empty package name or a null holder gives -1 without reading any stored state.
        int state = -1;
        if (!TextUtils.isEmpty(packageName) && params != null) {
            state = handleDownload(packageName, params);
        }
        return state;
    }

    /**
     * 实现下载
     */
    private int handleDownload(String packageName, PluginStateHolder params) {

        if (DebugConfig.isDebug()) {
            Log.d("dyPluginDownloadManager", "handleDownload: packageName=" + packageName);
        }

        int state;

        // The group is dereferenced directly, so getGroup must never return null here.
        ApsFileGroups.ApsFileGroup group = ApsFileGroups.getGroup(mAppContext, packageName);
        if (group.downloadAPSFile == null) {
            state = -3;
        } else {
            // A record cleared by clearSavedInfo is stored as an empty string, which also comes
            // back as null, so a cleared package takes the new-download path.
            DownloadInfo info = getDownloadInfo(packageName);
            if (info == null) {
                if (DebugConfig.isDebug()) {
                    Log.d("dyPluginDownloadManager", "handleDownload: info == null");
                }

                // 不存在下载信息，直接创建下载
                state = handleNewDownload(group.downloadAPSFile, params);
            } else {
                state = handleResumeDownload(group.downloadAPSFile, params, info);
            }
        }

        return state;
    }

    /**
     * 处理新下载请求
     */
    private int handleNewDownload(PackageUpdateInfo info, PluginStateHolder params) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginDownloadManager", "handleNewDownload: " +
                    "params.downloadType=" + params.downloadType);
        }

        // A value of 0 or more is taken to mean an installed version exists; it decides whether a
        // requested patch download is turned into a full one.
        long installVersion = ApsFileRecord.forPackage(info.getPackageName()).getInstallVersion(mAppContext);

        // 不存在下载信息
        String downloadUrl;
        String host = null;
        File filePath;

        // A PATCH request with no installed version (installVersion < 0) does not match here and
        // falls to the final branch, which also makes it a full download.
        if (params.downloadType == PluginDownloadType.PATCH_DOWNLOAD_PLUGIN
                && installVersion >= 0) {

            // 已经安装过
            params.retryCount = 0;
            if (TextUtils.isEmpty(info.downloadUrl)) {
                // -4不处理
                return -4;
            }
            downloadUrl = info.downloadUrl;
            filePath = getDownloadFile(info.getPackageName(), mAppContext);
            // 改为全量下载
            params.downloadType = PluginDownloadType.FULL_DOWNLOAD_PLUGIN;

        } else if (params.downloadType == PluginDownloadType.RETRY_DOWNLOAD_PLUGIN) {

            // Only retryCount 0 or 1 may retry; for example 2 gives -6, and so does any negative
            // value.
            if (params.retryCount >= 2 || params.retryCount < 0) {
                return -6;
            }

            if (TextUtils.isEmpty(info.downloadUrl)) {
                return -4;
            }

            // The host is extracted only on the retry path and passed to DownloadManager; the
            // other branches leave it null.
            host = extractHost(info.downloadUrl);
            if (TextUtils.isEmpty(host)) {
                // -4不处理
                return -4;
            }

            downloadUrl = info.downloadUrl;
            filePath = getDownloadFile(info.getPackageName(), mAppContext);

        } else {

            // 其他情况, 进行全量下载
            params.downloadType = PluginDownloadType.FULL_DOWNLOAD_PLUGIN;
            // A full download resets the retry counter, so a later retry sequence starts again
            // from 0.
            params.retryCount = 0;

            if (TextUtils.isEmpty(info.downloadUrl)) {
                // -4不处理
                return -4;
            }
            downloadUrl = info.downloadUrl;
            filePath = getDownloadFile(info.getPackageName(), mAppContext);
        }

        // Reaching this call means downloadUrl and filePath are set on every branch; the method
        // then reports 1 without waiting for the transfer.
        doStartDownload(info, params, downloadUrl, host, filePath);

        // 1 处理成功
        return 1;
    }

    /**
     * 从网络链接中提取主机地址
     */
    public static String extractHost(String downloadUrl) {
        String host = null;
        try {
            // Uri.parse does not validate the string; getHost returns null when no authority can
            // be found, and any RuntimeException also leaves host null.
            host = Uri.parse(downloadUrl).getHost();
        } catch (RuntimeException e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }

        return host;
    }

    /**
     * 开始下载
     */
    private void doStartDownload(PackageUpdateInfo info, PluginStateHolder params,
                                 String downloadUrl, String host, File filePath) {

        DownloadCallback callback = null;

        // 获取安装下载监听，可能已经存在
        if (InstallStateManager.getInstance(mAppContext).hasDownloadTask(info.getPackageName())) {
            callback = InstallStateManager.getInstance(mAppContext).getDownloadTask(info.getPackageName());
        } else {
            callback = new DownloadBListener(mAppContext, info.getPackageName());
            InstallStateManager.getInstance(mAppContext).putDownloadTask(
                    info.getPackageName(), callback);
        }

        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.packageName = info.getPackageName();
        downloadInfo.downloadUrl = downloadUrl;
        // Stores the generated timestamped path, which is the only later way to find this file
        // because getDownloadFile builds a new name on each call.
        downloadInfo.filePath = filePath.getAbsolutePath();
        // 2 增量, 1 全量, 3 重试
        if (params.downloadType == PluginDownloadType.PATCH_DOWNLOAD_PLUGIN) {
            downloadInfo.downloadType = 2;
        } else if (params.downloadType == PluginDownloadType.FULL_DOWNLOAD_PLUGIN) {
            downloadInfo.downloadType = 1;
        } else {
            downloadInfo.downloadType = 3;
        }

        // The record is saved before the transfer begins, so a second startDownload call for the
        // package takes the resume path.
        saveDownloadInfo(info.getPackageName(), downloadInfo);

        if (DebugConfig.isDebug()) {
            Log.d("dyPluginDownloadManager", "doStartDownload: " +
                    "info.packageName=" + downloadInfo.packageName);
            Log.d("dyPluginDownloadManager", "doStartDownload: " +
                    "info.downloadUrl=" + downloadInfo.downloadUrl);
            Log.d("dyPluginDownloadManager", "doStartDownload: " +
                    "info.filePath=" + downloadInfo.filePath);
            Log.d("dyPluginDownloadManager", "doStartDownload: " +
                    "info.downloadType=" + downloadInfo.downloadType);
        }

        // Stops any task for this URL or target path before starting, so a stale task is not left
        // running beside the new one.
        DownloadManager.getInstance(mAppContext).cancelTasks(downloadUrl, filePath.getAbsolutePath());
        DownloadManager.getInstance(mAppContext).removeTasksByFile(filePath);

        DownloadManager.getInstance(mAppContext).startDownload(
                downloadUrl, host, filePath, callback);
    }

    /**
     * 已经存在下载任务
     */
    private int handleResumeDownload(PackageUpdateInfo info, PluginStateHolder params,
                                     DownloadInfo downloadInfo) {

        if (DebugConfig.isDebug()) {
            Log.d("dyPluginDownloadManager", "handleResumeDownload: " + info.getPackageName()
                    + " params: " + params.downloadType + " info: " + downloadInfo.downloadType);
        }

        // Restores the holder's type from the stored code: 1 is full, 2 is patch, and any other
        // value, including 3, is retry.
        if (downloadInfo.downloadType == 1) {
            params.downloadType = PluginDownloadType.FULL_DOWNLOAD_PLUGIN;
        } else if (downloadInfo.downloadType == 2) {
            params.downloadType = PluginDownloadType.PATCH_DOWNLOAD_PLUGIN;
        } else {
            params.downloadType = PluginDownloadType.RETRY_DOWNLOAD_PLUGIN;
        }

        return handleContinueDownload(info, params, downloadInfo);
    }

    private int handleContinueDownload(PackageUpdateInfo info, PluginStateHolder params,
                                       DownloadInfo downloadInfo) {

        DownloadCallback callback = null;

        // 获取安装下载监听，可能已经存在
        if (InstallStateManager.getInstance(mAppContext).hasDownloadTask(info.getPackageName())) {
            callback = InstallStateManager.getInstance(mAppContext).getDownloadTask(info.getPackageName());
        } else {
            callback = new DownloadBListener(mAppContext, info.getPackageName());
            InstallStateManager.getInstance(mAppContext).putDownloadTask(
                    info.getPackageName(), callback);
        }

        // The task is looked up by the saved URL, not by package name, so the state depends on the
        // URL stored in the record.
        DownloadManager.State state = DownloadManager
                .getInstance(mAppContext)
                .getState(downloadInfo.downloadUrl);

        switch (state) {
            case PAUSE:
                if (DebugConfig.isDebug()) {
                    Log.d("dyPluginDownloadManager", "handleContinueDownload: download state pause!");
                }

                // 处于暂停状态但用户主动停止
                if (params.pauseType == PluginPauseType.MANUAL_PAUSE_PLUGIN
                        && params.resumeType == PluginResumeType.AUTO_RESUME_PLUGIN) {
                    if (DebugConfig.isDebug()) {
                        Log.d("dyPluginDownloadManager", "handleContinueDownload: can not resume!");
                    }
                    return -5;
                }

                if (DebugConfig.isDebug()) {
                    Log.d("dyPluginDownloadManager", "handleContinueDownload: info.downloadUrl="
                            + downloadInfo.downloadUrl);
                }

                // Only reattaches the callback to the paused task; the method still reports 1
                // without resuming or starting anything here.
                DownloadManager.getInstance(mAppContext).setTaskCallback(downloadInfo.downloadUrl, callback);

                break;

            // A task that is running or queued is left alone, and the method reports 1.
            case DOWNLOADING:
            case NOT_START_YET:
                if (DebugConfig.isDebug()) {
                    Log.d("dyPluginDownloadManager", "handleContinueDownload: " +
                            "download state downloading or not start yet!");
                }

                break;

            case SUCCESS:
                if (DebugConfig.isDebug()) {
                    Log.d("dyPluginDownloadManager", "handleContinueDownload: download state success!");
                }

                // download is completed, go to next event;
                return 2;

            case NONE:
            case FAILED:
            case CANCEL:
            default:
                if (DebugConfig.isDebug()) {
                    Log.d("dyPluginDownloadManager", "handleContinueDownload: " +
                            "download state none, failed or cancel!");
                }

                // Wipes the old files and the record first, so handleNewDownload writes a fresh
                // record. The holder's type comes from the stored code, so a stored 3 re-enters
                // the retry checks with the current retryCount.
                clearDownload(downloadInfo);

                // 下载任务不存在, 重新下载
                return handleNewDownload(info, params);

        }

        // 1 started download successfully
        return 1;
    }

    /**
     * 清除下载
     */
    public void clearDownload(DownloadInfo info) {
        if (info != null) {

            if (DebugConfig.isDebug()) {
                Log.d("dyPluginDownloadManager", "clearDownload: info=" + info.toJsonString());
            }

            // 删除下载文件
            File oldFile = getDownloadFile(info.packageName, mAppContext);
            if (oldFile.exists()) {
                oldFile.delete();
            }

            // 删除增量的Patch文件
            File patchFile = getPatchFile(info.packageName, mAppContext);
            if (patchFile.exists()) {
                patchFile.delete();
            }

            // 删除记录中的下载文件
            File infoFile = new File(info.filePath);
            if (infoFile.exists()) {
                infoFile.delete();
            }

            // 移除下载详情
            clearSavedInfo(info.packageName);
        }
    }

    /**
     * Unlike clearDownload, only the patch file is deleted; the downloaded file named in the
     * record stays on disk, but its record is still blanked.
     */
    public void clearPatchDownload(DownloadInfo info) {
        if (info != null) {

            if (DebugConfig.isDebug()) {
                Log.d("dyPluginDownloadManager", "clearDownload: info=" + info.toJsonString());
            }

            // 删除增量的Patch文件
            File patchFile = getPatchFile(info.packageName, mAppContext);
            if (patchFile.exists()) {
                patchFile.delete();
            }

            // 移除下载详情
            clearSavedInfo(info.packageName);
        }
    }

    /**
     * 获取下载详情
     */
    public DownloadInfo getDownloadInfo(String packageName) {

        DownloadInfo info = null;

        SharedPreferences sp = mAppContext.getSharedPreferences(
                "aps_file_download_info", Context.MODE_PRIVATE);
        // A missing key gives null, which fromJsonString turns into a null result.
        String infoStr = sp.getString(packageName, null);
        info = DownloadInfo.fromJsonString(infoStr);

        return info;
    }

    /**
     * 保存当前的下载信息
     */
    public void saveDownloadInfo(String packageName, DownloadInfo info) {
        if (!TextUtils.isEmpty(packageName) && info != null) {
            SharedPreferences sp = mAppContext.getSharedPreferences(
                    "aps_file_download_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Overwrites any earlier record for the package; apply writes asynchronously, while
            // the in-memory value is visible to the next getDownloadInfo at once.
            editor.putString(packageName, info.toJsonString());

            editor.apply();
        }
    }

    /**
     * 清除下载详情
     */
    private void clearSavedInfo(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            SharedPreferences sp = mAppContext.getSharedPreferences(
                    "aps_file_download_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Stores an empty string instead of removing the key; readers treat it the same as no
            // record.
            editor.putString(packageName, "");

            editor.apply();
        }
    }

    // 获取保存的下载信息
    public static class DownloadInfo {

        public String packageName;

        public String filePath;

        public String downloadUrl;

        // 1 全量, 2 增量, 3 重试
        public int downloadType = 2;

        public DownloadInfo() {

        }

        /**
         * 从json字符串中获取对象
         */
        public static DownloadInfo fromJsonString(String jsonString) {
            DownloadInfo info = null;
            if (!TextUtils.isEmpty(jsonString)) {
                DownloadInfo parsed = new DownloadInfo();
                try {
                    // For example, a record written by toJsonString with an empty downloadUrl
                    // lacks "download_url", so parsing it fails and null is returned.
                    JSONObject object = new JSONObject(jsonString);
                    parsed.packageName = object.getString("package_name");
                    parsed.downloadUrl = object.getString("download_url");
                    parsed.filePath = object.getString("file_path");
                    parsed.downloadType = object.getInt("download_type");
                    info = parsed;
                } catch (JSONException e) {
                    if (DebugConfig.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
            return info;
        }

        /**
         * 获取对象的json字符串
         */
        public String toJsonString() {

            JSONObject object = new JSONObject();
            try {
                if (!TextUtils.isEmpty(packageName)) {
                    object.put("package_name", packageName);
                }
                if (!TextUtils.isEmpty(downloadUrl)) {
                    object.put("download_url", downloadUrl);
                }
                if (!TextUtils.isEmpty(filePath)) {
                    object.put("file_path", filePath);
                }
                object.put("download_type", downloadType);
            } catch (JSONException e) {

                if (DebugConfig.isDebug()) {
                    e.printStackTrace();
                }

            }

            // If a put fails, the fields added up to that point are still returned.
            return object.toString();
        }

    }

    // 获取下载文件
    private static File getDownloadFile(String packageName, Context context) {
        File downloadDir = DownloadDirectory.getDirectory(context);
        return new File(downloadDir, packageName + String.valueOf(System.currentTimeMillis())
                + ".apsfile");
    }

    /**
     * The patch file name has no timestamp, so every call for a package returns the same path,
     * which clearDownload and clearPatchDownload can find again.
     */
    private static File getPatchFile(String packageName, Context context) {
        File downloadDir = DownloadDirectory.getDirectory(context);
        return new File(downloadDir, packageName + "_patch.apsfile");
    }

}
