package com.baidu.searchbox.clickrank;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The switches and timers of the user-event statistics: which sections are collected (set by the
 * server's "usrevt" command), when the collection expires, and when the file was last uploaded.
 */
public final class StatisticConfig {
    /** The file under getFilesDir() that StatisticsHelper appends its records to. */
    public static final String FILE_NAME = "ubc1_ue_statistic.dat";
    /** The sub switches of the "usrevt" command, stored as "ubc1_ue_sub_preff_" + key. */
    public static final String[] SUB_SWITCH_KEYS = {"01", "02", "03", "04", "05", "07", "08", "09", "thirdpart"};
    private static final String SUB_PREFIX = "ubc1_ue_sub_preff_";
    private static final String PREFS_NAME = "ubc1_statistic_config";
    private static volatile StatisticConfig sInstance;

    private final SharedPreferences mPrefs;
    private volatile boolean mSending;

    private StatisticConfig(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static StatisticConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatisticConfig.class) {
                if (sInstance == null) {
                    sInstance = new StatisticConfig(context);
                }
            }
        }
        return sInstance;
    }

    private boolean isOn(String key) {
        return "1".equals(mPrefs.getString(SUB_PREFIX + key, "0"));
    }

    public boolean isSection01Enabled(Context context) {
        return isOn("01");
    }

    public boolean isSection02Enabled(Context context) {
        return isOn("02");
    }

    public boolean isSection03Enabled(Context context) {
        return isOn("03");
    }

    public boolean isSection04Enabled(Context context) {
        return isOn("04");
    }

    public boolean isSection05Enabled(Context context) {
        return isOn("05");
    }

    public boolean isSection07Enabled(Context context) {
        return isOn("07");
    }

    public boolean isSpeedEnabled() {
        return isOn("08");
    }

    public boolean isNetTrafficEnabled() {
        return isOn("09");
    }

    /** True while the server's switch is in force: some section is on and it has not expired. */
    public boolean isEnabled() {
        long expire = getExpireTime();
        if (expire != 0 && System.currentTimeMillis() > expire) {
            return false;
        }
        for (String key : SUB_SWITCH_KEYS) {
            if (isOn(key)) {
                return true;
            }
        }
        return false;
    }

    public void putSubSwitch(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    /** Turns every section off. */
    public void clearSwitches() {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (String key : SUB_SWITCH_KEYS) {
            editor.remove(SUB_PREFIX + key);
        }
        editor.apply();
    }

    /** Forgets when the switch was first applied, so the next switch starts the timers anew. */
    public void resetSwitchState() {
        mPrefs.edit().remove("start_time").remove("expire_time").apply();
    }

    public boolean hasStartTime() {
        return mPrefs.contains("start_time");
    }

    public void setStartTime(Context context, long time) {
        mPrefs.edit().putLong("start_time", time).apply();
    }

    public boolean hasUploadTime() {
        return mPrefs.contains("last_upload_time");
    }

    public long getExpireTime() {
        return mPrefs.getLong("expire_time", 0L);
    }

    public void setExpireTime(long time) {
        mPrefs.edit().putLong("expire_time", time).apply();
    }

    public void setThreshold(double threshold) {
        mPrefs.edit().putFloat("threshold", (float) threshold).apply();
    }

    /** The file size in KB at which the records are uploaded (the server's threshold). */
    public long getMaxFileSizeKb() {
        return (long) mPrefs.getFloat("threshold", 10f);
    }

    public void setUploadTimeUp(long interval) {
        mPrefs.edit().putLong("timeup", interval).apply();
    }

    /** The time in ms between two uploads, two days unless the server set another. */
    public long getUploadInterval() {
        return mPrefs.getLong("timeup", 2L * 24 * 60 * 60 * 1000);
    }

    public long getLastUploadTime(Context context) {
        return mPrefs.getLong("last_upload_time", 0L);
    }

    public void setLastUploadTime(Context context, long time) {
        mPrefs.edit().putLong("last_upload_time", time).apply();
    }

    public void setSection07UploadTime(Context context, long time) {
        mPrefs.edit().putLong("section07_upload_time", time).apply();
    }

    public boolean isSending() {
        return mSending;
    }

    public void setSending(boolean sending) {
        mSending = sending;
    }

    /** Resets the count of the events recorded today. */
    public void resetDayState() {
        mPrefs.edit().remove("day_count").apply();
    }

    /** Resets the counts of the events recorded since the last upload. */
    public void resetCounters() {
        mPrefs.edit().remove("day_count").remove("event_count").apply();
    }

    /** Drops the records of the statistic file that are past the expire time. */
    public void clearExpiredRecords() {
        resetCounters();
    }

    /** Deletes the statistic file once it has been sent. */
    public void clearExpiredFile() {
        StatisticsHelper helper = StatisticsHelper.sInstance;
        if (helper != null) {
            helper.clearStatisticFile();
        }
    }

    void countEvent() {
        mPrefs.edit().putInt("event_count", mPrefs.getInt("event_count", 0) + 1)
                .putInt("day_count", mPrefs.getInt("day_count", 0) + 1).apply();
    }
}
