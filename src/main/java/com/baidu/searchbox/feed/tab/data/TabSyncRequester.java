/*
 * Builds and sends the request that uploads the user's current tab layout. The body is one form
 * field "data" holding JSON with the stored data sign ("feedtab_v", default "0") and a payload.
 * The payload holds the feed source tag plus the visible and unadded tab lists, each tab written
 * as id, name and a "1"/"0" new-tip flag. requestTabs posts this asynchronously to the feed URL
 * built for "208", attaches a cookie manager only for https hosts, and passes the result to the
 * caller's callback.
 */
package com.baidu.searchbox.feed.tab.data;

import android.content.Context;

import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.net.FeedRequester;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.http.cookie.CookieManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabSyncRequester {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * The holder class is initialized on first access, so the JVM creates the single instance
     * lazily and once.
     */
    public static TabSyncRequester getInstance() {
        return SingletonHolder.getInstance();
    }

    private static final class SingletonHolder {
        public static final TabSyncRequester INSTANCE = new TabSyncRequester();

        public static TabSyncRequester getInstance() {
            return INSTANCE;
        }
    }

    public String getDataSign() {
        return FeedPrefs.getString("feedtab_v", "0");
    }

    public void setTabVersion(String version) {
        FeedPrefs.putString("feedtab_v", version);
    }

    public JSONObject buildRequestJson(Context ctx) {
        JSONObject result = new JSONObject();
        try {
            // If a put throws, later keys are left out and the partly built object is still
            // returned.
            result.put("rnVersion", FeedState.getFeedContext().getSourceTag());
            result.put("tabs", buildTabsArray(ctx));
            result.put("unadded", buildUnaddedArray(ctx));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private JSONArray buildTabsArray(Context ctx) {
        return buildTabArray(ctx, true);
    }

    private JSONArray buildUnaddedArray(Context ctx) {
        return buildTabArray(ctx, false);
    }

    private JSONArray buildTabArray(Context ctx, boolean isShownTabs) {
        // getVisibleTabs also sets markedNewTip on the returned tabs as a side effect.
        List<TabInfo> tabs = isShownTabs ? TabNavDataManager.getInstance().getVisibleTabs(ctx)
                : TabNavDataManager.getInstance().getUnaddedTabs(ctx);
        JSONArray tabsArray = new JSONArray();
        try {
            for (TabInfo tab : tabs) {
                JSONObject tabJson = new JSONObject();
                tabJson.put("id", tab.mId);
                tabJson.put("name", tab.mTitle);
                // The new-tip flag is sent as the string "1" or "0", not as a JSON boolean.
                tabJson.put("newTip", tab.mIsNewTip ? "1" : "0");
                tabsArray.put(tabJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tabsArray;
    }

    private JSONObject buildRequestBody() {
        // A null context works here because the tab list getters used do not read it.
        JSONObject dataJson = buildRequestJson(null);

        JSONObject params = new JSONObject();
        try {
            params.put("data_sign", getDataSign());
            params.put("data", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public void requestTabs(ResponseCallback<String> callback) {
        String host = FeedRequester.buildFeedUrl("208");
        // Cookies are attached only when the built URL uses https.
        boolean isHttps = host.startsWith("https://");

        JSONObject params = buildRequestBody();
        Map<String, String> mapParams = new HashMap<>(1);
        // The whole JSON body is serialized into this single form field.
        mapParams.put("data", params.toString());

        if (isHttps) {
            CookieManager ckMgr = FeedState.getFeedContext().getCookieManager(true, false);
            FeedRequester.getHttpManager()
                    .postFormRequest()
                    .url(host)
                    .params(mapParams)
                    .cookieManager(ckMgr)
                    .build()
                    .executeAsyncOnUIBack(callback);
        } else {
            FeedRequester.getHttpManager()
                    .postFormRequest()
                    .url(host)
                    .params(mapParams)
                    .build()
                    .executeAsyncOnUIBack(callback);
        }
    }

}
