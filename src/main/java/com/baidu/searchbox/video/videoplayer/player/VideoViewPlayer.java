/*
 * Adapts a BVideoView to the BVideoPlayer base class, turning player commands into view calls and
 * view callbacks into updates of the inherited state fields (playerStatus, playerCond, position,
 * lastPosition, pendingSeek), which are then passed on to vPlayer when it is set. The constructor
 * registers this object for every view callback, so all playback events enter through the listener
 * methods below. A typical run is play, which resets the view, sets the path and starts it, then
 * onPrepared, which marks the player prepared, resumes if the playing flag is still set and
 * applies any pending seek. switchSource saves the current position in pendingSeek so that the
 * next onPrepared restores it.
 */
package com.baidu.searchbox.video.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoSourceList;
import com.baidu.searchbox.video.videoplayer.dns.HttpDnsResolver;
import com.baidu.searchbox.video.videoplayer.utils.BdMiscUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

import java.util.HashMap;
import java.util.Map;

public class VideoViewPlayer extends BVideoPlayer implements BVideoViewListener {
    /**
     * Within this class it gates only the Log.d call in onCompletion; the other logs go through
     * BdVideoLog without this check.
     */
    public static final boolean DEBUG = AppConfig.isDebug();

    /**
     * Created once in the constructor. Most methods null-check it, but getVideoHeight,
     * getVideoWidth, switchSource, setPlayerOption, mute and playWithFormat call it directly and
     * require it to be non-null.
     */
    public BVideoView videoView;

    public VideoViewPlayer(Context context) {
        super(context);

        // Each listener registration below points at this instance, so every event from the view
        // passes through this class before reaching vPlayer.
        videoView = new BVideoView(context);
        videoView.setOnCompletionListener(this);
        videoView.setOnCompletionWithParamListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnSeekCompleteListener(this);
        videoView.setOnPlayingBufferCacheListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnNetworkSpeedListener(this);
        videoView.setOnVideoSizeChangedListener(this);
        videoView.setOnErrorInfoListener(this);
        videoView.setOnInfoExtendListener(this);
        videoView.setHttpDNS(new HttpDnsResolver(context));
    }

    @Override
    public void setDecodeMode(int mode) {
        if(videoView != null) {
            videoView.setDecodeMode(mode);
        }
    }

    /**
     * 设置代理
     * @param proxyHost 代理
     * @param httpHeader 自定义请求头
     */
    @Override
    public void setHeader(String proxyHost, String httpHeader) {
        if(videoView != null) {
            // An empty value skips the call rather than clearing anything, so a proxy or header
            // set earlier stays on the view.
            if (!TextUtils.isEmpty(proxyHost)) {
                videoView.setPlaybackOption("http_proxy", proxyHost);
            }

            if (!TextUtils.isEmpty(httpHeader)) {
                videoView.setCustomHttpHeader(httpHeader);
            }
        }
    }

    // 更新或清除代理参数
    @Override
    public void setPlayerOption(Object obj) {
        // The proxy is applied only when obj is a Map, vPlayer is set and proxying is allowed.
        // Null, a non-map object, a missing vPlayer or a disabled proxy all clear the option by
        // passing nulls.
        if(obj instanceof Map<?, ?> && vPlayer != null && !vPlayer.isProxyDisabled()) {
            Map<Integer, String> params = (HashMap<Integer, String>) obj;
            // Key 6 is read as the host and key 7 as the port. Because the cast is unchecked, a
            // value that is not a String becomes null, so a map holding only key 6 sends a null
            // port.
            Object tempObject = params.get(6);
            Object tempObject1 = params.get(7);
            String proxyHost = tempObject instanceof String ? (String) tempObject : null;
            String proxyPort = tempObject1 instanceof String ? (String) tempObject1 : null;

            videoView.updatePlaybackOption("http_proxy", proxyHost, proxyPort);
        } else {
            videoView.updatePlaybackOption("http_proxy", null, null);
        }
    }

    @Override
    public View getVideoView() {
        return videoView;
    }

    @Override
    public int getVideoHeight() {
        return videoView.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return videoView.getVideoWidth();
    }

