package com.baidu.searchbox.socialshare;

/**
 * The kind of the share that is about to start, set by the page that starts it: each page first
 * resets all flags and then sets its own.
 */
public class SocialShareConfig {
    private static boolean sEnabled;
    private static boolean sFromLightApp;
    private static boolean sPictureShare;
    private static boolean sShareActive;
    private static boolean sImageShareMode;
    private static boolean sPluginShare;

    public static void reset() {
        sEnabled = false;
        sFromLightApp = false;
        sPictureShare = false;
        sShareActive = false;
        sImageShareMode = false;
        sPluginShare = false;
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void setFromLightApp(boolean fromLightApp) {
        sFromLightApp = fromLightApp;
    }

    public static void setPictureShare(boolean pictureShare) {
        sPictureShare = pictureShare;
    }

    public static void setShareActive(boolean shareActive) {
        sShareActive = shareActive;
    }

    public static void setImageShareMode(boolean imageShareMode) {
        sImageShareMode = imageShareMode;
    }

    public static void setPluginShare(boolean pluginShare) {
        sPluginShare = pluginShare;
    }
}
