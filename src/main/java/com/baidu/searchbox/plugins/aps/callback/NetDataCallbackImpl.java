/*
 * Supplies the plugin framework with server plugin data and mirror IP lists by sending its
 * requests through the host's download and HTTP stacks. Single-package and full-list fetches each
 * build a fresh DynaDLNetInit and pass it a listener that wraps the caller's callback together
 * with this instance. The static helpers turn a server JSON array into PluginDownloadInfo entries
 * and then into PluginNetData objects, recording each entry in the host's plugin tables along the
 * way. The IP list is fetched again only once sLastTime is at least an hour old; otherwise it is
 * answered from sIPCache. Both fields are static, so every instance shares them.
 */
package com.baidu.searchbox.plugins.aps.callback;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.SearchboxApplication;
import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.searchbox.aps.net.PluginActionTaskHelper;
import com.baidu.searchbox.aps.net.PluginList;
import com.baidu.searchbox.aps.net.PluginNetData;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.aps.net.callback.NetDataCallback;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.plugins.PluginControl;
import com.baidu.searchbox.plugins.aps.download.callback.DynaDLNetInit;
import com.baidu.searchbox.plugins.net.PluginListContainer;
import com.baidu.searchbox.plugins.helper.PluginStarter;
import com.baidu.searchbox.plugins.kernels.command.PluginDownloadInfo;
import com.baidu.searchbox.plugins.PluginManager2;
import com.baidu.searchbox.plugins.PluginReadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetDataCallbackImpl implements NoProGuard, NetDataCallback {
    public static final String TAG = "NetDataCallbackImpl";
    /**
     * One hour in milliseconds, 60 × 60 × 1000 = 3,600,000. This is the age sLastTime must reach
     * before getMultiSourceIPList fetches the IP list again.
     */
    public static final long DEFAULT_DURATION = 60 * 60 * 1000;//1hour
    /**
     * Starts at -1, so on the first call the elapsed time is the current epoch time plus one. That
     * is far above DEFAULT_DURATION, so the first call always makes a fetch.
     */
    public static long sLastTime = -1;

    /**
     * Maps a key to its list of IP strings. getMultiSourceIPList and getCacheMultiSourceIPList
     * only read it, and a key with no entry yields null.
     */
    public static Map<String, List<String>> sIPCache = new HashMap<>();

    /**
     * Requests data for one package: generatePkgItem turns key into a one-item JSON array, and
     * PluginListLoadListener delivers the result to callback. Returns true as soon as the fetch is
     * started, not when it completes.
     */
    @Override
    public boolean getNetDataInHost(String key, ResponseCallback2.ResponseCallbackAdapter<PluginList> callback) {
        PluginListLoadListener loadListener = new PluginListLoadListener(this, callback);
        DynaDLNetInit dynaDLNetInit = new DynaDLNetInit(AppContextHolder.getAppContext(),
                SearchboxApplication.isMainProcess());
        // On a JSON error paramPkg is the empty string and is passed on as is.
        String paramPkg = generatePkgItem(key);
        dynaDLNetInit.fetchSingleNetData(InstallFileType.APS_PLUGIN, paramPkg, loadListener);
        return true;
    }

    /**
     * Full-list counterpart of getNetDataInHost, sent with no package parameter.
     * PluginListUpdateListener carries the response to callback, and the method always returns
     * true.
     */
    @Override
    public boolean getNetDataListInHost(ResponseCallback2.ResponseCallbackAdapter<PluginList> callback) {
        PluginListUpdateListener updateListener = new PluginListUpdateListener(this, callback);
        DynaDLNetInit dynaDLNetInit = new DynaDLNetInit(AppContextHolder.getAppContext(),
                SearchboxApplication.isMainProcess());
        dynaDLNetInit.fetchNetData(InstallFileType.APS_PLUGIN, updateListener);
        return true;
    }

    /**
     * Fetches the IP list over HTTP only when sLastTime is at least DEFAULT_DURATION old; for
     * example, if sLastTime is 1,000 ms before now, the cached path is taken. On that path the
     * answer is immediate: code 0 and sIPCache's list for key, which is null for an unknown key.
     */
    @Override
    public boolean getMultiSourceIPList(String key, ResponseCallback2.ResponseCallbackAdapter<List<String>> callback) {
        if (System.currentTimeMillis() - sLastTime >= DEFAULT_DURATION) {
            String url = AppConfig.getIpListUrl();
            HttpManager.getDefault(AppContextHolder.getAppContext())
                    .getRequest()
                    .url(url)
                    .build()
                    .executeAsync(new IpListCallback(this, callback, key));
        } else if (callback != null) {
            callback.handleResponse(0, null, sIPCache.get(key));
        }
        return  true;
    }

    @Override
    public List<String> getCacheMultiSourceIPList(String key) {
        return  sIPCache.get(key);
    }

    private void onNetDataListResponseCallback() {
        PluginStarter.start();
    }

    private List<PluginDownloadInfo> getPluginListInDB() {
        List<PluginDownloadInfo> list = null;
        Map<String, PluginGroupManager.PluginGroup> pluginGroupList = PluginGroupManager.getAllPluginGroup(AppContextHolder.getAppContext());
        if (pluginGroupList != null) {
            Set<String> keys = pluginGroupList.keySet();
            if (keys != null) {
                list = new ArrayList<>();
                for (String pkgName : keys) {
                    if (!TextUtils.isEmpty(pkgName)) {
                        PluginGroupManager.PluginGroup pluginGroup = pluginGroupList.get(pkgName);
                        long version = -1;

                        if (pluginGroup != null) {
                            if (pluginGroup.installPlugin != null && version < pluginGroup.installPlugin.updateVersion) {
                                version = pluginGroup.installPlugin.updateVersion;
                            } else if (pluginGroup.downloadPlugin != null && version < pluginGroup.downloadPlugin.updateVersion) {
                                version = pluginGroup.downloadPlugin.updateVersion;
                            } else if (pluginGroup.updatePlugin != null && version < pluginGroup.updatePlugin.updateVersion) {
                                version = pluginGroup.updatePlugin.updateVersion;
                            }

                            PluginDownloadInfo pluginInfo = new PluginDownloadInfo(AppContextHolder.getAppContext(), pkgName, "", "");
                            pluginInfo.setFileSize(version);
                            list.add(pluginInfo);
                        }
                    }
                }
            }
        }

        return list;
    }


    /**
     * Converts a container into a PluginList and records each entry in the host tables. Returns
     * null for a null container and for a null or empty entry list, so callers must handle null.
     * Entries that parsePlugin rejects are left out of the result, but updatePluginInfo and
     * handleSearchBoxData have already recorded them.
     */
    public static PluginList parsePluginList(PluginListContainer data) {
        PluginList pluginList = null;
        if (null != data) {
            List<PluginDownloadInfo> downloadInfos = data.getPluginList();
            if (null == downloadInfos || downloadInfos.size() == 0) {
                return null;
            }

            pluginList = new PluginList();
            List<Plugin> resultList = new ArrayList<>();
            // Set if updatePluginInfo reports true for any entry. markRead then runs once after
            // the loop rather than once per entry.
            boolean needRemove2 = false;
            for (PluginDownloadInfo pluginInfo : downloadInfos) {
                if (null != pluginInfo) {
                    if (PluginManager2.getInstance(AppContextHolder.getAppContext()).updatePluginInfo(pluginInfo)) {
                        needRemove2 = true;
                    }

                    // Runs before parsePlugin, so an entry later dropped for its min_v is still
                    // inserted or updated in PluginControl.
                    handleSearchBoxData(pluginInfo);

                    Plugin plugin = parsePlugin(pluginInfo);
                    if (null != plugin) {
                        resultList.add(plugin);
                    }
                }
            }
            pluginList.setPluginList(resultList);

            if (needRemove2) {
                PluginReadManager.getInstance(AppContextHolder.getAppContext()).markRead();
            }
        }
        return pluginList;
    }


    /**
     * Inserts the entry into PluginControl when no record exists for its package and updates the
     * existing record otherwise. Null entries and empty package names are ignored.
     */
    public static void handleSearchBoxData(PluginDownloadInfo pluginInfo) {
        if (null != pluginInfo && !TextUtils.isEmpty(pluginInfo.getPackageName())) {
            if (PluginControl.getInstance(AppContextHolder.getAppContext()).getPluginInfo(pluginInfo.getPackageName()) == null) {
                PluginControl.getInstance(AppContextHolder.getAppContext()).insertPlugin(pluginInfo, true);
            } else {
                PluginControl.getInstance(AppContextHolder.getAppContext()).updatePlugin(pluginInfo, true);
            }
        }
    }



    /**
     * Parses a JSON array string into a container. Null input, a string that is not a JSON array,
     * and an element that is not an object all make the result null, because getJSONObject throws
     * for a non-object element. Items that parsePlugin rejects are simply left out, so an array
     * with no valid item gives a container with an empty list.
     */
    public static PluginListContainer parseData(String json) {
        if (null != json) {
            if (AppContextHolder.DEBUG)
                Log.d(TAG, "parseData array:" + json);

            PluginListContainer container = new PluginListContainer(0);

            try {
                JSONArray dataJson = new JSONArray(json);
                List<PluginDownloadInfo> pluginList = new ArrayList<>();

                for (int i = 0; i < dataJson.length(); i++) {
                    JSONObject object = dataJson.getJSONObject(i);
                    // The list built so far is passed in so parsePlugin can drop a later item for
                    // the same package; the first occurrence wins.
                    PluginDownloadInfo info = parsePlugin(pluginList, object);
                    if (null != info) {
                        pluginList.add(info);
                    } else {
                        if (AppContextHolder.DEBUG)
                            Log.e(TAG, "parseData jsonObject = " + object);
                    }
                }

                container.setPluginList(pluginList);

            } catch (JSONException e) {
                e.printStackTrace();
                container = null;
            }
            return container;
        }
        return null;
    }

    /**
     * Builds a PluginNetData from an entry made by the JSON parser below, reading the server
     * fields back out of the reused PluginDownloadInfo slots. Returns null for a null entry, an
     * empty package name, or a min_v above version.
     */
    public static Plugin parsePlugin(PluginDownloadInfo info) {
        Plugin plugin = null;
        if (null != info) {
            if (!TextUtils.isEmpty(info.getPackageName())) {
                // The slots map as the JSON parser set them: lastUpdateTime holds version,
                // fileSize update_v, installTime min_v, dexPath disable, optimizedDir md5, libPath
                // invoke_methods, installPath dependence, nativeLibDir apk_size, apkPath cmd_list,
                // title the behavior JSON and preloaded realtime_upload. String fields pass
                // through getValidString, and isEnable derives enable from version and disable.
                plugin = new PluginNetData(info.getPackageName());
                ((PluginNetData) plugin).name = PluginActionTaskHelper.getValidString(info.getName());
                ((PluginNetData) plugin).description = PluginActionTaskHelper.getValidString(info.getDescription());
                ((PluginNetData) plugin).accessable = info.isInstalled();
                ((PluginNetData) plugin).iconUrl = PluginActionTaskHelper.getValidString(info.getIconUrl());
                ((PluginNetData) plugin).downloadUrl = PluginActionTaskHelper.getValidString(info.getDownloadUrl());
                ((PluginNetData) plugin).removable = info.isRemovable();

                ((PluginNetData) plugin).version = info.getLastUpdateTime();
                ((PluginNetData) plugin).signature = PluginActionTaskHelper.getValidString(info.getSignature());
                ((PluginNetData) plugin).behavior = PluginActionTaskHelper.getValidString(info.getTitle());
                ((PluginNetData) plugin).visible = info.isVisible();

                ((PluginNetData) plugin).updateVersion = info.getFileSize();
                ((PluginNetData) plugin).installTip = PluginActionTaskHelper.getValidString(info.getInstallTip());
                ((PluginNetData) plugin).fullApkMd5 = PluginActionTaskHelper.getValidString(info.getOptimizedDir());
                ((PluginNetData) plugin).invokeMethods = PluginActionTaskHelper.getValidString(info.getLibPath());

                ((PluginNetData) plugin).dependence = PluginActionTaskHelper.getValidString(info.getInstallPath());
                ((PluginNetData) plugin).maxCache = info.maxCache;
                ((PluginNetData) plugin).patchUrl = PluginActionTaskHelper.getValidString(info.patchUrl);
                ((PluginNetData) plugin).patchMd5 = PluginActionTaskHelper.getValidString(info.patchMd5);

                ((PluginNetData) plugin).apkSize = PluginActionTaskHelper.getValidString(info.getNativeLibDir());
                ((PluginNetData) plugin).realtimeUpload = info.isPreloaded();
                ((PluginNetData) plugin).minVersion = info.getInstallTime();
                ((PluginNetData) plugin).disable = info.getDexPath();

                ((PluginNetData) plugin).enable = PluginActionTaskHelper.isEnable(((PluginNetData) plugin).version,
                        ((PluginNetData) plugin).disable);
                ((PluginNetData) plugin).broken = false;
                ((PluginNetData) plugin).force = info.force;
                ((PluginNetData) plugin).needRemove = false;
                ((PluginNetData) plugin).cmdList = PluginActionTaskHelper.getValidString(info.getApkPath());

                // An entry whose minimum exceeds its version is dropped: with min_v 5 and version
                // 3 the result is null, while equal values pass.
                if (((PluginNetData) plugin).minVersion > ((PluginNetData) plugin).version) {
                    plugin = null;
                }

            }
        }
        return plugin;
    }

    /**
     * Builds one entry from a server item. pkg is required: getString throws when it is missing,
     * and null is returned. version, min_v and update_v must be decimal long strings and max_cache
     * an int string. A NumberFormatException from Long.valueOf or Integer.valueOf is caught along
     * with JSONException, and null is returned.
     */
    private static PluginDownloadInfo parsePlugin(List<PluginDownloadInfo> pluginList, JSONObject object) {
        PluginDownloadInfo plugin = null;
        try {
            String pkgName = object.getString("pkg");
            String name = object.optString("name", "");
            String description = object.optString("description", "");
            // Flag fields arrive as strings. accessable, removable, visible and realtime_upload
            // default to "1"; is_new and force default to "0".
            String accessable = object.optString("accessable", "1");

            String iconUrl = object.optString("icon_normal", "");
            String downloadUrl = object.optString("download_url", "");
            String removable = object.optString("removable", "1");
            String version = object.optString("version", "0");

            String minVersion = object.optString("min_v", "0");
            String signature = object.optString("signature", "");
            JSONObject behavior = object.optJSONObject("behavior");

            String visible = object.optString("visible", "1");
            String cmdList = object.optString("cmd_list", "");
            String disable = object.optString("disable", "");
            String updateVersion = object.optString("update_v", "0");

            String installTip = object.optString("install_tip", "");
            String md5 = object.optString("md5", "");
            String invokeMethods = object.optString("invoke_methods", "");
            String dependence = object.optString("dependence", "");

            String isNew = object.optString("is_new", "0");
            // The default cap is given as the string "10" so that it goes through the same
            // Integer.valueOf as a server value.
            String maxCache = object.optString("max_cache", String.valueOf(10));
            String patchUrl = object.optString("patch_url", "");
            String patchMd5 = object.optString("patch_md5", "");
            String apkSize = object.optString("apk_size", "");

            String dataDir = object.optString("card_whitelist", "");
            String realtimeUpload = object.optString("realtime_upload", "1");
            String cacheDir = object.optString("zhida_ids", "");
            String force = object.optString("force", "0");

            // version and update_v always have a value by this point, from the server or the
            // default, so this check only rejects values sent as empty strings, or an empty pkg.
            if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(version)
                    && !TextUtils.isEmpty(updateVersion)) {
                plugin = new PluginDownloadInfo(AppContextHolder.getAppContext(), pkgName, name, description);
                // Only the exact string "1" counts as true for accessable, removable, is_new and
                // force.
                plugin.setInstalled("1".equals(accessable));

                plugin.setIconUrl(iconUrl);
                plugin.setDownloadUrl(downloadUrl);
                plugin.setRemovable("1".equals(removable));
                // Long.valueOf throws NumberFormatException for text such as "1.2"; the exception
                // is caught below and the whole item is dropped.
                plugin.setLastUpdateTime(Long.valueOf(version));

                plugin.setInstallTime(Long.valueOf(minVersion));
                plugin.setSignature(signature);
                // Stores the behavior object as JSON text, or "" when it is absent or not an
                // object; parsePlugin later copies it into behavior.
                plugin.setTitle(behavior != null ? behavior.toString() : "");
                // Only the exact string "0" hides the entry; any other value, such as "false",
                // leaves it visible. realtime_upload follows the same rule below.
                if ("0".equals(visible)) {
                    plugin.setVisible(false);
                } else {
                    plugin.setVisible(true);
                }
                // fileSize carries update_v, not a byte count; parsePlugin reads it back as
                // updateVersion.
                plugin.setFileSize(Long.valueOf(updateVersion));

                plugin.setInstallTip(installTip);
                plugin.setDexPath(disable);

                plugin.silent = "1".equals(isNew);

                plugin.setApkPath(cmdList);
                plugin.setOptimizedDir(md5);

                plugin.setLibPath(invokeMethods);
                plugin.setInstallPath(dependence);

                // A non-integer max_cache such as "ten" throws here and drops the item through the
                // same catch.
                plugin.maxCache = Integer.valueOf(maxCache);
                plugin.patchUrl = patchUrl;
                plugin.patchMd5 = patchMd5;

                plugin.setNativeLibDir(apkSize);

                plugin.setDataDir(dataDir);
                if ("0".equals(realtimeUpload)) {
                    plugin.setPreloaded(false);
                } else {
                    plugin.setPreloaded(true);
                }
                plugin.setCacheDir(cacheDir);
                plugin.force = "1".equals(force);

                // an entry whose package is already in the list is dropped
                for (PluginDownloadInfo downloadInfo : pluginList) {
                    if (null != downloadInfo) {
                        if (TextUtils.equals(pkgName, downloadInfo.getPackageName())) {
                            // The duplicate check runs only after every field is set, so a
                            // repeated package is parsed in full before it is discarded.
                            plugin = null;
                            break;
                        }
                    }
                }
            } else {
                plugin = null;
            }
        } catch (JSONException | NumberFormatException exception) {
            if (AppContextHolder.DEBUG)
                exception.printStackTrace();

            // Any failure, whether a missing pkg or a bad number, yields null, and parseData skips
            // the item without stopping the loop.
            plugin = null;
        }
        return plugin;
    }

    /**
     * Wraps one package name into the request body used by getNetDataInHost; for example, "abc"
     * gives [{"package_name":"abc","update_v":"0"}]. Returns "" if building the JSON throws.
     */
    public static String generatePkgItem(String pkgName) {
        String paramPkg;
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("package_name", pkgName);
            // The update_v value is always "0" here, whatever version the host already has.
            jsonObject.put("update_v", "0");
            jsonArray.put(jsonObject);
            paramPkg = jsonArray.toString();
        } catch (JSONException e) {
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
            paramPkg = "";
        }
        return paramPkg;
    }
}
