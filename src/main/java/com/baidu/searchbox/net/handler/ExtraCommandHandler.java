/*
 * Syncs the "extra" group of remote config items. Before a request, addPostData collects the
 * locally stored version of each item and nests them as "extra_v" inside the request's "version"
 * object. When the reply arrives, parseData turns each XML element into a RestoreHomeIntervalData
 * for type "btoh_min" or a VersionedItem for any other type. executeCommand then walks those
 * parsed items and passes each one's content and version to the store that owns that type. For
 * most types the version key it writes is the same key addPostData reads, so a saved item changes
 * the version reported on the next sync.
 */
package com.baidu.searchbox.net.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.abblock.AdBlockManager;
import com.baidu.browser.hijack.AntiHijackerCloudController;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.RestoreHomeIntervalData;
import com.baidu.searchbox.browser.webapps.data.VisitPolicy;
import com.baidu.searchbox.common.strings.IntentUtils;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.ConfigRequestBase.ConfigParserCallback;
import com.baidu.searchbox.net.ConfigSyncManager;
import com.baidu.searchbox.personalcenter.tickets.newtips.CouponCardNewTipsNetTask;
import com.baidu.searchbox.plugins.utils.PluginFilterManager;
import com.baidu.searchbox.plugins.utils.PluginInvokeWhiteList;
import com.baidu.searchbox.schemedispatch.invoke.SchemeInvokeConfig;
import com.baidu.searchbox.simcard.SimcardBindManager;
import com.baidu.searchbox.simcard.SimcardBindDataManager;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.video.cdn.CdnReplaceManager;
import com.baidu.searchbox.video.player.VideoPlayerManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds no instance fields; everything it remembers goes through ConfigRequestBase,
 * PreferenceUtils2 or the per-feature managers it calls.
 */
public class ExtraCommandHandler implements ConfigParserCallback {

