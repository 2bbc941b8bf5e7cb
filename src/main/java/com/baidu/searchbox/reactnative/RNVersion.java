/*
 * Holds the React Native version string that RNSwitchManager sets and RNUtils2 compares against
 * the two constants; it starts as VERSION_COMBO.
 */
package com.baidu.searchbox.reactnative;

public final class RNVersion {

    //默认版本
    public static final String VERSION_NORMAL = "0.35.8.2";
    //RN升级后版本
    public static final String VERSION_COMBO = "0.35.8.6";

    public static String version = VERSION_COMBO;

    public static void setVersion(String ver) {
        version = ver;
    }
}
