package com.baidu.cyberplayer.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * The player's settings: the values the player and its file cache keep between runs (hardware
 * decode results, play and error counts, core version, cache sizes) and the switches the cloud
 * settings may set (decode mode, file cache, prefetch, black lists, logging). All live in one
 * SharedPreferences file; a switch nobody has set keeps its default.
 */
public class SettingsManager {
    private static final String PREFS_NAME = "cyberplayer_settings";
    /** Default size up to which the media info log is written. */
    private static final long DEFAULT_MEDIA_INFO_MAX_SIZE = 1024 * 1024;

    private static volatile SettingsManager sInstance;

    private Context mContext;

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        if (sInstance == null) {
            synchronized (SettingsManager.class) {
                if (sInstance == null) {
                    sInstance = new SettingsManager();
                }
            }
        }
        return sInstance;
    }

    /** Keeps the application context for the calls that take none. */
    public synchronized void init(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public synchronized void release() {
        mContext = null;
    }

    private SharedPreferences prefs(Context context) {
        Context c = context != null ? context : mContext;
        return c == null ? null : c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String defValue) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    public void putString(Context context, String key, String value) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    /** The stored number of key; defValue (0 for null) when it is unset or no number. */
    public int getInt(Context context, String key, Integer defValue) {
        int def = defValue == null ? 0 : defValue;
        String value = getString(context, key, null);
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The stored number of key; defValue when it is unset or no number. */
    public long getLong(Context context, String key, long defValue) {
        String value = getString(context, key, null);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    private void increase(Context context, String key) {
        putString(context, key, String.valueOf(getLong(context, key, 0) + 1));
    }

    public void increaseErrorCount(Context context) {
        increase(context, "video_error_count");
    }

    public void increasePlayCount(Context context) {
        increase(context, "video_play_count");
    }

    public void increaseFeedPlayCount(Context context) {
        increase(context, "video_feed_play_count");
    }

    public void setCoreVersion(Context context, String version) {
        putString(context, "video_core_version", version);
    }

    /** The decode mode the cloud settings force, or -1 for none. */
    public int getCloudDecodeMode(Context context) {
        return getInt(context, "video_decode_mode", -1);
    }

    public boolean isFileCacheEnabled(Context context) {
        return !"false".equals(getString(context, "video_file_cache_enable", "true"));
    }

    public boolean isPrefetchEnabled() {
        return "true".equals(getString(null, "video_prefetch_enable", "false"));
    }

    public boolean isMediaCodecLogEnabled() {
        return "true".equals(getString(null, "video_mediacodec_log_enable", "false"));
    }

    /** The status of the web kernel's video playback; 0 when no kernel has reported one. */
    public int getZeusStatus() {
        return getInt(null, "video_zeus_status", 0);
    }

    /**
     * Whether the url may not be cached in files: its host, or the extra cache key, is in the
     * comma separated black list.
     */
    public boolean isBlackUrl(Context context, String url, String extraCacheKey) {
        String list = getString(context, "video_file_cache_black_list", "");
        if (TextUtils.isEmpty(list) || TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        for (String entry : list.split(",")) {
            entry = entry.trim();
            if (entry.length() > 0 && (entry.equalsIgnoreCase(host) || entry.equals(extraCacheKey))) {
                return true;
            }
        }
        return false;
    }

    /** Whether error logs of videos from host are written: not when the host is black listed. */
    public boolean isHostAllowed(String host) {
        String list = getString(null, "video_log_black_hosts", "");
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(list)) {
            return true;
        }
        for (String entry : list.split(",")) {
            if (entry.trim().equalsIgnoreCase(host)) {
                return false;
            }
        }
        return true;
    }

    /** Whether media info may still be written to the log file: it is set and not yet full. */
    public boolean canWriteMediaInfo(Context context, String logFilePath) {
        if (TextUtils.isEmpty(logFilePath)) {
            return false;
        }
        File file = new File(logFilePath);
        return !file.exists()
                || file.length() < getLong(context, "video_media_info_max_size", DEFAULT_MEDIA_INFO_MAX_SIZE);
    }
}
