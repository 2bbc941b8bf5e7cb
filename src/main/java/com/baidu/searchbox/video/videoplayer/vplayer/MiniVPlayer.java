/*
 * Player for the mini-video type that drives the shared root view obtained from VPlayerManager.
 * configureRootView installs the MUTABLE flag provider as the update strategy on the root view and
 * its embedded main view. play switches that flag on, runs the base play, and then leaves only the
 * embedded main view visible, hiding the main and baywin views. onEnd switches the flag off again
 * for state 307 and refreshes the progress display. The class never locks orientation, is not
 * marked no-half, supports orientation, and reports the business type "mini_video".
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.video.videoplayer.ui.MutableViewFlags;
import com.baidu.searchbox.video.videoplayer.ui.ViewFlagProvider;
import com.baidu.searchbox.video.videoplayer.ui.full.VideoRootView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MiniVPlayer extends BaseVPlayer {
    public static Interceptable $ic;

    public MiniVPlayer(Context context) {
        super(context, AbsVPlayer.VPType.VP_MINI);
        // videoPlayer is used right after super returns, so the BaseVPlayer constructor must
        // already have created it.
        videoPlayer.setVideoScalingMode(0);
    }

    @Override
    public void configureRootView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15457, this) != null) {
            return;
        }
        setVideoUpdateStrategy(MutableViewFlags.MUTABLE);
    }

    @Override
    public boolean isNoHalf() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15456, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public boolean isOrientationLocked() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15455, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public void play() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15462, this) != null) {
            return;
        }
        // Needs a VideoControl to exist; VPlayerManager.getManager() yields null until
        // ActivityTracker has a current activity.
        VideoRootView rootView = VPlayerManager.getFullPlayerView();
        // The flag is switched on before super.play runs, so the MUTABLE strategy is already
        // enabled when the base play starts.
        MutableViewFlags.MUTABLE.setEnabled(true);
        super.play();
        // These visibilities are applied after super.play, leaving the embedded main view as the
        // only visible one of the three.
        rootView.getEmbeddedMain().setVisibility(View.VISIBLE);
        rootView.getMainView().setVisibility(View.GONE);
        rootView.getBaywinView().setVisibility(View.GONE);
    }

    @Override
    public void onEnd(int newState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(15460, this, newState) != null) {
            return;
        }
        super.onEnd(newState);
        // Base handling runs for every state; only 307 also disables the flag and passes that
        // state to updateViewProgress.
        if (newState == 307) {
            MutableViewFlags.MUTABLE.setEnabled(false);
            updateViewProgress(newState);
        }
    }

    private void setVideoUpdateStrategy(ViewFlagProvider videoUpdateStrategy) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15463, this, videoUpdateStrategy) != null) {
            return;
        }
        VideoRootView rootView = VPlayerManager.getFullPlayerView();
        // The strategy goes on both the root and its embedded main view, and the embedded view
        // applies it immediately.
        rootView.setVideoUpdateStrategy(videoUpdateStrategy);
        rootView.getEmbeddedMain().setVideoUpdateStrategy(videoUpdateStrategy);
        rootView.getEmbeddedMain().applyUpdateStrategy();
    }

    @Override
    public String getBusinessType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15458, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "mini_video";
    }

    @Override
    public boolean isSupportOrientation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15459, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return true;
    }
}
