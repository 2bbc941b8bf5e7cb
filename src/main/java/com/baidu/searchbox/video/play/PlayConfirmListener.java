/*
 * Click handler for the confirm button of the non-Wi-Fi dialog that
 * VideoPlayUtil.checkNetworkAndPlay builds. It keeps the inputs that were about to be played and,
 * on click, passes them to VideoPlayUtil.launchVideoPlayer, which goes straight to
 * startVideoPlayer.
 */
package com.baidu.searchbox.video.play;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.searchbox.video.player.ExtendedVideoPlayInfo;
import com.baidu.searchbox.video.player.IVideoPlayer;
import com.baidu.titan.runtime.Interceptable;

public final class PlayConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final Context context;
    public final Intent intent;
    public final IVideoPlayer player;
    /**
     * When true, the video info is parsed again from intent at click time and videoInfo is
     * ignored; when false, the stored videoInfo is played as it is.
     */
    public final boolean useIntent;
    public final ExtendedVideoPlayInfo videoInfo;

    public PlayConfirmListener(Context context, boolean useIntent, Intent intent, ExtendedVideoPlayInfo videoInfo, IVideoPlayer player) {
        this.context = context;
        this.useIntent = useIntent;
        this.intent = intent;
        this.videoInfo = videoInfo;
        this.player = player;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(11225, this, dialog, which) == null) {
            // Neither dialog nor which is read, so any click routed to this listener starts
            // playback.
            VideoPlayUtil.launchVideoPlayer(this.context, this.useIntent ? VideoPlayUtil.getVideoInfo(this.intent) : this.videoInfo, this.player);
        }
    }
}
