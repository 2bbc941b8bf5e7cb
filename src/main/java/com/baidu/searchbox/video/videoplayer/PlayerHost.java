/*
 * Declares, as abstract methods only, what a video player needs from its hosting app. This covers
 * forwarding events, statistics and errors, starting downloads, processing URLs and running
 * commands. It also covers reporting network, foreground and support state, and setting
 * continue-play, mute and auto-play-tip state.
 */
package com.baidu.searchbox.video.videoplayer;

import android.content.Context;

import com.baidu.cyberplayer.core.CyberPlayerDownloader;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class PlayerHost {
    public static Interceptable $ic;

    public abstract void sendEvent(String eventName, JSONObject params);

    /**
     * Listeners are registered per resource key and use the bitmap-load callback type from
     * DimenUtils.
     */
    public abstract void addDownloadListener(String resKey, DimenUtils.BitmapLoadListener listener);

    public abstract void reportError(String errInfo);

    public abstract void sendStatistics(JSONObject errInfo);

    public abstract boolean isPlayerReady();

    public abstract boolean isContinuePlay();

    public abstract boolean shouldShowAutoPlayToast();

    public abstract void unsubscribeNoticeEvents();

    public abstract void subscribeNoticeEvents();

    public abstract String getUserAgent();

    public abstract boolean isAutoPlayTipsShown();

    public abstract String getNetworkType();

    public abstract void setContinuePlay(boolean continuePlay);

    public abstract void setMuted(boolean isMute);

    public abstract boolean isAppInForeground();

    public abstract void setAutoPlayTipsShown(boolean shown);

    public abstract boolean isSupported(Context context);

    public abstract int getPlayerMode();

    public abstract boolean invokeSchemeOrCmd(Context context, String command, String slog);

    /**
     * Download settings arrive as a string-to-string map, and progress goes to the CyberPlayer
     * downloader listener passed alongside.
     */
    public abstract void startDownload(HashMap<String, String> downloadConfig, CyberPlayerDownloader.IDownloadListener listener);

    public abstract String processUrl(String url);


}
