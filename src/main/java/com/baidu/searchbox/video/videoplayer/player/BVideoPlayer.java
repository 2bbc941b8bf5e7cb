/*
 * Abstract base for a video player engine that keeps a coarse status (idle, preparing, prepared),
 * a finer condition, a playing flag, a pending seek and the current and previous URL. play()
 * records the URL, moves to preparing unless the URL matches lastUrl, sets the playing flag and
 * notifies the attached AbsVPlayer, while markPrepared() moves the state to prepared.
 * startPlayWithParams() reads the format and current source from the global VPlayerManager model
 * and hands playWithFormat() a copy of that source's cache config. Decoding, headers, muting,
 * position queries and the view are left to subclasses.
 */
package com.baidu.searchbox.video.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.searchbox.config.DebugConfig;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoSourceList;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

import java.util.HashMap;

public abstract class BVideoPlayer implements PlayerControl{
    public static final boolean DEBUG = DebugConfig.isDebug();
    public final String TAG = "BVideoPlayer";
    public AbsVPlayer vPlayer;
    public String videoUrl = "";
    public String mPageUrl = "";
    public int position = 0;
    public int lastPosition = 0;
    public int retryCount = 0;
    public String mId = "0";
    public String lastUrl;
    public enum PLAYER_STATUS {
        PLAYER_IDLE,
        PLAYER_PREPARED,
        PLAYER_PREPARING,
    }
    public enum PLAYER_COND {
        IDLE_NONE,
        IDLE_STOP,
        IDLE_END,
        IDLE_ERR,
        PREPARING,
        PREPARED_NONE,
        PREPARED_CACHE,
        PREPARED_RESUME,
        PREPARED_PAUSE
    }

    public PLAYER_STATUS playerStatus = PLAYER_STATUS.PLAYER_IDLE;
    public PLAYER_COND playerCond = PLAYER_COND.IDLE_NONE;
    /**
     * Only meaningful outside idle: setPlaying stores false whenever the status is idle, and
     * playing() reports false while idle whatever this holds.
     */
    public boolean playingState = false;
    /**
     * -1 means no seek is pending, which is the value hasPendingSeek tests against.
     */
    public int pendingSeek = -1;
    abstract public void setDecodeMode(int mode);
    abstract public void release();
    abstract public void setHeader(String key, String value);
    abstract public void mute(boolean isMute);
    abstract public void setPageUrl(String pageUrl);
    abstract public void setPlayerOption(Object jsoObj);
    abstract public View getVideoView();

