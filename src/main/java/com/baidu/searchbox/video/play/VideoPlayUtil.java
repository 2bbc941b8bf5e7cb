/*
 * Starts video playback in a player plugin, from either an Intent or a prepared
 * ExtendedVideoPlayInfo. startPlay and startPlayFromIntent lead to checkNetworkAndPlay, which for
 * server-originated requests checks connectivity and Wi-Fi, shows a toast or a confirm dialog, and
 * otherwise builds the play info and calls startVideoPlayer. startPluginPlayback binds five
 * listeners to the player facade, builds a one-item VideoData with the title, the URL and any
 * saved progress from the play-history database, and calls the plugin's startPlay with a JSON
 * video list. A local path takes priority over the network source URL, and the static lastSrcUrl
 * records the last network source started. Most methods first offer the call to the $ic hook and
 * stop when it returns a result.
 */
package com.baidu.searchbox.video.play;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.dialog.BoxActivityDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.history.VideoPlayHistoryDBControl;
import com.baidu.searchbox.video.history.VideoPlayHistoryItem;
import com.baidu.searchbox.video.player.BaseVideoPlayer;
import com.baidu.searchbox.video.player.ExtendedVideoPlayInfo;
import com.baidu.searchbox.video.player.IVideoPlayer;
import com.baidu.searchbox.video.plugin.util.ForwardingInvokeCallback;
import com.baidu.searchbox.video.plugin.util.VideoJsonBuilder;
import com.baidu.searchbox.video.plugin.listener.LibsStatusListener;
import com.baidu.searchbox.video.plugin.listener.PlayerLifecycleListener;
import com.baidu.searchbox.video.plugin.listener.QiyiPlayerListener;
import com.baidu.searchbox.video.plugin.listener.VideoPlayerListener;
import com.baidu.searchbox.video.plugin.listener.VideoStatisticListener;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoData;
import com.baidu.searchbox.video.videoplayer.VideoPlayerFacade;
import com.baidu.searchbox.video.videoplayer.stats.JsonCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoPlayUtil {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static String lastSrcUrl;
    /**
     * Accepts only http or https URLs whose host part matches one of the two hosts in the pattern;
     * any path may follow.
     */
    public static final Pattern panUrlPattern = Pattern.compile("^(http|https)(://)(pan.baidu.com|yun.baidu.com).*");

    /**
     * Parses the intent with no network check.
     */
    public static ExtendedVideoPlayInfo getVideoInfo(Intent intent) {
        return parseVideoInfo(intent);
    }

    /**
     * Starts playback directly, with no network check and no confirm dialog.
     */
    public static void launchVideoPlayer(Context context, ExtendedVideoPlayInfo videoInfo, IVideoPlayer controller) {
        startVideoPlayer(context, videoInfo, controller);
    }

    public static void updateFilmShortcut() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(11218, null) != null) {
            return;
        }
        // The shortcut task is posted to the UI thread only when the OEM config enables video
        // shortcuts.
        if (OemConfig.getInstance(AppContextHolder.getAppContext()).isCreateVideoShortcut()) {
            Utility.runOnUiThread(new FilmShortcutTask());
        }
    }

    public static void startPlay(Context context, Intent intent, int fromServerData) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLI(11209, null, context, intent, fromServerData) != null) {
            return;
        }
        startPlayFromIntent(context, intent, fromServerData, false);
    }

    public static void startPlayFromIntent(Context context, Intent intent, int fromServerData, boolean showDialog) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(11210, null, new Object[]{context, intent, fromServerData, showDialog}) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("VideoPlayUtil", "startPlay");
        }
        // Passes a null info and controller, so the intent is always parsed and the listeners get
        // a null player.
        checkNetworkAndPlay(context, intent, null, fromServerData, null);
    }

    private static void checkNetworkAndPlay(Context context, Intent intent, ExtendedVideoPlayInfo videoInfo, int fromServerData, IVideoPlayer controller) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(11211, null, new Object[]{context, intent, videoInfo, fromServerData, controller}) != null) {
            return;
        }
        // When an intent is given, it is used and videoInfo is ignored.
        boolean useIntent = intent != null;
        // Checks apply only when fromServerData is 1; any other value, such as 0, plays at once.
        // With 1, no connection shows a toast, a connection without Wi-Fi shows the dialog, and
        // Wi-Fi plays.
        if (1 != fromServerData || Utility.isNetworkConnected(context)) {
            if (1 != fromServerData || Utility.isWifiNetworkConnected(context)) {
                ExtendedVideoPlayInfo playInfo;
                if (useIntent) {
                    playInfo = parseVideoInfo(intent);
                } else {
                    playInfo = videoInfo;
                }
                startVideoPlayer(context, playInfo, controller);
            } else {
                // The play button hands the same arguments to PlayConfirmListener; cancel only
                // closes the dialog.
                new BoxActivityDialog.Builder().setTitle(R.string.video_dialog_2g3g_title).setMessage(R.string.video_dialog_2g3g_message).setPositiveButton(R.string.video_play, new PlayConfirmListener(context, useIntent, intent, videoInfo, controller)).setNegativeButton(R.string.dialog_negative_title_cancel, null).show();
            }
        } else {
            // Uses the application context for the toast rather than the caller's context.
            ToastBuilder.makeText(context.getApplicationContext(), R.string.video_toast_no_network).showToast();
        }
    }

    public static boolean isPlaybackEnabled(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11220, null, context);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Always true unless the hook answers.
        return true;
    }

    private static void startVideoPlayer(Context context, ExtendedVideoPlayInfo videoInfo, IVideoPlayer controller) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(11213, null, context, videoInfo, controller) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("VideoPlayUtil", "startVideoPlayerByMeg");
        }
        startPluginPlayback(context, videoInfo, controller);
    }

    private static void startPluginPlayback(Context context, ExtendedVideoPlayInfo videoInfo, IVideoPlayer controller) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(11217, null, context, videoInfo, controller) != null) {
            return;
        }
        boolean isPan = false;
        // The web URI held in videoSrcUrl is what plays; the page URI is used only as the history
        // key when a source type is set.
        String videoWebUrl = videoInfo.getPageUri();
        String videoSrcUrl = videoInfo.getVideoWebUri();
        String videoLocalUrl = videoInfo.getVideoLocalUri();
        String videoTitle = videoInfo.getTitle();
        // Listeners are bound before the plugin is invoked, on both the local and the network
        // path.
        initPlayerListeners(context, controller);
        VideoData videoData = new VideoData();
        videoData.setTitle(videoTitle);
        List<VideoData> videoDataList = new ArrayList(1);
        videoDataList.add(videoData);
        String from = "videoframe";
        // The "from" value tells the plugin the caller: MainActivity gives "bdvideoplayer", any
        // other context "videoframe".
        if (context instanceof MainActivity) {
            from = "bdvideoplayer";
        }
        // A non-null local path wins. It goes into both play_url and local_path, progress is
        // looked up by that path, and the method returns before the pan check, the lastSrcUrl
        // update and the statistics event.
        if (videoLocalUrl != null) {
            videoData.setPlayUrl(videoLocalUrl);
            fillHistoryProgress(videoData, videoLocalUrl, context);
            // Progress keys here are currentlength and totallength; the network branch uses
            // current_pos and duration.
            JSONObject params = VideoJsonBuilder.buildJsonObject(new String[]{"videotype", "title", "play_url", "currentlength", "totallength", "local_path"}, videoData.getType() + "", videoData.getTitle(), videoData.getPlayUrl(), videoData.getPosition(), videoData.getTotal(), videoData.getPlayUrl());
            PluginInvoker.invokePlugin(context, "com.baidu.browser.videoplayer", "startPlay", from, VideoJsonBuilder.buildVideoListJson(videoTitle, "normal", params).toString(), null, null);
            return;
        }
        // A non-empty source URL that matches the pan pattern sets a reserve value, which the JSON
        // below sends as videofrom.
        if (!(TextUtils.isEmpty(videoSrcUrl) || !panUrlPattern.matcher(videoSrcUrl).matches())) {
            isPan = true;
        }
        if (isPan) {
            videoData.setReserve("baiduyun");
        }
        // Recorded even when the source URL is null or empty.
        lastSrcUrl = videoSrcUrl;
        videoData.setPlayUrl(videoSrcUrl);
        String source = videoSrcUrl;
        // History is keyed by the source URL by default, and by the page URL when the source type
        // is anything but -1.
        if (videoInfo.getSourceType() != -1) {
            source = videoWebUrl;
        }
        fillHistoryProgress(videoData, source, context);
        PluginInvoker.invokePlugin(context, "com.baidu.browser.videoplayer", "startPlay", from, VideoJsonBuilder.buildVideoListJson(videoTitle, "normal", VideoJsonBuilder.buildJsonObject(new String[]{"title", "source_url", "play_url", "current_pos", "duration", "videofrom"}, videoData.getTitle(), videoData.getSourceUrl(), videoData.getPlayUrl(), videoData.getPosition(), videoData.getTotal(), videoData.getReserve())).toString(), null, null);
        if (DEBUG) {
            Log.d("VideoPlayUtil", "normal source startActivity");
        }
        // Recorded only for network playback, after the plugin call.
        StatisticsHelper.onEvent(context, "015401");
    }

    public static void initPlayerListeners(Context context, IVideoPlayer controller) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(11212, null, context, controller) != null) {
            return;
        }
        // Builds {"listeners":[{"cate":"player"},…]} with five categories in the same order as the
        // callbacks array passed to bindListeners below.
        JSONObject config = new JSONObject();
        JSONArray listeners = new JSONArray();
        JSONObject player = new JSONObject();
        JSONObject statics = new JSONObject();
        JSONObject activity = new JSONObject();
        JSONObject libs = new JSONObject();
        JSONObject qiyiPlayer = new JSONObject();
        try {
            player.put("cate", "player");
            statics.put("cate", "statics");
            activity.put("cate", "activity");
            libs.put("cate", "libs");
            qiyiPlayer.put("cate", "qiyi_player");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listeners.put(player);
        listeners.put(statics);
        listeners.put(activity);
        listeners.put(libs);
        listeners.put(qiyiPlayer);
        try {
            config.put("listeners", listeners);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        VideoPlayerListener videoPlayerListener = new VideoPlayerListener(context);
        VideoStatisticListener videoStatisticsListener = new VideoStatisticListener(context);
        PlayerLifecycleListener playerLifecycleListener = new PlayerLifecycleListener();
        LibsStatusListener libsStatusListener = new LibsStatusListener(context);
        QiyiPlayerListener qiyiPlayerListener = new QiyiPlayerListener(context);
        // Both listeners get the same controller, which is null when playback started from an
        // intent.
        videoPlayerListener.setPlayer(controller);
        qiyiPlayerListener.setPlayer(controller);
        // The cast needs a BaseVideoPlayer or null; any other IVideoPlayer implementation throws
        // ClassCastException.
        videoStatisticsListener.setPlayer((BaseVideoPlayer) controller);
        JsonCallback[] callbacks = {videoPlayerListener, videoStatisticsListener, playerLifecycleListener, libsStatusListener, qiyiPlayerListener};
        VideoPlayerFacade.getInstance().bindListeners(config.toString(), callbacks);
    }

    public static boolean isPlayerStateReady(int lastErrorLevel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(11221, null, lastErrorLevel);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean ready = false;
        // Only error level 4, with playback enabled and a player count other than exactly 1,
        // reaches the facade's readiness check. For example, level 4 with two players asks the
        // facade, while level 3 returns false.
        if (lastErrorLevel == 4 && isPlaybackEnabled(AppContextHolder.getAppContext()) && BaseVideoPlayer.getPlayerCount() - 1 != 0) {
            ForwardingInvokeCallback callback = new ForwardingInvokeCallback(AppContextHolder.getAppContext(), null);
            callback.objects = new Object[1];
            callback.objects[0] = AppContextHolder.getAppContext();
            ready = VideoPlayerFacade.getInstance().isPlayerReady();
        }
        return ready;
    }

    public static void fillHistoryProgress(VideoData data, String url, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(11214, null, data, url, context) != null) {
            return;
        }
        // History rows are keyed by the MD5 of the URL, so the same URL always finds the same row.
        VideoPlayHistoryItem item = VideoPlayHistoryDBControl.getInstance(context).getHistoryItem(VideoPlayHistoryItem.md5(url));
        if (item != null) {
            try {
                long currentLength = Long.valueOf(item.getVideoCurLength()).longValue();
                long totalLength = Long.valueOf(item.getVideoTotalLength()).longValue();
                // A finished video, where current equals total and both are above 0, restarts at
                // 0; 120/120 becomes 0 while the total stays 120. Non-numeric values throw, are
                // caught, and are then used as stored.
                if (currentLength > 0 && currentLength == totalLength) {
                    item.setVideoCurLength("0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String curPosition = item.getVideoCurLength();
            // An empty or missing saved position becomes "0"; the total is copied as stored, even
            // when null.
            if (TextUtils.isEmpty(curPosition)) {
                curPosition = "0";
            }
            data.setPosition(curPosition);
            data.setTotal(item.getVideoTotalLength());
        }
    }

    private static ExtendedVideoPlayInfo parseVideoInfo(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11215, null, intent);
            if (result != null) {
                return (ExtendedVideoPlayInfo) result.objValue;
            }
        }
        // Each of the four extras is null when absent; the extra names and the variables they fill
        // are paired as written here.
        String sourceUrl = intent.getStringExtra("com.baidu.searchbox.video.VideoPlayerActivity.webpage_url");
        String pageUrl = intent.getStringExtra("com.baidu.searchbox.video.VideoPlayerActivity.src_url_name");
        String title = intent.getStringExtra("com.baidu.searchbox.video.VideoPlayerActivity.webpage_title");
        String localUrl = intent.getStringExtra("com.baidu.searchbox.video.VideoPlayerActivity.local_ur");
        // The type is "Local" when the local-path extra is non-empty, otherwise "H5"; the other
        // arguments are fixed.
        return new ExtendedVideoPlayInfo(sourceUrl, pageUrl, localUrl, title, null, null, null, 0, TextUtils.isEmpty(localUrl) ? "H5" : "Local");
    }
}
