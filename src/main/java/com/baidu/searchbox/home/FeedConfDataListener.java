/*
 * Exchanges a feed configuration version with the server and applies the returned title-icon
 * settings. addPostData sends the locally stored version, parseData turns a "feed_conf" element
 * into a FeedConfItem, and executeCommand passes the command result to processConfig.
 * processConfig acts only when the server version differs from the stored one: a valid item with
 * status "0" sets the title cache state to "2", otherwise both icon URLs go to the cache for
 * download. The new version is stored in FeedPrefs only after a valid item.
 */
package com.baidu.searchbox.home;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 从后台获取Feed的配置数据。目前Feed的配置有：feed标题icon的配置。
 * <p/>
 * 向后台请求Feed配置数据，并分析返回的结果。
 */
public class FeedConfDataListener implements ConfigRequestBase.ConfigParserCallback {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Preference key for the stored version, also used as the key inside the posted "feed" object.
     */
    private static final String CONF_NAME = "feed_conf_v";

    @Override
    public void addPostData(Context context, String fn, List<NameValuePair> params,
                                   HashMap<String, JSONObject> jsonDataMap) throws JSONException {
        // Expects the map to already hold a "version" object; this adds {"feed": {"feed_conf_v":
        // localVersion}} to it.
        JSONObject version = jsonDataMap.get("version");
        JSONObject versionId = new JSONObject();
        versionId.put(CONF_NAME, getLocalVersion());
        version.put("feed", versionId);
    }

    /**
     * 处理返回结果，处理到后台的版本号。
     *
     * @param context 上下文。
     * @param result 返回结果。
     */
    @Override
    public boolean executeCommand(
            final Context context,
            final NetResponse result) {

        if (DEBUG) {
            Log.d("FeedNameItemDataLinstener", String.valueOf(result));
        }
        // A null response or a missing command result is skipped without touching the stored
        // version.
        if (result != null) {
            final NetCommandResult res = result.getCommandResult();
            if (res != null) {
                processConfig(res);
            }
        }

        // Returns false in every case, whatever processConfig did.
        return false;
    }

    private void processConfig(NetCommandResult commandResult) {
        final ArrayList<FunctionCodeSource> codeList = commandResult.getFunctionCodeSources();
        final String version = commandResult.getVersion();
        // Example: stored "0" and server "3" is processed, while server "0" does nothing, so an
        // unchanged version is never applied twice.
        if (!TextUtils.equals(version, getLocalVersion())) {
            // Only the first function code source is examined.
            FunctionCodeSource source = codeList.get(0);
            if (DEBUG) {
                Log.d("FeedNameItemDataLinstener", source.getClass().getSimpleName());
            }
            // Sources of other types are ignored and no version is saved, so the next request
            // still sends the old version.
            if (source instanceof FeedConfItem) {
                FeedConfItem fci = (FeedConfItem) source;
                // isValid also fills url, urlSkin and status from the JSON, so those fields are
                // only meaningful after this call.
                if (fci.isValid()) {
                    if ((TextUtils.equals(fci.status, "0"))) {
                        FeedTitleCache.getInstance().setFeedConfState("2");
                    } else {
                        // Here status can only be "1" with both URLs already checked as PNG, since
                        // isValid accepts only "0" or "1".
                        FeedTitleCache.getInstance().downloadTitleImages(fci.url, fci.urlSkin);
                    }

                    // Saved only for a valid item, so an invalid payload leaves the old version to
                    // be sent next time.
                    saveLocalVersion(version);
                }
            }
        }

    }

    @Override
    public FunctionCodeSource parseData(
            Context paramContext, String action, XmlPullParser paramXmlPullParser)
            throws XmlPullParserException, IOException {
        FeedConfItem confItem = null;
        if (DEBUG) {
            Log.d("FeedNameItemDataLinstener", "in parseDta action is : " + action);
        }
        if (paramXmlPullParser != null) {
            // Any other action returns null.
            if (TextUtils.equals(action, "feed_conf")) {
                // Reads the element's text content, which is expected to be the JSON config.
                String json = paramXmlPullParser.nextText();
                if (json != null) {
                    confItem = new FeedConfItem(json);
                }
            }
        }
        return confItem;
    }

    public String getLocalVersion() {
        // Defaults to "0" when nothing has been saved yet.
        return FeedPrefs.getString(CONF_NAME, "0");
    }

    public void saveLocalVersion(String version) {
        FeedPrefs.putString(CONF_NAME, version);
    }

    /***
     * Feed数据处理类
     */
    public static final class FeedConfItem implements FunctionCodeSource {

        public String url;
        public String urlSkin;
        public String status;
        public String json;

        /**
         * Only stores the raw JSON; url, urlSkin and status stay null until isValid parses it.
         */
        public FeedConfItem(String json) {
            this.json = json;
        }

        /**
         * 对返回的Feed数据进行解析，以判断其有效性。
         *
         * @return true, 数据有效。
         */
        public boolean isValid() {
            boolean valid = false;
            try {
                // Expected shape is {"wording":{"feed_title":{"url","url_skin","status"}}}; a
                // missing "wording" or "feed_title" throws and is treated as invalid.
                JSONObject jon = new JSONObject(this.json);
                JSONObject wording = jon.getJSONObject("wording");
                JSONObject ft = wording.getJSONObject("feed_title");

                // optString gives "" for absent keys, which then fails the PNG check.
                this.url = ft.optString("url");
                this.urlSkin = ft.optString("url_skin");
                this.status = ft.optString("status");

                valid = checkStatus(url, urlSkin, status);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return valid;
        }

        private boolean checkStatus(String url, String urlSkin, String status) {
            // Status "0" is valid with no URLs; status "1" needs both URLs to be PNG; any other
            // status is invalid. Example: status "1" with a PNG url but empty url_skin gives
            // false.
            return TextUtils.equals(status, "0") || (TextUtils.equals(status, "1")
                    && isPngUrl(url)
                    && isPngUrl(urlSkin));
        }

        public static boolean isPngUrl(String url) {
            // Needs a non-empty string that OkHttp parses as an http or https URL and that ends in
            // ".png"; the suffix check is case-sensitive, so ".PNG" fails.
            return !TextUtils.isEmpty(url) && (HttpUrl.parse(url) != null && url.endsWith(".png"));
        }
    }

}
