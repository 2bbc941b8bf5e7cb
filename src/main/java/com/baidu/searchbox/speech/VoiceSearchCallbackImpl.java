package com.baidu.searchbox.speech;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.baidu.mms.voicesearch.api.IVoiceSearchCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.VoiceSearchShellActivity;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.location.ILocationInfoCallBack;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.location.LocationInfo;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.browser.webapps.util.WebappShortcutManager;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.adapter.TTSAdapter;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.util.AppVersionUtils;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.List;

import org.json.JSONObject;

/**
 * The app's side of voice search: the voice search library creates it from the manifest meta-data
 * "speech.voice.search.callback" (VoiceSearchManager.getVoiceSearchCallback) and asks it to search,
 * run host commands, open pages, read the app's settings and log events.
 * isVoiceSearchActive is set while a voice input runs (closeTTS is called when it starts) and
 * cleared when voice search exits, so the echo show does not start reading meanwhile.
 */
public class VoiceSearchCallbackImpl implements IVoiceSearchCallback {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "VoiceSearchCallback";

    public static volatile boolean isVoiceSearchActive;

    /** Searches the first recognized keyword. */
    @Override
    public boolean executeWiseSearch(Context context, List<String> keywordList, JSONObject jsonObj, Bundle params) {
        if (context == null || keywordList == null || keywordList.isEmpty() || TextUtils.isEmpty(keywordList.get(0))) {
            return false;
        }
        SearchManager.launchSearch(context, keywordList.get(0), null, "voice", false, null, null);
        return true;
    }

    /** Runs the host command that the recognition returned. */
    @Override
    public boolean executeDirectSearch(Context context, JSONObject param) {
        return param != null && Utility.invokeCommand(context, param);
    }

    @Override
    public void onVoiceSearchExit(String searchkey) {
        isVoiceSearchActive = false;
    }

    @Override
    public void addUserEventLog(Context context, String logId, List<String> eventList) {
        if (!TextUtils.isEmpty(logId)) {
            UBC.onEvent(logId, eventList == null ? "" : TextUtils.join(",", eventList));
        }
    }

    /** The app's common parameters, as a query string without the leading '?'. */
    @Override
    public String getCommonParams() {
        String url = UrlProcessor.processUrl("http://localhost/?");
        return url.substring(url.indexOf('?') + 1);
    }

    /** A voice input starts: the feed stops reading aloud. */
    @Override
    public void closeTTS() {
        isVoiceSearchActive = true;
        FeedTTSDispatcher.getInstance().stop();
    }

    @Override
    public String getWiseUrl(Context context, String url) {
        return UrlProcessor.processUrl(url);
    }

    @Override
    public void onInputMethodExecute(String searchkey) {
        if (DEBUG) {
            Log.d(TAG, "input method action: " + searchkey);
        }
    }

    /** Asks the launcher to pin a shortcut that opens voice search. */
    @Override
    public void createShortcut(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
        if (icon == null) {
            return;
        }
        Intent intent = new Intent(context, VoiceSearchShellActivity.class);
        String label = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        WebappShortcutManager.requestPinShortcut(context, "voice_search", label, icon, intent);
    }

    /** cookies: "name=value" pairs separated by ';', each set for the domain. */
    @Override
    public void setWebviewCookies(Context context, String domain, String cookies) {
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(cookies)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookie : cookies.split(";")) {
            if (!TextUtils.isEmpty(cookie.trim())) {
                cookieManager.setCookie(domain, cookie.trim());
            }
        }
    }

    /** Shows the page text that the voice server answered in the browser, as the page at baseUrl. */
    @Override
    public void loadDataWithBaseUrl(Context context, String baseUrl, String data, String pageType) {
        if (context == null || TextUtils.isEmpty(baseUrl)) {
            return;
        }
        Intent intent = new Intent(Utility.ACTION_BROWSER);
        intent.setPackage(context.getPackageName());
        intent.putExtra(Utility.EXTRA_URL, baseUrl);
        intent.putExtra(Utility.EXTRA_PAGE_DATA, data);
        Utility.startActivitySafely(context, intent);
    }

    /** Whether the mini bar is reading a feed aloud. */
    @Override
    public boolean getMinbarTTSStatus() {
        return TTSAdapter.getInstance().getPlayState() == MusicPlayState.PLAY;
    }

    @Override
    public int getSkinId(Context context) {
        return NightModeHelper.isNightMode() ? 1 : 0;
    }

    @Override
    public String getShouBaiAppVersion(Context context) {
        return AppVersionUtils.getVersionName(context);
    }

    @Override
    public void openDumi(Context context, String loadingUrl) {
        Utility.loadUrl(context, loadingUrl, true, false);
    }

    /** Answers with the last location fix (a new one is asked for when requested); null without one. */
    @Override
    public void requestLocationInfo(boolean requestLocation, String from, ILocationInfoCallBack callBack) {
        if (callBack == null) {
            return;
        }
        SearchBoxLocationManager.LocationInfo fix = SearchBoxLocationManager
                .getInstance(AppContextHolder.getAppContext()).getLocationInfo(requestLocation, null);
        LocationInfo info = null;
        if (fix != null) {
            info = new LocationInfo();
            info.province = fix.province;
            info.city = fix.city;
            info.longitude = fix.longitude;
            info.latitude = fix.latitude;
        }
        callBack.onLocationInfoReceived(info);
    }
}
