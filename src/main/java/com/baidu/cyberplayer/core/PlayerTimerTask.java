package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

import java.util.TimerTask;

/**
 * Each time it fires, it flushes the current player's buffers. It does nothing when no player is
 * set.
 */
public final class PlayerTimerTask extends TimerTask {
    // Hotfix hook: when set and it returns a result, the method body is skipped.
    public static Interceptable $ic;

    public PlayerTimerTask() {
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16508, this) != null) {
            return;
        }
        if (CyberPlayerCore.getCurrentPlayer() != null) {
            CyberPlayerCore.flushBuffers(CyberPlayerCore.getCurrentPlayer());
        }
    }
}