    @Override
    public void switchSource(VideoSourceList.VideoSource source) {
        // A value of -1 means no seek is pending. An existing target is kept, so if the source
        // switches twice before prepare with 30 saved, 30 still wins over the new stream's
        // position.
        if (pendingSeek == -1) {
            pendingSeek = videoView.getCurrentPosition();
        }

        // The old stream is stopped before the new path is set, and the plugin message is sent
        // before start so it applies to this playback.
        videoView.stopPlayback();
        videoView.setVideoPath(source.getUrl());
        copyParams(source);

        videoView.sendPluginMsg("is_feed_video", isFeedVideo());
        videoView.start();
        videoUrl = source.getUrl();

        VideoStatistics.reportQualityClick(VPlayerManager.getPlayer().getVideoModel().getSourceList().getCurrentSource().getKey(),
                                        source.getKey());
        VPlayerManager.getPlayer().getVideoModel().getSourceList().setCurrentSource(source);
    }
    
    @Override
    public String getVideoUrl() {
        return videoUrl;
    }
    
    @Override
    public void onCompletion() {
        if (DEBUG) {
            Log.d("BVideoViewPlayer", "completion : " + getPosition());
        }

        playerStatus = PLAYER_STATUS.PLAYER_IDLE;
        position = 0;
        setPlaying(false);

        int finishReason = 0;
        // The nonzero check stops an unstarted or zero-length media (0 == 0) from counting as a
        // natural end. In that case the code takes the stop branch and finishReason stays 0.
        if (getPositionMs() != 0 && getPositionMs() == getDurationMs()) {
            playerCond = PLAYER_COND.IDLE_END;
            finishReason = 307;
        }else {
            playerCond = PLAYER_COND.IDLE_STOP;
        }

        // When vPlayer takes the parameterized callback, OnCompletionWithParam reports the end
        // instead, so each mode calls onEnd from only one place.
        if (null != vPlayer && !vPlayer.handlesCompletionWithParam()){
            vPlayer.onEnd(finishReason);
        }
    }

    @Override
    public void OnCompletionWithParam(int reason){
        BdVideoLog.d("BVideoViewPlayer", "onCompletionWithParam " + reason);
        if (null != vPlayer && vPlayer.handlesCompletionWithParam()){
            // In that mode only reason 307 reaches onEnd; any other reason is logged and dropped.
            if (reason == 307){
                vPlayer.onEnd(reason);
            }
        }
    }

    @Override
    public boolean onError(int what, int extra) {
        BdVideoLog.d("BVideoViewPlayer", "onError what " + what + " extra " + extra);

        // Only code -2016 with a recoverable vPlayer keeps the player in a preparing, caching
        // state; every other error goes to idle with an error condition. Both paths then reset
        // position, lastPosition and the playing flag.
        if (vPlayer != null && vPlayer.isErrorRecoverable() && -2016 == what) {
            playerStatus = PLAYER_STATUS.PLAYER_PREPARING;
            playerCond = PLAYER_COND.PREPARED_CACHE;
        } else {
            playerStatus = PLAYER_STATUS.PLAYER_IDLE;
            playerCond = PLAYER_COND.IDLE_ERR;
        }

        position = 0;
        lastPosition = 0;
        setPlaying(false);

        // Returns vPlayer's answer; with no vPlayer the error is reported as unhandled (false).
        if (vPlayer != null) {
            return vPlayer.onError(what, extra);
        }

        return false;
    }
    
    @Override
    public void onErrorInfo(String msg){
        if (vPlayer != null) {
            vPlayer.onErrorInfo(msg);
        }
    }

    @Override
    public boolean onInfo(int what, int extra) {
        boolean implement = false;

        if (vPlayer != null) {
            // The code treats 701 as buffering start, setting position to 0, and 702 as buffering
            // end, setting position to 100 and settling the condition on PREPARED_NONE. Other
            // codes change no state but are still forwarded. With no vPlayer nothing changes and
            // the method returns false.
            if (701 == what) {
                playerCond = PLAYER_COND.PREPARED_CACHE;
                vPlayer.onBufferStart();
                position = 0;
            } else if (702 == what) {
                playerCond = PLAYER_COND.PREPARED_CACHE;
                vPlayer.onBufferEnd();

                position = 100;
                playerCond = PLAYER_COND.PREPARED_NONE;
            }
            implement = vPlayer.onInfo(what, extra);
        }

        return implement;
    }

