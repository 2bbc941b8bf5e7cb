package com.baidu.searchbox.search.enhancement;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.search.enhancement.data.SubscribeItem;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * The settings of the subscribe recommendation: whether sites may be recommended for
 * subscription (the panel's check box, on by default) and whether the panel's lower part, which
 * holds that check box, is still to be shown (only the first time).
 */
public final class SubscribeDataLoader {

    private static final String KEY_SUBSCRIBE_SWITCH = "search_enhancement_subscribe_switch";
    private static final String KEY_DOWN_LAYOUT_SHOWN = "search_enhancement_subscribe_down_layout_shown";

    /** Result of a subscribe request or of loading a site's subscribe data. */
    public interface SubscribeDataListener {
        void onResult(boolean success, SubscribeItem item);
    }

    private SubscribeDataLoader() {
    }

    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
    }

    public static boolean isSubscribeSwitchOn() {
        return getPrefs().getBoolean(KEY_SUBSCRIBE_SWITCH, true);
    }

    public static void saveCheckState(boolean checked) {
        getPrefs().edit().putBoolean(KEY_SUBSCRIBE_SWITCH, checked).apply();
    }

    public static boolean shouldShowDownLayout() {
        return !getPrefs().getBoolean(KEY_DOWN_LAYOUT_SHOWN, false);
    }

    public static void onDownLayoutShown() {
        getPrefs().edit().putBoolean(KEY_DOWN_LAYOUT_SHOWN, true).apply();
    }

    /**
     * Asks the subscription server for the site of url (app id appId), subscribing the user to it
     * first when subscribe is set. The listener gets true with the site's item, or false when the
     * request fails or the server refuses.
     */
    public static void loadSubscribeData(Context context, String url, String appId,
            final SubscribeDataListener listener, boolean subscribe) {
        JSONObject data = new JSONObject();
        try {
            data.put("url", url);
            data.put("appid", appId);
            data.put("subscribe", subscribe ? "1" : "0");
        } catch (JSONException e) {
            // the names are valid
        }
        List<ParamPair<?>> params = new LinkedList<ParamPair<?>>();
        params.add(new ParamPair<String>("data", data.toString()));
        String requestUrl = UrlProcessor.getInstance(context).processUrl(AppConfig.getSubscribeUrl());
        RequestInfo requestInfo = new RequestInfo(requestUrl, (byte) 2);
        NetTaskResult<SubscribeItem> task = new NetTaskResult<SubscribeItem>(requestInfo,
                new ResponseCallback2.ResponseCallbackAdapter<SubscribeItem>() {
                    @Override
                    public void handleResponse(int status, List<ParamPair<String>> headers, SubscribeItem item) {
                        listener.onResult(true, item);
                    }

                    @Override
                    public void handleNoResponse(int status, List<ParamPair<String>> headers) {
                        listener.onResult(false, null);
                    }

                    @Override
                    public void handleNetException(int status) {
                        listener.onResult(false, null);
                    }
                });
        new Requester<SubscribeItem>(context).executeAsync(requestInfo, params, new SubscribeParser(), task);
    }

    /**
     * Reads the server's answer: {"errno": 0, "data": {"title", "status", "count", "site":
     * {"appid", "title", "url", "iconurl"}}}. Another errno, or a body that is not JSON, gives
     * null.
     */
    private static final class SubscribeParser implements ResponseParser<InputStream, SubscribeItem> {
        @Override
        public SubscribeItem parse(InputStream input) {
            String body = Utility.streamToString(input);
            if (TextUtils.isEmpty(body)) {
                return null;
            }
            try {
                JSONObject root = new JSONObject(body);
                JSONObject data = root.optJSONObject("data");
                if (root.optInt("errno", -1) != 0 || data == null) {
                    return null;
                }
                SubscribeItem item = new SubscribeItem();
                item.setTitle(data.optString("title"));
                item.mStatus = data.optInt("status");
                item.setCount(data.optInt("count"));
                JSONObject site = data.optJSONObject("site");
                if (site != null) {
                    SubscribeInfo info = new SubscribeInfo();
                    info.setAppId(site.optString("appid"));
                    info.setTitle(site.optString("title"));
                    info.setUrl(site.optString("url"));
                    info.setIconUrl(site.optString("iconurl"));
                    item.setSubscribeInfo(info);
                }
                return item;
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
