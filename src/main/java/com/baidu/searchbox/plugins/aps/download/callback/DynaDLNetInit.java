/*
 * Sets up the dynamic download framework and sends it this app's current inventory so that it can
 * request updated files. The constructor initialises DownloadEnvironment, and init() then
 * registers the hotfix and statistics callbacks before startNetInit fills the FetchRequestConfig
 * and starts a refresh of the file list. That request config carries three JSON strings: installed
 * RN bundles, downloaded plugins with their update versions and MD5s, and device CPU and storage
 * data. fetchSingleNetData reuses the same config object to request one plugin or bundle, while
 * fetchNetData only registers a result callback.
 */
package com.baidu.searchbox.plugins.aps.download.callback;

import com.baidu.searchbox.reactnative.bundles.db.RNDBControl;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.dynamic.download.DownloadEnvironment;
import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.dynamic.download.init.ApsFileListManager;
import com.baidu.dynamic.download.network.fetch.FetchNetDataCallbackImpl;
import com.baidu.dynamic.download.network.fetch.FetchRequestConfig;
import com.baidu.dynamic.download.util.DownloadManager2;
import com.baidu.megapp.ma.Util;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager.PluginGroup;
import com.baidu.searchbox.common.util.HashUtils;
import com.baidu.searchbox.plugins.kernels.command.PluginDownloadInfo;
import com.baidu.searchbox.reactnative.RNVersion;
import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.util.CpuInfo;
import com.baidu.searchbox.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态下载框架的初始化及网络请求
 */
public class DynaDLNetInit {
    /**
     * Passed to ApsFileListManager.getInstance by both request paths.
     */
    public Context context;
    /**
     * Cached by getDeviceInfo; it stays null until the first CPU field is read.
     */
    public CpuInfo deviceInfo;

    /**
     * 框架初始化
     * @param context       application context
     */
    public DynaDLNetInit(Context context, boolean whiteFlag) {
        this.context = context;
        // This runs before init(), so the environment already exists when init() registers its
        // callbacks.
        DownloadEnvironment.init(context, whiteFlag);
    }

    /**
     * The callbacks are registered before startNetInit, so they are in place when the list refresh
     * begins.
     */
    public void init() {
        //注册监听hotfix请求的回调
        DownloadEnvironment.registerInstallCallback(InstallFileType.HOTFIX_PATCH, new HotfixInstallCallback());
        DownloadManager2.setStatisticCallback(new DynaDLStatisticCallbackImpl());
        startNetInit();
    }

    /**
     * 主动请求下载
     *
     * @param type       安装包 type
     * @param IDInfo     包名 pkgName or channelId string
     * @param resultCallback  回调 resultCallback
     */
    public void fetchSingleNetData(InstallFileType type, String IDInfo, FetchNetDataCallbackImpl.ResultCallback resultCallback) {
        FetchRequestConfig requestConfig = FetchRequestConfig.getInstance();
        // Only APS_PLUGIN and RN_BUNDLE issue a request; any other type returns early, and the
        // result callback is never called.
        switch (type){
            case APS_PLUGIN:
                // Only the package name is set here, so the channel id keeps whatever value the
                // config object already holds.
                requestConfig.setPackageName(IDInfo);
                break;
            case RN_BUNDLE:
                requestConfig.setChannelId(IDInfo);
                break;
            default:
                if (AppContextHolder.DEBUG) {
                    Log.e("DynaDLNetInit","fetchSingleNetData error!");
                }
                return;
        }

        // The version and the device info JSON are rewritten on every call, so a single fetch
        // reports current free space.
        requestConfig.setSdkVersion(RNVersion.version);
        requestConfig.setSignature(buildDeviceInfoJson());
        ApsFileListManager.getInstance(context).requestFileList(type, resultCallback);
    }

    /**
     * The bundle list travels in the channel id field and the plugin list in the package name
     * field, both as JSON array strings.
     */
    private void startNetInit(){
        FetchRequestConfig requestConfig = FetchRequestConfig.getInstance();
        requestConfig.setSdkVersion(RNVersion.version);//RN version
        requestConfig.setChannelId(buildBundleListJson());
        requestConfig.setPackageName(buildPluginListJson());
        requestConfig.setSignature(buildDeviceInfoJson());

        ApsFileListManager list = ApsFileListManager.getInstance(context);
        // The listener gets this instance and the list manager, so it can act on refreshed
        // results.
        ApsFileListManager.UpdateListener listener = new SilentInstallOnUpdateListener(this, list);
        list.addListener(listener);
        list.refreshApsFileList(true);
    }

