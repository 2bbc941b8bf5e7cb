/*
 * Persists the share panel banner as separate preference entries, each under a key built from one
 * common prefix and the field name. Every getter reads only its own entry and every setter writes
 * only its own, with no link between fields.
 */
package com.baidu.searchbox.share.social.share;

import com.baidu.searchbox.util.PreferenceUtils2;

/**
 * The banner of the share panel as the server's "share_banner" command last sent it (kept in the
 * preferences): its version, raw content, images for the dark and light panels, link, id and
 * title.
 */
public final class ShareBannerStore {
    /**
     * All keys share this prefix, e.g. the title lives under pref_share_banner_title, so these
     * entries stay apart from other preferences.
     */
    private static final String PREFIX = "pref_share_banner_";

    private ShareBannerStore() {
    }

    public static String getBannerVersion() {
        // The version falls back to "0" when nothing has been stored, while every other field
        // falls back to the empty string.
        return PreferenceUtils2.getString(PREFIX + "version", "0");
    }

    public static void setBannerVersion(String version) {
        // Fields are saved one call at a time, so storing a whole banner takes one setter per
        // field.
        PreferenceUtils2.setString(PREFIX + "version", version);
    }

    public static String getBannerContent() {
        return PreferenceUtils2.getString(PREFIX + "content", "");
    }

    public static void setBannerContent(String content) {
        PreferenceUtils2.setString(PREFIX + "content", content);
    }

    public static String getBlackImage() {
        return PreferenceUtils2.getString(PREFIX + "black_image", "");
    }

    public static void setBlackImage(String image) {
        PreferenceUtils2.setString(PREFIX + "black_image", image);
    }

    public static String getWhiteImage() {
        return PreferenceUtils2.getString(PREFIX + "white_image", "");
    }

    public static void setWhiteImage(String image) {
        PreferenceUtils2.setString(PREFIX + "white_image", image);
    }

    public static String getUrl() {
        return PreferenceUtils2.getString(PREFIX + "url", "");
    }

    public static void setUrl(String url) {
        PreferenceUtils2.setString(PREFIX + "url", url);
    }

    public static String getId() {
        return PreferenceUtils2.getString(PREFIX + "id", "");
    }

    public static void setId(String id) {
        PreferenceUtils2.setString(PREFIX + "id", id);
    }

    public static String getTitle() {
        return PreferenceUtils2.getString(PREFIX + "title", "");
    }

    public static void setTitle(String title) {
        PreferenceUtils2.setString(PREFIX + "title", title);
    }
}
