package com.baidu.searchbox.introduction;

import android.os.SystemClock;
import android.view.View;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.video.videoplayer.BdVideoPlayerView;

/**
 * Relays player events for a VideoSplashView. Most callbacks only log when VideoSplashView.DEBUG
 * is set; onError and onEnd close the splash and onPrepared hides the bottom view.
 */
public class SplashPlayerCallback extends BdVideoPlayerView.PlayerEventListenerStub {

    public final VideoSplashView splash;

    public SplashPlayerCallback(VideoSplashView view) {
        this.splash = view;
    }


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
            // Logs the time since the splash recorded its play start. For example, a start at 1000
            // ms and onStart at 1350 ms gives 350. elapsedRealtime is monotonic, so changing the
            // wall clock does not skew the value.
            Log.d(VideoSplashView.TAG, "IPlayerCallback onStart() cost time: " + (SystemClock.elapsedRealtime() - VideoSplashView.getPlayStartTime(splash)));
        }
    }

    @Override
    public void onBufferStart() {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onBufferStart() : ");
        }
    }

    @Override
    public void onBufferEnd() {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onBufferEnd() : ");
        }
    }

    @Override
    public void onSeekEnd() {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onSeekEnd() : ");
        }
    }

    @Override
    public void onPanelVisibilityChanged(boolean b) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onPanelVisibilityChanged() : isVisible：" + b);
        }
    }

    @Override
    public void onInfoExtent(int i, String str) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onInfoExtent() :what " + i + " extra: " + str);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onInfo() :what " + what + " extra: " + extra);
        }
    }

    @Override
    public void onError(int what, int extra) {
        // Cancels the countdown before quitting, in the same order as onEnd and the touch
        // listener, so only this quit source applies.
        VideoSplashView.cancelCountdown(splash);
        // quit source 6: video play error
        VideoSplashView.quitWithSource(splash, 6);
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onError() quitSplash(QuitSplashSource.QUIT_VIDEO_PLAY_ERROR):" + "what " + what + " extra: " + extra);
        }
    }

    @Override
    public void onEnd(int what) {
        // The same cancel-then-quit order as onError, but with source 5 so a completed video is
        // told apart from a failure.
        VideoSplashView.cancelCountdown(splash);
        // quit source 5: video play complete
        VideoSplashView.quitWithSource(splash, 5);
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onEnd() quitSplash(QuitSplashSource.QUIT_VIDEO_PLAY_COMPLETE) what： " + what);
        }
    }

    @Override
    public void onPrepared() {
        // The bottom view may be absent, so it is null-checked before being hidden once the player
        // is prepared.
        if(VideoSplashView.getBottomView(splash) != null ) {
            VideoSplashView.getBottomView(splash).setVisibility(View.GONE);
        }
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " onPrepared(): mBdVideoPlayerProxy.onPrepared()");
            // Measures from the same start time as onStart, so the two logs can be compared
            // directly.
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + "IPlayerCallback onPrepared() cost time: " + (SystemClock.elapsedRealtime() - VideoSplashView.getPlayStartTime(splash)));
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onVideoSizeChanged() :what " + width + " extra: " + height);
        }
    }

    @Override
    public void onCache(int percent) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onCache() percent：" + percent);
        }
    }

    @Override
    public void onVideoSwitchMode(String mode) {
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

    @Override
    public void onPlayingNext(int videoID) {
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
    public void onShare(String info) {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onShare() : ");
        }
    }

    @Override
    public void onPlay1Third() {
        if (VideoSplashView.DEBUG) {
            Log.d(VideoSplashView.TAG, VideoSplashView.TAG + " IPlayerCallback onPlay1Third() : ");
        }
    }

}
