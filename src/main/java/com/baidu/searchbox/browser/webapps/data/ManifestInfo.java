/*
 * Holds web app manifest data carried in an Intent. fromIntent fills the app id, start URL, names,
 * two colors and an icon decoded from a string extra. copy, equals and toString each work on a
 * subset of the fields. Equality is decided by the toString text, so colors, icon and app id have
 * no effect on it.
 */
package com.baidu.searchbox.browser.webapps.data;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.searchbox.browser.webapps.util.IntentExtras;
import com.baidu.searchbox.browser.webapps.util.WebappShortcutManager;

public class ManifestInfo {

    public long themeColor;
    public long backgroundColor;
    public String startUrl;
    public String scope;
    public int orientation;
    public String name;
    public String shortName;
    public Bitmap icon;
    public boolean fullscreen;
    public int displayMode;
    public int source;
    public int appId;

    public static com.baidu.searchbox.browser.webapps.data.ManifestInfo fromIntent(Intent intent) {
        com.baidu.searchbox.browser.webapps.data.ManifestInfo info = new com.baidu.searchbox.browser.webapps.data.ManifestInfo();
        // When the id extra is absent, appId is 0.
        info.appId = IntentExtras.getIntExtraOrDefault(intent, "com.baidu.searchbox.browser.webapp_id", 0);
        info.startUrl = IntentExtras.getStringExtraOrDefault(intent, "key_url");
        info.name = IntentExtras.getStringExtraOrDefault(intent, "com.baidu.searchbox.browser.webapp_name");
        info.shortName = IntentExtras.getStringExtraOrDefault(intent, "com.baidu.searchbox.browser.webapp_short_name");
        // 2147483648L is used as the "no color" default
        info.themeColor = IntentExtras.getLongExtraOrDefault(intent, "com.baidu.searchbox.browser.theme_color", 2147483648L);
        // The background color uses the same "no color" default as the theme color.
        info.backgroundColor = IntentExtras.getLongExtraOrDefault(intent, "com.baidu.searchbox.browser.background_color", 2147483648L);
        // The icon travels as a string extra and is turned back into a Bitmap here.
        info.icon = WebappShortcutManager.decodeBitmapFromString(IntentExtras.getStringExtraOrDefault(intent, "com.baidu.searchbox.browser.webapp_icon"));

        return info;
    }

    public static com.baidu.searchbox.browser.webapps.data.ManifestInfo copy(com.baidu.searchbox.browser.webapps.data.ManifestInfo that) {
        com.baidu.searchbox.browser.webapps.data.ManifestInfo info = new com.baidu.searchbox.browser.webapps.data.ManifestInfo();
        // The copy keeps only four fields. Scope, colors, orientation, icon and the display fields
        // are left at 0, null or false.
        info.appId = that.appId;
        info.startUrl = that.startUrl;
        info.name = that.name;
        info.shortName = that.shortName;
        return info;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ManifestInfo) {
            // Two infos are equal when their startUrl, name and shortName text matches exactly.
            return TextUtils.equals(toString(), o.toString());
        }
        // For an object of any other type this falls back to identity comparison, which gives
        // false.
        return super.equals(o);
    }

    @Override
    public String toString() {
        return "ManifestInfo{" +
                "startUrl='" + startUrl + '\'' +
                ", name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                '}';
    }
}
