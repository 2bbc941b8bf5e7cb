/*
 * Player for the RN type that filters errors and end requests before delegating to BaseVPlayer.
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.PlayerUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class RNVPlayer extends BaseVPlayer {
    public static Interceptable $ic;

    public RNVPlayer(Context context) {
        super(context, AbsVPlayer.VPType.VP_RN);
    }

    @Override
    public boolean onError(int type, int arg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = type;
            args[1] = arg;
            InterceptResult result = interceptable.invokeCommon(15481, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // errors of the preload placeholder url and of unsupported protocols are ignored
        boolean handled = false;
        // For the preload placeholder url, the error is only logged and false is returned, so the
        // base error handling never runs.
        if (TextUtils.equals("rn://preload.bd.videoview", task.getUrl())) {
            BdVideoLog.d("RNVPlayer", "RN_PRELOAD_URL ignore onError what " + type + " extra " + arg);
        } else if (arg == -2016) {
            BdVideoLog.d("RNVPlayer", "RN ignore onError unsupported protocal " + type + " extra " + arg);
        } else {
            handled = super.onError(type, arg);
        }
        return handled;
    }

    @Override
    public void end() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15480, this) != null) {
            return;
        }
        BdVideoLog.d("RNVPlayer", "RNVPlayer end");
        // The manager is queried only when the tracked activity is finishing or gone. In that
        // case, if the manager is in baywin mode, end is skipped and only logged, so playback is
        // not ended here.
        if (ActivityTracker.getInstance().isActivityFinishing()
                && VPlayerManager.getManager().isBayWinMode()) {
            BdVideoLog.d("RNVPlayer", "end " + isAttached());
        } else {
            super.end();
        }
    }
}
