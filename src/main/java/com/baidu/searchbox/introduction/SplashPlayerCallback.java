/*
 * Listens to the video splash player's events. Most callbacks only write a debug log; onStart and
 * onPrepared also log the time since play start, onPrepared hides the splash's bottom view, and
 * onWindowSizeChanged and onCache2 end the splash by cancelling the countdown and quitting with
 * sources 6 and 5. All splash state is reached through VideoSplashView's static access methods on
 * the held view.
 */
package com.baidu.searchbox.introduction;

import android.os.SystemClock;
import android.view.View;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventListenerStub;

public class SplashPlayerCallback extends PlayerEventListenerStub {

    public final VideoSplashView splash;

    /**
     * Holds the splash view whose countdown, bottom view and quit path the callbacks act on.
     */
    public SplashPlayerCallback(VideoSplashView view) {
        this.splash = view;
    }


    /**
     * onPause and onResume only log; pausing does not stop the countdown here.
     */
    @Override
    public void onPause() {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onPause() : ");
        }
    }

    @Override
    public void onResume() {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onResume() : ");
        }
    }

    @Override
    public void onStart() {
        if (VideoSplashView.DEBUG) {
            // Cost is now from SystemClock.elapsedRealtime minus the stored play start time; for
            // example 10,350 minus 10,000 logs 350.
            Log.d(VideoSplashView.TAG, "IPlayerCallback onStart() cost time: " + (SystemClock.elapsedRealtime() - VideoSplashView.accessPlayStartTime(splash)));
        }
    }

    @Override
    public void onBufferStart2() {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onBufferStart() : ");
        }
    }

    @Override
    public void onBufferEnd2() {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onBufferEnd() : ");
        }
    }

    @Override
    public void onSeekStart() {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onSeekEnd() : ");
        }
    }

    @Override
    public void onPanelVisibilityChanged2(boolean b) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onPanelVisibilityChanged() : isVisible：" + b);
        }
    }

    @Override
    public void onEvent(int i, String str) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onInfoExtent() :what " + i + " extra: " + str);
        }
    }

    /**
     * Only logs; size and info events leave the splash running.
     */
    @Override
    public void onPlayerSizeChanged(int what, int extra) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onInfo() :what " + what + " extra: " + extra);
        }
    }

    @Override
    public void onWindowSizeChanged(int what, int extra) {
        // Cancels the countdown before quitting, the same order SplashTouchListener uses.
        VideoSplashView.accessCancelCountdown(splash);
        // quit source 6: video play error
        VideoSplashView.accessQuitWithSource(splash, 6);
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onError() quitSplash(QuitSplashSource.QUIT_VIDEO_PLAY_ERROR):" + "what " + what + " extra: " + extra);
        }
    }

    @Override
    public void onCache2(int what) {
        // This and onWindowSizeChanged are the only callbacks here that end the splash.
        VideoSplashView.accessCancelCountdown(splash);
        // quit source 5: video play complete
        VideoSplashView.accessQuitWithSource(splash, 5);
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onEnd() quitSplash(QuitSplashSource.QUIT_VIDEO_PLAY_COMPLETE) what： " + what);
        }
    }

    @Override
    public void onPrepared() {
        // The bottom view may be absent, so it is hidden only when present once the player is
        // prepared.
        if(VideoSplashView.accessBottomView(splash) != null ) {
            VideoSplashView.accessBottomView(splash).setVisibility(View.GONE);
        }
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " onPrepared(): mBdVideoPlayerProxy.onPrepared()");
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + "IPlayerCallback onPrepared() cost time: " + (SystemClock.elapsedRealtime() - VideoSplashView.accessPlayStartTime(splash)));
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onVideoSizeChanged() :what " + width + " extra: " + height);
        }
    }

    /**
     * Only logs; progress does not drive the countdown here.
     */
    @Override
    public void onPlayProgress(int percent) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onCache() percent：" + percent);
        }
    }

    /**
     * onEnded only logs; it does not quit the splash.
     */
    @Override
    public void onEnded(String mode) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onVideoSwitchMode() : mode：" + mode);
        }
    }

    @Override
    public void onErrorInfo(String errorInfo) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onErrorInfo() : errorInfo：" + errorInfo);
        }
    }

    /**
     * Only logs the id; no next video is handled here.
     */
    @Override
    public void onPlayingNext2(int videoID) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onPlayingNext() : videoID：" + videoID);
        }
    }

    @Override
    public void onNetworkSpeedUpdate(int speed) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onNetworkSpeedUpdate() speed: " + speed);
        }
    }

    @Override
    public void onSeek(String info) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onShare() : ");
        }
    }

    /**
     * Only logs; ending the splash with source 5 is left to onCache2.
     */
    @Override
    public void onPlayCompletion() {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onPlay1Third() : ");
        }
    }

}
