/*
 * Muted preview player: the constructor mutes the underlying player, sets isPreview, and hides the
 * thumb seek bar on the shared embedded view. onEnd replaces the base handling entirely and never
 * calls super. For state 307 it notifies the stat listener with "auto_end", sends "307" to the
 * "player" listener, and reports the play flow. For state 0 with no pending seek it releases one
 * listener reference through removeAllListeners. Other states are ignored.
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import android.content.Context;

import com.baidu.searchbox.video.videoplayer.stats.JsonCallback;
import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PreviewVPlayer extends BaseVPlayer {
    public static Interceptable $ic;

    public PreviewVPlayer(Context context) {
        super(context, AbsVPlayer.VPType.VP_PREVIEW);
        videoPlayer.mute(true);
        isPreview = true;
        VPlayerManager.getFullPlayerView().getEmbeddedMain().setThumbSeekBarVisibility(false);
    }

    @Override
    public boolean isOrientationLocked() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15474, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public boolean isNoHalf() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15475, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public void onEnd(int newState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(15477, this, newState) != null) {
            return;
        }
        if (newState == 307) {
            PlayerCallbackInvoker.notifyEnded(getStatListener(), "auto_end");

            final JsonCallback listener = PlayerRegistry.getListener("player");
            // newState + "" sends the state as its decimal string, which is "307" on this branch.
            PlayerCallbackInvoker.notifyEnded(listener, newState + "");
            VideoStatistics.reportPlayFlow(false, false);
        } else {
            // A state 0 that arrives while a seek is still pending leaves the listeners and their
            // reference count untouched.
            if (newState == 0 && !videoPlayer.hasPendingSeek()) {
                PlayerRegistry.removeAllListeners();
            }
        }
    }
}
