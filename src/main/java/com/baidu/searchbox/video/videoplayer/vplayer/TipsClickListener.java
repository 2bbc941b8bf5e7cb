/*
 * Handles the continue action: it reports "tipsShow" as an error and a "dns" event to the
 * coordinator's listener, starts playback on the wrapped player through doPlay, and then records
 * the "tips_clk" toast statistic.
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.titan.runtime.Interceptable;

public class TipsClickListener implements BaseVPlayer.ContinueListener {
    public static Interceptable $ic;
    public final BaseVPlayer player;

    public TipsClickListener(BaseVPlayer player) {
        this.player = player;
    }

    @Override
    public void onContinue() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15613, this) != null) {
            return;
        }
        PlayerCoordinator.getListener().reportError("tipsShow");
        PlayerCoordinator.getListener().sendEvent("dns", null);
        player.doPlay();
        VideoStatistics.reportToast("tips_clk", 0);
    }
}
