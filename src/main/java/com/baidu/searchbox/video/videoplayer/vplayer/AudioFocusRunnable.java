/*
 * Reacts to an audio focus change for the player held by owner: on permanent or transient focus
 * loss, a playing player is paused and then passed to BaseVPlayer.restoreAfterRelease, while every
 * other change, including a focus gain, is ignored.
 */
package com.baidu.searchbox.video.videoplayer.vplayer;

import android.media.AudioManager;

import com.baidu.titan.runtime.Interceptable;

public class AudioFocusRunnable implements Runnable {
    public static Interceptable $ic;

    public final BaseVPlayer.PlayerOwnerHolder owner;
    public final int focusChange;

    public AudioFocusRunnable(BaseVPlayer.PlayerOwnerHolder owner, int focusChange) {
        this.owner = owner;
        this.focusChange = focusChange;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15615, this) != null) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // A player that is not playing is left untouched, so restoreAfterRelease runs only
                // after a real pause.
                if (owner.player.isPlaying()) {
                    owner.player.pause();
                    BaseVPlayer.restoreAfterRelease(owner.player);
                }
                break;
            default:
                break;
        }
    }
}
