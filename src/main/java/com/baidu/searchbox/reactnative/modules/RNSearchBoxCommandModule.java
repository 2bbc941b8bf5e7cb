/*
 * Lets React Native scripts run client commands or schemes, read an installed plugin's version and
 * call into other plugins, answering each through a Promise. invoke passes the command with the
 * current activity to the client's scheme/command runner and then resolves true. Only afterwards
 * does it check availability: an unavailable command is sent as a reliability report when it is
 * empty or names the feed-tab plugin. invokePlugin wraps its promise in an inner callback, so that
 * promise settles when the plugin answers.
 */
package com.baidu.searchbox.reactnative.modules;

import android.text.TextUtils;

import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.util.Utility;
import com.facebook.react.RNRuntime;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * 标准通讯接口使用标准通讯协议与客户端及插件进行交互。
 */
public class RNSearchBoxCommandModule extends RNSearchBoxAbsModule {

    /**
     * ANDing with true leaves the global debug flag unchanged.
     */
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG & true;
    public static final String TAG = "RNSearchBoxCommandModule";
    public static final String RN_SEARCH_BOX_COMMAND_MODULE_NAME = "RNSearchBoxCommand";
    /**
     * Passed to PluginInvoker as the caller identity on every plugin call made by this module.
     */
    public static final String PLUGIN_INVOKE_FROM = "searchbox_rn";

    public ReactApplicationContext mContext;

    public RNSearchBoxCommandModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public String getName() {
        return RN_SEARCH_BOX_COMMAND_MODULE_NAME;
    }

    /**
     * 通过标准通信协议调用客户端的方法或者插件。
     *
     * @param command
     */
    @ReactMethod
    public void invoke(String command, Promise promise) {
        // The promise resolved on the next line carries true whatever this call did.
        Utility.invokeSchemeOrCmd(getCurrentActivity(), command, "inside");

        positiveNotifyByPromise(promise, true);

        if (!Utility.isCommandAvaliable(RNRuntime.getAppContext(), command)) {
            // Among unavailable commands, only an empty one or one naming the feed-tab plugin is
            // reported; the rest produce no report.
            if (TextUtils.isEmpty(command) || command.contains(
                    "box.rnplugin.feedtab")) {
                ReportEvent report = new ReportEvent();
                report.type = 18;
                report.description = "RN";
                // The raw command goes into the report message, so the stats show exactly what the
                // script sent.
                report.message = command;
                ReliabilityStatsManager.createStats("feedflow")
                        .addException(report)
                        .submitLastException("333")
                        .end();
            }
        }
    }

    /**
     * 获取插件版本信息。
     *
     * @param id 插件id
     */
    @ReactMethod
    public void getPluginVersion(String id, Promise promise) {
        // A null or empty id rejects with 101 before PluginCache is touched.
        if (TextUtils.isEmpty(id)) {
            negativeNotifyByPromise(promise, "101",
                    "invalid param");
        } else {
            PluginCache cache = PluginCache.getInstance(id);
            // The installed version number is sent to the script as a string.
            positiveNotifyByPromise(promise,
                    String.valueOf(cache.getInstallVersion(mContext)));
        }
    }

    /**
     * 调用当前bundle所在以外的plugin。
     *
     * @param targetUrl
     * @param type
     * @param data
     */
    @ReactMethod
    public void invokePlugin(String targetUrl, String type, String data, Promise promise) {
        PluginInvoker.invokePlugin(mContext, targetUrl, type, PLUGIN_INVOKE_FROM, data,
                new RNInvokePluginCallback(promise), null);
    }

    /**
     * Holds the promise of one invokePlugin call until the plugin responds.
     */
    class RNInvokePluginCallback implements InvokeCallback {

        public Promise mPromise;

        public RNInvokePluginCallback(Promise promise) {
            mPromise = promise;
        }

        @Override
        public void onResult(int resultCode, String data) {
            // Resolves with the result code only; the data string from the plugin is not
            // forwarded.
            positiveNotifyByPromise(mPromise, resultCode);
        }
    }

}
