/*
 * Adapts a CyberPlayer engine to the BVideoPlayer contract. The constructor creates a SurfaceView
 * and a CyberPlayer and registers this object for every engine listener it sets. Each engine
 * callback updates the inherited playerStatus, playerCond, position and playing flag, then
 * forwards to vPlayer when one is set. Rendering switches between the SurfaceView's surface in
 * full mode, used only once surfaceReady is true, and an externally supplied Surface in half mode.
 * pause and resume act only after onPrepared has marked the player prepared, so a URL must be set
 * through setVideoUrl or play first.
 */
package com.baidu.searchbox.video.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;

import com.baidu.cyberplayer.core.CyberPlayer;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.video.videoplayer.dns.HttpDnsResolver;
import com.baidu.searchbox.video.videoplayer.utils.BdMiscUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

import java.util.HashMap;
import java.util.Map;

public class BVideoSurfacePlayer extends BVideoPlayer implements CyberPlayerListener {
    public static final boolean DEBUG = AppConfig.isDebug();

    public CyberPlayer cyberPlayer;

    public SurfaceView surfaceView;

    /**
     * Set through setSurfaceReady by the holder callback; while false, switching to full mode
     * leaves the engine's surface unchanged.
     */
    public boolean surfaceReady;

    /**
     * Externally supplied surface, kept so that setPlayMode(HALF_MODE) can bind it again after
     * full mode used the SurfaceView.
     */
    public Surface surface;

    public static CyberPlayer getCyberPlayer(BVideoSurfacePlayer player) {
        return player.cyberPlayer;
    }

    /**
     * Returns the value it stored, so the caller can use the assignment inside an expression.
     */
    public static boolean setSurfaceReady(BVideoSurfacePlayer player, boolean surfaceReady) {
        player.surfaceReady = surfaceReady;
        return surfaceReady;
    }

    public BVideoSurfacePlayer(Context context) {
        super(context);

        surfaceView = new SurfaceView(context);
        // The callback is given this player so that it can update surfaceReady when the holder's
        // surface changes.
        surfaceView.getHolder().addCallback(new SurfaceHolderCallback(this));

        cyberPlayer = new CyberPlayer(context);
        cyberPlayer.setOnCompletionListener(this);
        cyberPlayer.setOnCompletionWithParamListener(this);
        cyberPlayer.setOnErrorListener(this);
        cyberPlayer.setOnInfoListener(this);
        cyberPlayer.setOnSeekCompleteListener(this);
        cyberPlayer.setOnPlayingBufferCacheListener(this);
        cyberPlayer.setOnPreparedListener(this);
        cyberPlayer.setOnBufferingUpdateListener(this);
        cyberPlayer.setOnNetworkSpeedListener(this);
        cyberPlayer.setOnVideoSizeChangedListener(this);
        cyberPlayer.setOnInfoExtendListener(this);
        cyberPlayer.setHttpDNS(new HttpDnsResolver(context));
    }

    @Override
    public void setSurface(Surface surface) {
        if (this.cyberPlayer != null) {
            this.surface = surface;
             // The surface is always stored, but bound at once only in half mode; in full mode the
             // SurfaceView's surface stays bound until the mode switches back.
             if(VPlayerManager.getManager().isHalfMode()){
                 cyberPlayer.setSurface(surface);
             }
        }
    }

    @Override
    public void setPlayMode(AbsVPlayer.PlayMode mode) {
        if (AbsVPlayer.PlayMode.FULL_MODE.equals(mode)) {
            VPlayerManager.getFullPlayerView().getPlayView()
                    .setVisibility(View.VISIBLE);
            // The holder surface is bound only after the holder has reported it ready; before that
            // it is not usable for rendering.
            if (surfaceReady) {
                this.cyberPlayer.setSurface(surfaceView.getHolder()
                        .getSurface());
            }
        } else if (AbsVPlayer.PlayMode.HALF_MODE.equals(mode)) {
            VPlayerManager.getFullPlayerView().getPlayView()
                    .setVisibility(View.GONE);
            this.cyberPlayer.setSurface(surface);
        }
    }
    
    @Override
    public void setDecodeMode(int decode) {
        if (this.cyberPlayer != null) {
            this.cyberPlayer.setDecodeMode(decode);
        }
    }