    @Override
    public void onInfoExtend(int type , Object value) {
        if (vPlayer != null) {
            vPlayer.onInfoExtend(type, value);
        }
    }

    @Override
    public void onNetworkSpeedUpdate(int speed) {
        // lastPosition holds the latest speed value here, and onError resets it to 0.
        lastPosition = speed;

        if (vPlayer != null) {
            vPlayer.onNetworkSpeedUpdate(speed);
        }
    }
    
    @Override
    public void onPlayingBufferCache(int percent) {
        BdVideoLog.d("BVideoViewPlayer", "onPlayingBufferCache " + percent);
        // position stores the percent after BdMiscUtils.clamp with bounds 0 and 100.
        // vPlayer.onCache and the completion check use the raw value, so only exactly 100 returns
        // the condition to PREPARED_NONE.
        position = BdMiscUtils.clamp(0, 100, percent);
        if (vPlayer != null) {
                playerCond = PLAYER_COND.PREPARED_CACHE;
                vPlayer.onCache(percent);
                if (percent == 100) {
                    playerCond = PLAYER_COND.PREPARED_NONE;
                }
        }
    }

    @Override
    public void onPrepared() {
        BdVideoLog.d("BVideoViewPlayer", "onPrepared");
        
        // Records which URL actually finished preparing.
        lastUrl = videoUrl;
        
        markPrepared();

        if (vPlayer != null) {
            // resume acts only once isPrepared() holds, so it is called after markPrepared(). The
            // flag is false if pause or release cleared it while preparing.
            if (playing()) {
                resume();
            }
            vPlayer.onPrepared();
        }
        
        // Seeks 2 units before the saved position, so 30 seeks to 28. A value of 2 or less is
        // not applied, but is cleared here as well.
        if (pendingSeek > 2) {
            videoView.seekTo(pendingSeek - 2);
        }
        pendingSeek = -1;
    }

