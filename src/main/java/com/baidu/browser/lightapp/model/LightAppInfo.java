package com.baidu.browser.lightapp.model;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.common.executor.TaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A light app (a web app that may run in its own plugin): its app id, start URL and where it was
 * opened from, and whether its plugin is ready. Apps whose config was asked for are kept by app
 * id for the rest of the process.
 */
public class LightAppInfo {
    private static final Map<String, LightAppInfo> sCache = new ConcurrentHashMap<>();

    /** Told whether the light app's plugin can be loaded. */
    public interface GrabCallback {
        void onGrabResult(boolean result, LightAppInfo info);
    }

    private String mAppID;
    private String mUrl;
    private String mSource;
    private String mSrc;
    private String mFrom;
    private boolean mPluginReady;

    /** Takes the page data JSON ({"appid":..., "url":...}) or a bare app id. */
    public LightAppInfo(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            mAppID = json.optString("appid", null);
            mUrl = json.optString("url", null);
            mFrom = json.optString("from", null);
            mSrc = json.optString("src", null);
        } catch (JSONException e) {
            mAppID = data;
        }
    }

    public String getAppID() {
        return mAppID;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public String getSrc() {
        return mSrc;
    }

    public void setSrc(String src) {
        mSrc = src;
    }

    public String getFrom() {
        return mFrom;
    }

    /** Reads the "from" parameter of the start URL when the page data did not give one. */
    public void initParams() {
        if (TextUtils.isEmpty(mFrom) && !TextUtils.isEmpty(mUrl)) {
            try {
                mFrom = Uri.parse(mUrl).getQueryParameter("from");
            } catch (UnsupportedOperationException e) {
                // An opaque URL has no query parameters.
            }
        }
    }

    public boolean isPluginReady() {
        return mPluginReady;
    }

    public static boolean isCached(String appId) {
        return appId != null && sCache.containsKey(appId);
    }

    public static LightAppInfo getCached(String appId) {
        return appId != null ? sCache.get(appId) : null;
    }

    public static void clear() {
        sCache.clear();
    }

    /**
     * Asks, off the main thread, whether the app's plugin can be loaded, and keeps the answer.
     * The plugin host loads no plugin here (see the plugin host stand-in), so the answer is no.
     */
    public void requestConfig(final GrabCallback callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mPluginReady = false;
                if (mAppID != null) {
                    sCache.put(mAppID, LightAppInfo.this);
                }
                if (callback != null) {
                    callback.onGrabResult(mPluginReady, LightAppInfo.this);
                }
            }
        }, "LightAppInfo_requestConfig");
    }
}