    /**
     * Mirrors the app-wide debug flag and gates the logging and stack traces in this class.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    @Override
    public void addPostData(Context context, String aid, List<NameValuePair> params,
                               HashMap<String, JSONObject> versions) throws JSONException {

        // Every stored version falls back to "0" when the key was never written, so an item that
        // has never synced reports "0".
        String btohMinV = ConfigRequestBase.getString(context, "btoh_min_v", "0");
        String cardVesionSn = ConfigRequestBase.getString(context, "cardsn_v", "0");
        String pcareaVersion = ConfigRequestBase.getString(context, "pcarea_v", "0");
        String picsearchGCase = ConfigRequestBase.getString(context, "picsearch_gcase_v", "0");
        // The anti-hijack version comes from its controller rather than from ConfigRequestBase,
        // matching the saveWhiteBlackListData call in executeCommand that receives the version
        // directly.
        String hijackAntiVersion = AntiHijackerCloudController.getVersion();
        // Read from PreferenceUtils2, not ConfigRequestBase; couponexpire_v is written to this
        // same store by executeCommand.
        String videoSdkVersion = PreferenceUtils2.getString("videosdk_v", "0");
        String histoyCountVersion = PrivateModeControl.getHistoryCountVersion();
        String couponTipsVersion = PreferenceUtils2.getString("couponexpire_v", "0");
        String utils = ConfigRequestBase.getString(context, "tj_url_tags_v", "0");
        String pluginListVersion = ConfigRequestBase.getString(context, "plugin_list_v", "0");
        String pluginInvokerVersion = ConfigRequestBase.getString(context, "plugin_invoker_v", "0");
        String actVersion = ConfigRequestBase.getString(context, "act_wlist_v", "0");
        String hotRunVersion = ConfigRequestBase.getString(context, "hotrun_time_v", "0");
        String adalert = ConfigRequestBase.getString(context, "adalert_v", "0");
        String webappsTriggerPolicy = ConfigRequestBase.getString(context, "webapps_trigger_policy_v", "0");
        String diaoqi = ConfigRequestBase.getString(context, "diaoqi_v", "0");
        String personalLevel = ConfigRequestBase.getString(context, "personal_level_v", "0");
        String cdnReplaceVersion = ConfigRequestBase.getString(context, "cdn_replace_v", "0");
        String simcardBindVersion = ConfigRequestBase.getString(context, "simcard_bind_v", "0");

        // Most JSON keys equal their preference keys, but the anti-hijack and history-count
        // versions are sent as "antihijack_v" and "hiscount_v".
        JSONObject extraVersion = new JSONObject();
        extraVersion.put("btoh_min_v", btohMinV);
        extraVersion.put("cardsn_v", cardVesionSn);
        extraVersion.put("pcarea_v", pcareaVersion);
        extraVersion.put("picsearch_gcase_v", picsearchGCase);
        extraVersion.put("antihijack_v", hijackAntiVersion);
        extraVersion.put("videosdk_v", videoSdkVersion);
        extraVersion.put("hiscount_v", histoyCountVersion);
        extraVersion.put("couponexpire_v", couponTipsVersion);
        extraVersion.put("tj_url_tags_v", utils);
        extraVersion.put("plugin_list_v", pluginListVersion);
        extraVersion.put("plugin_invoker_v", pluginInvokerVersion);
        extraVersion.put("act_wlist_v", actVersion);
        extraVersion.put("adalert_v", adalert);
        extraVersion.put("webapps_trigger_policy_v", webappsTriggerPolicy);
        extraVersion.put("diaoqi_v", diaoqi);
        extraVersion.put("personal_level_v", personalLevel);
        extraVersion.put("cdn_replace_v", cdnReplaceVersion);
        extraVersion.put("simcard_bind_v", simcardBindVersion);

        // Called before the object is attached, so any entries ConfigSyncManager.appendVersions
        // adds are also sent inside extra_v.
        ConfigSyncManager.appendVersions(extraVersion);

        if (DEBUG) {
            Log.d("ExtraCommandListener", "post data version. === " + extraVersion);
        }

        // If the caller's map has no "version" entry, the extra versions are dropped without
        // error. Example: {"version": {...}} becomes {"version": {..., "extra_v": {"btoh_min_v":
        // "0", ...}}}.
        JSONObject versionField = versions.get("version");
        if (versionField != null) {
            versionField.put("extra_v", extraVersion);
        }
    }

    /**
     * Expects the parser on an element's start tag. It reads the "type" and "version" attributes,
     * and then nextText reads the element's text. A missing attribute yields null, so a
     * VersionedItem can carry a null type or version.
     */
    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String tagName, XmlPullParser parser)
            throws XmlPullParserException, IOException {

        String type = parser.getAttributeValue(null /* namespace */, "type");
        CommandParser.FunctionCodeSource item;
        // Only "btoh_min" gets its own class; executeCommand recognises it by instanceof and
        // stores its interval. Every other type, including a null type, becomes a generic
        // VersionedItem.
        if (TextUtils.equals(type, "btoh_min")) {
            String version = parser.getAttributeValue(null /* namespace */, "version");
            // Attributes are read first because nextText moves the parser past the start tag to
            // the end tag.
            String content = parser.nextText();
            item = new RestoreHomeIntervalData(version, content);

        } else {
            String version = parser.getAttributeValue(null /* namespace */, "version");
            String content = parser.nextText();
            item = new VersionedItem(type, version, content);

            if (DEBUG) {
                com.baidu.android.common.logging.Log.d("ExtraCommandListener",
                        "type = " + type + " version = " + version + " content = " + content);
            }
        }
        return item;
    }

    /**
     * Returns false on every path, including after applying all items. A null response, result or
     * code list makes the call a no-op. Items are applied in list order, so if one type appears
     * twice, the later item's writes replace the earlier ones.
     */
    @Override
    public boolean executeCommand(Context context, NetResponse response) {

        if (response == null) {
            return false;
        }

        CommandParser.NetCommandResult processedResult = response.getCommandResult();
        if (processedResult == null) {
            return false;
        }

        ArrayList<CommandParser.FunctionCodeSource> codeResults = processedResult.getCodeSources();
        if (codeResults == null) {
            return false;
        }

        for (CommandParser.FunctionCodeSource code : codeResults) {
            if (code instanceof RestoreHomeIntervalData) {
                RestoreHomeIntervalData twinkling = (RestoreHomeIntervalData) code;
                // Both values are stored as strings. The version saved here is what addPostData
                // sends back as btoh_min_v.
                ConfigRequestBase.putString(context, "btoh_min_v", twinkling.getVersion());
                ConfigRequestBase.putString(context, "btoh_min", twinkling.getInterval());
                continue;

            } else if (code instanceof VersionedItem) {

                VersionedItem item = (VersionedItem) code;

                // Each matched branch ends in continue, so only a VersionedItem whose type matches
                // no branch reaches applyConfigUpdate at the bottom.
                if (TextUtils.equals(VersionedItem.typeOf(item), "cardsn")) {
                    // The version is stored before the count is parsed, so it advances even when
                    // the content is not a valid number.
                    ConfigRequestBase.putString(context, "cardsn_v", VersionedItem.versionOf(item));

                    // For example, "12" stores 12 and "-3" is skipped. "99999999999" passes the
                    // digit check but overflows int, so the exception is caught and nothing is
                    // stored.
                    if (TextUtils.isDigitsOnly(VersionedItem.contentOf(item))) {
                        try {
                            int num = Integer.parseInt(VersionedItem.contentOf(item));
                            ConfigRequestBase.setIntPreference(context, "cardsn", num);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    continue;

                } else if (TextUtils.equals(VersionedItem.typeOf(item), "picsearch_gcase")) {
                    ConfigRequestBase.putString(context, "picsearch_gcase_v", VersionedItem.versionOf(item));

                    // The version is updated even when the server string is null; only the content
                    // write is skipped.
                    if (VersionedItem.contentOf(item) != null) {
                        ConfigRequestBase.putString(context, "picsearch_gcase_server", VersionedItem.contentOf(item));
                    }
                    continue;

                } else if (TextUtils.equals(VersionedItem.typeOf(item), "antihijack")) {
                    AntiHijackerCloudController.saveWhiteBlackListData(VersionedItem.versionOf(item),
                            VersionedItem.contentOf(item));
                    continue;

                } else if (TextUtils.equals(VersionedItem.typeOf(item), "videosdk")) {
                    VideoPlayerManager.getInstance(context).saveWhiteBlackListData(VersionedItem.versionOf(item),
                            VersionedItem.contentOf(item));
                    continue;

                } else if (TextUtils.equals(VersionedItem.typeOf(item), "hiscount")) {
                    // Needs both a non-empty version and non-empty content. For example, "50"
                    // calls setHistoryCount(50, version). Content that does not parse stores
                    // nothing and is logged only in debug builds.
                    if (!TextUtils.isEmpty(VersionedItem.versionOf(item)) &&
                            !TextUtils.isEmpty(VersionedItem.contentOf(item))) {
                        try {
                            PrivateModeControl.setHistoryCount(Integer.parseInt(VersionedItem.contentOf(item)),
                                    VersionedItem.versionOf(item));
                        } catch (NumberFormatException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                    continue;
                } else if (TextUtils.equals(VersionedItem.typeOf(item), "couponexpire")) {
                    if (!TextUtils.isEmpty(VersionedItem.versionOf(item)) &&
                            !TextUtils.isEmpty(VersionedItem.contentOf(item))) {
                        try {
                            // The interval is parsed and set before the version is written, so if
                            // parseLong throws, couponexpire_v keeps its old value.
                            CouponCardNewTipsNetTask.setIntervalTime(Long.parseLong(VersionedItem.contentOf(item)));
                            PreferenceUtils2.setString("couponexpire_v", VersionedItem.versionOf(item));
                        } catch (NumberFormatException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                    continue;
                } else if (TextUtils.equals(VersionedItem.typeOf(item), "tj_url_tags")) {

                    // Needs a non-empty version and non-empty content. The raw tag string is
                    // stored unparsed, next to its version.
                    if (!TextUtils.isEmpty(VersionedItem.versionOf(item)) && !TextUtils.isEmpty(VersionedItem
                            .contentOf(item))) {

                        if (DEBUG) {
                            com.baidu.android.common.logging.Log.d("ExtraCommandListener",
                                    "tj_url_tags version=" + VersionedItem.versionOf(item)
                                    + ", content=" + VersionedItem.contentOf(item));
                        }
                        ConfigRequestBase.putString(context, "tj_url_tags_v", VersionedItem.versionOf(item));
                        ConfigRequestBase.putString(context, "tj_url_tags", VersionedItem.contentOf(item));
                    }
                    continue;
                } else if (TextUtils.equals(VersionedItem.typeOf(item), "plugin_list")) {
                    // Only the version is checked. The content, which may be empty, is passed to
                    // loadFilterFromJson after the version has been saved.
                    if (!TextUtils.isEmpty(VersionedItem.versionOf(item))) {

                        ConfigRequestBase.putString(context, "plugin_list_v", VersionedItem.versionOf(item));

                        PluginFilterManager.getInstance().loadFilterFromJson(VersionedItem.contentOf(item));
                    }
                    continue;
                } else if (TextUtils.equals(VersionedItem.typeOf(item), "plugin_invoker")) {
                    // Needs a non-empty version. The white list is saved first and the version
                    // second, and saveWhiteList's outcome does not affect the version write.
                    if (!TextUtils.isEmpty(VersionedItem.versionOf(item))) {

                        if (DEBUG) {
                            Log.d("ExtraCommandListener", "Type: " + VersionedItem.typeOf(item) + " | Version: " +
                                    VersionedItem.versionOf(item) + " | Content: " + VersionedItem.contentOf(item));
                        }

                        PluginInvokeWhiteList.getInstance().saveWhiteList(context, VersionedItem.contentOf(item));
                        ConfigRequestBase.putString(context, "plugin_invoker_v", VersionedItem.versionOf(item));
                    }
                    continue;
                } else if (TextUtils.equals(VersionedItem.typeOf(item), "act_wlist")) {
                    // Same order as plugin_invoker: the content is saved through IntentUtils, then
                    // the version is recorded.
                    if (!TextUtils.isEmpty(VersionedItem.versionOf(item))) {

                        if (DEBUG) {
                            Log.d("ExtraCommandListener", "Type: " + VersionedItem.typeOf(item) + " | Version: " +
                                    VersionedItem.versionOf(item) + " | Content: " + VersionedItem.contentOf(item));
                        }

                        IntentUtils.saveActivityWhiteList(context, VersionedItem.contentOf(item));
                        ConfigRequestBase.putString(context, "act_wlist_v", VersionedItem.versionOf(item));
                    }
                    continue;
                } else if (TextUtils.equals(VersionedItem.typeOf(item), "hotrun_time")) {
                    // With a non-empty version, the raw content string is stored unparsed
                    // alongside it.
                    if (!TextUtils.isEmpty(VersionedItem.versionOf(item))) {
                        ConfigRequestBase.putString(context, "hotrun_time_v", VersionedItem.versionOf(item));
                        ConfigRequestBase.putString(context, "hotrun_time", VersionedItem.contentOf(item));
                    }
                    continue;
                } else if (TextUtils.equals(VersionedItem.typeOf(item), "adalert")) {
                    // No emptiness checks: the version is stored and the content is handed to
                    // AdBlockManager even if either is null.
                    ConfigRequestBase.putString(context, "adalert_v", VersionedItem.versionOf(item));
                    AdBlockManager.saveAdAlertConfig(VersionedItem.contentOf(item));
                    continue;
                } else if (TextUtils.equals(VersionedItem.typeOf(item), "webapps_trigger_policy")) {
                    // Unconditional, like adalert: the version is written, then VisitPolicy stores
                    // the content itself.
                    ConfigRequestBase.putString(context, "webapps_trigger_policy_v", VersionedItem.versionOf(item));
                    VisitPolicy.saveToPrefs(VersionedItem.contentOf(item));
                    continue;
                } else if (TextUtils.equals(VersionedItem.typeOf(item), "diaoqi")) {
                    // 只有内容保存成功后才更新版本号
                    if (SchemeInvokeConfig.saveConfig(VersionedItem.contentOf(item))) {
                        ConfigRequestBase.putString(context, "diaoqi_v", VersionedItem.versionOf(item));
                    }
                    continue;
                } else if (TextUtils.equals(VersionedItem.typeOf(item), "cdn_replace")) {
                    // Both fields go to CdnReplaceManager; this branch writes nothing to
                    // ConfigRequestBase.
                    CdnReplaceManager.saveConfig(VersionedItem.versionOf(item), VersionedItem.contentOf(item));
                    continue;
                } else if (TextUtils.equals(VersionedItem.typeOf(item), "simcard_bind")) {
                    // The version is saved first, then the bind data. The image prefetch runs
                    // after saveBindData in the same pass.
                    ConfigRequestBase.putString(context, "simcard_bind_v", VersionedItem.versionOf(item));
                    SimcardBindDataManager.getInstance().saveBindData(VersionedItem.versionOf(item), VersionedItem.contentOf(item));
                    SimcardBindManager.getInstance().prefetchImageIfNeeded();
                    continue;
                }
                // Reached only by a VersionedItem whose type matched none of the branches above,
                // including one with a null type.
                ConfigSyncManager.applyConfigUpdate(item);
            }
        }
        return false;
    }

    /**
     * Holds the three strings parsed from one XML element. The fields are public and mutable, and
     * any of them may be null when the attribute or text was absent.
     */
    public static class VersionedItem implements CommandParser.FunctionCodeSource {
        public String mType;
        public String mVersion;
        public String mContent;

        /**
         * Each static accessor returns the same field as the matching instance getter;
         * executeCommand uses the static form throughout.
         */
        public static String typeOf(VersionedItem item) {
            return item.mType;
        }

        public static String versionOf(VersionedItem item) {
            return item.mVersion;
        }

        public static String contentOf(VersionedItem item) {
            return item.mContent;
        }

        public VersionedItem(String type, String version, String content) {
            mType = type;
            mVersion = version;
            mContent = content;
        }

        public String getType() {
            return mType;
        }

        public String getVersion() {
            return mVersion;
        }

        public String getContent() {
            return mContent;
        }
    }
}
