package com.baidu.searchbox;

import android.content.Context;

import com.baidu.searchbox.database.DatabasePreloader;
import com.baidu.searchbox.search.HisNetCacheManager;

/**
 * What the screens ask of the app's set-up. Statistics go to the statistics service only while
 * the user takes part in the user experience plan (the "join_user_experience_plan" setting that
 * UserExperienceActivity and UserExperienceNewActivity switch; never set counts as taking part).
 */
public class SearchBoxInitHelper {
    private static volatile SearchBoxInitHelper sInstance;

    private final Context mContext;

    private SearchBoxInitHelper(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    public static SearchBoxInitHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SearchBoxInitHelper.class) {
                if (sInstance == null) {
                    sInstance = new SearchBoxInitHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Set-up the search box needs before its first frame: the synced history caches are read
     * from disk, so the history page finds them loaded.
     */
    public void preInit() {
        HisNetCacheManager.getInstance(mContext);
    }

    /** Set-up the search box's deferred views need: the history database is opened ahead. */
    public void init() {
        DatabasePreloader.preload();
    }

    /** Read on each call, so a change in the user experience screens applies at once. */
    public boolean isStatEnabled() {
        return mContext.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean("join_user_experience_plan", true);
    }
}
