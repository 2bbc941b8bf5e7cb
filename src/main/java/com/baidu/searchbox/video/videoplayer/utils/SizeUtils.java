package com.baidu.searchbox.video.videoplayer.utils;

import android.preference.PreferenceManager;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoSourceList;
import com.baidu.searchbox.video.videoplayer.vplayer.BaseVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

import java.util.Locale;

/**
 * The video auto-play setting: the settings screen's "Wifi auto play" check box
 * (pref_key_wifi_auto_play, in the default preferences), read by the feeds before they start a
 * video by themselves and cleared when the user closes the auto-play tips.
 */
public class SizeUtils {

    public static final String KEY_WIFI_AUTO_PLAY = "pref_key_wifi_auto_play";

    private SizeUtils() {
    }

    /** Whether videos may start by themselves on Wi-Fi; on until the user turns it off. */
    public static boolean isWifiAutoPlayEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(AppRuntime.getAppContext())
                .getBoolean(KEY_WIFI_AUTO_PLAY, true);
    }

    public static void setWifiAutoPlay(boolean autoPlay) {
        PreferenceManager.getDefaultSharedPreferences(AppRuntime.getAppContext()).edit()
                .putBoolean(KEY_WIFI_AUTO_PLAY, autoPlay).apply();
    }

    /**
     * The size in MB of the clarity that plays now, as a bare number ("12.5"); "" when the source
     * list gives none.
     */
    public static String getVideoSize() {
        BaseVPlayer player = VPlayerManager.getPlayer();
        VideoModel model = player != null ? player.getVideoModel() : null;
        VideoSourceList sources = model != null ? model.getSourceList() : null;
        if (sources == null || sources.currentSource == null || sources.currentSource.getVideoSize() <= 0) {
            return "";
        }
        return String.format(Locale.US, "%.1f", sources.currentSource.getVideoSize());
    }

    /**
     * The MB of the playing clarity still to come: its size times the part not yet played, as a
     * bare number; "" when the size or the duration is unknown.
     */
    public static String getRestSize() {
        BaseVPlayer player = VPlayerManager.getPlayer();
        String size = getVideoSize();
        if (size.isEmpty() || player == null || player.getDuration() <= 0) {
            return "";
        }
        float rest = Float.parseFloat(size) * (player.getDuration() - player.getCurrentPosition())
                / player.getDuration();
        return String.format(Locale.US, "%.1f", Math.max(0f, rest));
    }
}
