/*
 * Holds one process-wide privacy switch, read from default shared preferences under the key "prvy"
 * when the single instance is first built. setEnabled changes only the in-memory flag, and
 * switching it off also wipes private data and the statistics file.
 */
package com.baidu.searchbox.privacy;

import android.content.Context;
import android.preference.PreferenceManager;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.DataCleaner;

public final class PrivacyManager {
    public static PrivacyManager sInstance;
    public boolean enabled;
    public Context mContext;

    private PrivacyManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to the caller's
        // activity or service.
        this.mContext = context.getApplicationContext();
        // Stored switch, on unless the user turned it off
        this.enabled = PreferenceManager.getDefaultSharedPreferences(this.mContext.getApplicationContext()).getBoolean("prvy", true);
    }

    /**
     * Returns the first instance ever created; the context passed on any later call is ignored.
     */
    public static PrivacyManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PrivacyManager(context);
        }
        return sInstance;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            // Turning the switch off clears the collected data
            DataCleaner.cleanPrivateData(this.mContext);
            StatisticsHelper.getInstance(this.mContext).clearStatisticFile();
        }
    }
}
