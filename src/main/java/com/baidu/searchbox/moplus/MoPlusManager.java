/*
 * Lazily creates one process-wide manager that holds the application context, and maps the OEM
 * type id from OemConfig to a cache duration in seconds. getInstance uses double-checked locking
 * on the volatile instance field, so only the first caller's context is ever kept.
 */
package com.baidu.searchbox.moplus;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.OemConfig;

public final class MoPlusManager {
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & true);
    public static volatile MoPlusManager instance = null;
    public Context mContext = null;
    public final String[] moPlusComponents = {"com.baidu.hello.MoPlusService", "com.baidu.hello.MoPlusReceiver", "com.baidu.hello.MoPlusExtReceiver"};

    private MoPlusManager(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static MoPlusManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MoPlusManager.class) {
                if (instance == null) {
                    instance = new MoPlusManager(context);
                }
            }
        }
        return instance;
    }

    public long getCacheDurationSeconds(Context context) {
        int mOemType;
        try {
            // A type id that is missing, non-numeric or fails to load lands in the catch and
            // counts as type 0, which yields a duration of 0.
            mOemType = Integer.parseInt(OemConfig.getInstance(context).getTypeId());
        } catch (Exception e) {
            e.printStackTrace();
            mOemType = 0;
        }
        long duration = 0;
        switch (mOemType) {
            case 1:
                // Type 1 gives 1296000000 ms, which the division below turns into 1296000 seconds;
                // every other type returns 0.
                duration = 1296000000;
                break;
        }
        return duration / 1000;
    }
}
