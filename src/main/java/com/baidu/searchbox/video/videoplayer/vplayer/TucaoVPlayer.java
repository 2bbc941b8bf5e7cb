/*
 * Player for the Tucao type that resets the mode to half before every base play; goBackOrForground
 * only forwards to the base class once the $ic hook declines.
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import android.content.Context;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TucaoVPlayer extends BaseVPlayer {
    public static Interceptable $ic;

    public TucaoVPlayer(Context context) {
        super(context, AbsVPlayer.VPType.VP_TUCAO);
    }

    @Override
    public void play() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15492, this) != null) {
            return;
        }
        //重置属性标记为半屏
        playMode = PlayMode.HALF_MODE;
        // The mode is overwritten on every call, so any value left by an earlier playback is
        // discarded before super.play runs.
        super.play();
    }

    @Override
    public boolean goBackOrForground(boolean fromBackgroud) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeZ(15491, this, fromBackgroud);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return super.goBackOrForground(fromBackgroud);
    }
}
