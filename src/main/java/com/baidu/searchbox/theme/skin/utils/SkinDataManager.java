/*
 * Process-wide holder for a list of skin items, created lazily and released explicitly.
 * getInstance and releaseInstance both synchronize on the class, so a release followed by
 * getInstance yields a fresh manager with an empty list.
 */
package com.baidu.searchbox.theme.skin.utils;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class SkinDataManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static SkinDataManager instance = null;
    public static Map<String, Object> cache = new TreeMap();
    public Context mContext;
    public List<SkinDataItem> mDataList;

    public static SkinDataManager getInstance(Context context) {
        SkinDataManager skinDataManager;
        synchronized (SkinDataManager.class) {
            // The first caller's context wins, and later calls ignore their argument until
            // releaseInstance runs.
            if (instance == null) {
                instance = new SkinDataManager(context);
            }
            skinDataManager = instance;
        }
        return skinDataManager;
    }

    public static void releaseInstance() {
        synchronized (SkinDataManager.class) {
            if (instance != null) {
                instance.clearDataList();
            }
            instance = null;
        }
    }

    private SkinDataManager(Context context) {
        // Keeps only the application context, so the singleton does not hold on to the short-lived
        // context it was created from.
        this.mContext = context.getApplicationContext();
        this.mDataList = new ArrayList();
    }

    public void clearDataList() {
        if (this.mDataList != null) {
            this.mDataList.clear();
        }
    }

    public List<SkinDataItem> getDataList() {
        return null;
    }
}
