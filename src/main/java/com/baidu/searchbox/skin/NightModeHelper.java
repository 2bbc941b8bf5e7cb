package com.baidu.searchbox.skin;

import android.content.Context;

import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.searchbox.skin.prefs.SkinPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds the app's day/night mode (stored in SkinPrefs) and tells the subscribed listeners when it
 * changes. A subscription is keyed by an object (usually the subscribing view or screen), held
 * weakly, and removed by unsubscribing with the same key.
 */
public final class NightModeHelper {
    private static final Map<Object, NightModeListener> sListeners = new WeakHashMap<>();

    private NightModeHelper() {
    }

    public static boolean isNightMode() {
        return SkinPrefs.isNightMode();
    }

    public static boolean isNightMode(Context context) {
        return isNightMode();
    }

    /** Switches the mode; when it changes, every subscribed listener is told. */
    public static void setNightMode(boolean nightMode) {
        if (nightMode == isNightMode()) {
            return;
        }
        SkinPrefs.setNightMode(nightMode);
        // Night mode is the night skin (assets/preset/skin/com.baidu.searchbox.skin.night.apk):
        // its resources replace the app's before the listeners repaint with them, so a skin still
        // loading is waited for (views that read their own Resources do not wait).
        SkinManager skinManager = SkinManager.getInstance();
        if (skinManager.isInitialized()) {
            skinManager.setSkinName(nightMode ? "com.baidu.searchbox.skin.night" : "");
            skinManager.getResources();
        }
        List<NightModeListener> listeners;
        synchronized (sListeners) {
            listeners = new ArrayList<>(sListeners.values());
        }
        for (NightModeListener listener : listeners) {
            listener.onNightModeChanged(nightMode);
        }
    }

    public static void setDayMode(boolean dayMode) {
        setNightMode(!dayMode);
    }

    /** Subscribes listener under key, replacing the listener key had. */
    public static void subscribe(Object key, NightModeListener listener) {
        if (key == null || listener == null) {
            return;
        }
        synchronized (sListeners) {
            sListeners.put(key, listener);
        }
    }

    public static void unsubscribe(Object key) {
        if (key == null) {
            return;
        }
        synchronized (sListeners) {
            sListeners.remove(key);
        }
    }

}
