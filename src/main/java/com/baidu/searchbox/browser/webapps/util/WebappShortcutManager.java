/*
 * Creates home screen shortcuts that launch a webapp through WebAppsStartActivity. createShortcut
 * unpacks a ManifestInfo into installShortcut, which packs the icon as a Base64 PNG string and the
 * name, url, orientation and colors into a launch intent. On Oreo and later that intent is pinned
 * through ShortcutManager; otherwise it is wrapped in the legacy launcher install broadcast sent
 * by the static broadcaster. encodeBitmap and decodeBitmapFromString convert icons to and from the
 * string form carried in the extras.
 */
package com.baidu.searchbox.browser.webapps.util;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.browser.webapps.WebAppsConfig;
import com.baidu.searchbox.browser.webapps.WebAppsStartActivity;
import com.baidu.searchbox.browser.webapps.data.ManifestInfo;

import java.io.ByteArrayOutputStream;

/**
 * Utilities to install shortcut related to Webapp.
 */
public class WebappShortcutManager {
    public static final boolean DEBUG = WebAppsConfig.GLOBAL_DEBUG;

    /**
     * Public and mutable, so replacing it changes the start action and broadcast sending for every
     * later shortcut install.
     */
    public static ShortcutBroadcaster broadcaster = new ShortcutBroadcaster();

    public static void createShortcut(Context context, ManifestInfo info) {
        installShortcut(context
                , info.startUrl
                , info.scope
                , info.name
                , info.shortName
                , info.icon
                , info.orientation
                , info.source
                , info.themeColor
                , info.backgroundColor
                , info.fullscreen);
    }

    private static void installShortcut(Context context, String url, String scope
            , String title, String shortName, Bitmap icon, int orientation
            , int source, long themeColor, long backgroundColor, boolean fullscreen) {
        // A null icon becomes an empty string, which decodeBitmapFromString turns back into null.
        String iconStr = encodeBitmap(icon);

        Intent shortcutIntent = new Intent();
        shortcutIntent.setAction(broadcaster.getStartAction())
                          .putExtra("com.baidu.searchbox.browser.webapp_icon", iconStr)
                          .putExtra("com.baidu.searchbox.browser.webapp_name", title)
                          .putExtra("com.baidu.searchbox.browser.webapp_short_name", shortName)
                          .putExtra("key_url", url)
                          .putExtra("com.baidu.searchbox.browser.webapp_orientation", orientation)
                          .putExtra("com.baidu.searchbox.browser.theme_color", themeColor)
                          .putExtra("com.baidu.searchbox.browser.background_color", backgroundColor);
        // An explicit component and package keep the launch intent inside this app.
        shortcutIntent.setComponent(new ComponentName(context, WebAppsStartActivity.class));
        shortcutIntent.setPackage(context.getPackageName());

        if (APIUtils.hasOreo()) {
            // scope serves as both the shortcut id and its label, so a second request with the
            // same scope reuses the id.
            requestPinShortcut(context, scope, scope, icon, shortcutIntent);
        } else {
            // The pre-O path also labels the shortcut with scope, not title.
            Intent intent = buildLegacyInstallIntent(scope, icon, shortcutIntent);
            broadcaster.broadcastIntent(context, intent);
        }

    }

    @TargetApi(26)
    public static void requestPinShortcut(Context context, String id, String name, Bitmap icon, Intent shortcutIntent) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

        // When pinning is unsupported the method returns without creating anything or reporting
        // it.
        if (shortcutManager.isRequestPinShortcutSupported()) {

            // A launch intent without an action gets a default one; intents from installShortcut
            // already carry the start action.
            if (TextUtils.isEmpty(shortcutIntent.getAction())) {
                shortcutIntent.setAction("com.baidu.searchbox.shortcutaction");
            }

            ShortcutInfo shortCutInfoBuilder = new ShortcutInfo.Builder(context, id).setShortLabel(name)
                                                                                    .setLongLabel(name)
                                                                                    .setIcon(Icon.createWithBitmap(icon))
                                                                                    .setIntent(shortcutIntent)
                                                                                    .build();
            // An IllegalStateException from the pin request is printed and swallowed, so callers
            // see no failure.
            try {
                shortcutManager.requestPinShortcut(shortCutInfoBuilder, null);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Build install intent sent to pre-O devices.
     */
    public static Intent buildLegacyInstallIntent(String scope, Bitmap icon, Intent shortcutIntent) {

        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, scope);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        // The duplicate extra set to false asks the launcher not to add a second copy of the same
        // shortcut.
        intent.putExtra("duplicate", false);

        return intent;
    }


    /**
     * Compresses to PNG, which is lossless so the quality argument has no effect, then
     * Base64-encodes with default flags that insert line breaks.
     */
    public static String encodeBitmap(Bitmap icon) {
        String iconStr = "";
        if (icon != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            iconStr = Base64.encodeToString(byteArray, Base64.DEFAULT);
        }
        return iconStr;
    }


    /**
     * Reverses encodeBitmap with the same Base64 flags; null or empty input gives null, and
     * undecodable bytes also make BitmapFactory return null.
     */
    public static Bitmap decodeBitmapFromString(String iconString) {
        Bitmap icon = null;
        if (!TextUtils.isEmpty(iconString)) {
            byte[] byteArray = Base64.decode(iconString, Base64.DEFAULT);
            icon = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }
        return icon;
    }


    /**
     * A helper class to encapsulate broadcast logic.
     */
    public static class ShortcutBroadcaster {
        /**
         * Sends the intent as an ordinary broadcast; no result is returned.
         */
        public void broadcastIntent(Context context, Intent intent) {
            context.sendBroadcast(intent);
        }

        /**
         * The action used by shortcut intents to start a webapp.
         *
         * @return action string that will be used to launch a webapp.
         */
        public String getStartAction() {
            // This action is set on every launch intent built by installShortcut.
            return "com.baidu.searchbox.browser.webapps.WebappManager.ACTION_START_WEBAPP";
        }
    }
}
