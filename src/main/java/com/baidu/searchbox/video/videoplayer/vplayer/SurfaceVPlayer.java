/*
 * Surface-based player whose constructor sets itself up directly instead of passing a type to the
 * base class. It registers itself as the current instance, creates its own task, state and
 * BVideoSurfacePlayer, records the context's activity in ActivityTracker, and then runs init.
 * showVideoView hides the play view in half mode and shows it in full screen.
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.video.videoplayer.player.BVideoSurfacePlayer;
import com.baidu.titan.runtime.Interceptable;

public class SurfaceVPlayer extends BaseVPlayer {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppConfig.isDebug();

    public SurfaceVPlayer(Context context) {
        super(context);
        setAsCurrentInstance();
        vpType = AbsVPlayer.VPType.VP_SURFACE;
        task = new VideoTask();
        playerState = new PlayerState();
        videoPlayer = new BVideoSurfacePlayer(context);
        // playerId + "" converts the id to a string, using whatever value playerId holds at this
        // point in construction.
        videoPlayer.setId(playerId + "");
        videoPlayer.setPlayer(this);
        ActivityTracker.getInstance().setActivityFromContext(context);
        // init runs only after videoPlayer, task and playerState are assigned, and the decode mode
        // is set after init returns.
        init();
        videoPlayer.setDecodeMode(1);

        if (DEBUG) {
            Log.d("VPlayer", "cyberVer sdk " + videoPlayer.getSdkVersion() + " native " + videoPlayer.getCoreVersion());
        }

        mTimeStamp = System.currentTimeMillis();
    }

    @Override
    protected void showVideoView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15484, this) != null) {
            return;
        }
        // Half mode is checked first; when the player is in neither half mode nor full screen, the
        // view's visibility is left as it is.
        if (VPlayerManager.getManager().isHalfMode()) {
            VPlayerManager.getFullPlayerView().getPlayView().setVisibility(View.GONE);
        } else if (VPlayerManager.getManager().isFullScreen()) {
            VPlayerManager.getFullPlayerView().getPlayView().setVisibility(View.VISIBLE);
        }
    }
}
