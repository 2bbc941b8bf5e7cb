/*
 * TTS-type player that turns off orientation support at construction and reports itself as not
 * no-half; everything else is inherited from BaseVPlayer.
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import android.content.Context;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TtsVPlayer extends BaseVPlayer {
    public static Interceptable $ic;

    public TtsVPlayer(Context context) {
        super(context, AbsVPlayer.VPType.VP_TTS);
        setSupportOrientation(false);
    }

    @Override
    public boolean isNoHalf() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15488, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }
}
