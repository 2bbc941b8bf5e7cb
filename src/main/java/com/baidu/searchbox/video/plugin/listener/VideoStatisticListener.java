/*
 * Receives player statistics as JSON strings through onExecute, which reads the "method" field and
 * dispatches to a handler that logs a StatisticsHelper event, sends a VideoStatistics player
 * event, or records a timestamp. Two timers are shared between handlers. playVideo stores
 * playStartTime, which clickBackButtonExit uses to compute watch duration. reportPvPlayVideo
 * clears that timer and sets pvPlayStartTime, which stopVideo reads and then resets to zero.
 * reportPosterLoad reports only once setPlayer has supplied a player of the right type.
 */
package com.baidu.searchbox.video.plugin.listener;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.video.pageplay.ZeusVideoPlayer;
import com.baidu.searchbox.video.player.BaseVideoPlayer;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.stats.JsonCallback;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoStatisticListener implements JsonCallback {
    public static final boolean DEBUG = AppConfig.DEBUG;
    /**
     * Set by playVideo and cleared by reportPvPlayVideo; zero means no play is being timed, and
     * clickBackButtonExit then reports nothing.
     */
    public long playStartTime = 0L;
    // pv总时长统计
    public long pvPlayStartTime = 0L;

    /**
     * Application context, so holding it does not keep an Activity passed to the constructor
     * alive.
     */
    public Context mContext;
    /**
     * Only assigned through setPlayer; reportPosterLoad checks its type to decide whether to
     * report.
     */
    public BaseVideoPlayer player;

    public VideoStatisticListener(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * A null argument is ignored, so a player that is already set stays in place.
     */
    public void setPlayer(BaseVideoPlayer player) {
        if (player != null) {
            this.player = player;
        }
    }

    public void switchMode(String type) {
        // Null or empty mode types are dropped rather than logged.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        StatisticsHelper.onEvent(mContext, "015410", type);
    }

    public void volumeComplete() {
        StatisticsHelper.onEvent(mContext, "015406", "1");
    }


    public void clickBrightness() {
        StatisticsHelper.onEvent(mContext, "015407");
    }

    // 返回素材层退出播放
    public void clickBackButtonExit() {
        // Zero means playVideo has not run since the last reportPvPlayVideo, so there is no
        // duration. For example, a start of 1000 and a current time of 4500 log 3500 ms; a
        // difference of zero or less, as after a clock change, is not logged.
        if (playStartTime > 0) {
            long duration = System.currentTimeMillis() - playStartTime;
            if (duration > 0) {
                StatisticsHelper.onEvent(mContext, "015408", String.valueOf(duration));
            }
        }
    }

    public void clickLock() {
        // Lock and unlock share one event id and differ only in the value, 0 for lock and 1 for
        // unlock; each is also sent as a lock_clk player event.
        StatisticsHelper.onEvent(mContext, "015404", "0");
        VideoStatistics.reportPlayerEvent("lock_clk", "lock");
    }

    public void clickUnLock() {
        StatisticsHelper.onEvent(mContext, "015404", "1");
        VideoStatistics.reportPlayerEvent("lock_clk", "unlock");
    }

    private void clickFullScreen() {

    }

    private void clickHalfScreen() {

    }

    public void clickModeSwitch() {
    }

    public void stopVideo() {
        long duration = System.currentTimeMillis() - pvPlayStartTime;

        // Asks the bdvideoplayer plugin for its playing series; the result goes to a
        // PlayStatisticCallback, whose onResult does nothing with it.
        PlayStatisticCallback pluginCallback = new PlayStatisticCallback(this);

        PluginInvoker.invokePlugin(mContext,
                "com.baidu.browser.videoplayer",
                "getPlayingSeries",
                "bdvideoplayer",
                null,
                pluginCallback,
                null);

        // Cleared after each stop; reportPvPlayVideo sets it again for the next page view.
        pvPlayStartTime = 0L;
    }

    public void onSeekComplete() {

    }

    public void dragSeekBarProgress(String from, String to) {
        try {
            JSONObject ext = new JSONObject();
            ext.putOpt("type", "seek_bar_change");
            // Direction comes from the sign of to minus from: from 30 and to 45 give 15, so
            // forward; equal positions give back. A non-numeric position throws
            // NumberFormatException, which this catch does not handle, so it reaches the generic
            // catch in onExecute.
            ext.putOpt("value", (Integer.parseInt(to) - Integer.parseInt(from)) > 0 ? "forward" : "back");
            // The current video model's JSON becomes the payload, extended with the raw from and
            // to positions and sent as event 465 with the direction in the extra object.
            JSONObject value = new JSONObject(VPlayerManager.getPlayer().
                    getVideoModel().getJsonString());
            value.put("fromPosition", from);
            value.put("toPosition", to);
            VideoStatistics.sendEventWithExtra("465", value, ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void clickPlayButton(boolean isPlaying) {

    }

    public void playVideo(boolean auto) {
        // Start time later read by clickBackButtonExit to compute the watch duration.
        playStartTime = System.currentTimeMillis();
        if (DEBUG) {
            Log.d("MonitorLog", "onPlayVideoTime: " + playStartTime);
        }
        // auto true is reported as play and false as stop.
        VideoStatistics.reportPlayerEvent("play_clk", auto ? "play" : "stop");
    }

    public void reportPvPlayVideo(String title, String type, String sourceUrl, String playUrl, String source, String result, String videoMode) {
        playStartTime = 0L;
        // Starts the page-view timer that stopVideo reads; the play timer is cleared just before,
        // so a back exit before the next playVideo logs nothing.
        pvPlayStartTime = System.currentTimeMillis();
        if (DEBUG) {
            Log.d("MonitorLog", "onPVPlayVideoTime: " + pvPlayStartTime);
        }
    }

    @Override
    public String onExecute(String jsonString) {
        try {
            // Invalid JSON throws and lands in the catch below; a missing method field gives an
            // empty string that matches no branch, so nothing happens.
            JSONObject jsonObject = new JSONObject(jsonString);
            String cate = jsonObject.optString("cate");

            String method = jsonObject.optString("method");

            if ("onSeekComplete".equals(method)) {
                // 滑动结束
                onSeekComplete();

            } else if ("onVolumeComplete".equals(method)) {
                volumeComplete();

            } else if ("onDragSeekBarProgress".equals(method)) {
                // 拖拽进度条
                dragSeekBarProgress(jsonObject.optString("what"), jsonObject.optString("extra"));

            } else if ("onClickPlayButton".equals(method)) {
                // 播放器暂停键
                clickPlayButton(jsonObject.optBoolean("param"));

            } else if ("onClickModeSwitch".equals(method)) {
                // 切换模式
                clickModeSwitch();

            } else if ("onClickBrightness".equals(method)) {
                // 点击屏幕亮度调节
                clickBrightness();

            } else if ("onClickLock".equals(method)) {
                // 锁屏
                clickLock();

            } else if ("onClickUnLock".equals(method)) {
                // 解锁
                clickUnLock();

            } else if ("onClickBackButtonExit".equals(method)) {
                // 返回按钮退出播放
                clickBackButtonExit();

            } else if ("onPlayVideo".equals(method)) {
                // 播放
                playVideo(jsonObject.optBoolean("param"));

            } else if ("onPVPlayVideo".equals(method)) {
                // Missing fields become empty strings through optString.
                String title = jsonObject.optString("title");
                String type = jsonObject.optString("type");
                String sourceUrl = jsonObject.optString("source_url");
                String playUrl = jsonObject.optString("play_url");
                String source = jsonObject.optString("source");
                String result = jsonObject.optString("result");
                String videoMode = jsonObject.optString("video_mode");
                reportPvPlayVideo(title, type, sourceUrl,playUrl,source,result,videoMode);

            } else if ("onStopVideo".equals(method)) {
                //停止播放
                stopVideo();

            } else if ("onSwitchMode".equals(method)) {
                // An absent param gives an empty string, which switchMode drops.
                switchMode(jsonObject.optString("param"));

            } else if ("statics_play_dur".equals(method)) {
                String status = jsonObject.optString("video_player_status");

            } else if ("onPosterLoad".equals(method)) {
                // optInt yields 0 when param is missing or not a number.
                reportPosterLoad(jsonObject.optInt("param"));

            } else if ("onShare".equals(method)) {
                onShare();

            } else if ("onFullScreen".equals(method)) {
                clickFullScreen();

            } else if ("onHalfScreen".equals(method)) {
                clickHalfScreen();

            } else if ("onVideoDownload".equals(method)) {
                clickVideoDownload();

            } else if ("onReplay".equals(method)) {
                clickReplay();

            } else if ("onReload".equals(method)) {
                clickReload();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same fixed string is returned for every method, including after an exception.
        return "StatisticListener";
    }

    private void reportPosterLoad(int value) {
        // With no player set, instanceof is false and nothing is sent.
        if (player instanceof ZeusVideoPlayer) {
            VideoStatistics.reportFeedflowError(value);
        }
    }

    private void onShare() {
        // Share, download, replay and reload events all carry an empty value.
        VideoStatistics.reportPlayerEvent("share_clk", "");
    }

    private void clickVideoDownload() {
        VideoStatistics.reportPlayerEvent("download_clk", "");
    }

    private void clickReplay() {
        VideoStatistics.reportPlayerEvent("replay_clk", "");
    }

    private void clickReload() {
        VideoStatistics.reportPlayerEvent("reload_clk", "");
    }
}