    public BVideoPlayer(Context context) {

    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setPlayer(AbsVPlayer vPlayer) {
        this.vPlayer = vPlayer;
    }

    public PLAYER_COND getPlayerCond() {
        return playerCond;
    }

    public void setSurface(Surface surface) {
    }

    public void setPlayMode(AbsVPlayer.PlayMode playMode) {
    }

    public boolean isPrepared() {
        return playerStatus == PLAYER_STATUS.PLAYER_PREPARED;
    }

    public boolean isPreparing() {
        return playerStatus == PLAYER_STATUS.PLAYER_PREPARING;
    }

    public boolean isIdle() {
        return playerStatus == PLAYER_STATUS.PLAYER_IDLE;
    }


    /**
     * True only when idle with condition IDLE_END, so an idle player after a stop or an error does
     * not count as ended.
     */
    public boolean isEnd() {
        return (playerStatus == PLAYER_STATUS.PLAYER_IDLE) && (playerCond == PLAYER_COND.IDLE_END);
    }

    public boolean hasPendingSeek() {
        return pendingSeek != -1;
    }

    public boolean playing() {
        return isIdle() ? false : playingState;
    }

    public void setPlaying(boolean playing) {
        if (!isIdle()) {
            this.playingState = playing;
        } else {
            this.playingState = false;
        }
    }

    public void markPrepared() {
        playerStatus = PLAYER_STATUS.PLAYER_PREPARED;
        playerCond = PLAYER_COND.PREPARED_NONE;
    }

    /**
     * Returns the position field, which play() resets to 0, not the lastPosition field.
     */
    public int getLastPosition() {
        return position;
    }


    abstract public int getPositionMs();

    abstract public int getDurationMs();

    abstract public int getBufferingPosition();

    abstract public int getDuration();

    abstract public int getVideoWidth();

    abstract public int getVideoHeight();

    abstract public int getPosition();

    public void setVideoInfo(VideoSourceList.VideoSource info) {
    }

    /**
     * Does nothing here; a player whose view can change its stream in place overrides it.
     */
    public void switchSource(VideoSourceList.VideoSource source) {
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String url) {
        // Null or empty input is stored as "", so this setter never leaves videoUrl null.
        if (!TextUtils.isEmpty(url)) {
            videoUrl = url;
        } else {
            videoUrl = "";
        }
    }

    public void play(String url) {
        BdVideoLog.d(TAG, "play " + url);
        if (TextUtils.isEmpty(url)) {
            // An empty URL only clears videoUrl, with no change of state, no playing flag and no
            // onStart call.
            videoUrl = "";

        } else {
            videoUrl = url;
            // A URL equal to lastUrl keeps the current status and condition; with lastUrl "a",
            // play("a") leaves them as they were.
            if (!url.equals(lastUrl)) {
                playerStatus = PLAYER_STATUS.PLAYER_PREPARING;
                playerCond = PLAYER_COND.PREPARING;
            }
            // Clearing lastUrl means a following play() with the same URL no longer matches and
            // does reset the state to preparing.
            lastUrl = "";
            // Runs after the status change so the flag can stick: a new URL has just made the
            // status preparing, so true is stored, but a repeated URL while still idle stores
            // false.
            setPlaying(true);
            position = 0;
            if(vPlayer!=null){
                vPlayer.onStart();
            }
        }
    }

    public void startPlayWithParams() {
        // Requires VPlayerManager.getPlayer() and its video model to be non-null, since both are
        // dereferenced without a check.
        VideoSourceList videoSourceList = VPlayerManager.getPlayer().getVideoModel().getSourceList();
        String videoFormat = VPlayerManager.getPlayer().getVideoModel().getFormat();
        // A null or empty source list gives playWithFormat an empty parameter map rather than
        // null.
        if (videoSourceList != null && videoSourceList.size() > 0) {
            VideoSourceList.VideoSource currentSource = videoSourceList.getCurrentSource();
            playWithFormat(videoFormat, copyParams(currentSource));
        } else {
            playWithFormat(videoFormat, copyParams(null));
        }
    }

    protected HashMap<String, String> copyParams(VideoSourceList.VideoSource videoSource) {
        HashMap<String, String> playParams;
        if(videoSource != null && videoSource.getCacheConfig() != null && videoSource.getCacheConfig().size() > 0) {
           // HashMap.clone makes a shallow copy, so adding or removing keys in the returned map
           // leaves the source's own cache config unchanged.
           playParams =  (HashMap<String,String>)videoSource.getCacheConfig().clone();
           return playParams;
        } else {
            return  new HashMap<String,String>();
        }
    }

    protected boolean isFeedVideo() {
        boolean isFeedVideo = false ;
        // True only when a global player exists and its model has a non-empty feed id; a missing
        // player or model gives false.
        if (VPlayerManager.getPlayer() == null) {
            return isFeedVideo;
        }
        final VideoModel mVideoModel = VPlayerManager.getPlayer().getVideoModel();
        if (mVideoModel != null && !TextUtils.isEmpty(mVideoModel.getFeedId())) {
            isFeedVideo = true;
        }
        if (DEBUG) {
            Log.d(TAG, "is Feed Video : " +isFeedVideo);
        }
        return isFeedVideo;
    }


    /**
     * Does nothing here, so startPlayWithParams has no effect unless a subclass overrides this.
     */
    protected void playWithFormat(String format, HashMap<String, String> cacheParams) {
    }

    public String getSdkVersion() {
        // Both version strings come from static BVideoView calls and do not depend on this
        // player's state.
        return BVideoView.getSDKVersion();
    }

    public String getCoreVersion() {
        return BVideoView.getCoreVersion();
    }

}