    @Override
    public void setHeader(String proxyInfo, String filting) {
        if (this.cyberPlayer != null) {
            // An empty proxy or header is skipped rather than sent, leaving any earlier option on
            // the engine as it was.
            if(!TextUtils.isEmpty(proxyInfo)){
                this.cyberPlayer.setPlaybackOption("http_proxy", proxyInfo);
            }
            if(!TextUtils.isEmpty(filting)){
                this.cyberPlayer.setCustomHttpHeader(filting);
            }
        }
    }    
    
    /**
     * change proxy
     */
    @Override
    public void setPlayerOption(Object data) {
        // Key 6 carries the proxy and key 7 the header; a non-String value becomes null. If data
        // is not a Map, vPlayer is null or the proxy is disabled, the else branch clears the proxy
        // by passing nulls.
        if(data instanceof Map && vPlayer != null && !vPlayer.isProxyDisabled()){
            
            Map<Integer, Object> map = (HashMap<Integer, Object>)data;
            
            Object proxy = map.get(6);
            Object filting = map.get(7);
            String proxyInfo = null;
            if(proxy instanceof String){
                proxyInfo = (String)proxy;
            }
            String filtingInfo = null;
            if(filting instanceof String){
                filtingInfo = (String)filting;
            }
            this.cyberPlayer.updatePlaybackOption("http_proxy", proxyInfo, filtingInfo);                  
        }else{            
            this.cyberPlayer.updatePlaybackOption("http_proxy", null, null);
        }
    }    
        
    @Override
    public View getVideoView() {
        return surfaceView;
    }

    @Override
    public int getVideoHeight() {
        return cyberPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return cyberPlayer.getVideoWidth();
    }

    @Override
    public void onCompletion(CyberPlayer arg0) {
        if (DEBUG) {
            Log.d("BVideoSurfacePlayer", "completion : " + getPosition());
        }

        // Status is set to idle first, so getPosition takes its idle branch. Example: duration
        // 60000 ms and engine position 59999 ms give a difference of 1, which is at most 2, so
        // getPosition returns 60, equal to getDuration. That gives IDLE_END with event 307. An
        // engine position of 30000 ms gives 30, not 60, so the result is IDLE_STOP with event 0.
        int autoEvent = 0;
        playerStatus = PLAYER_STATUS.PLAYER_IDLE;
        // This resets the position field, not the engine position that getPosition reads below.
        position = 0;
        setPlaying(false);
        if (getPosition() != 0 && getPosition() == getDuration()){
            playerCond = PLAYER_COND.IDLE_END;
            autoEvent = 307;
        } else {
            playerCond = PLAYER_COND.IDLE_STOP;
        }
        if (vPlayer != null) {
            vPlayer.onEnd(autoEvent);
        }         
    }

    @Override
    public void OnCompletionWithParam(CyberPlayer mp, int what) {
        BdVideoLog.d("BVideoSurfacePlayer", "onCompletionWithParam " + what);
    }
    
    @Override
    public boolean onError(CyberPlayer cp, int what, int extra, Object p4) {
        BdVideoLog.d("BVideoSurfacePlayer", "onError what " + what + " extra " + extra);
        // Error -2016 is treated as a retryable state only when vPlayer allows recovery: the
        // player returns to preparing and caching instead of idle with an error.
        if(vPlayer != null && vPlayer.isErrorRecoverable() && what == -2016){
            playerStatus = PLAYER_STATUS.PLAYER_PREPARING;
            playerCond = PLAYER_COND.PREPARED_CACHE;
        } else {
            playerStatus = PLAYER_STATUS.PLAYER_IDLE;
            playerCond = PLAYER_COND.IDLE_ERR;
        }
        position = 0;
        lastPosition = 0;
        setPlaying(false);
        // Whether the error counts as handled is decided by vPlayer; without one it is reported as
        // not handled.
        return vPlayer != null ? vPlayer.onError(what, extra) : false;
    }

    @Override
    public boolean onInfo(CyberPlayer cp, int what, int extra) {

        boolean exceptionHandle = false;
        if (vPlayer != null) {
            // Here the position field holds a cache percentage, 0 on buffer start (701) and 100 on
            // buffer end (702), the same scale onPlayingBufferCache uses.
            if (701 == what) {
                playerCond = PLAYER_COND.PREPARED_CACHE;
                vPlayer.onBufferStart();
                position = 0;
            } else if(702 == what) {
                playerCond = PLAYER_COND.PREPARED_CACHE;
                vPlayer.onBufferEnd();
                position = 100;
                playerCond = PLAYER_COND.PREPARED_NONE;
            }
            // Every info code, 701 and 702 included, is also forwarded to vPlayer, whose answer
            // becomes the return value.
            exceptionHandle = vPlayer.onInfo(what, extra);
        }
        return exceptionHandle;
    }
 