    /**
     * Produces, for example, [{"package_name":"a","update_v":3}]. A null record list yields "[]",
     * and a JSONException stops the loop, leaving the items already added.
     */
    private String buildBundleListJson() {
        JSONArray outerArray = new JSONArray();

        List<BundleRecord> bundleList = RNDBControl.getInstance().getAllBundleRecords();
        if (bundleList != null)  {
            try {
                for (BundleRecord bundleIns : bundleList) {
                    JSONObject item = new JSONObject();
                    item.put("package_name", bundleIns.bundleId);
                    item.put("update_v", bundleIns.updateVersion);
                    outerArray.put(item);
                }
            } catch (JSONException e) {
                if (AppContextHolder.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return outerArray.toString();
    }

    /**
     * The "update_v" value is read from getFileSize, which getPluginListInDB fills with the update
     * version rather than a size. The value is sent as a string.
     */
    private String buildPluginListJson() {
        JSONArray outerArray = new JSONArray();

        List<PluginDownloadInfo> pluginList = getPluginListInDB();
        if (pluginList != null) {
            JSONObject pluginJson;
            PluginDownloadInfo item;
            try {
                for (int i = 0; i < pluginList.size(); i++) {
                    item = pluginList.get(i);
                    if (item != null) {
                        pluginJson = new JSONObject();
                        pluginJson.put("package_name", item.getPackageName());
                        pluginJson.put("update_v", String.valueOf(item.getFileSize()));
                        // add md5
                        String installedFile = Util.getInstalledApkPath(AppContextHolder.getAppContext(), item.getId());
                        File file = new File(installedFile);
                        if (file.exists()) {
                            String md5 = HashUtils.toMd5(file, false);
                            pluginJson.put("md5", md5);
                        }
                        outerArray.put(pluginJson);
                    }
                }
            } catch (JSONException e) {
                if (AppContextHolder.DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        return outerArray.toString();
    }

    /**
     * Returns null when there is no plugin group map, and buildPluginListJson then sends "[]".
     */
    private List<PluginDownloadInfo> getPluginListInDB(){
        List<PluginDownloadInfo> downloadInfoList = null;
        Map<String, PluginGroup> downloadedPluginGroup = PluginGroupManager
                .getAllPluginGroup(AppContextHolder.getAppContext());

        if (null != downloadedPluginGroup && null != downloadedPluginGroup.keySet()) {
            Iterator<String> iterator = downloadedPluginGroup.keySet().iterator();
            PluginDownloadInfo downloadInfo;
            downloadInfoList = new ArrayList<PluginDownloadInfo>();
            String pkg;
            PluginGroup pluginGroup;

            while (iterator.hasNext()) {
                pkg = iterator.next();
                // Empty package keys and null groups are skipped, so they never reach the request.
                if (TextUtils.isEmpty(pkg)) {
                    continue;
                }

                pluginGroup = downloadedPluginGroup.get(pkg);
                if (pluginGroup == null) {
                    continue;
                }
                // The first version above -1 wins, in the order installed, downloaded, then
                // update. For example, installPlugin at -1 and downloadPlugin at 7 give 7. If none
                // qualifies, the value stays at -1.
                long updateVersion = -1L;
                if (pluginGroup.installPlugin != null && -1 < pluginGroup.installPlugin
                        .updateVersion) {
                    updateVersion = pluginGroup.installPlugin.updateVersion;
                } else if (pluginGroup.downloadPlugin != null && -1 < pluginGroup.downloadPlugin.updateVersion) {
                    updateVersion = pluginGroup.downloadPlugin.updateVersion;
                } else if (pluginGroup.updatePlugin != null && -1 < pluginGroup.updatePlugin.updateVersion) {
                    updateVersion = pluginGroup.updatePlugin.updateVersion;
                }

                // The file size slot is reused to carry the update version to buildPluginListJson.
                downloadInfo = new PluginDownloadInfo(AppContextHolder.getAppContext(), pkg, "",
                        "");
                downloadInfo.setFileSize(updateVersion);
                downloadInfoList.add(downloadInfo);
            }
        }
        return downloadInfoList;
    }

    /**
     * Produces four keys, with both space values given as strings of whole megabytes. A
     * JSONException leaves only the keys added before it.
     */
    private String buildDeviceInfoJson() {
        //build json
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put("cpu_model", getCpuModel());
            deviceInfo.put("cpu_feature", getCpuFeature());
            deviceInfo.put("free_space", getFreeSpaceMb());
            deviceInfo.put("whole_space", getTotalSpaceMb());
        } catch (JSONException e) {
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
        }
        return deviceInfo.toString();
    }

    private String getCpuModel() {
        return getDeviceInfo().processor;
    }

    private String getCpuFeature() {
        return getDeviceInfo().features;
    }

    /**
     * CpuInfo is fetched once, then reused for both the model and the features.
     */
    private CpuInfo getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = CpuInfo.getInstance();
        }
        return deviceInfo;
    }

    private String getFreeSpaceMb() {
        // Integer division floors to whole megabytes, so 5,368,709,120 bytes / 1,048,576 gives
        // 5120. A negative result is reported as Integer.MAX_VALUE instead.
        long sizeMb = StorageUtils.getDataAvailableSize() / (1024 * 1024);
        if (sizeMb < 0) {
            return String.valueOf(Integer.MAX_VALUE);
        } else {
            return String.valueOf(sizeMb);
        }
    }

    private String getTotalSpaceMb() {
        // This uses the same conversion and negative fallback as getFreeSpaceMb, applied to the
        // total size.
        long sizeMb = StorageUtils.getDataTotalSize() / (1024 * 1024);
        if (sizeMb < 0) {
            return String.valueOf(Integer.MAX_VALUE);
        } else {
            return String.valueOf(sizeMb);
        }
    }

    /**
     * 注册网络请求结果的回调
     * @param whichFile
     * @param resultCallback
     */
    public void fetchNetData(InstallFileType whichFile, FetchNetDataCallbackImpl.ResultCallback resultCallback){
        // Nothing is requested here; the callback only receives results for whichFile from
        // requests started elsewhere.
        FetchNetDataCallbackImpl impl = FetchNetDataCallbackImpl.getInstance();
        impl.registerCallback(whichFile, resultCallback);
    }
}
