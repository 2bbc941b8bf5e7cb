/*
 * Drives a mini-video player for a feed detail page: a BdVideoPlayerProxy in VP_MINI mode is bound
 * to a FrameLayout holder, and a JSON string of video info is turned into an integer-keyed map
 * that is posted to messageHandler after 200 ms. onPause, onResume and onDestroy pause, resume,
 * release or replay the player using the shared flags pausedWhilePlaying and stopped plus the last
 * mVideoInfo. A network monitor is registered on each resume and unregistered on each pause. Play
 * completion reported by the proxy is forwarded to an optional PlayerEndListener.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.prefetch.LandingPrefetchUtil;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.home.feed.video.mini.MiniVideoNetworkMonitor;
import com.baidu.searchbox.video.pageplay.BdVideoPlayerProxy;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventListener;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: {feed 小视频详情页播放器}
 */

public class MiniVideoDetailPlayer {
    /**
     * Gates only the printing of JSON parse stack traces.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /** 小视频播放器 */
    public BdVideoPlayerProxy mPlayer;
    /** Player 状态 */
    public boolean pausedWhilePlaying;
    /**
     * Set only through releasePlayer and cleared by prepareVideo; while it is true, onResume
     * neither resumes nor replays.
     */
    public boolean stopped;
    /** Mini 详页 plugin 网络连接监听器 */
    public MiniVideoNetworkMonitor miniVideoController;
    /** Cxt */
    public Context mContext;
    /** 承载 Video View 的容器 */
    public FrameLayout mVideoHolder;
    /** 播放数据 */
    public String mVideoInfo;
    /** 播放回调 */
    public PlayerEndListener callback;
    /** PlayHandler */
    public Handler messageHandler = new PlayHandler(MiniVideoDetailPlayer.this);

    public static BdVideoPlayerProxy getPlayer(MiniVideoDetailPlayer player) {
        return player.mPlayer;
    }

    /** 重新创建播放器 */
    public static void ensurePlayer(MiniVideoDetailPlayer player) {
        // Replaces mPlayer with a new proxy; an existing network monitor is kept.
        player.initPlayer();
    }

    public static FrameLayout getVideoHolder(MiniVideoDetailPlayer player) {
        return player.mVideoHolder;
    }

    public static PlayerEndListener getCallback(MiniVideoDetailPlayer player) {
        return player.callback;
    }

    /**
     * initPlayer runs here, so mPlayer and miniVideoController are non-null before any lifecycle
     * call.
     */
    public MiniVideoDetailPlayer(Context context, FrameLayout videoHolder) {
        mContext = context;
        mVideoHolder = videoHolder;
        initPlayer();
    }

    /** Set 播放器结束回调 */
    public void setCallback(PlayerEndListener callback) {
        this.callback = callback;
    }

    /** 播放 video */
    public void playVideo(String videoInfo) {
        prepareVideo(videoInfo, false);
    }