    @Override
    public void onSeekComplete() {
        BdVideoLog.d("BVideoViewPlayer", "onSeekComplete");

        if (vPlayer != null) {
            vPlayer.onSeekEnd();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (vPlayer != null) {
            vPlayer.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void pause() {
        BdVideoLog.d("BVideoViewPlayer", "pause");
        if (videoView != null) {
            // Before prepare, pause does nothing at all, and the playing flag stays set, so
            // onPrepared would still resume. release clears the flag itself for this reason.
            if (isPrepared()) {
                setPlaying(false);
                videoView.pause();

                if (vPlayer != null) {
                    vPlayer.onPause();
                }
            }
        }
    }

    @Override
    public void release() {
        // The playing flag is cleared at once so onPrepared won't resume. The actual pause runs
        // later from the view's queue and tells the listener itself once prepared, so the listener
        // is told here only before prepare.
        if (videoView != null && !isIdle()) {
            setPlaying(false);
            videoView.post(new PausePlayerTask(this));

            if (vPlayer != null && !isPrepared()) {
                vPlayer.onPause();
            }
        }
    }

    @Override
    public void resume() {
        BdVideoLog.d("BVideoViewPlayer", "resume");
        if (videoView != null) {
            // Before prepare this is ignored and the playing flag is left as it was; starting in
            // that state is handled by onPrepared.
            if (isPrepared()) {
                setPlaying(true);
                videoView.resume();

                if (vPlayer != null) {
                    vPlayer.onResume();
                }
            }
        }
    }

    @Override
    public void setVideoUrl(String url) {
        // A null or empty URL, or a missing view, clears videoUrl to "" and leaves the view's
        // current path untouched.
        if (!TextUtils.isEmpty(url) && videoView != null) {
            videoUrl = url;

            videoView.setVideoPath(url);
        } else {
            videoUrl = "";
        }
    }

    @Override
    public void stop() {
        BdVideoLog.d("BVideoViewPlayer", "stop");
        
        if (videoView != null) {
            setPlaying(false);
            videoView.stopPlayback();
        }
    }

    @Override
    public void play(final String videoUrl) {
        BdVideoLog.d("BVideoViewPlayer", "play " + videoUrl);
        if (!TextUtils.isEmpty(videoUrl)) {
            // The base play runs first. The preload check below reads the field this.videoUrl, not
            // the parameter, so the value stored by the base decides whether playback starts. For
            // the preload marker, the path is set but start is skipped.
            super.play(videoUrl);

            if (videoView != null) {
                // The reset drops the previous stream before the new path is set.
                videoView.reset();
                videoView.setVideoPath(videoUrl);

                if (!"videoplayer:preload".equals(this.videoUrl)) {
                    startPlayWithParams();
                    videoView.sendPluginMsg("is_feed_video", isFeedVideo());
                    videoView.start();
                }
            } else {
                this.videoUrl = "";
            }

            // A fresh play discards any seek saved by switchSource. An empty URL changes nothing,
            // including pendingSeek.
            pendingSeek = -1;
        }
    }

    @Override
    public boolean isPlaying() {
        boolean playing = false;
        // A prepared player asks the view. A player that is preparing and not idle reports true,
        // so loading counts as playing. Anything else reports false.
        if (videoView != null) {
            if (isPrepared()) {
                playing = videoView.isPlaying();
            } else if (!isIdle() && isPreparing()) {
                playing = true;
            }
        }

        return playing;
    }

    @Override
    public void seekTo(int pos) {
        if (videoView != null) videoView.seekTo(pos);
    }

    @Override
    public void setVideoScalingMode(int mode) {
        if (videoView != null) videoView.setVideoScalingMode(mode);
    }

    @Override
    public void setUserAgent(String userAgent){
        if (!TextUtils.isEmpty(userAgent) && videoView != null) {
            BdVideoLog.d("UserAgent", "setUserAgent " + userAgent);
            videoView.setUserAgent(userAgent);
        }
    }
    
    @Override
    public void setPageUrl(String refer) {
        if (!TextUtils.isEmpty(refer) && videoView != null) {
            mPageUrl = refer;
            videoView.setCurrentPageURL(refer);
        } else {
            mPageUrl = "";
        }
    }

    @Override
    protected void playWithFormat(String videoUrl,  HashMap<String, String> options) {
        // The parameter named videoUrl is compared with the literal "flv"; only an exact match
        // sets live_stream to true. The options map must be non-null because it is filled in place
        // and then passed to the view.
        if (TextUtils.equals(videoUrl, "flv")) {
            options.put("live_stream", "true");
        }else{
            options.put("live_stream", "false");
        }
        videoView.setOptions(options);
    }

    @Override
    public int getPositionMs() {
        int pos = 0;
        // When idle and within 2 units of the end (measured by getCurrentPosition and
        // getDuration), the full duration in ms is reported. For example, a duration of 120 with a
        // position of 118 gives getDurationMs(). With no view and idle, 0 - 0 <= 2 also leads
        // there, and the result is 0.
        if (isIdle() && getDuration() - (videoView != null ? videoView.getCurrentPosition() : 0) <= 2) {
            pos = getDurationMs();
        } else if (videoView != null) {
            pos = videoView.getCurrentPositionInMsec();
        }

        return pos;
    }

    @Override
    public int getPosition() {
        int pos = 0;
        // Follows the same rule in the view's coarse units. For example, when idle with a duration
        // of 60, a position of 59 gives 60 and a position of 50 gives 50.
        if (isIdle() && getDuration() - (videoView != null ? videoView.getCurrentPosition() : 0) <= 2) {
            pos = getDuration();
        } else if (videoView != null) {
            pos = videoView.getCurrentPosition();
        }

        return pos;
    }

    @Override
    public void onBufferingUpdate(int percent) {
        BdVideoLog.d("BVideoViewPlayer", "onBufferingUpdate() " + percent);
        // The percent is only stored in retryCount; nothing is forwarded to vPlayer.
        this.retryCount = percent;
    }

    @Override
    public void mute(boolean mute) {
        videoView.muteOrUnmuteAudio(mute);
    }

    @Override
    public int getBufferingPosition() {
        // These getters return 0 when there is no view instead of failing.
        return videoView != null ? videoView.getDownloadPercent() : 0;
    }

    @Override
    public int getDuration() {
        return videoView != null ? videoView.getDuration() : 0;
    }

    @Override
    public int getDurationMs() {
        return  videoView != null ? videoView.getDurationInMsec() : 0;
    }
}
