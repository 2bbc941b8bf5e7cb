/*
 * Implements the lock screen's host interface by passing each call on to the app's own services:
 * URL and identity handling, command dispatch, event logging, login and cookie state, video
 * playback, the notification and settings pages, browsing history and Wi-Fi details. The app
 * context is taken once, at construction. A URL processor is created lazily by whichever of
 * processUrl or getIdentityValue runs first, and both then share it. invokeCommand and
 * canInvokeCommand route each command with the same united-scheme check, so they always agree on
 * which dispatcher handles it.
 */
package com.baidu.searchbox.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.model.LockScreenItemData;
import com.baidu.searchbox.lockscreen.model.LockScreenItemDataNews;
import com.baidu.searchbox.lockscreen.model.LockScreenItemDataVideo;
import com.baidu.searchbox.lockscreen.notification.LockScreenNotificationActivity;
import com.baidu.searchbox.lockscreen.notification.NotificationUtils;
import com.baidu.searchbox.lockscreen.settings.LockScreenSettingActivity;
import com.baidu.searchbox.lockscreen.util.NotificationListenerUtil;
import com.baidu.searchbox.lockscreen.video2.VideoPlayer2;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.searchbox.sync.business.history.VisitHistoryManager;
import com.baidu.searchbox.util.LoginStateUtils;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.WebpUtils;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provide some interface for LockScreen
 *
 */
public class LockScreenContextImpl extends ILockScreenContext {

    public Context mContext;
    /**
     * Null until processUrl or getIdentityValue first runs, and each fills it the same way. It is
     * a public field, so a value set beforehand is kept and used instead.
     */
    public UrlProcessor mBaiduIdentityManager;

    public LockScreenContextImpl() {
        mContext = AppContextHolder.getAppContext();
    }

    @Override
    public String processUrl(String url) {
        if (mBaiduIdentityManager == null) {
            mBaiduIdentityManager = UrlProcessor.getInstance(mContext);
        }
        return mBaiduIdentityManager.processUrl(url);
    }

    @Override
    public String getIdentityValue(boolean userLoggedIn) {
        if (mBaiduIdentityManager == null) {
            mBaiduIdentityManager = UrlProcessor.getInstance(mContext);
        }
        return mBaiduIdentityManager.getIdentityValue(userLoggedIn);
    }

    @Override
    public String getSessionToken() {
        // Always null here, so callers must cope with having no session token.
        return null;
    }

    @Override
    public boolean invokeCommand(Context context, String command) {
        // A command that passes the united-scheme check is parsed as a URI and dispatched with the
        // "inside" source. Any other command goes to the older command utility.
        if (DispatchStatus.AbUtils.isUnitedScheme(command)) {
            return UnitedSchemeDispatcher.dispatch(context, Uri.parse(command), "inside");
        }else {
            return Utility.invokeCommand(context, command);
        }
    }

    @Override
    public boolean canInvokeCommand(Context context, String command) {
        if (DispatchStatus.AbUtils.isUnitedScheme(command)) {
            return UnitedSchemeDispatcher.canDispatch(context, Uri.parse(command), "inside");
        }else {
            return Utility.isCommandAvaliable(context, command);
        }
    }

    @Override
    public void recordEvent(String event, Map<String, String> params, String eventPage) {
        // When a page is given, it is stored under "from". A null map is first replaced by a new
        // one so the key has somewhere to go. A non-null map is changed in place, so the caller's
        // map gains the "from" entry. An empty page leaves params exactly as given, even if it is
        // null.
        if (!TextUtils.isEmpty(eventPage)) {
            if (params == null) {
                params = new HashMap<String, String>(1);
            }
            params.put("from", eventPage);
        }
        UBC.onEvent(event, params);
    }

    @Override
    public boolean isLoggedIn() {
        return LoginStateUtils.isLoggedIn();
    }