    /** 准备视频播放数据，延迟投递给 PlayHandler 播放 */
    public void prepareVideo(String videoInfo, boolean fromLanding) {
        // Null or empty info returns at once: nothing is posted and stopped keeps its value.
        if (TextUtils.isEmpty(videoInfo)) {
            return;
        }
        // Hides the holder while a previous video is still playing; nothing in this method shows
        // it again.
        if (mPlayer != null && mPlayer.isPlaying()) {
            if (null != mVideoHolder) {
                mVideoHolder.setVisibility(View.GONE);
            }
        }
        mVideoInfo = videoInfo;
        HashMap<Integer, String> map = new HashMap<>();
        try {
            // On a JSONException the map is still posted with whatever keys were set so far. A
            // missing or invalid "ext_log" only leaves out key 111; the other keys are still set.
            JSONObject json = new JSONObject(mVideoInfo);
            // optString gives an empty string for a missing key, so these keys are still put, just
            // empty.
            map.put(0, json.optString("video"));
            map.put(106, "false");
            map.put(1, json.optString("title"));
            String extLog = json.optString("ext_log");
            try {
                JSONObject extLogObj = new JSONObject(extLog);
                // The page value and the current session token go into the ext log; a landing
                // origin also adds the pdRec marker.
                extLogObj.put("ext_page", json.optString("page"));
                extLogObj.put("clickID", FeedSessionManager.getInstance().getToken());
                if (fromLanding) {
                    extLogObj.put("pdRec", "mini_video_landing");
                }
                map.put(111, extLogObj.toString());
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            map.put(108, json.optString("ext"));
            map.put(5, json.optString("pageUrl"));
            String url = json.optString("posterImage");
            // A cached local path is preferred for key 107; if the lookup returns empty, the
            // remote poster url is used instead.
            String path = LandingPrefetchUtil.getCachedLandingPath(mContext, url, true);
            if (!TextUtils.isEmpty(path)) {
                map.put(107, path);
            } else {
                map.put(107, url);
            }
            map.put(112, json.optString("duration"));
            map.put(113, json.optString("vid"));
            map.put(103, "3");
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        // Drops any pending message, so two calls within 200 ms deliver only the second map.
        if (messageHandler.hasMessages(0)) {
            messageHandler.removeMessages(0);
        }
        Message msg = new Message();
        msg.what = 0;
        msg.obj = map;
        messageHandler.sendMessageDelayed(msg, 200);
        // stopped 标志位设置 false
        stopped = false;
    }

    /** 重置播放器 */
    public void resetPlayer() {
        releasePlayer(false);
    }

    /** 释放播放器 */
    public void releasePlayer(boolean isStopped) {
        // Records the flag first so a later onResume knows whether to rebuild and replay.
        stopped = isStopped;
        if (mPlayer != null) {
            // The proxy is sent to background and ended, then detached from the holder before the
            // reference is dropped.
            mPlayer.goBackOrForground(false);
            mPlayer.end();
            mPlayer.setVideoViewHolder(null);
            mPlayer = null;
        }
        if (null != mVideoHolder) {
            // Clears any video views the player left in the holder.
            mVideoHolder.removeAllViews();
        }
    }

    /** 恢复播放 */
    public void onResume() {
        // With a live player paused while playing, it resumes, and if it still is not playing it
        // is released and mVideoInfo is replayed; with no player it releases and replays; a live
        // player that was not paused while playing is left as is.
        if (!stopped) {
            if (mPlayer != null && pausedWhilePlaying) {
                mPlayer.resume();
                mPlayer.goBackOrForground(true);
                if (!mPlayer.isPlaying()) {
                    resetPlayer();
                    if (!TextUtils.isEmpty(mVideoInfo)) {
                        playVideo(mVideoInfo);
                    }
                }
            } else if (mPlayer == null) {
                resetPlayer();
                if (!TextUtils.isEmpty(mVideoInfo)) {
                    playVideo(mVideoInfo);
                }
            }
        }
        pausedWhilePlaying = false;
        // Paired with the unregister in onPause on every cycle.
        miniVideoController.register(mContext);
    }

    /**
     * Pauses only a playing player and remembers that, so onResume resumes only what was
     * interrupted here.
     */
    public void onPause() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                pausedWhilePlaying = true;
            }
            mPlayer.goBackOrForground(false);
        }
        miniVideoController.unregister(mContext);
    }

    /**
     * Releases with stopped left false.
     */
    public void onDestroy() {
        resetPlayer();
    }


    /**
     * The monitor is created and given a first network status only once, even when the player is
     * rebuilt.
     */
    private void initPlayer() {
        mPlayer = new BdVideoPlayerProxy(mContext, AbsVPlayer.VPType.VP_MINI);
        mPlayer.setSourceType(3);
        mPlayer.setVideoViewHolder(mVideoHolder);
        mPlayer.setPlayerCallback(new PlayerCallback());
        if (miniVideoController == null) {
            miniVideoController = new MiniVideoNetworkMonitor();
            miniVideoController.refreshNetStatus(mContext);
        }
    }

    /**
     * Only play completion is acted on; every other player event is ignored.
     */
    private class PlayerCallback implements PlayerEventListener {
        @Override
        public void onEnded(String errorInfo) {

        }

        @Override
        public void onErrorInfo(String errorInfo) {

        }

        @Override
        public void onEvent(int rate, String info) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSeek(String type) {

        }

        @Override
        public void onSeekStart() {

        }

        @Override
        public void onSeekEnd2() {

        }

        @Override
        public void onBufferStart2() {

        }

        @Override
        public void onBufferEnd2() {

        }

        @Override
        public void onPlayCompletion() {
            // The listener is optional; without one, completion is silently dropped.
            if (MiniVideoDetailPlayer.this.callback != null) {
                MiniVideoDetailPlayer.this.callback.onPlaybackFinished();
            }
        }

        @Override
        public void onWindowSizeChanged(int width, int height) {

        }

        @Override
        public void onPlayProgress(int percent) {

        }

        @Override
        public void onPlayingNext2(int errno) {

        }

        @Override
        public void onCache2(int percentage) {

        }

        @Override
        public void onNetworkSpeedUpdate(int speed) {

        }

        @Override
        public void onPanelVisibilityChanged2(boolean shown) {

        }

        @Override
        public void onPlayBtnClicked(int btnState) {

        }

        @Override
        public void onPlayerSizeChanged(int width, int height) {

        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }
    }

    /**
     * Implemented by the page to learn when playback has finished.
     */
    public interface PlayerEndListener {
        void onPlaybackFinished();
    }

}
