/*
 * Abstract hooks that the lock screen code calls for the host app's services: event and history
 * reporting, URL and command handling, login and identity values, video player and cookie manager
 * creation, opening the notification and settings pages, and values for the card request. Every
 * member is abstract, so a subclass supplies all of the behaviour.
 */
package com.baidu.searchbox.lockscreen;

import android.content.Context;

import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.video2.VideoPlayer2;

import java.util.Map;

public abstract class ILockScreenContext {

    /**
     * Network kinds, each paired with a fixed string label.
     */
    public static enum NetType {
        NONE("no"),
        WIFI("wifi"),
        _2G("2g"),
        _3G("3g"),
        _4G("4g"),
        UNKOWN("unknow");

        /**
         * Set once per constant by the constructor; for example, WIFI carries "wifi" and NONE
         * carries "no".
         */
        public final String type;

        private NetType(String type) {
            this.type = type;
        };
    };

    public abstract void recordEvent(String id, Map<String, String> attributeMap, String value);
    public abstract void reportHistory(LockScreenCard mCard, String state);
    public abstract String processUrl(String url);
    public abstract boolean invokeCommand(Context context, String command);
    /**
     * Pairs with invokeCommand and takes the same context and command string, so a command can be
     * checked before it is run.
     */
    public abstract boolean canInvokeCommand(Context context, String command);
    public abstract boolean openUrl(Context context, String url);
    public abstract boolean isLoggedIn();
    public abstract String getIdentityValue(boolean addBduss);
    public abstract String getSessionToken();
    public abstract VideoPlayer2 createVideoPlayer(Context context);
    public abstract CookieManager createCookieManager(boolean isFollow, boolean needDoSync);  // 获取Cookie

    public abstract void openNotificationPage(Context context);
    public abstract void openSettingsPage(Context context);
    /** The key of the intent in a card's command JSON. */
    public abstract String getCommandKey();
    /** The connected Wi-Fi access point, for the card request; "" without one. */
    public abstract String getApInfo(boolean withBssid);
    /** Whether the card request may ask for webp images. */
    public abstract boolean isWebpEnabled();

}