    @Override
    public CookieManager createCookieManager(boolean showToast, boolean loggedInSwitch) {
        return new SearchBoxCookieManager(showToast, loggedInSwitch);
    }

    @Override
    public VideoPlayer2 createVideoPlayer(Context context) {
        return new LockScreenVideoPlayer(context);
    }

    @Override
    public void openNotificationPage(Context context) {
        // Without notification listener access, a permission dialog is shown and the notification
        // page is not opened.
        if (!NotificationListenerUtil.isNotificationListenerEnabled(context)) {
            NotificationUtils.showPermissionDialog(context);
        } else {
            Utility.startActivitySafely(context,
                    new Intent(context, LockScreenNotificationActivity.class));
        }
    }

    @Override
    public void openSettingsPage(Context context) {
        Utility.startActivitySafely(context,
                new Intent(context, LockScreenSettingActivity.class));
    }

    @Override
    public void reportHistory(LockScreenCard item, String originCmd) {
        // Builds one history record for the card and saves it as JSON text. For example, card id
        // "42" gets the ukey "lockscreen_42".
        JSONObject json = new JSONObject();
        try {
            json.put("ukey", buildUkey(item.id));
            json.put("opentype", 1);
            json.put("title", item.itemData.title);
            json.put("cmd", item.itemData.cmd);
            json.put("createtime", System.currentTimeMillis());
            // tplid first takes the raw item type, but both branches overwrite it. The result is
            // always "video" or "image", so any unknown type is recorded as "image".
            json.put("tplid", item.itemData.type);
            switch (item.itemData.type) {
                case "video":
                    json.put("tplid", "video");
                    json.put("img", ((LockScreenItemDataVideo)item.itemData).prefetchImage.toString());
                    json.put("url", "none");
                    json.put("duration", (((LockScreenItemDataVideo) item.itemData)
                            .videoInfo.mDuration) + "");
                    break;
                case "image":
                default:
                    json.put("tplid", "image");
                    // The first image's URL is used when it is non-empty. Otherwise the prefetch
                    // image is used instead.
                    String imageUrl = ((LockScreenItemDataNews) item.itemData).images.get(0).imageUrl;
                    json.put("img", TextUtils.isEmpty(imageUrl)
                            ? ((LockScreenItemDataNews) item.itemData).prefetchImage.toString()
                            : imageUrl);
                    json.put("url", "none");
                    break;
            }
        } catch (JSONException e) {
            // A JSON error stops the record from being filled further. The keys already put are
            // still saved by the call below.
            e.printStackTrace();
        }
        VisitHistoryManager.getInstance().addWebFavor(json.toString());
    }

    /** Opens the URL in the app's browser, in a new window. */
    @Override
    public boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Utility.loadUrl(context, url, true, false);
        return true;
    }

    /** A card's command is the app's command JSON, whose intent stands under "intent". */
    @Override
    public String getCommandKey() {
        return "intent";
    }

    /** The connected Wi-Fi's SSID, with its BSSID after a '|' when asked; "" without Wi-Fi. */
    @Override
    public String getApInfo(boolean withBssid) {
        WifiManager wifiManager = (WifiManager) AppContextHolder.getAppContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // A network id of -1 means no network is currently connected, so this returns the same
        // empty string as having no Wi-Fi at all.
        if (info == null || info.getNetworkId() == -1) {
            return "";
        }
        // The SSID is passed through as WifiInfo returns it. For example, SSID "\"Home\"" with
        // BSSID "00:11:22:33:44:55" gives "\"Home\"|00:11:22:33:44:55".
        return withBssid ? info.getSSID() + "|" + info.getBSSID() : info.getSSID();
    }

    @Override
    public boolean isWebpEnabled() {
        return WebpUtils.isWebpSupported();
    }

    /**
     * The prefix keeps lock screen entries apart from other history keys that share the same id
     * space.
     */
    private String buildUkey(String itemId) {
        return "lockscreen_" + itemId;
    }
}
