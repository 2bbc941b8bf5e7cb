/*
 * Static entry point for the feedback plugin. Each public operation goes through initPlugin, which
 * runs the given InvokeCallback at once when sInit is set, or else starts plugin setup and lets
 * PluginInitCallback run it later. The callbacks then call buildParams and appendExtraInfo to
 * assemble the JSON the plugin receives: account and device ids, a channel code, and an
 * extrastring holding a contact value, a page address and a list of installed plugins. The notice
 * check is a chain: checkLastSendTime gates it, runFeedbackTask fetches the flag on a worker
 * thread, and the two long preferences carry its timestamps between runs.
 */
package com.baidu.searchbox.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.searchbox.aps.center.init.manager.PluginInitManager;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackHelper {

    public static final boolean DEBUG = AppConfig.isDebug();

    /**
     * Set only by PluginInitCallback after a successful init call; while it is true, initPlugin
     * runs callbacks immediately and skips every setup step.
     */
    public static boolean sInit = false;

    /**
     * Maps the string contextLevel that callers pass to a channel number; buildRequestParams
     * parses the string itself when no key matches.
     */
    public static Map<String, Integer> channelCodes = new HashMap<String, Integer>();
    static {
        final int CHANNEL_NONE = 0x83; // 131
        final int CHANNEL_MSG_CENTER = 0x81; // 129
        final int CHANNEL_SEARCHBOX = 0x80; // 128
        final int CHANNEL_BUGCHAT_CENTER = 0x82;// 130
        final int CHANNEL_GAME = 0x85; // 133

        channelCodes.put("0", CHANNEL_NONE);
        channelCodes.put("1", CHANNEL_MSG_CENTER);
        channelCodes.put("2", CHANNEL_SEARCHBOX);
        channelCodes.put("3", CHANNEL_BUGCHAT_CENTER);
        channelCodes.put("4", CHANNEL_GAME);
    }

    /**
     * Application context captured when the class loads; the callback classes share it for plugin
     * calls and preference access.
     */
    public static Context mContext = AppRuntime.getAppContext();

    // ============================================================
    // Public Section
    // ============================================================

    /**
     * 构建初始数据
     */
    public static JSONObject buildParams(String contextLevel, String bitmapString) {
        return buildRequestParams(contextLevel, bitmapString);
    }

    /**
     * 获取反馈更新flag
     */
    public static void getNoticeFlag(InvokeCallback callback) {
        fetchNoticeFlag(callback);
    }

    /**
     * 添加扩展信息
     */
    public static JSONObject appendExtraInfo(JSONObject srcObj, String url) {
        return buildExtraString(srcObj, url);
    }

    // ============================================================
    // Private Section
    // ============================================================

    /**
     * 根据帐户信息初始化插件, 并获取反馈更新提醒flag
     */
    private static void fetchNoticeFlag(final InvokeCallback callback) {
        initPlugin(false, new NoticeFlagCallback(callback));
    }

    /**
     * 查询上次发送消息的时间是否超过了3天; 如果超过了3天,则不再获取信息
     */
    public static void checkLastSendTime(InvokeCallback callback) {
        // Passes force false, so initPlugin makes the init call only when neither a download nor
        // an update version is recorded.
        initPlugin(false, new LastSendTimeCallback(callback));
    }

    /**
     * 直接进入FAQ Activity.
     *
     * @param contextLevel - 反馈类型
     */
    public static void openFaqActivity(final String contextLevel) {
        // force true sends the init call to the plugin before opening, unless sInit is already
        // set.
        initPlugin(true, new FaqOpenCallback(contextLevel));
    }

    /**
     * 跳转到常见问题页
     */
    public static void openFaqWithUrl(final String contextLevel,
            final String bitmapString, final String url) {
        initPlugin(true, new FaqWithUrlCallback(contextLevel, bitmapString, url));
    }

    public static void openFaq(String contextLevel,
            String bitmapString) {
        // Same as openFaqWithUrl with an empty address, so extend_url is sent empty.
        openFaqWithUrl(contextLevel, bitmapString, "");
    }

    /**
     * 调用插件接口, 进入报错页面.
     */
    public static void openReportActivity(final String context, final String level,
            final String type, final String nid, final JSONObject extra, final InvokeListener listener) {
        initPlugin(true, new ReportOpenCallback(context, level, type, nid, extra, listener));
    }

    private static JSONObject buildRequestParams(String contextLevel,
            String bitmapString) {
        // HashMap accepts a null key, so a null contextLevel simply misses here and falls through
        // to the parse below.
        Integer channelCode = channelCodes.get(contextLevel);
        /**
         * 这里认为三方应用可以直接传code码过来
         */
        if (channelCode == null) {
            try {
                // Example: "2" maps to 0x80 (128) above; "7" is not a key and parses to 7; "abc"
                // or null fail to parse and give 131, the CHANNEL_NONE value.
                channelCode = Integer.valueOf(contextLevel);
            } catch (Exception e) {
                channelCode = 131;// 解析失败则使用默认值
            }
        }

        BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(mContext);
        String uid = "";
        String username = "";
        // With no account manager, both stay empty and are still sent as empty strings below.
        if (accountManager != null) {
            uid = accountManager.getSession("BoxAccount_uid");
            username = accountManager.getSession("BoxAccount_displayname");
        }
        String baiduId = com.baidu.searchbox.util.UrlProcessor.getInstance(mContext).getUid();

        JSONObject json = new JSONObject();
        try {
            // userid and username are always present, empty when unknown, while baiducuid and
            // shotbitmap appear only when non-empty.
            if (!TextUtils.isEmpty(uid)) {
                json.put("userid", uid);
            } else {
                json.put("userid", "");
            }

            if (!TextUtils.isEmpty(username)) {
                json.put("username", username);
            } else {
                json.put("username", "");
            }

            if (!TextUtils.isEmpty(baiduId)) {
                json.put("baiducuid", baiduId);
            }

            if (!TextUtils.isEmpty(bitmapString)) {
                json.put("shotbitmap", bitmapString);
            }

            // url is always sent empty here; a page address travels in extrastring as extend_url
            // instead.
            json.put("url", "");
            json.put("channel", channelCode);
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return json;
    }

    private static JSONObject buildExtraString(JSONObject obj, String url) {
        JSONObject extra;
        // A null or empty object is replaced by a new one; a non-empty one is filled in place and
        // returned, so the caller's own object gains the extend_ keys.
        if (obj == null || obj.length() <= 0) {
            extra = new JSONObject();
        } else {
            extra = obj;
        }

        try {
            // These overwrite any same-named keys already in a reused object.
            extra.put("extend_contact", com.baidu.searchbox.util.UrlProcessor.getInstance(mContext).getIdentityValue(false));
            extra.put("extend_url", url);

            JSONArray pluginArray = new JSONArray();
            Map<String, PluginGroupManager.PluginGroup> pluginMap =
                    PluginGroupManager.getAllPluginGroup(AppRuntime.getAppContext());
            if (pluginMap != null) {
                Set<String> pluginSet = pluginMap.keySet();
                if (pluginSet != null) {
                    // Groups with an empty key, or with no installed plugin, are left out; the
                    // array may end up empty, but extend_plugin is still set.
                    for (String key : pluginSet) {
                        if (!TextUtils.isEmpty(key)) {
                            PluginGroupManager.PluginGroup pluginGroup = pluginMap.get(key);
                            JSONObject pluginObj = pluginGroupToJson(pluginGroup);
                            if (pluginObj != null) {
                                pluginArray.put(pluginObj);
                            }
                        }
                    }
                }
            }
            extra.put("extend_plugin", pluginArray);

        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }

        return extra;
    }

    /**
     * Returns null when the group or its installed plugin is missing, which the caller uses to
     * skip it; otherwise copies the plugin's fields under snake_case keys.
     */
    private static JSONObject pluginGroupToJson(PluginGroupManager.PluginGroup pluginGroup) {
        JSONObject pluginObj = null;
        Plugin plugin;
        if (pluginGroup != null) {
            plugin = pluginGroup.installPlugin;
            if (plugin != null) {
                pluginObj = new JSONObject();
                try {
                    pluginObj.put("package_name", plugin.getPackageName());
                    pluginObj.put("name", plugin.name);
                    pluginObj.put("description", plugin.description);
                    pluginObj.put("version", plugin.version);
                    pluginObj.put("update_version", plugin.updateVersion);
                    pluginObj.put("accessable", plugin.accessable);
                    pluginObj.put("removable", plugin.removable);
                    pluginObj.put("visible", plugin.visible);
                    pluginObj.put("need_remove", plugin.needRemove);
                    pluginObj.put("enable", plugin.enable);
                    pluginObj.put("icon_url", plugin.iconUrl);
                    pluginObj.put("download_url", plugin.downloadUrl);
                    pluginObj.put("patch_url", plugin.patchUrl);
                    pluginObj.put("patch_md5", plugin.patchMd5);
                    pluginObj.put("full_apk_md5", plugin.fullApkMd5);
                    pluginObj.put("apk_size", plugin.apkSize);
                    pluginObj.put("behavior", plugin.behavior);
                    pluginObj.put("dependence", plugin.dependence);
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return pluginObj;
    }

    /**
     * 插件初始化，该方法会直接调用插件
     *
     * @param force - 是否调起更新插件流程
     */
    private static void initPlugin(final boolean force, final InvokeCallback callback) {
        // 如果已经初始化过了, 则后续跳到下一步
        if (sInit) {
            // Already initialised: the callback runs at once on the caller's thread with code 0
            // and null data.
            if (callback != null) {
                callback.onResult(0, null);
            }
            return;
        }

        Context context = AppRuntime.getAppContext();

        // The plugin framework is not yet set up for this package, so setup is started and the
        // method returns without running the callback on this call.
        if (!PluginInitManager.getInstance(context).hasInited("com.baidu.ufosdk")) {
            PluginInitManager.getInstance(context).doInit("com.baidu.ufosdk");
            return;
        }

        long download = PluginCache.getInstance("com.baidu.ufosdk").getDownloadVersion(context);
        long update = PluginCache.getInstance("com.baidu.ufosdk").getUpdateVersion(context);
        // When forced, or when both recorded versions are negative, the init call is made;
        // otherwise, with sInit still false, nothing further happens and the callback is not run.
        if (force || download < 0 && update < 0) {
            // 如果未安装插件，则直接调起插件更新。
            String packageName = context.getPackageName();
            PackageManager mgr = context.getPackageManager();
            String versionName = null;
            try {
                // A lookup failure leaves versionName null, and the init parameters then carry
                // only packagename.
                PackageInfo pkgInfo = mgr.getPackageInfo(packageName, 0);
                versionName = pkgInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }

            JSONObject params = new JSONObject();
            try {
                params.put("packagename", packageName);
                if (versionName != null) {
                    params.put("versionname", versionName);
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }

            // PluginInitCallback sets sInit and forwards to the given callback only after the
            // plugin reports success.
            InvokeCallback cb = new PluginInitCallback(context, callback);
            // force picks the fixed option value passed to invokePlugin instead of 0.
            PluginInvoker.invokePlugin(context, "com.baidu.ufosdk", "init",
                    "searchbox:", params.toString(),
                    null, cb, null, force ? 286261248 : 0, null);
        }
    }

    public static void runFeedbackTask() {
        // A new TaskManager is made on each call; the task runs on a worker thread, so the flag
        // request leaves the caller's thread.
        TaskManager tm = new TaskManager("FeedbackInfoManager");
        tm.addTask(new FeedbackInfoTask(Task.RunningStatus.WORK_THREAD)).execute();
    }

    public static long getLongPref(Context context, String key) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when the key was never written, which LastSendTimeResultCallback treats as an
        // update made long ago.
        return prefs.getLong(key, 0);
    }

    public static void putLongPref(Context context, String key, long value) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        // commit writes synchronously, and its success flag is ignored.
        editor.commit();
    }
}
