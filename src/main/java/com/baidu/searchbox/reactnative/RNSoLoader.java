/*
 * Loads React Native native libraries through SoLoader, loading each library's prerequisites
 * before the library itself. Whether reactnativejni loaded is recorded in shared preferences.
 */
package com.baidu.searchbox.reactnative;

import android.annotation.SuppressLint;
import android.content.Context;

import com.baidu.android.common.so.SoLoader;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.facebook.common.soloader.SoLoaderShim;

import java.util.HashSet;
import java.util.Set;

public class RNSoLoader {
    /**
     * Names that loadLibrary treats specially; isKnownLibrary checks membership.
     */
    public static Set<String> loadedLibraries = new HashSet<>();

    static {
        loadedLibraries.add("reactnativejnifb");
        loadedLibraries.add("fb");
        loadedLibraries.add("reactnativejni");
    }

    /**
     * Example: for reactnativejni it first recurses for reactnativejnifb, which loads
     * gnustl_shared through jsc and then reactnativejnifb itself; only then is reactnativejni
     * loaded and its success saved.
     */
    public static void loadLibrary(Context context, String name) {
        if (name.equals("reactnativejnifb")) {
            SoLoader.load(context, "gnustl_shared", false);
            SoLoader.load(context, "glog");
            SoLoader.load(context, "glog_init");
            SoLoader.load(context, "fb");
            SoLoader.load(context, "folly_json");
            SoLoader.load(context, "icu_common");
            SoLoader.load(context, "jsc");
        } else if (name.equals("fb")) {
            SoLoader.load(context, "gnustl_shared", false);
        } else if (name.equals("reactnativejni")) {
            loadLibrary(context, "reactnativejnifb");
        }
        SoLoader.load(context, name);
        if (name.equals("reactnativejni")) {
            saveSoLoaderStatus(SoLoader.isSoLoadedSucc(name));
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void saveSoLoaderStatus(boolean status) {
        // commit writes synchronously, so the status is stored before the method returns.
        PreferenceUtils2.getSharedPreferences("rn_search_box_sp").edit()
                .putBoolean("rn_so_loader_status_key", status).commit();
    }


    public static boolean getSoLoaderStatus() {
        // Reads true when no status has been saved yet.
        return PreferenceUtils2.getSharedPreferences("rn_search_box_sp").getBoolean("rn_so_loader_status_key", true);
    }

    public static boolean isKnownLibrary(String name) {
        return loadedLibraries.contains(name);
    }

    /**
     * 提前加载so库
     */
    public static boolean loadReactNativeJni() {
        SoLoaderShim.loadLibrary("reactnativejni");
        return SoLoader.isSoLoadedSucc("reactnativejni");
    }
}