    @Override
    public boolean onInfoExtend(CyberPlayer cp, int what, Object info) {

        boolean exceptionHandle = false;
        if (vPlayer != null) {
            vPlayer.onInfoExtend(what, info);
            // Reported as handled whenever a vPlayer exists, whatever vPlayer does with it.
            exceptionHandle = true;
        }
        return exceptionHandle;
    }
    
    @Override
    public void onVideoSizeChanged(CyberPlayer mp, int width, int height) {
        if (vPlayer != null) {
            vPlayer.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void onPlayingBufferCache(CyberPlayer mp, int persent) {
        BdVideoLog.d("BVideoSurfacePlayer", "onPlayingBufferCache " + persent);
        // The stored percentage goes through BdMiscUtils.clamp with bounds 0 and 100, but
        // vPlayer.onCache gets the raw value. The condition returns to none only on exactly 100.
        position = BdMiscUtils.clamp(0, 100, persent);
        if (vPlayer != null) {
            playerCond = PLAYER_COND.PREPARED_CACHE;
            vPlayer.onCache(persent);
            if(persent==100){
                playerCond = PLAYER_COND.PREPARED_NONE;
            }
        }

    }

    @Override
    public void onPrepared(CyberPlayer cp) {
        BdVideoLog.d("BVideoSurfacePlayer", "onPrepared");
        // Marking the player prepared is what lets pause and resume reach the engine from here on.
        markPrepared();
        lastUrl = videoUrl;

        if (vPlayer != null) {
            // If playback was requested while the engine was still preparing, resume now starts
            // the engine, since isPrepared has just become true.
            if (playing()) {
                resume();
            }
            vPlayer.onPrepared();
        }
        // Values above 2 are applied after subtracting 2 and then cleared to -1; for example, 12
        // seeks the engine to 10. This calls the engine directly, without the times-1000 scaling
        // that seekTo applies.
        if (pendingSeek > 2) {
            cyberPlayer.seekTo(pendingSeek - 2);
            pendingSeek = -1;
        }
    }

    @Override
    public void onSeekComplete(CyberPlayer cp) {
        BdVideoLog.d("BVideoSurfacePlayer", "onSeekComplete");
        if (vPlayer != null) {
            vPlayer.onSeekEnd();
        }
    }

    @Override
    public void onNetworkSpeedUpdate(CyberPlayer mp, int speed) {
        // lastPosition holds the latest network speed value here.
        lastPosition = speed;
        if (vPlayer != null) {
            vPlayer.onNetworkSpeedUpdate(speed);
        }
    }

    @Override
    public void onFilecacheNetworkSpeedUpdate(CyberPlayer mp, int speed) {

    }
    
    @Override
    public void onServerChange(String ipport) {

    }

    @Override
    public void pause() {
        BdVideoLog.d("BVideoSurfacePlayer", "pause");
        // Before preparation nothing happens, not even clearing the playing flag.
        if (cyberPlayer != null && isPrepared()) {
            setPlaying(false);
            cyberPlayer.pause();
            if (vPlayer != null) {
                vPlayer.onPause();
            }
        }
    }

    @Override
    public void release() {
        // The engine object is kept. The player is paused, and when it was not yet prepared pause
        // does nothing, so vPlayer is told about the pause directly.
        if (this.cyberPlayer != null && !isIdle()) {
            setPlaying(false);
            pause();
            if (vPlayer != null && !isPrepared()) {
                vPlayer.onPause();
            }
        }
    }

    @Override
    public void resume() {
        BdVideoLog.d("BVideoSurfacePlayer", "resume");
        if (cyberPlayer != null && isPrepared()) {
            setPlaying(true);
            cyberPlayer.start();
            if (vPlayer != null) {
                vPlayer.onResume();
            }
        }
    }

    @Override
    public void setVideoUrl(String url) {
        // An empty URL, or no engine, only clears videoUrl. Otherwise the engine is reset before
        // the new data source, so that a previous source does not remain bound.
        if (TextUtils.isEmpty(url) || cyberPlayer == null) {
            videoUrl = "";
        } else {
            super.setVideoUrl(url);
            cyberPlayer.reset();
            cyberPlayer.setDataSource(url);
            BdVideoLog.d("BVideoSurfacePlayer", "setDataSource : " + url);
        }
    }

    @Override
    public void stop() {
        BdVideoLog.d("BVideoSurfacePlayer", "stop");
        
        if (cyberPlayer != null) {
            setPlaying(false);
            // Only the engine and the playing flag change; playerStatus is left to the completion
            // or error callbacks.
            cyberPlayer.stop();
        }
    }

    @Override
    public void play(String url) {
        if (TextUtils.isEmpty(url)) {
            videoUrl = "";
        } else {
            super.play(url);
            if (cyberPlayer == null) {
                videoUrl = "";
            } else {
                // The marker value in videoUrl sets up the player without starting the engine, but
                // vPlayer is still notified that playback started.
                if(!"videoplayer:preload".equals(videoUrl)){                
                    startPlayWithParams();
                    this.cyberPlayer.start();
                }
                if (vPlayer != null) {
                    vPlayer.onStart();
                }
            }
        }
    }

    @Override
    public boolean isPlaying() {
        boolean playing = false;
        if (this.cyberPlayer != null) {
            if (isPrepared()) {
                playing = this.cyberPlayer.isPlaying();
            } else if(!isIdle() && isPreparing()) {
                playing = true;
            }
        }
        return playing;
    }

    @Override
    public void seekTo(int msec) {
        if (this.cyberPlayer != null) {
            // The argument is multiplied by 1000, matching the division by 1000 in getPosition, so
            // a value from getPosition can be passed back unchanged.
            this.cyberPlayer.seekTo(msec * 1000);
        }
    }

    @Override
    public void setVideoScalingMode(int videoScaleMode) {
        if (this.cyberPlayer != null) {
            this.cyberPlayer.setVideoScalingMode(videoScaleMode);
        }
    }

    @Override
    public void setUserAgent(String useragent) {
        if (!TextUtils.isEmpty(useragent) && this.cyberPlayer != null) {
            BdVideoLog.d("UserAgent", "setUserAgent " + useragent);
            this.cyberPlayer.setUserAgent(useragent);
        }
    }

    @Override
    public int getPositionMs() {
        int position = 0;
        // When idle and within 2 ms of the end, the full duration is reported so that a finished
        // video reads as complete. With no engine both sides are 0, so idle yields 0.
        if (isIdle() && getDurationMs() - (cyberPlayer != null ? this.cyberPlayer.getCurrentPosition() : 0) <= 2) {
            position = getDurationMs();
        } else if (this.cyberPlayer != null) {
            position = this.cyberPlayer.getCurrentPosition();
        }
        return position;
    }

    @Override
    public int getPosition() {
        int position = 0;
        // The same end-of-video rule as getPositionMs, but in units of getDuration, that is, the
        // engine's milliseconds divided by 1000.
        if(isIdle() && getDurationMs() - (cyberPlayer != null ? this.cyberPlayer.getCurrentPosition() : 0) <= 2){            
            position = getDuration();
        }else if (this.cyberPlayer != null) {
            position = this.cyberPlayer.getCurrentPosition() / 1000;
        }
        return position;

    }

    @Override
    public void mute(boolean isMute) {
        if (cyberPlayer != null) {
            this.cyberPlayer.muteOrUnmuteAudio(isMute);
        }
    }

    @Override
    public void onBufferingUpdate(CyberPlayer cp, int percent) {
        BdVideoLog.d("BVideoSurfacePlayer", "onBufferingUpdate() " + percent);
        // retryCount stores the buffering percentage, which getBufferingPosition returns.
        retryCount = percent;
    }

    @Override
    public void onDownloadUpdate(CyberPlayer mp, long downloadSpeed, long fileSize) {
    }

    @Override
    public int getBufferingPosition() {
        return this.retryCount;
    }

    @Override
    public int getDuration() {
        // -1 signals no player. getDurationMs gives the unscaled duration, or 0.
        return cyberPlayer != null ? this.cyberPlayer.getDuration() / 1000 : -1;
    }

    @Override
    public int getDurationMs() {
        return cyberPlayer != null ? this.cyberPlayer.getDuration() : 0;
    }
    
    @Override
    public void setPageUrl(String mPageUrl){
        // The page URL is kept only while an engine exists; an empty argument or a missing engine
        // stores the empty string instead.
        if (!TextUtils.isEmpty(mPageUrl) && cyberPlayer != null) {
            this.mPageUrl = mPageUrl;
        } else {
            this.mPageUrl = "";
        }
    }
}
